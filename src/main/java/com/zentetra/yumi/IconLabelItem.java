/*
 * A label and an icon resource id, held together for one list row.
 */
package com.zentetra.yumi;

public class IconLabelItem {
	String label;
	int iconRes;
	IconLabelItem(String label, int iconRes) {
		this.label = label;
		this.iconRes = iconRes;
	}
}
