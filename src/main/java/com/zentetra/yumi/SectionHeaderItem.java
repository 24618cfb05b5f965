package com.zentetra.yumi;

/**
 * A header row of the history drawer.
 */
class SectionHeaderItem {
	String text;

	SectionHeaderItem(String text) {
		this.text = text;
	}
}
