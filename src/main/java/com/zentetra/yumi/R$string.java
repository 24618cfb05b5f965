package com.zentetra.yumi;

/**
 * Integer IDs of the app's string resources. Each value must match the entry that the packaged
 * resource table gives the same name. Resources.getString looks a string up by this number alone,
 * so a mismatched value loads a different string or throws Resources.NotFoundException. The fields
 * are sorted by name, not by ID, so field order says nothing about entry order.
 */
public final class R$string {
    /**
     * Every ID has the layout 0xPPTTEEEE: package byte 0x7f (the app's own resources), type byte
     * 0x08 (the string type in this table) and a 16-bit entry index. For example, 0x7f080104
     * splits into package 0x7f, type 0x08 and entry 0x0104, which is 260.
     */
    public static final int C = 0x7f080104;
    public static final int Complete = 0x7f080111;
    public static final int CustomSelectorSample = 0x7f080116;
    public static final int Error = 0x7f080110;
    public static final int IndeterminateProgressSample = 0x7f080112;
    public static final int IntegerProgressSample = 0x7f080113;
    public static final int ProgressPaddingSample = 0x7f080115;
    public static final int StateChangeSample = 0x7f080114;
    /**
     * Upload, Error, Complete and the four *Sample names sit in the consecutive entries 0x010f
     * through 0x0115. Complete (0x0111) comes after Error (0x0110), so ID order does not follow
     * reading order.
     */
    public static final int Upload = 0x7f08010f;
    public static final int account_address_label = 0x7f0800d5;
    public static final int account_coin_label = 0x7f0800cf;
    public static final int account_effort_label = 0x7f0800ce;
    public static final int account_email_label = 0x7f0800ca;
    public static final int account_follows_label = 0x7f0800d2;
    public static final int account_likes_label = 0x7f0800d1;
    public static final int account_phone_label = 0x7f0800cb;
    public static final int account_posts_label = 0x7f0800d0;
    public static final int account_range_helper = 0x7f0800d4;
    public static final int account_range_label = 0x7f0800d3;
    public static final int account_submit_label = 0x7f0800d6;
    public static final int action_account = 0x7f0800f0;
    public static final int action_add = 0x7f080102;
    public static final int action_all = 0x7f0800fe;
    public static final int action_chat = 0x7f0800f1;
    public static final int action_follow = 0x7f080100;
    public static final int action_forward = 0x7f0800f8;
    public static final int action_group_chat = 0x7f0800f9;
    public static final int action_like = 0x7f080101;
    public static final int action_link = 0x7f0800f4;
    public static final int action_location = 0x7f0800f3;
    public static final int action_more = 0x7f0800fd;
    public static final int action_nav = 0x7f0800f7;
    public static final int action_new = 0x7f0800ef;
    public static final int action_phone = 0x7f0800fc;
    public static final int action_post = 0x7f0800ff;
    public static final int action_refresh = 0x7f080103;
    public static final int action_report = 0x7f0800f5;
    public static final int action_reward = 0x7f0800f6;
    public static final int action_share = 0x7f0800f2;
    public static final int action_single_chat = 0x7f0800fa;
    public static final int action_sms = 0x7f0800fb;
    public static final int alter_dialog_cancel = 0x7f080071;
    public static final int alter_dialog_confirm = 0x7f080070;
    public static final int app_name = 0x7f080080;
    /**
     * The avoscloud_feedback_* group holds the lowest entries of the type, 0x0000 through 0x0006.
     * The thread activity title is entry 0 and send_text is entry 1. Code that assumes name order
     * equals ID order would pair these wrongly.
     */
    public static final int avoscloud_feedback_contact_hint = 0x7f080004;
    public static final int avoscloud_feedback_input_hint = 0x7f080003;
    public static final int avoscloud_feedback_just_now = 0x7f080005;
    public static final int avoscloud_feedback_new_item = 0x7f080002;
    public static final int avoscloud_feedback_select_image = 0x7f080006;
    public static final int avoscloud_feedback_send_text = 0x7f080001;
    public static final int avoscloud_feedback_thread_activity_title = 0x7f080000;
    public static final int buy_mode = 0x7f08009a;
    public static final int connect_auto_fail = 0x7f080067;
    public static final int connect_auto_reconnect = 0x7f080065;
    public static final int connect_auto_success = 0x7f080066;
    /**
     * The conntect_state_prompt_* names are spelled this way in the resource table. Any reference
     * must use the exact field name, or it will not compile against this class.
     */
    public static final int conntect_state_prompt_auth_unavailable = 0x7f080064;
    public static final int conntect_state_prompt_disconnect = 0x7f08005f;
    public static final int conntect_state_prompt_network_unavailable = 0x7f080062;
    public static final int conntect_state_prompt_other_device_login = 0x7f080060;
    public static final int conntect_state_prompt_service_unavailable = 0x7f080063;
    public static final int conntect_state_prompt_unknow_error = 0x7f080061;
    public static final int content_description = 0x7f080016;
    /**
     * The converastion_* and dialog_converastion_* names are likewise exact keys. Code that spells
     * them "conversation" resolves to none of these fields.
     */
    public static final int converastion_list_notify_load_data = 0x7f080051;
    public static final int conversation_list_action_bar_title = 0x7f08001b;
    public static final int conversation_list_set_top = 0x7f080053;
    public static final int conversation_list_set_top_cancel = 0x7f080052;
    public static final int conversation_setting_clear_messages = 0x7f080035;
    public static final int conversation_setting_discussion_exit = 0x7f080036;
    public static final int conversation_setting_discussion_exit_failure = 0x7f080037;
    public static final int conversation_setting_exit_prompt = 0x7f080039;
    public static final int conversation_setting_get_info_failure = 0x7f080038;
    public static final int conversation_setting_history_message = 0x7f080034;
    public static final int conversation_setting_istop = 0x7f080031;
    public static final int conversation_setting_notify = 0x7f080032;
    public static final int conversation_setting_set_bg = 0x7f080033;
    public static final int conversation_setting_title = 0x7f080030;
    public static final int crime_report_subject = 0x7f080089;
    public static final int default_discussion_name = 0x7f080046;
    public static final int default_name = 0x7f08006f;
    public static final int define_circularprogressbutton = 0x7f080007;
    public static final int delete_crime = 0x7f080082;
    public static final int delete_location = 0x7f08008d;
    public static final int dialog_converastion_cope_message = 0x7f08004e;
    public static final int dialog_converastion_delete_message = 0x7f08004f;
    public static final int dialog_converastion_istop = 0x7f08004c;
    public static final int dialog_converastion_istop_cancel = 0x7f08004d;
    public static final int dialog_converastion_remove = 0x7f080050;
    public static final int dialog_converastion_title = 0x7f08004b;
    public static final int disable_push = 0x7f080086;
    public static final int disable_roam = 0x7f080088;
    public static final int discussion_create_failure = 0x7f080043;
    public static final int discussion_create_loading_title = 0x7f080044;
    public static final int discussion_remove_member_failure = 0x7f080045;
    /**
     * Entries 0x007f (empty) and 0x009c (empty_details) lie far apart although the names are
     * adjacent. Each ID stands alone and is never derived from a neighbour's value.
     */
    public static final int empty = 0x7f08007f;
    public static final int empty_details = 0x7f08009c;
    public static final int enable_push = 0x7f080085;
    public static final int enable_roam = 0x7f080087;
    public static final int feedback_submit_label = 0x7f0800e8;
    public static final int feedback_title_helper = 0x7f0800e7;
    public static final int feedback_title_label = 0x7f0800e6;
    public static final int friend_list_multi_choice_comfirt_btn = 0x7f080055;
    public static final int friend_list_multi_choice_title = 0x7f080056;
    public static final int friend_multi_choice_people_max_prompt = 0x7f080059;
    public static final int get_location_label = 0x7f08008e;
    public static final int help_submit_label = 0x7f08010b;
    public static final int help_title = 0x7f080105;
    public static final int help_topic1_post1 = 0x7f080106;
    public static final int help_topic1_post2 = 0x7f080107;
    public static final int help_topic1_post3 = 0x7f080108;
    public static final int help_topic1_post4 = 0x7f080109;
    public static final int help_topic1_post5 = 0x7f08010a;
    public static final int hide_subtitle = 0x7f080084;
    public static final int history_location_label = 0x7f08008b;
    public static final int history_location_title = 0x7f08008c;
    public static final int image_out_of_memeroy = 0x7f080023;
    /**
     * The library_circularprogressbutton_* strings take entries 0x0008 through 0x0010. libraryName
     * is 0x000a and libraryDescription is 0x000b, so their order again differs from the
     * alphabetical field order.
     */
    public static final int library_circularprogressbutton_author = 0x7f080008;
    public static final int library_circularprogressbutton_authorWebsite = 0x7f080009;
    public static final int library_circularprogressbutton_isOpenSource = 0x7f08000f;
    public static final int library_circularprogressbutton_libraryDescription = 0x7f08000b;
    public static final int library_circularprogressbutton_libraryName = 0x7f08000a;
    public static final int library_circularprogressbutton_libraryVersion = 0x7f08000c;
    public static final int library_circularprogressbutton_libraryWebsite = 0x7f08000d;
    public static final int library_circularprogressbutton_licenseId = 0x7f08000e;
    public static final int library_circularprogressbutton_repositoryLink = 0x7f080010;
    public static final int list_converastion_emtpy_prompt = 0x7f08004a;
    public static final int loading = 0x7f08001a;
    public static final int location_unavailable = 0x7f08008f;
    public static final int login_password_label = 0x7f0800d8;
    public static final int login_phone_label = 0x7f0800d7;
    public static final int login_submit_label = 0x7f0800d9;
    /**
     * This is the highest entry index in this type: 0x0118, which is 280. No other string field
     * here has a larger low half.
     */
    public static final int md__drawerClosedIndicatorDesc = 0x7f080118;
    public static final int md__drawerOpenIndicatorDesc = 0x7f080117;
    public static final int menu_account_label = 0x7f0800b6;
    public static final int menu_cancel_follow_label = 0x7f0800c2;
    public static final int menu_cancel_like_label = 0x7f0800c0;
    public static final int menu_chat_label = 0x7f0800b2;
    public static final int menu_edit_label = 0x7f0800c5;
    public static final int menu_feedback_label = 0x7f0800b8;
    public static final int menu_follow_label = 0x7f0800c1;
    public static final int menu_help_label = 0x7f0800bb;
    public static final int menu_item_charge_label = 0x7f0800e3;
    public static final int menu_item_register_label = 0x7f0800e2;
    public static final int menu_item_send_verify_code_label = 0x7f0800e5;
    public static final int menu_item_transfer_label = 0x7f0800e4;
    public static final int menu_like_label = 0x7f0800bf;
    public static final int menu_location_label = 0x7f0800ad;
    public static final int menu_login_label = 0x7f0800b0;
    public static final int menu_logout_label = 0x7f0800b1;
    public static final int menu_offline_label = 0x7f0800c4;
    public static final int menu_online_label = 0x7f0800c3;
    public static final int menu_qrcode_label = 0x7f0800ba;
    public static final int menu_refresh_label = 0x7f0800c6;
    public static final int menu_register_label = 0x7f0800af;
    public static final int menu_report_label = 0x7f0800bd;
    public static final int menu_reset_pwd_label = 0x7f0800b4;
    public static final int menu_reward_label = 0x7f0800be;
    public static final int menu_setting_label = 0x7f0800bc;
    public static final int menu_share_label = 0x7f0800b9;
    public static final int menu_tag_label = 0x7f0800b5;
    public static final int menu_update_label = 0x7f0800b7;
    public static final int menu_update_pwd_label = 0x7f0800b3;
    public static final int menu_user_label = 0x7f0800ae;
    public static final int message_image_send_fail = 0x7f08002f;
    public static final int message_type_draft_content = 0x7f08002d;
    public static final int message_type_image_content = 0x7f080028;
    public static final int message_type_image_text_content = 0x7f08002b;
    public static final int message_type_location_content = 0x7f08002c;
    public static final int message_type_video_content = 0x7f08002a;
    public static final int message_type_voice_content = 0x7f080029;
    public static final int new_crime = 0x7f080081;
    public static final int new_crime_contact_label = 0x7f080092;
    public static final int new_crime_details_label = 0x7f080091;
    public static final int new_crime_image_label = 0x7f080099;
    public static final int new_crime_position_helper = 0x7f080097;
    public static final int new_crime_position_label = 0x7f080096;
    public static final int new_crime_submit_label = 0x7f080098;
    public static final int new_crime_tag_label = 0x7f080093;
    public static final int new_crime_title_label = 0x7f080090;
    public static final int new_message_more = 0x7f08006d;
    public static final int new_pwd_confirm_label = 0x7f0800a7;
    public static final int new_pwd_label = 0x7f0800a6;
    public static final int nickname_title_label = 0x7f0800cc;
    public static final int notification_custom_service = 0x7f08006c;
    public static final int notification_message_discussion_add = 0x7f080074;
    public static final int notification_message_discussion_added = 0x7f080073;
    public static final int notification_message_discussion_exit = 0x7f080075;
    public static final int notification_message_discussion_is_open_invite = 0x7f080078;
    public static final int notification_message_discussion_removed = 0x7f080076;
    public static final int notification_message_discussion_rename = 0x7f080072;
    public static final int notification_message_discussion_who_removed = 0x7f080077;
    /**
     * The four notification_new_message* strings are separate entries, 0x0068 through 0x006b. The
     * one_p and many_p variants are distinct IDs, not one ID chosen by a count.
     */
    public static final int notification_new_message = 0x7f080068;
    public static final int notification_new_message_many_p = 0x7f08006a;
    public static final int notification_new_message_one_p = 0x7f080069;
    public static final int notification_new_message_one_p_one = 0x7f08006b;
    public static final int old_pwd_label = 0x7f0800a5;
    public static final int phone_verify_code_label = 0x7f0800c7;
    public static final int phone_verify_number_label = 0x7f0800c8;
    public static final int phone_verify_submit_label = 0x7f0800c9;
    public static final int qrcode_android_label = 0x7f08010c;
    public static final int qrcode_ios_label = 0x7f08010d;
    /**
     * The rc_conversation_setting_* IDs run from 0x003a to 0x0042. They are interleaved by entry
     * with the plain conversation_setting_* IDs at 0x0030 through 0x0039, so the two prefixes
     * cannot be told apart by range.
     */
    public static final int rc_conversation_setting_add_discussion_member_failure = 0x7f080041;
    public static final int rc_conversation_setting_clear_messages_prompt = 0x7f08003a;
    public static final int rc_conversation_setting_discussion_name = 0x7f08003b;
    public static final int rc_conversation_setting_discussion_open_invite = 0x7f08003c;
    public static final int rc_conversation_setting_exit_discussion_failure = 0x7f08003f;
    public static final int rc_conversation_setting_new_message_receive = 0x7f08003d;
    public static final int rc_conversation_setting_remove_discussion_member_failure = 0x7f080040;
    public static final int rc_conversation_setting_update_discussion_name = 0x7f08003e;
    public static final int rc_conversation_setting_update_discussion_name_failure = 0x7f080042;
    public static final int rc_create_chatroom_fail = 0x7f080048;
    public static final int rc_create_chatroom_notice = 0x7f080047;
    public static final int rc_default_discussion_name = 0x7f08007c;
    public static final int rc_default_group_name = 0x7f08007b;
    public static final int rc_group_conversation_list_name = 0x7f080054;
    public static final int rc_image_load_fail = 0x7f08005a;
    public static final int rc_location_fail = 0x7f08007a;
    public static final int rc_location_handler = 0x7f080079;
    public static final int rc_notification_contact = 0x7f080013;
    public static final int rc_notification_msg = 0x7f080012;
    public static final int rc_notification_send = 0x7f080011;
    public static final int rc_notification_ticker_text = 0x7f080014;
    public static final int rc_public_data_process = 0x7f08006e;
    public static final int rc_rejected_by_blacklist_prompt = 0x7f08007d;
    public static final int rc_rejected_by_blacklist_voice_prompt = 0x7f08007e;
    public static final int rc_voice_unauthorized = 0x7f08005e;
    public static final int re_start_app = 0x7f08001c;
    public static final int register_password_confirm_label = 0x7f08009f;
    public static final int register_password_label = 0x7f08009e;
    public static final int register_phone_label = 0x7f08009d;
    public static final int register_referrer_label = 0x7f0800a1;
    public static final int register_submit_label = 0x7f0800a2;
    public static final int register_yzm_label = 0x7f0800a0;
    public static final int reset_code_label = 0x7f0800a9;
    public static final int reset_new_pwd_confirm_label = 0x7f0800ab;
    public static final int reset_new_pwd_label = 0x7f0800aa;
    public static final int reset_phone_label = 0x7f0800a3;
    public static final int reset_phone_submit_label = 0x7f0800a4;
    public static final int reset_pwd_submit_label = 0x7f0800ac;
    public static final int reward_coin_helper = 0x7f0800e0;
    public static final int reward_coin_label = 0x7f0800df;
    public static final int reward_peer_label = 0x7f0800de;
    public static final int reward_submit_label = 0x7f0800e1;
    public static final int rich_icon_image_txt = 0x7f08001d;
    public static final int rich_icon_location_txt = 0x7f08001f;
    public static final int rich_icon_phone_txt = 0x7f080020;
    public static final int rich_icon_take_photo_txt = 0x7f08001e;
    public static final int search_tag_helper = 0x7f0800ea;
    public static final int sell_mode = 0x7f08009b;
    public static final int send_report = 0x7f08008a;
    public static final int share_label = 0x7f0800ed;
    public static final int share_title = 0x7f0800ee;
    public static final int show_download_image_loading = 0x7f080058;
    public static final int show_download_image_title = 0x7f080057;
    public static final int show_image_comfirm = 0x7f080022;
    public static final int show_image_download_failure = 0x7f080027;
    public static final int show_image_reselect = 0x7f080021;
    public static final int show_image_save = 0x7f080024;
    public static final int show_image_save_failure = 0x7f080026;
    public static final int show_image_save_success = 0x7f080025;
    public static final int show_subtitle = 0x7f080083;
    public static final int standard = 0x7f08010e;
    public static final int sys_resource_dir = 0x7f080015;
    public static final int tag_helper = 0x7f080094;
    public static final int tag_helper_bak = 0x7f080095;
    /**
     * tag_id is a string resource of type 0x08 like the rest. Passing it where a view ID from
     * another R class is expected compiles, because both are plain int, but it refers to a
     * different resource kind.
     */
    public static final int tag_id = 0x7f08002e;
    public static final int tag_submit_label = 0x7f0800eb;
    public static final int tag_title_label = 0x7f0800e9;
    public static final int transfer_coin_helper = 0x7f0800dc;
    public static final int transfer_coin_label = 0x7f0800db;
    public static final int transfer_peer_label = 0x7f0800da;
    public static final int transfer_submit_label = 0x7f0800dd;
    public static final int update_pwd_submit_label = 0x7f0800a8;
    public static final int user_photo_label = 0x7f0800cd;
    public static final int view_message_bar_send = 0x7f080017;
    public static final int view_message_bar_voice_speak = 0x7f080018;
    public static final int view_message_bar_voice_speak_end = 0x7f080019;
    public static final int voice_dialog_cancel_send = 0x7f08005c;
    public static final int voice_dialog_collect = 0x7f08005b;
    public static final int voice_dialog_time_short = 0x7f08005d;
    public static final int voice_length = 0x7f080049;
    /**
     * The last field alphabetically has entry 0x00ec, which is 236. That is neither the first nor
     * the last entry, so new fields cannot be appended by taking the next number after this one.
     */
    public static final int yumi = 0x7f0800ec;
}
