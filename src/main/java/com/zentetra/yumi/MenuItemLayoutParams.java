/*
 * Layout params that give each menu child four animators, a fade and a translation for expanding
 * and for collapsing. The constructor sets interpolators, fade ranges and the translation axis.
 * attachTo points all four at the child view and registers them with the menu's expand and
 * collapse sets.
 */
package com.zentetra.yumi;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

class MenuItemLayoutParams extends ViewGroup.LayoutParams {

	final FloatingActionsMenu menu;
	/**
	 * The translation animators get an axis here but no values; the package-private fields let
	 * other classes set them.
	 */
	ObjectAnimator expandTranslation = new ObjectAnimator();
    private ObjectAnimator expandFade = new ObjectAnimator();
    ObjectAnimator collapseTranslation = new ObjectAnimator();
    private ObjectAnimator collapseFade = new ObjectAnimator();

    private boolean attached;

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public MenuItemLayoutParams(final FloatingActionsMenu menu,
			ViewGroup.LayoutParams source) {
		super(source);
		this.menu = menu;
		
		// The collapse fade reuses the collapse interpolator rather than a separate fade one.
		expandTranslation.setInterpolator(FloatingActionsMenu.expandInterpolator);
        expandFade.setInterpolator(FloatingActionsMenu.expandFadeInterpolator);

        collapseTranslation.setInterpolator(FloatingActionsMenu.collapseInterpolator);
        collapseFade.setInterpolator(FloatingActionsMenu.collapseInterpolator);

        collapseFade.setProperty(View.ALPHA);
        collapseFade.setFloatValues(1f, 0f);

        expandFade.setProperty(View.ALPHA);
        expandFade.setFloatValues(0f, 1f);

        // Up and down move along Y, left and right along X; any other direction leaves the
        // translation animators without a property.
        switch (menu.expandDirection) {
            // vertical directions
            case FloatingActionsMenu.EXPAND_UP:
            case FloatingActionsMenu.EXPAND_DOWN:
                collapseTranslation.setProperty(View.TRANSLATION_Y);
                expandTranslation.setProperty(View.TRANSLATION_Y);
                break;
            // horizontal directions
            case FloatingActionsMenu.EXPAND_LEFT:
            case FloatingActionsMenu.EXPAND_RIGHT:
            	collapseTranslation.setProperty(View.TRANSLATION_X);
            	expandTranslation.setProperty(View.TRANSLATION_X);
                break;
            default:
                break;
        }
	}
	
	/**
	 * Targets are reset on every call, so params moved to a new view animate that view.
	 */
	public void attachTo(View view) {
        this.collapseFade.setTarget(view);
        this.collapseTranslation.setTarget(view);
        this.expandFade.setTarget(view);
        this.expandTranslation.setTarget(view);

        // The attached flag keeps the four animators from being added to the menu's sets more than
        // once.
        if (!this.attached) {
            this.menu.collapseAnimator.play(this.collapseFade);
            this.menu.collapseAnimator.play(this.collapseTranslation);
            this.menu.expandAnimator.play(this.expandFade);
            this.menu.expandAnimator.play(this.expandTranslation);
            this.attached = true;
        }
    }

}
