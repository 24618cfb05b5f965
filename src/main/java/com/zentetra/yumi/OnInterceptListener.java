/*
 * Callback with one method taking a view and three ints, returning a boolean.
 */
package com.zentetra.yumi;

import android.view.View;

public interface OnInterceptListener {
	boolean onIntercept(View v, int dx, int x, int y);
}
