/*
 * On each frame of the width animation, sets the background drawable's bounds so it stays
 * horizontally centred within the larger of the two widths, insetting all four sides by an amount
 * that grows from 0 to inset while shrinking and falls from inset to 0 while growing.
 */
package com.zentetra.yumi;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

class BackgroundAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final BackgroundAnimator owner;
	private final GradientDrawable drawable;

	BackgroundAnimatorUpdateListener(BackgroundAnimator owner, GradientDrawable drawable) {
		this.owner = owner;
		this.drawable = drawable;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
        
		int left;
        int right;
        int top;
        int bottom;
        
        // Left and right
        if (owner.startWidth > owner.endWidth) {
            // Shrinking example: startWidth 200, endWidth 100, value 150 gives left 25 and right
            // 175; with inset 10 at fraction 0.5 the step adds 5, giving 30 to 170 and top 5.
            left = (owner.startWidth - value) / 2;
            right = owner.startWidth - left;

            // Top and bottom
            int inset = (int) (owner.inset * animation.getAnimatedFraction());

			left += inset;
			right -= inset;
			top = inset;
			bottom = owner.textView.getHeight() - inset;
        } else {
        	left = (owner.endWidth - value) / 2;
            right = owner.endWidth - left;

            // Top and bottom
            int inset = (int) (owner.inset - owner.inset * animation.getAnimatedFraction());

			left += inset;
			right -= inset;
			top = inset;
			bottom = owner.textView.getHeight() - inset;
        }
        
		drawable.setBounds(left, top, right, bottom);
	}
	
}
