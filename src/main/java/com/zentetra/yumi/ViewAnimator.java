package com.zentetra.yumi;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Contract for moving a view to an x, y position, directly or through a supplied
 * ViewPropertyAnimator.
 */
public interface ViewAnimator {
	 public void animateTo(View view, int x, int y);
	 
	 public void animateToWithAnimator(View view, int x,
	      int y, ViewPropertyAnimator animator);
}
