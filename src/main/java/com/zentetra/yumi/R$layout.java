package com.zentetra.yumi;

/**
 * Layout resource IDs with type byte 0x03, so activity_fragment, 2130903040 = 0x7F030000, is entry
 * 0. Pass them to setContentView or LayoutInflater.inflate. They name layout files, not views, so
 * comparing one with a view id is meaningless. The same inlining and renumbering rules as the id
 * constants apply: rebuild callers after regeneration and never persist the numbers.
 */
public final class R$layout {
	public static final int avoscloud_feedback_activity_conversation = 2130903041;
	public static final int avoscloud_feedback_dev_reply = 2130903042;
	public static final int avoscloud_feedback_thread_actionbar = 2130903043;
	public static final int avoscloud_feedback_user_reply = 2130903044;
	public static final int activity_fragment = 2130903040;
	public static final int fragment_account = 2130903045;
	public static final int fragment_account_bak = 2130903046;
	public static final int fragment_feedback = 2130903047;
	public static final int fragment_help = 2130903048;
	public static final int fragment_login = 2130903049;
	public static final int fragment_new_crime = 2130903050;
	public static final int fragment_phone_verify = 2130903051;
	public static final int fragment_qrcode = 2130903052;
	public static final int fragment_register = 2130903053;
	public static final int fragment_reset_phone = 2130903054;
	public static final int fragment_reset_pwd = 2130903055;
	public static final int fragment_reward = 2130903056;
	public static final int fragment_tag = 2130903057;
	public static final int fragment_trade = 2130903058;
	public static final int fragment_transfer = 2130903059;
	public static final int fragment_update_pwd = 2130903060;
	public static final int list = 2130903061;
	public static final int list_item_loc = 2130903063;
	public static final int list_loc = 2130903065;
	/**
	 * Entries here are numbered in name order, not field order: list 2130903061, list_item_crime
	 * 2130903062, list_item_loc 2130903063, list_item_trade 2130903064, list_loc 2130903065. A new
	 * layout whose name sorts earlier can shift every later number.
	 */
	public static final int list_item_crime = 2130903062;
	public static final int list_item_trade = 2130903064;
	public static final int menu_row_category = 2130903066;
	public static final int menu_row_item = 2130903067;
	public static final int rc_action_bar = 2130903068;
	public static final int rc_action_bar_conversation_list_select = 2130903069;
	public static final int rc_action_bar_conversation_settings = 2130903070;
	public static final int rc_action_bar_save_image = 2130903071;
	public static final int rc_activity = 2130903072;
	public static final int rc_calledside_layout = 2130903073;
	public static final int rc_callside_layout = 2130903074;
	public static final int rc_conversation_message_bar = 2130903075;
	public static final int rc_dialog = 2130903076;
	public static final int rc_dialog_loading = 2130903077;
	public static final int rc_dialog_select_item = 2130903078;
	public static final int rc_edit_dialog = 2130903079;
	public static final int rc_emotion = 2130903080;
	public static final int rc_fragment_conversation = 2130903081;
	public static final int rc_fragment_conversation_list = 2130903082;
	public static final int rc_fragment_conversation_setting = 2130903083;
	public static final int rc_fragment_friend_list = 2130903084;
	public static final int rc_fragment_show_dowload_image = 2130903085;
	public static final int rc_fragment_show_image = 2130903086;
	public static final int rc_image_text_left = 2130903087;
	public static final int rc_image_text_right = 2130903088;
	public static final int rc_item_conversation = 2130903089;
	public static final int rc_item_conversation_member = 2130903090;
	public static final int rc_item_conversationlist = 2130903091;
	public static final int rc_item_emotion = 2130903092;
	public static final int rc_item_friend = 2130903093;
	public static final int rc_item_friend_index = 2130903094;
	public static final int rc_item_group_list = 2130903095;
	public static final int rc_item_image_conversation = 2130903096;
	public static final int rc_item_image_text_conversation = 2130903097;
	public static final int rc_item_location_conversation = 2130903098;
	public static final int rc_item_notification_message_conversation = 2130903099;
	public static final int rc_item_text_conversation = 2130903100;
	public static final int rc_item_unknown_message_conversation = 2130903101;
	public static final int rc_item_voice_conversation = 2130903102;
	public static final int rc_pinned_item = 2130903103;
	public static final int rc_pull_head = 2130903104;
	public static final int rc_toast = 2130903105;
	public static final int rc_view_emotion = 2130903106;
	public static final int rc_view_headerview_search = 2130903107;
	public static final int rc_view_message_bar = 2130903108;
	public static final int rc_view_rich_text = 2130903109;
	public static final int rc_voice_cover = 2130903110;
	public static final int rc_wi_btn_selector = 2130903111;
	public static final int sat_item_cr = 2130903112;
	public static final int sat_main = 2130903113;
}
