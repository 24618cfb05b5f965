/*
 * Styles the toggle from the owning menu's colours and wraps its icon in a RotatingDrawable whose
 * rotation is animated in step with the menu.
 */
package com.zentetra.yumi;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.OvershootInterpolator;

/**
 * Toggle button of a FloatingActionsMenu whose icon rotates as the menu expands and collapses.
 */
class MenuToggleButton extends MenuItemButton {

    final FloatingActionsMenu menu;

    MenuToggleButton(final FloatingActionsMenu menu, Context context) {
        super(context);

        this.menu = menu;
    }

    @Override
    void updateStyle() {
        // Copied before super.updateStyle so the base styling uses the menu's colours.
        colorNormal = menu.colorNormal;
        colorPressed = menu.colorPressed;
        colorRipple = menu.colorRipple;
        colorDisabled = menu.colorDisabled;

        super.updateStyle();
    }

    @Override
    Drawable getIconDrawable() {
        // Stored on the menu so it can reach the same drawable that is rotated.
        final RotatingDrawable rotatingDrawable = new RotatingDrawable(super.getIconDrawable());

        menu.rotatingDrawable = rotatingDrawable;

        OvershootInterpolator interpolator = new OvershootInterpolator();
        // Expand turns the icon from 0 to 135 degrees and collapse turns it back; the overshoot
        // interpolator swings it slightly past the end before settling.
        ObjectAnimator collapseAnimator = ObjectAnimator.ofFloat(
                rotatingDrawable, "rotation", 135f, 0f);
        ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(
                rotatingDrawable, "rotation", 0f, 135f);

        collapseAnimator.setInterpolator(interpolator);
        expandAnimator.setInterpolator(interpolator);

        // Adding to the menu's animator sets makes the rotation run together with the children's
        // fade and translation.
        menu.expandAnimator.play(expandAnimator);
        menu.collapseAnimator.play(collapseAnimator);

        return rotatingDrawable;
    }

}
