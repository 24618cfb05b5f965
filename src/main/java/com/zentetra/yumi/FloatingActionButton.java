/*
 * Draws a round image button whose background updateStyle builds from the colour fields: an oval
 * fill for each state, a thin shaded ring on top, and on Lollipop and later a ripple limited to a
 * circle. Styling waits for attach unless the owner calls updateStyle first, so colours can be set
 * before the background exists. onMeasure forces a square of size pixels. When no image is set,
 * onDraw writes the content description centred in the circle, in a colour that contrasts with the
 * fill.
 */
package com.zentetra.yumi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * A round button filled with colorNormal (colorPressed while pressed). Without android:src it
 * draws its android:contentDescription as a word in the middle.
 */
public class FloatingActionButton extends ImageButton {

    /**
     * Read only by updateStyle and onDraw, so changing a colour after styling needs another
     * updateStyle call.
     */
    int colorNormal = Color.WHITE;
    int colorPressed = 0xFFE0E0E0;
    int colorRipple = 0x33000000;
    int colorDisabled = 0xFFBDBDBD;
    /** Diameter in pixels. */
    int size;

    private final float density;
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 13sp converted to pixels; it is the largest size at which the word is drawn.
     */
    private final float wordSize;
    /**
     * Set by updateStyle, so onAttachedToWindow does not replace a background the owner already
     * built.
     */
    private boolean styled;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // The default diameter is 48dp; for example, density 2 gives 96 pixels.
        size = Math.round(48 * density);
        wordSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics());
        wordPaint.setTextAlign(Paint.Align.CENTER);
        // Keeps an image at its own size in the middle of the circle.
        setScaleType(ScaleType.CENTER);
    }

    /**
     * Builds the background from the colour fields. Subclasses may read their owner here, so it
     * is not called from the constructor: the owner calls it, or else it runs on attach.
     */
    void updateStyle() {
        styled = true;
        // The ring is 1dp wide and at least one pixel.
        int stroke = Math.max(1, Math.round(density));

        StateListDrawable fill = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so disabled wins over pressed, and the
        // empty state set is the fallback.
        fill.addState(new int[] {-android.R.attr.state_enabled}, circle(colorDisabled));
        fill.addState(new int[] {android.R.attr.state_pressed}, circle(colorPressed));
        fill.addState(new int[0], circle(colorNormal));

        // a thin ring, lighter at the top and darker at the bottom
        ShapeDrawable ring = new ShapeDrawable(new OvalShape());
        ring.getPaint().setStyle(Paint.Style.STROKE);
        ring.getPaint().setStrokeWidth(stroke);
        ring.getPaint().setAntiAlias(true);
        ring.setShaderFactory(new GradientShaderFactory(this,
                0x33FFFFFF, 0x14FFFFFF, 0x00000000, 0x14000000, 0x29000000));

        LayerDrawable layers = new LayerDrawable(new Drawable[] {fill, ring});
        // Inset by half the stroke so the ring's full width lies inside the bounds instead of
        // being cut at the edge.
        layers.setLayerInset(1, stroke / 2, stroke / 2, stroke / 2, stroke / 2);

        Drawable background = layers;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The white circle is the ripple's mask; it only limits the ripple to the circle, and
            // its colour is not drawn.
            background = new RippleDrawable(ColorStateList.valueOf(colorRipple), layers, circle(Color.WHITE));
        }
        setBackgroundDrawable(background);
        setPadding(0, 0, 0, 0);
        invalidate();
    }

    private static ShapeDrawable circle(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        drawable.getPaint().setAntiAlias(true);
        return drawable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!styled) {
            updateStyle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller of the two resolved sizes so the button stays circular; for example,
        // size 96 under an exact width of 80 measures 80x80.
        int diameter = Math.min(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        setMeasuredDimension(diameter, diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        // The word is drawn only when there is no image and the content description is not empty.
        if (getDrawable() != null || word == null || word.length() == 0) {
            return;
        }
        String text = word.toString();
        wordPaint.setTextSize(wordSize);
        // Text is dark on a light fill and white on a dark one; when the button is disabled, the
        // disabled colour is the fill that is checked.
        wordPaint.setColor(ColorUtils.isLightColor(isEnabled() ? colorNormal : colorDisabled)
                ? 0xDE000000 : 0xFFFFFFFF);
        // shrink a long word so that it stays inside the circle
        float room = getWidth() * 0.75f;
        float width = wordPaint.measureText(text);
        if (width > room) {
            // Scales the size by room/width; for example, room 72 and a measured width of 90 give
            // 13sp times 0.8.
            wordPaint.setTextSize(wordSize * room / width);
        }
        // This baseline centres the glyph box vertically: ascent is negative, so subtracting half
        // of descent plus ascent moves the baseline below the middle.
        float baseline = getHeight() / 2f - (wordPaint.descent() + wordPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, wordPaint);
    }
}
