/*
 * Draws a button whose background morphs between idle, progress, complete and error looks.
 * setProgress picks the target state from the value, and morph animates width, colours and corner
 * radius through BackgroundAnimator before an end callback settles state and text. While a morph
 * runs, setProgress only records the value; StateManager saves progress and enabled at the start,
 * and checkState re-applies any change at the end. In the progress state onDraw paints a ring that
 * is either swept to the value or spinning in indeterminate mode.
 */
package com.zentetra.yumi;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

/**
 * A button that morphs between an idle, a progress (a ring), a complete and an error state.
 * setProgress: 0 idle, 1..99 progress, 100 complete, -1 error. The idle text is android:text.
 */
public class CircularProgressButton extends Button {
    /**
     * ARGB colours; the idle fill switches to COLOR_DISABLED while the button is disabled.
     */
    private static final int COLOR_IDLE = 0xFF2196F3;
    private static final int COLOR_DISABLED = 0xFF9E9E9E;
    private static final int COLOR_COMPLETE = 0xFF4CAF50;
    private static final int COLOR_ERROR = 0xFFF44336;
    private static final int COLOR_PROGRESS = Color.WHITE;
    private static final int COLOR_RING = 0xFFE0E0E0;
    private static final int COLOR_ARC = 0xFF2196F3;
    /**
     * Length of each morph animation in milliseconds.
     */
    private static final int MORPH_DURATION = 400;
    /**
     * Values at or above this count as complete; onDraw sweeps progress * 3.6 degrees, so this
     * value would be a full circle.
     */
    private static final int MAX_PROGRESS = 100;

    /**
     * StateCallback sets this when a morph ends, not when it starts, so during an animation it
     * still names the state being left.
     */
    ButtonState state = ButtonState.IDLE;
    /**
     * True from the start of morph until StateCallback clears it; while it is set, setProgress
     * does not start a second morph and onDraw and setEnabled do not repaint.
     */
    boolean morphingInProgress;
    final StateManager stateManager = new StateManager();

    /**
     * Read from android:text in the constructor, empty when no text was given.
     */
    CharSequence idleText;
    String completeText = "完成";
    String errorText = "失败";
    /** Drawable resource id shown instead of the error text; 0 means none. */
    int errorIcon;

    private final StrokeStyle background;
    private final int strokeWidth;
    private final float cornerRadius;
    /**
     * Padding captured in the constructor (left, top, right, bottom), restored by removeIcon after
     * centerIcon has shifted it.
     */
    private final int[] idlePadding = new int[4];
    private boolean iconShown;

    private int progress;
    /**
     * When true, the progress state shows a spinning quarter arc instead of a sweep that follows
     * the value.
     */
    private boolean indeterminateProgressMode;
    /**
     * Built lazily in onDraw for the current height and dropped in onSizeChanged, so it is rebuilt
     * with new bounds.
     */
    private ArcProgressDrawable progressArc;
    private RotatingDrawable indeterminateArc;
    private ObjectAnimator indeterminateAnimator;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Ring width is 3dp rounded and at least one pixel; for example, density 1.5 gives 4.5,
        // which rounds to 5.
        strokeWidth = Math.max(1, Math.round(3 * density));
        cornerRadius = 4 * density;

        idleText = getText() == null ? "" : getText();
        setTextColor(Color.WHITE);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        background = new StrokeStyle(drawable);
        background.setStrokeWidth(strokeWidth);
        // Runs after the stroke wrapper exists, because applyColors writes through it.
        applyColors(ButtonState.IDLE);
        setBackgroundDrawable(drawable);

