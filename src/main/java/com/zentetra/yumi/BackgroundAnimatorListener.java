/*
 * Forwards the end of the background AnimatorSet to the owner's endListener, if one is set; start,
 * cancel and repeat events are ignored.
 */
package com.zentetra.yumi;

import android.animation.Animator;

class BackgroundAnimatorListener implements Animator.AnimatorListener {
	final BackgroundAnimator owner;

	BackgroundAnimatorListener(BackgroundAnimator owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		if (owner.endListener != null) {
			owner.endListener.onEvent();
		}
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {

	}
	
	@Override
	public void onAnimationRepeat(Animator animation) {

	}
	
}
