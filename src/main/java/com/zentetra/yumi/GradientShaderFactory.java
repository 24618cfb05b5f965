/*
 * Supplies a vertical five-colour gradient shader for a ShapeDrawable, rebuilt whenever the
 * drawable is resized.
 */
package com.zentetra.yumi;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

	final FloatingActionButton button;
	private final int color1;
    private final int color2;
    private final int color3;
    private final int color4;
    private final int color5;

    GradientShaderFactory(FloatingActionButton button, int color1, int color2, int color3, int color4, int color5) {
    	this.button = button;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
    }

    @Override
    public Shader resize(int width, int height) {
        // The gradient runs down the horizontal centre from top to bottom; for a height of 100,
        // color2 lands at 20, color3 at 50 and color4 at 80, and CLAMP repeats the end colours
        // outside the range.
        return new LinearGradient(
                width / 2,
                0,
                width / 2,
                height,
                new int[]{this.color1, this.color2, this.color3, this.color4, this.color5},
                new float[]{0.0f, 0.2f, 0.5f, 0.8f, 1.0f},
                Shader.TileMode.CLAMP);
    }

}
