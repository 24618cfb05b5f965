/*
 * Declares a single callback method, onEvent, that takes no arguments and returns nothing.
 */
package com.zentetra.yumi;

interface VoidCallback {
	public void onEvent();
}
