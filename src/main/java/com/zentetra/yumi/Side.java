/*
 * Edge identifiers with fixed integer codes; a static lookup table, filled once at class load,
 * maps each code back to its constant.
 */
package com.zentetra.yumi;

import android.util.SparseArray;

public enum Side {
	LEFT(0), TOP(1), RIGHT(2), BOTTOM(3), START(4), END(5);

	private static final SparseArray<Side> valueMap = new SparseArray<Side>();

	static {
		for (final Side side : values()) {
			valueMap.put(side.code, side);
		}
	}

	/**
	 * Returns null for any code outside 0 to 5, as SparseArray.get does for absent keys.
	 */
	public static Side fromCode(int code) {
		return valueMap.get(code);
	}

	final int code;

	private Side(final int code) {
		this.code = code;
	}
}
