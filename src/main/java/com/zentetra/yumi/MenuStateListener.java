package com.zentetra.yumi;

/**
 * Two-method contract, expand and collapse, with no arguments or results.
 */
public interface MenuStateListener {
	public void expand();
	public void collapse();
}
