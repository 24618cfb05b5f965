package com.zentetra.yumi;

/**
 * Menu resource IDs; fragment_account here (2131623937) differs from the layout fragment_account
 * (2130903045).
 */
public final class R$menu {
	public static final int crime_list_item_context = 2131623936;
	public static final int fragment_crime = 2131623938;
	public static final int fragment_crime_list = 2131623939;
	public static final int fragment_account = 2131623937;
	public static final int fragment_login = 2131623940;
	public static final int fragment_verify_phone = 2131623942;
	public static final int fragment_qrcode = 2131623941;
	public static final int loc_list_item_context = 2131623943;
}
