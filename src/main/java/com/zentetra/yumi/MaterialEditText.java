package com.zentetra.yumi;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

/**
 * An EditText whose android:hint floats up as a small label above the text once there is text,
 * and turns the highlight colour while the field has focus. The label's room is added to the top
 * padding.
 */
public class MaterialEditText extends EditText {
    private static final int HIGHLIGHT_COLOR = 0xFF2196F3;

    boolean floatingLabelEnabled = true;
    boolean focusAnimationEnabled = true;
    /** Set by the watcher: whether the text is non-empty, so the label should be up. */
    boolean labelShown;
    /** The user's focus listener; the internal MaterialEditTextFocusListener calls it. */
    View.OnFocusChangeListener focusChangeListener;

    private final LabelAnimator labelAnimator = new LabelAnimator(this);
    private final LabelAnimator labelFocusAnimator = new LabelAnimator(this);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private final int labelTextSize;
    private final int labelPadding;

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelTextSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        labelPadding = Math.round(4 * getResources().getDisplayMetrics().density);
        labelPaint.setTextSize(labelTextSize);
        setPadding(getPaddingLeft(), getPaddingTop() + labelTextSize + labelPadding,
                getPaddingRight(), getPaddingBottom());

        // text from the layout is there before the watcher, so the label starts up
        if (getText().length() > 0) {
            labelShown = true;
            labelAnimator.showNow();
        }
        addTextChangedListener(new MaterialEditTextWatcher(this));
        super.setOnFocusChangeListener(new MaterialEditTextFocusListener(this));
    }

    LabelAnimator getLabelAnimator() {
        return labelAnimator;
    }

    LabelAnimator getLabelFocusAnimator() {
        return labelFocusAnimator;
    }

    /** Keeps the internal focus listener installed; the given one is called after it. */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence hint = getHint();
        float fraction = labelAnimator.fraction;
        if (!floatingLabelEnabled || hint == null || hint.length() == 0 || fraction <= 0f) {
            return;
        }
        int color = (Integer) colorEvaluator.evaluate(labelFocusAnimator.fraction,
                getCurrentHintTextColor(), HIGHLIGHT_COLOR);
        labelPaint.setColor(color);
        labelPaint.setAlpha(Math.round(fraction * ((color >>> 24) & 0xFF)));
        // The label's bottom sits labelPadding above the text; it rises that far as it fades in.
        float baseline = getScrollY() + getPaddingTop() - labelPadding - labelPaint.descent()
                + (1f - fraction) * labelPadding;
        canvas.drawText(hint, 0, hint.length(), getScrollX() + getPaddingLeft(), baseline, labelPaint);
    }

    /** Animates a 0..1 fraction and redraws the view on each step. */
    static class LabelAnimator implements ValueAnimator.AnimatorUpdateListener {
        private final View view;
        private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        private boolean showing;
        float fraction;

        LabelAnimator(View view) {
            this.view = view;
            animator.setDuration(200);
            animator.addUpdateListener(this);
        }

        void show() {
            animateTo(true);
        }

        void hide() {
            animateTo(false);
        }

        boolean isShowing() {
            return showing;
        }

        private void animateTo(boolean show) {
            showing = show;
            animator.cancel();
            animator.setFloatValues(fraction, show ? 1f : 0f);
            animator.start();
        }

        void showNow() {
            showing = true;
            animator.cancel();
            fraction = 1f;
            view.invalidate();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            fraction = (Float) animation.getAnimatedValue();
            view.invalidate();
        }
    }
}
