package com.zentetra.yumi;

/**
 * Holds the integer IDs of the app's drawable resources. Each value must match the resource table
 * packaged with the app, or a lookup will load the wrong image or throw
 * Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * Each ID has the form 0xPPTTEEEE. PP is the package byte 0x7f, TT is the type byte 0x02
     * shared by every constant here, and EEEE is a 16-bit entry index. This first entry has index
     * 0x0000.
     */
    public static final int avoscloud_feedback_actionbar_background = 0x7f020000;
    public static final int avoscloud_feedback_dev_reply_background = 0x7f020001;
    public static final int avoscloud_feedback_notification = 0x7f020002;
    public static final int avoscloud_feedback_thread_actionbar_back = 0x7f020003;
    public static final int avoscloud_feedback_user_reply_background = 0x7f020004;
    /**
     * Entry indexes run in name order with no gaps. Adding or removing a name shifts every later
     * ID, so code must refer to these fields by name, never by a stored number. For example,
     * background_activated is entry 0x0005 = 5.
     */
    public static final int background_activated = 0x7f020005;
    public static final int book = 0x7f020006;
    public static final int complete_state_selector = 0x7f020007;
    /**
     * This ID is separate from rc_conversation_list_msg_sending. The two names map to different
     * entries, 0x0008 and 0x0049, and are not interchangeable.
     */
    public static final int conversation_list_msg_sending = 0x7f020008;
    public static final int cpb_background = 0x7f020009;
    public static final int error_state_selector = 0x7f02000a;
    public static final int fab_bg_mini = 0x7f02000b;
    public static final int fab_bg_normal = 0x7f02000c;
    public static final int fab_label_background = 0x7f02000d;
    public static final int guang_code = 0x7f02000e;
    public static final int ic_action_accept = 0x7f02000f;
    public static final int ic_action_cancel = 0x7f020010;
    public static final int ic_action_refresh_dark = 0x7f020011;
    public static final int ic_action_select_all_dark = 0x7f020012;
    public static final int ic_bullet_green = 0x7f020013;
    public static final int ic_circle_green = 0x7f020014;
    public static final int ic_drawer = 0x7f020015;
    public static final int ic_fab_star = 0x7f020016;
    /**
     * This ID is separate from rc_ic_launcher (entry 0x005e), even though the names overlap.
     */
    public static final int ic_launcher = 0x7f020017;
    public static final int ic_launcher_book = 0x7f020018;
    public static final int ic_launcher_fish = 0x7f020019;
    public static final int ic_launcher_xiang = 0x7f02001a;
    public static final int ic_menu_moreoverflow_normal_holo_light = 0x7f02001b;
    public static final int ic_phone = 0x7f02001c;
    public static final int idle_state_selector = 0x7f02001d;
    public static final int laugh = 0x7f02001e;
    public static final int md__category_background = 0x7f02001f;
    public static final int md__list_focused_holo = 0x7f020020;
    public static final int md__list_longpressed_holo = 0x7f020021;
    public static final int md__list_pressed_holo_dark = 0x7f020022;
    public static final int md__list_selector_background_transition_holo_dark = 0x7f020023;
    public static final int md__list_selector_disabled_holo_dark = 0x7f020024;
    public static final int md__list_selector_holo_dark = 0x7f020025;
    public static final int menu_arrow_bottom = 0x7f020026;
    public static final int menu_arrow_end = 0x7f020027;
    public static final int menu_arrow_start = 0x7f020028;
    public static final int menu_arrow_top = 0x7f020029;
    public static final int met_ic_clear = 0x7f02002a;
    public static final int met_ic_close = 0x7f02002b;
    public static final int rc_add_people = 0x7f02002c;
    public static final int rc_bar_back = 0x7f02002d;
    public static final int rc_bar_logo = 0x7f02002e;
    public static final int rc_bar_more = 0x7f02002f;
    public static final int rc_bg_atfriend = 0x7f020030;
    public static final int rc_bg_select_dialog = 0x7f020031;
    public static final int rc_bg_toast = 0x7f020032;
    public static final int rc_btn_answer_selector = 0x7f020033;
    public static final int rc_btn_finish_selector = 0x7f020034;
    public static final int rc_btn_hands_free_selector = 0x7f020035;
    public static final int rc_btn_over_selector = 0x7f020036;
    public static final int rc_btn_refuse_selector = 0x7f020037;
    public static final int rc_btn_show_image = 0x7f020038;
    public static final int rc_btn_sound_off_selector = 0x7f020039;
    public static final int rc_call_answer = 0x7f02003a;
    public static final int rc_call_answer_down = 0x7f02003b;
    public static final int rc_call_over = 0x7f02003c;
    public static final int rc_call_over_down = 0x7f02003d;
    public static final int rc_call_photo_bg = 0x7f02003e;
    public static final int rc_call_refuse = 0x7f02003f;
    public static final int rc_call_refuse_down = 0x7f020040;
    public static final int rc_cancel_send_voice = 0x7f020041;
    public static final int rc_checkbox_selector = 0x7f020042;
    public static final int rc_co_select_selector = 0x7f020043;
    public static final int rc_collect_voice_short = 0x7f020044;
    public static final int rc_conversation_bubble_blue = 0x7f020045;
    public static final int rc_conversation_bubble_white = 0x7f020046;
    public static final int rc_conversation_image_text_bubble_blue = 0x7f020047;
    public static final int rc_conversation_list_msg_send_failure = 0x7f020048;
    public static final int rc_conversation_list_msg_sending = 0x7f020049;
    public static final int rc_custom_service_default_portrait = 0x7f02004a;
    public static final int rc_default_discussion_portrait = 0x7f02004b;
    public static final int rc_default_img_text = 0x7f02004c;
    public static final int rc_default_portrait = 0x7f02004d;
    public static final int rc_dialog_edit_bg = 0x7f02004e;
    public static final int rc_edit_bg = 0x7f02004f;
    public static final int rc_emotion_bg = 0x7f020050;
    public static final int rc_from_play_voice_one = 0x7f020051;
    public static final int rc_from_play_voice_three = 0x7f020052;
    public static final int rc_from_play_voice_two = 0x7f020053;
    public static final int rc_group_default_portrait = 0x7f020054;
    public static final int rc_hands_free = 0x7f020055;
    public static final int rc_hands_free_disable = 0x7f020056;
    public static final int rc_hands_free_down = 0x7f020057;
    public static final int rc_ic_atfriend_search = 0x7f020058;
    public static final int rc_ic_camera = 0x7f020059;
    public static final int rc_ic_camera_hover = 0x7f02005a;
    public static final int rc_ic_camera_normal = 0x7f02005b;
    public static final int rc_ic_delete = 0x7f02005c;
    public static final int rc_ic_empty_list = 0x7f02005d;
    public static final int rc_ic_launcher = 0x7f02005e;
    public static final int rc_ic_location = 0x7f02005f;
    public static final int rc_ic_location_hover = 0x7f020060;
    public static final int rc_ic_location_item = 0x7f020061;
    public static final int rc_ic_location_normal = 0x7f020062;
    public static final int rc_ic_message_block = 0x7f020063;
    public static final int rc_ic_notice = 0x7f020064;
    public static final int rc_ic_phone = 0x7f020065;
    public static final int rc_ic_phone_hover = 0x7f020066;
    public static final int rc_ic_phone_normal = 0x7f020067;
    public static final int rc_ic_pic = 0x7f020068;
    public static final int rc_ic_pic_hover = 0x7f020069;
    public static final int rc_ic_pic_normal = 0x7f02006a;
    public static final int rc_ic_portrait = 0x7f02006b;
    public static final int rc_ic_setting_friends_add = 0x7f02006c;
    public static final int rc_ic_setting_friends_delete = 0x7f02006d;
    public static final int rc_ic_warning = 0x7f02006e;
    public static final int rc_image_download_failure = 0x7f02006f;
    public static final int rc_mebmer_delete = 0x7f020070;
    public static final int rc_message_bar_add = 0x7f020071;
    public static final int rc_message_bar_keyboard = 0x7f020072;
    public static final int rc_message_bar_vioce_icon = 0x7f020073;
    public static final int rc_multi_choice_disable = 0x7f020074;
    public static final int rc_multi_choice_hover = 0x7f020075;
    public static final int rc_multi_choice_normal = 0x7f020076;
    public static final int rc_new_message = 0x7f020077;
    public static final int rc_progress_rotate = 0x7f020078;
    public static final int rc_progress_round = 0x7f020079;
    public static final int rc_radio_button_off = 0x7f02007a;
    public static final int rc_radio_button_on = 0x7f02007b;
    public static final int rc_receive_voice_anim = 0x7f02007c;
    public static final int rc_select_friend_disable = 0x7f02007d;
    public static final int rc_select_friend_hover = 0x7f02007e;
    public static final int rc_select_friend_normal = 0x7f02007f;
    public static final int rc_select_friends_selector = 0x7f020080;
    public static final int rc_send_hover = 0x7f020081;
    public static final int rc_send_normal = 0x7f020082;
    public static final int rc_send_selector = 0x7f020083;
    public static final int rc_send_voice_anim = 0x7f020084;
    public static final int rc_setting_selector = 0x7f020085;
    public static final int rc_smiley_hover = 0x7f020086;
    public static final int rc_smiley_normal = 0x7f020087;
    public static final int rc_smiley_selector = 0x7f020088;
    public static final int rc_sound_off = 0x7f020089;
    public static final int rc_sound_off_disable = 0x7f02008a;
    public static final int rc_sound_off_down = 0x7f02008b;
    public static final int rc_switch_btn = 0x7f02008c;
    public static final int rc_to_play_voice_one = 0x7f02008d;
    public static final int rc_to_play_voice_three = 0x7f02008e;
    public static final int rc_to_play_voice_two = 0x7f02008f;
    public static final int rc_vioce_hover = 0x7f020090;
    public static final int rc_vioce_normal = 0x7f020091;
    public static final int rc_voice_icon_left = 0x7f020092;
    public static final int rc_voice_icon_right = 0x7f020093;
    public static final int rc_voice_message_unread = 0x7f020094;
    public static final int rc_voice_selector = 0x7f020095;
    public static final int rc_volume_four = 0x7f020096;
    public static final int rc_volume_one = 0x7f020097;
    public static final int rc_volume_three = 0x7f020098;
    public static final int rc_volume_two = 0x7f020099;
    public static final int rc_volume_zero = 0x7f02009a;
    public static final int sat_item = 0x7f02009b;
    public static final int sat_main = 0x7f02009c;
    public static final int sharer_code = 0x7f02009d;
    public static final int text_cursor_cyan = 0x7f02009e;
    /**
     * The numbering simply continues here. This is entry 0x009f = 159.
     */
    public static final int u1f004 = 0x7f02009f;
    public static final int u1f30f = 0x7f0200a0;
    public static final int u1f319 = 0x7f0200a1;
    public static final int u1f332 = 0x7f0200a2;
    public static final int u1f339 = 0x7f0200a3;
    public static final int u1f33b = 0x7f0200a4;
    public static final int u1f349 = 0x7f0200a5;
    public static final int u1f356 = 0x7f0200a6;
    public static final int u1f35a = 0x7f0200a7;
    public static final int u1f366 = 0x7f0200a8;
    public static final int u1f36b = 0x7f0200a9;
    public static final int u1f377 = 0x7f0200aa;
    public static final int u1f37b = 0x7f0200ab;
    public static final int u1f381 = 0x7f0200ac;
    public static final int u1f382 = 0x7f0200ad;
    public static final int u1f384 = 0x7f0200ae;
    public static final int u1f389 = 0x7f0200af;
    public static final int u1f393 = 0x7f0200b0;
    public static final int u1f3a4 = 0x7f0200b1;
    public static final int u1f3b2 = 0x7f0200b2;
    public static final int u1f3b5 = 0x7f0200b3;
    public static final int u1f3c0 = 0x7f0200b4;
    public static final int u1f3c2 = 0x7f0200b5;
    public static final int u1f3e1 = 0x7f0200b6;
    public static final int u1f434 = 0x7f0200b7;
    public static final int u1f436 = 0x7f0200b8;
    public static final int u1f437 = 0x7f0200b9;
    public static final int u1f44a = 0x7f0200ba;
    public static final int u1f44c = 0x7f0200bb;
    public static final int u1f44d = 0x7f0200bc;
    public static final int u1f44e = 0x7f0200bd;
    public static final int u1f44f = 0x7f0200be;
    public static final int u1f451 = 0x7f0200bf;
    public static final int u1f46a = 0x7f0200c0;
    public static final int u1f46b = 0x7f0200c1;
    public static final int u1f47b = 0x7f0200c2;
    public static final int u1f47c = 0x7f0200c3;
    public static final int u1f47d = 0x7f0200c4;
    public static final int u1f47f = 0x7f0200c5;
    public static final int u1f484 = 0x7f0200c6;
    public static final int u1f48a = 0x7f0200c7;
    public static final int u1f48b = 0x7f0200c8;
    public static final int u1f48d = 0x7f0200c9;
    public static final int u1f494 = 0x7f0200ca;
    public static final int u1f4a1 = 0x7f0200cb;
    public static final int u1f4a2 = 0x7f0200cc;
    public static final int u1f4a3 = 0x7f0200cd;
    public static final int u1f4a4 = 0x7f0200ce;
    public static final int u1f4a9 = 0x7f0200cf;
    public static final int u1f4aa = 0x7f0200d0;
    public static final int u1f4b0 = 0x7f0200d1;
    public static final int u1f4da = 0x7f0200d2;
    public static final int u1f4de = 0x7f0200d3;
    public static final int u1f4e2 = 0x7f0200d4;
    public static final int u1f525 = 0x7f0200d5;
    public static final int u1f52b = 0x7f0200d6;
    public static final int u1f556 = 0x7f0200d7;
    public static final int u1f600 = 0x7f0200d8;
    public static final int u1f601 = 0x7f0200d9;
    public static final int u1f602 = 0x7f0200da;
    public static final int u1f603 = 0x7f0200db;
    public static final int u1f605 = 0x7f0200dc;
    public static final int u1f606 = 0x7f0200dd;
    public static final int u1f607 = 0x7f0200de;
    public static final int u1f608 = 0x7f0200df;
    public static final int u1f609 = 0x7f0200e0;
    public static final int u1f60a = 0x7f0200e1;
    public static final int u1f60b = 0x7f0200e2;
    public static final int u1f60c = 0x7f0200e3;
    public static final int u1f60d = 0x7f0200e4;
    public static final int u1f60e = 0x7f0200e5;
    public static final int u1f60f = 0x7f0200e6;
    public static final int u1f611 = 0x7f0200e7;
    public static final int u1f612 = 0x7f0200e8;
    public static final int u1f613 = 0x7f0200e9;
    public static final int u1f614 = 0x7f0200ea;
    public static final int u1f615 = 0x7f0200eb;
    public static final int u1f616 = 0x7f0200ec;
    public static final int u1f618 = 0x7f0200ed;
    public static final int u1f61a = 0x7f0200ee;
    public static final int u1f61c = 0x7f0200ef;
    public static final int u1f61d = 0x7f0200f0;
    public static final int u1f61e = 0x7f0200f1;
    public static final int u1f61f = 0x7f0200f2;
    public static final int u1f621 = 0x7f0200f3;
    public static final int u1f622 = 0x7f0200f4;
    public static final int u1f623 = 0x7f0200f5;
    public static final int u1f624 = 0x7f0200f6;
    public static final int u1f628 = 0x7f0200f7;
    public static final int u1f629 = 0x7f0200f8;
    public static final int u1f62a = 0x7f0200f9;
    public static final int u1f62b = 0x7f0200fa;
    public static final int u1f62c = 0x7f0200fb;
    public static final int u1f62d = 0x7f0200fc;
    public static final int u1f62e = 0x7f0200fd;
    public static final int u1f62f = 0x7f0200fe;
    /**
     * Entry 0x00ff (255) is followed by 0x0100 (256). The index is 16 bits wide, so crossing a
     * byte boundary does not spill into the type byte. A type can hold up to 0xffff entries before
     * that would happen.
     */
    public static final int u1f630 = 0x7f0200ff;
    public static final int u1f631 = 0x7f020100;
    public static final int u1f632 = 0x7f020101;
    public static final int u1f633 = 0x7f020102;
    public static final int u1f634 = 0x7f020103;
    public static final int u1f635 = 0x7f020104;
    public static final int u1f636 = 0x7f020105;
    public static final int u1f637 = 0x7f020106;
    public static final int u1f648 = 0x7f020107;
    public static final int u1f649 = 0x7f020108;
    public static final int u1f64a = 0x7f020109;
    public static final int u1f64f = 0x7f02010a;
    public static final int u1f680 = 0x7f02010b;
    public static final int u1f6ab = 0x7f02010c;
    public static final int u1f6b2 = 0x7f02010d;
    public static final int u1f6bf = 0x7f02010e;
    public static final int u23f0 = 0x7f02010f;
    public static final int u23f3 = 0x7f020110;
    public static final int u2600 = 0x7f020111;
    public static final int u2601 = 0x7f020112;
    public static final int u2614 = 0x7f020113;
    public static final int u2615 = 0x7f020114;
    public static final int u261d = 0x7f020115;
    public static final int u263a = 0x7f020116;
    public static final int u26a1 = 0x7f020117;
    public static final int u26bd = 0x7f020118;
    public static final int u26c4 = 0x7f020119;
    public static final int u26c5 = 0x7f02011a;
    public static final int u270a = 0x7f02011b;
    public static final int u270b = 0x7f02011c;
    public static final int u270c = 0x7f02011d;
    public static final int u270f = 0x7f02011e;
    public static final int u2744 = 0x7f02011f;
    public static final int u2b50 = 0x7f020120;
    /**
     * This is the last entry, at index 0x0121 = 289, so this type holds 290 drawables. Any ID
     * above 0x7f020121 does not name a drawable in this table.
     */
    public static final int yumi_code = 0x7f020121;
}