        idlePadding[0] = getPaddingLeft();
        idlePadding[1] = getPaddingTop();
        idlePadding[2] = getPaddingRight();
        idlePadding[3] = getPaddingBottom();
    }

    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        this.indeterminateProgressMode = indeterminateProgressMode;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * During a morph only the value is stored; the morph's end callback hands it to
     * stateManager.checkState, which applies it then.
     */
    public void setProgress(int progress) {
        // The value is stored before the morph check, so a value set mid-morph is kept; checkState
        // compares it with the saved one.
        this.progress = progress;
        if (morphingInProgress) {
            return;
        }
        // Value to state: 100 or more is complete, 1 to 99 is progress, below 0 is error, 0 is
        // idle. For example, setProgress(50) from idle morphs to PROGRESS, and a later
        // setProgress(60) only redraws the arc.
        if (progress >= MAX_PROGRESS) {
            if (state != ButtonState.COMPLETE) {
                morph(ButtonState.COMPLETE, new StateCallback(this, ButtonState.COMPLETE));
            }
        } else if (progress > 0) {
            if (state == ButtonState.PROGRESS) {
                invalidate();
            } else {
                morph(ButtonState.PROGRESS, new StateCallback(this, ButtonState.PROGRESS));
            }
        } else if (progress < 0) {
            if (state != ButtonState.ERROR) {
                morph(ButtonState.ERROR, new ErrorStateCallback(this));
            }
        } else if (state == ButtonState.PROGRESS) {
            morph(ButtonState.IDLE, new ResetToIdleCallback(this));
        } else if (state != ButtonState.IDLE) {
            morph(ButtonState.IDLE, new ResetToIdleCallback(this));
        }
    }

    /** The idle colour follows the enabled state (grey when disabled). */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // background is null until the constructor has built it; during a morph or outside idle
        // the colour is left to the morph and to checkState.
        if (background != null && !morphingInProgress && state == ButtonState.IDLE) {
            applyColors(ButtonState.IDLE);
        }
    }

    /** Shows the drawable centred on the button in place of the text. */
    public void setIcon(int resId) {
        Drawable icon = getResources().getDrawable(resId);
        if (icon == null) {
            return;
        }
        // The flag lets removeIcon and onSizeChanged know that the left compound drawable was set
        // here.
        iconShown = true;
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        centerIcon(icon);
    }

    void removeIcon() {
        if (iconShown) {
            iconShown = false;
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            setPadding(idlePadding[0], idlePadding[1], idlePadding[2], idlePadding[3]);
        }
    }

    private void centerIcon(Drawable icon) {
        // This is the left padding that centres the icon; for example, width 200 and a 48-wide
        // icon give 76. Before layout the width is 0, the value is clamped to 0, and onSizeChanged
        // centres the icon again.
        int left = Math.max(0, (getWidth() - icon.getIntrinsicWidth()) / 2);
        setPadding(left, idlePadding[1], 0, idlePadding[3]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable icon = getCompoundDrawables()[0];
        if (iconShown && icon != null) {
            centerIcon(icon);
        }
        // Both arcs were bounded for the old height, so they are dropped and onDraw rebuilds them.
        progressArc = null;
        stopIndeterminate();
    }

    /**
     * Clears text and icon, then animates the background to the target state's shape and colours
     * and runs end. Before the first layout there is nothing to animate, so the end state is
     * applied at once.
     */
    private void morph(ButtonState target, VoidCallback end) {
        ButtonState from = state;
        // Set first, so any setProgress call during the animation only records its value.
        morphingInProgress = true;
        // Snapshot that checkState compares against once the morph ends.
        stateManager.saveState(this);
        if (getWidth() > 0) {
            // a wrap_content button would shrink once the text is cleared
            setWidth(getWidth());
        }
        removeIcon();
        setText(null);
        stopIndeterminate();
        // With no size there is nothing to animate, so the colours are applied and end runs
        // synchronously, before morph returns.
        if (getWidth() == 0 || getHeight() == 0) {
            applyColors(target);
            end.onEvent();
            return;
        }
        BackgroundAnimator animator = new BackgroundAnimator(this, background);
        animator.setDuration(MORPH_DURATION);
        // In progress the shape is a circle as wide as the button is high; for example, a 300x60
        // button shrinks from width 300 to 60 on its way into PROGRESS and grows back when it
        // leaves.
        animator.setStartWidth(from == ButtonState.PROGRESS ? getHeight() : getWidth());
        animator.setEndWidth(target == ButtonState.PROGRESS ? getHeight() : getWidth());
        animator.setStartColor(fillColor(from));
        animator.setEndColor(fillColor(target));
        animator.setStartStrokeColor(strokeColor(from));
        animator.setEndStrokeColor(strokeColor(target));
        animator.setStartCornerRadius(cornerRadius(from));
        animator.setEndCornerRadius(cornerRadius(target));
        animator.setInset(0);
        animator.setEndListener(end);
        animator.start();
    }

    private void applyColors(ButtonState target) {
        background.getDrawable().setColor(fillColor(target));
        background.setStrokeColor(strokeColor(target));
        background.getDrawable().setCornerRadius(cornerRadius(target));
    }

    private int fillColor(ButtonState target) {
        switch (target) {
            case PROGRESS:
                return COLOR_PROGRESS;
            case COMPLETE:
                return COLOR_COMPLETE;
            case ERROR:
                return COLOR_ERROR;
            default:
                // Idle and any other state use the idle colour, grey when the button is disabled.
                return isEnabled() ? COLOR_IDLE : COLOR_DISABLED;
        }
    }

    private int strokeColor(ButtonState target) {
        // Progress is a white fill with a light ring, while the other states stroke in their fill
        // colour, so no edge shows.
        return target == ButtonState.PROGRESS ? COLOR_RING : fillColor(target);
    }

    private float cornerRadius(ButtonState target) {
        // Half the height turns the rectangle into a circle once its width equals the height.
        return target == ButtonState.PROGRESS ? getHeight() / 2f : cornerRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only a settled progress state with a value of 1 to 99 draws an arc; nothing extra is
        // drawn during morphs.
        if (state != ButtonState.PROGRESS || morphingInProgress || progress <= 0 || progress >= MAX_PROGRESS) {
            return;
        }
        int size = getHeight();
        // The arc occupies a square whose side equals the height, centred horizontally; a 300x60
        // button gives left 120.
        int left = (getWidth() - size) / 2;
        if (indeterminateProgressMode) {
            if (indeterminateArc == null) {
                // A quarter arc wrapped in a RotatingDrawable; the callback routes its
                // invalidations to this view, which verifyDrawable accepts.
                ArcProgressDrawable arc = new ArcProgressDrawable(size, strokeWidth, COLOR_ARC);
                arc.setSweepAngle(90);
                indeterminateArc = new RotatingDrawable(arc);
                indeterminateArc.setBounds(left, 0, left + size, size);
                indeterminateArc.setCallback(this);
            }
            if (indeterminateAnimator == null) {
                // Animates the rotation property one turn per second without end;
                // stopIndeterminate is what cancels it.
                indeterminateAnimator = ObjectAnimator.ofFloat(indeterminateArc, "rotation", 0f, 360f);
                indeterminateAnimator.setDuration(1000);
                indeterminateAnimator.setInterpolator(new LinearInterpolator());
                indeterminateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                indeterminateAnimator.start();
            }
            indeterminateArc.draw(canvas);
        } else {
            if (progressArc == null) {
                progressArc = new ArcProgressDrawable(size, strokeWidth, COLOR_ARC);
                progressArc.setBounds(left, 0, left + size, size);
            }
            // The sweep is in degrees: progress 25 gives 90.
            progressArc.setSweepAngle(progress * 3.6f);
            progressArc.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this, invalidations from the spinning arc would not redraw the button.
        return who == indeterminateArc || super.verifyDrawable(who);
    }

    /**
     * Cancels the spinner and drops its arc, so the next progress draw builds both anew.
     */
    private void stopIndeterminate() {
        if (indeterminateAnimator != null) {
            indeterminateAnimator.cancel();
            indeterminateAnimator = null;
        }
        indeterminateArc = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator once the view leaves the window.
        stopIndeterminate();
        super.onDetachedFromWindow();
    }

    /** End of a morph into PROGRESS or COMPLETE (ERROR and IDLE have their own callbacks). */
    static class StateCallback implements VoidCallback {
        final CircularProgressButton button;
        private final ButtonState target;

        StateCallback(CircularProgressButton button, ButtonState target) {
            this.button = button;
            this.target = target;
        }

        @Override
        public void onEvent() {
            // Only COMPLETE gets text; PROGRESS stays blank because morph cleared the text.
            if (target == ButtonState.COMPLETE) {
                button.setText(button.completeText);
            }
            // Cleared before checkState, so its setProgress can start another morph if the value
            // changed mid-animation.
            button.morphingInProgress = false;
            button.state = target;
            button.stateManager.checkState(button);
            button.invalidate();
        }
    }

    /**
     * Remembers progress and enabled at the start of a morph, so that a change made while it
     * ran can be applied once it has ended.
     */
    static class StateManager {
        private int progress;
        private boolean enabled;

        void saveState(CircularProgressButton button) {
            progress = button.getProgress();
            enabled = button.isEnabled();
        }

        /**
         * A changed progress takes precedence and re-enters setProgress, which may morph again;
         * otherwise a changed enabled flag re-runs setEnabled to recolour idle. For example,
         * progress 100 set during the morph into PROGRESS triggers the morph to COMPLETE here.
         */
        void checkState(CircularProgressButton button) {
            if (button.getProgress() != progress) {
                button.setProgress(button.getProgress());
            } else if (button.isEnabled() != enabled) {
                button.setEnabled(button.isEnabled());
            }
        }
    }
}
