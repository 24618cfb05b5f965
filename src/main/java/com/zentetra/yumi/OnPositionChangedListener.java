/*
 * Callback pair reporting a position change and an offset change, each with pixels.
 */
package com.zentetra.yumi;

public interface OnPositionChangedListener {
	void onPositionChanged(int position, int positionOffsetPixels);
	
	void onOffsetChanged(float offset, int offsetPixels);
}
