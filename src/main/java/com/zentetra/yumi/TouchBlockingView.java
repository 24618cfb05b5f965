/*
 * Extends BaseView so that touches landing on it stop here and never reach the views underneath.
 */
package com.zentetra.yumi;

import android.content.Context;
import android.view.MotionEvent;

class TouchBlockingView extends BaseView {
	public TouchBlockingView(Context context) {
		super(context);
	}

	// consumes every touch event
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return true;
	}
}
