/*
 * A single-layer drawable that draws its wrapped drawable rotated about its own centre by an angle
 * set from outside.
 */
package com.zentetra.yumi;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

class RotatingDrawable extends LayerDrawable {

	private float rotation;
	public RotatingDrawable(Drawable drawable) {
		super(new Drawable[] { drawable });
	}
	
    @SuppressWarnings("unused") // Used by ObjectAnimator
    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }
    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the rotation from carrying over to anything drawn later on the
        // same canvas.
        canvas.save();
        canvas.rotate(rotation, getBounds().centerX(), getBounds().centerY());
        super.draw(canvas);
        canvas.restore();
    }
}
