/*
 * Lays out a toggle button and the layout's action buttons in a row or column, and animates the
 * actions out from under the toggle and back. expand and collapse switch visibility through
 * setChildrenShown, start one of two AnimatorSets and turn the gap touch delegate on or off.
 * onLayout places each action, works out the translation that hides it behind the toggle, and
 * feeds that into the child's MenuItemLayoutParams animators. The generateLayoutParams overrides
 * give every child MenuItemLayoutParams, which onLayout relies on when it casts.
 */
package com.zentetra.yumi;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

/**
 * A round toggle button with a plus; the FloatingActionButtons given as children in the layout
 * are stacked in expandDirection (up by default) and only shown while the menu is expanded.
 * Children that the app sets GONE stay GONE.
 */
public class FloatingActionsMenu extends ViewGroup implements MenuStateListener {
    /**
     * Values for expandDirection; UP and LEFT place the actions before the toggle, and DOWN and
     * RIGHT after it.
     */
    static final int EXPAND_UP = 0;
    static final int EXPAND_DOWN = 1;
    static final int EXPAND_LEFT = 2;
    static final int EXPAND_RIGHT = 3;
    private static final int ANIMATION_DURATION = 300;

    static final Interpolator expandInterpolator = new OvershootInterpolator();
    static final Interpolator collapseInterpolator = new DecelerateInterpolator(3f);
    static final Interpolator expandFadeInterpolator = new DecelerateInterpolator();

    /**
     * Field initialisers run before the constructor body, so these colours are already set when
     * the toggle is styled there.
     */
    int colorNormal = 0xFF2196F3;
    int colorPressed = 0xFF1976D2;
    int colorRipple = 0x66FFFFFF;
    int colorDisabled = 0xFF9E9E9E;
    int expandDirection = EXPAND_UP;

    /**
     * One set for each direction; expand and collapse each cancel the other set before starting
     * their own.
     */
    final AnimatorSet expandAnimator = new AnimatorSet().setDuration(ANIMATION_DURATION);
    final AnimatorSet collapseAnimator = new AnimatorSet().setDuration(ANIMATION_DURATION);
    RotatingDrawable rotatingDrawable;

    private final MenuToggleButton toggleButton;
    /**
     * Routes touches in the gaps around actions to those actions; it is enabled only while
     * expanded.
     */
    private final ExpandedTouchDelegate touchDelegate;
    private final int spacing;
    private boolean expanded;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between neighbouring buttons is 12dp.
        spacing = Math.round(12 * getResources().getDisplayMetrics().density);

        touchDelegate = new ExpandedTouchDelegate(this);
        setTouchDelegate(touchDelegate);

