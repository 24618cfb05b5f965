/*
 * Fills its bounds with a single ARGB color held in a ColorState. setColor sets both the base
 * color and the color in use. setAlpha keeps the base RGB and scales the base alpha into the color
 * in use, so repeated alpha changes do not compound. draw skips painting when the color in use is
 * fully transparent, and getConstantState returns the state object after recording its changing
 * configurations.
 */
package com.zentetra.yumi;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class SolidColorDrawable extends Drawable {

    private ColorState state;

    public SolidColorDrawable() {
        this(null);
    }

    /**
     * Create a new color drawable from the specified color.
     *
     * @param color The color drawn by this drawable
     */
    public SolidColorDrawable(int color) {
        this(null);
        setColor(color);
    }

    private final Paint paint = new Paint();

    private SolidColorDrawable(ColorState state) {
        // Each drawable builds a fresh ColorState, including through the two public constructors,
        // which pass null.
        this.state = new ColorState(state);
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations() | state.changingConfigurations;
    }

    @Override
    public void draw(Canvas canvas) {
        // The unsigned shift yields the alpha byte, 0 to 255; zero means there is nothing to
        // paint.
        if (state.useColor >>> 24 != 0) {
            paint.setColor(state.useColor);
            canvas.drawRect(getBounds(), paint);
        }
    }

    /**
     * Changes the color drawn by the drawable and invalidates it
     * if the color differs from the current one.
     *
     * @param color The new RGB color
     */
    public void setColor(int color) {
        // Invalidates only on a real change, which includes restoring a useColor that setAlpha had
        // altered.
        if (state.baseColor != color || state.useColor != color) {
            invalidateSelf();
            final ColorState state = this.state;
            state.useColor = color;
            state.baseColor = color;
        }
    }

    @Override
    public int getAlpha() {
        return state.useColor >>> 24;
    }

    @Override
    public void setAlpha(int alpha) {
        int baseAlpha = state.baseColor >>> 24;
        // alpha + (alpha >> 7) turns 0..255 into 0..256 so that >> 8 scales exactly: base alpha
        // 255 with alpha 128 gives 255 × 129 = 32895, and 32895 >> 8 = 128, while alpha 255 keeps
        // 255.
        int useAlpha = baseAlpha * (alpha + (alpha >> 7));
        final int currentAlpha = state.useColor;
        // baseColor << 8 >>> 8 clears the alpha byte and keeps RGB, and the scaled alpha goes into
        // the top byte.
        state.useColor = (useAlpha >> 8 << 24) | (state.baseColor << 8 >>> 8);
        if (currentAlpha != state.useColor) {
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        //not implemented
    }

    @Override
    public int getOpacity() {
        int opacity;
        // Alpha 0 reports transparent, 255 opaque, and anything in between translucent.
        switch (state.useColor >>> 24) {
            case 0:
                opacity = PixelFormat.TRANSPARENT;
                break;
            case 255:
                opacity = PixelFormat.OPAQUE;
                break;
            default:
                opacity = PixelFormat.TRANSLUCENT;
                break;
        }
        return opacity;
    }

    @Override
    public ConstantState getConstantState() {
        state.changingConfigurations = getChangingConfigurations();
        return state;
    }
}
