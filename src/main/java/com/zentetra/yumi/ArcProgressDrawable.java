/*
 * Draws a stroked arc that starts at the top (-90 degrees) and runs clockwise by sweepAngle
 * degrees, inside a size-by-size square placed at the top-left of the drawable's bounds. Paint,
 * rectangle and path are built lazily on first draw and then reused, so size, stroke width and
 * color stay as the constructor set them.
 */
package com.zentetra.yumi;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

class ArcProgressDrawable extends Drawable {

    private int strokeWidth;
    private int size;
    private int color;

    private float startAngle;
    private float sweepAngle;

    private Paint arcPaint;
    private RectF arcBounds;
    private Path arcPath;

    public ArcProgressDrawable(int size, int strokeWidth, int color) {
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.startAngle = -90;
        this.sweepAngle = 0;
    }

    /**
     * Only stores the angle and does not invalidate, so the host must trigger a redraw; 90 draws a
     * quarter ring, 360 a full one.
     */
    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public int getSize() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        if (arcPath == null) {
            arcPath = new Path();
        }
        arcPath.reset();
        arcPath.addArc(getArcBounds(), startAngle, sweepAngle);
        // The arc rectangle is built at the origin, so the path is shifted to where the bounds
        // start.
        arcPath.offset(bounds.left, bounds.top);
        canvas.drawPath(arcPath, getArcPaint());
    }

    @Override
    public void setAlpha(int alpha) {
        //not implemented
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        //not implemented
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private RectF getArcBounds() {
        if (arcBounds == null) {
            // inset by half the stroke so the arc is not clipped
            int offset = strokeWidth / 2;
            // With size 100 and stroke 6 the rectangle runs from 3 to 97 on both axes, so the
            // stroke's outer edge just touches 0 and 100.
            arcBounds = new RectF(offset, offset, getSize() - offset, getSize() - offset);
        }
        return arcBounds;
    }

    private Paint getArcPaint() {
        if (arcPaint == null) {
            arcPaint = new Paint();
            arcPaint.setAntiAlias(true);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(strokeWidth);
            arcPaint.setColor(color);
        }
        return arcPaint;
    }
}