        toggleButton = new MenuToggleButton(this, context);
        toggleButton.setOnClickListener(new MenuToggleClickListener(this));
        // Styled at once, so the toggle's onAttachedToWindow does not style it again.
        toggleButton.updateStyle();
        // Added in the constructor, before inflation adds the layout's children, which is why
        // onFinishInflate moves it to the front.
        addView(toggleButton, super.generateDefaultLayoutParams());
    }

    /** Puts the toggle button on top of the layout's children and hides them (collapsed). */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bringChildToFront moves the toggle to the last index, so it draws over the actions
        // sliding beneath it.
        bringChildToFront(toggleButton);
        setChildrenShown(false);
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        // Children are shown before the animator starts, so their slide out is visible.
        touchDelegate.setEnabled(true);
        setChildrenShown(true);
        // Cancelling the collapse first keeps two sets from driving the same translations.
        collapseAnimator.cancel();
        expandAnimator.start();
    }

    /** Hides the actions at once; the toggle's plus turns back while they slide in. */
    @Override
    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        touchDelegate.setEnabled(false);
        expandAnimator.cancel();
        collapseAnimator.start();
        setChildrenShown(false);
    }

    /**
     * Uses INVISIBLE (not GONE) for the menu's own hiding, so that children the app set GONE
     * keep that state and are never shown by expand().
     */
    private void setChildrenShown(boolean shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == toggleButton) {
                continue;
            }
            // Only VISIBLE and INVISIBLE are swapped; a GONE child stays GONE in both directions.
            if (shown && child.getVisibility() == INVISIBLE) {
                child.setVisibility(VISIBLE);
            } else if (!shown && child.getVisibility() == VISIBLE) {
                child.setVisibility(INVISIBLE);
            }
        }
    }

    private boolean isVertical() {
        return expandDirection == EXPAND_UP || expandDirection == EXPAND_DOWN;
    }

    /** Whether the actions lie before the toggle button (above it or to its left). */
    private boolean isTowardsStart() {
        return expandDirection == EXPAND_UP || expandDirection == EXPAND_LEFT;
    }

    /** As large as the expanded stack, plus a fifth for the overshoot. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        boolean vertical = isVertical();
        int along = 0;
        int across = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            along += vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
            across = Math.max(across, vertical ? child.getMeasuredWidth() : child.getMeasuredHeight());
            count++;
        }
        // Gaps fall only between buttons: three counted children get two spacings.
        along += spacing * Math.max(0, count - 1);
        // Adds 20 percent; for example, three 96-pixel buttons with two 36-pixel gaps give 360,
        // which becomes 432.
        along = along * 12 / 10;
        setMeasuredDimension(resolveSize(vertical ? across : along, widthMeasureSpec),
                resolveSize(vertical ? along : across, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        boolean towardsStart = isTowardsStart();
        int width = r - l;
        int height = b - t;
        int tw = toggleButton.getMeasuredWidth();
        int th = toggleButton.getMeasuredHeight();
        // The toggle sits at the end the actions grow away from: for EXPAND_UP it is centred
        // horizontally at the bottom, and for EXPAND_LEFT it is at the right, centred vertically.
        int toggleLeft = vertical ? (width - tw) / 2 : (towardsStart ? width - tw : 0);
        int toggleTop = vertical ? (towardsStart ? height - th : 0) : (height - th) / 2;
        toggleButton.layout(toggleLeft, toggleTop, toggleLeft + tw, toggleTop + th);

        // next marks the edge where the following child starts (going down or right) or ends
        // (going up or left), one spacing away from the toggle.
        int next;
        if (vertical) {
            next = towardsStart ? toggleTop - spacing : toggleTop + th + spacing;
        } else {
            next = towardsStart ? toggleLeft - spacing : toggleLeft + tw + spacing;
        }
        touchDelegate.clearDelegates();
        int count = getChildCount();
        // The layout order reads top to bottom (left to right) whichever way the menu opens.
        for (int n = 0; n < count; n++) {
            // Walking from last to first when going towards the start makes the first child in
            // layout order end up farthest from the toggle; the toggle itself, now last, is
            // skipped.
            View child = getChildAt(towardsStart ? count - 1 - n : n);
            if (child == toggleButton || child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int length = vertical ? ch : cw;
            // Going towards the start, next is the child's far edge, so the child starts one
            // length back from it.
            int start = towardsStart ? next - length : next;
            int childLeft = vertical ? toggleLeft + (tw - cw) / 2 : start;
            int childTop = vertical ? start : toggleTop + (th - ch) / 2;
            child.layout(childLeft, childTop, childLeft + cw, childTop + ch);

            // the distance that puts the child's centre on the toggle button's centre
            float collapsed = vertical ? toggleTop + (th - ch) / 2f - childTop
                    : toggleLeft + (tw - cw) / 2f - childLeft;
            MenuItemLayoutParams params = (MenuItemLayoutParams) child.getLayoutParams();
            // Collapse runs from the laid-out place to under the toggle and expand runs back; the
            // values are refreshed on each layout because positions can change.
            params.collapseTranslation.setFloatValues(0f, collapsed);
            params.expandTranslation.setFloatValues(collapsed, 0f);
            params.attachTo(child);
            if (vertical) {
                // Sets the resting position at once, so a layout while collapsed keeps the actions
                // hidden under the toggle.
                child.setTranslationY(expanded ? 0f : collapsed);
            } else {
                child.setTranslationX(expanded ? 0f : collapsed);
            }
            child.setAlpha(expanded ? 1f : 0f);

            // touches in the gaps around a child go to it while expanded
            int half = spacing / 2;
            touchDelegate.addDelegate(new TouchDelegate(new Rect(childLeft - half, childTop - half,
                    childLeft + cw + half, childTop + ch + half), child));

            next = towardsStart ? start - spacing : start + length + spacing;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Each way a child gets layout params wraps them in MenuItemLayoutParams, which onLayout
        // casts to without a check.
        return new MenuItemLayoutParams(this, super.generateDefaultLayoutParams());
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MenuItemLayoutParams(this, super.generateLayoutParams(attrs));
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MenuItemLayoutParams(this, p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params are rejected, so addView regenerates them through
        // generateLayoutParams(LayoutParams); the toggle, added with plain params, is wrapped this
        // way too.
        return p instanceof MenuItemLayoutParams;
    }
}
