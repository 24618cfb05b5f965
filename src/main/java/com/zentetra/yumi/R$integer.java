package com.zentetra.yumi;

/**
 * Holds IDs of integer resources, not the integers themselves; read values with
 * Resources.getInteger(id).
 */
public final class R$integer {
	public static final int default_circle_indicator_orientation = 2131427329;
	public static final int default_title_indicator_footer_indicator_style = 2131427330;
	public static final int default_title_indicator_line_position = 2131427331;
	public static final int default_underline_indicator_fade_delay = 2131427332;
	public static final int default_underline_indicator_fade_length = 2131427333;
	public static final int discussion_member_max_count = 2131427328;
}
