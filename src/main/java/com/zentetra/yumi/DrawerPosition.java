/*
 * Placement modes for the drawer: BEHIND, STATIC or OVERLAY.
 */
package com.zentetra.yumi;

public enum DrawerPosition {
	BEHIND, STATIC, OVERLAY
}
