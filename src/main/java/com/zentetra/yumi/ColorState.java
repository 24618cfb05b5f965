package com.zentetra.yumi;

import android.graphics.drawable.Drawable;

/**
 * Constant state of SolidColorDrawable: the base color, the alpha-scaled color that is drawn and
 * the changing configurations.
 */
final class ColorState extends Drawable.ConstantState {
	int baseColor;
	int useColor;
	int changingConfigurations;

	/**
	 * Copies state; a null state gives a transparent color.
	 */
	ColorState(ColorState state) {
		if (state != null) {
			baseColor = state.baseColor;
			useColor = state.useColor;
			changingConfigurations = state.changingConfigurations;
		}
	}

	// SolidColorDrawable's state constructor is private, so the new drawable starts from the drawn
	// color: it draws the same, but a later setAlpha scales that color rather than baseColor.
	@Override
	public Drawable newDrawable() {
		return new SolidColorDrawable(useColor);
	}

	@Override
	public int getChangingConfigurations() {
		return changingConfigurations;
	}
}
