/*
 * Callback given the row view that MixedItemAdapter binds at its active index.
 */
package com.zentetra.yumi;

import android.view.View;

public interface OnActiveViewChangedListener {
	void onActiveViewChanged(View v);
}
