package com.lanlatix.alrivio.message;

public final class R {
  private R() {
  }

  public static final class color {
    public static int color_msg_pop_bg = 0x76010000;

    private color() {
    }
  }

  public static final class drawable {
    public static int couple_avatar_left = 0x76020000;

    public static int couple_avatar_right = 0x76020001;

    public static int message_activity_msg_ic = 0x76020002;

    public static int message_anchor_flag = 0x76020003;

    public static int message_btn_send_selector = 0x76020004;

    public static int message_bubble_arrow_ic = 0x76020005;

    public static int message_bubble_arrow_mine_ic = 0x76020006;

    public static int message_chat_ai_dialog_bg = 0x76020007;

    public static int message_chat_ai_dialog_top_bg = 0x76020008;

    public static int message_chat_ai_end_side_ic = 0x76020009;

    public static int message_chat_ai_ic = 0x7602000a;

    public static int message_chat_ai_lie = 0x7602000b;

    public static int message_chat_ai_load_more_ic = 0x7602000c;

    public static int message_close_ic = 0x7602000d;

    public static int message_copy_ic = 0x7602000e;

    public static int message_cp_party_proposal_bg = 0x7602000f;

    public static int message_customer_service_flag_bg = 0x76020010;

    public static int message_customer_service_ic = 0x76020011;

    public static int message_follow_ic = 0x76020012;

    public static int message_follow_ic_selector = 0x76020013;

    public static int message_followed_ic = 0x76020014;

    public static int message_gift_notice_ic = 0x76020015;

    public static int message_input_cursor = 0x76020016;

    public static int message_item_chat_ai_busy_bg = 0x76020017;

    public static int message_item_profile_avatar_mask_ic = 0x76020018;

    public static int message_item_profile_bg = 0x76020019;

    public static int message_item_profile_end_ic = 0x7602001a;

    public static int message_item_profile_room_wave = 0x7602001b;

    public static int message_item_profile_start_ic = 0x7602001c;

    public static int message_item_profile_tags_layout_bg = 0x7602001d;

    public static int message_item_profile_view_home_arrow_ic = 0x7602001e;

    public static int message_item_profile_view_home_bg = 0x7602001f;

    public static int message_marriage_proposal = 0x76020020;

    public static int message_match_lightning_ic = 0x76020021;

    public static int message_media_input_ic = 0x76020022;

    public static int message_my_room_info_bg = 0x76020023;

    public static int message_official_ic = 0x76020024;

    public static int message_official_mark_ic = 0x76020025;

    public static int message_open_bg = 0x76020026;

    public static int message_open_notification_bg = 0x76020027;

    public static int message_open_notification_ic = 0x76020028;

    public static int message_pop_arrow_ic = 0x76020029;

    public static int message_send_failed_ic = 0x7602002a;

    public static int message_send_loading_drawable = 0x7602002b;

    public static int message_sending_ic = 0x7602002c;

    public static int message_session_user_offline_ic = 0x7602002d;

    public static int message_session_user_online_ic = 0x7602002e;

    public static int message_setting_ic = 0x7602002f;

    public static int message_share_room_ic = 0x76020030;

    public static int message_share_room_in_room_wave = 0x76020031;

    public static int message_user_online_ic = 0x76020032;

    public static int message_wedding_invitation_bg = 0x76020033;

    private drawable() {
    }
  }

  public static final class id {
    public static int agency_title = 0x76030000;

    public static int agency_tv = 0x76030001;

    public static int agent_tv = 0x76030002;

    public static int anchor_cl = 0x76030003;

    public static int anchor_tv = 0x76030004;

    public static int anim_heart = 0x76030005;

    public static int arrow_ic = 0x76030006;

    public static int avatar = 0x76030007;

    public static int avatar_ic = 0x76030008;

    public static int avatar_iv = 0x76030009;

    public static int avatar_mask = 0x7603000a;

    public static int back_iv = 0x7603000b;

    public static int bg = 0x7603000c;

    public static int bottom_layout = 0x7603000d;

    public static int btn_check = 0x7603000e;

    public static int btn_copy = 0x7603000f;

    public static int btn_delete = 0x76030010;

    public static int btn_follow = 0x76030011;

    public static int btn_hidden = 0x76030012;

    public static int btn_join = 0x76030013;

    public static int btn_open = 0x76030014;

    public static int btn_send = 0x76030015;

    public static int chat_ai_entry_btn = 0x76030016;

    public static int chat_ai_iv = 0x76030017;

    public static int chat_match_result = 0x76030018;

    public static int chat_match_status = 0x76030019;

    public static int chat_rule = 0x7603001a;

    public static int cl_good = 0x7603001b;

    public static int cl_msg_content = 0x7603001c;

    public static int cl_notification = 0x7603001d;

    public static int cl_title = 0x7603001e;

    public static int cl_top = 0x7603001f;

    public static int cl_welcome = 0x76030020;

    public static int close_btn = 0x76030021;

    public static int container_layout = 0x76030022;

    public static int content_layout = 0x76030023;

    public static int customer_service = 0x76030024;

    public static int empty_error_view = 0x76030025;

    public static int end_bg_ic = 0x76030026;

    public static int et_msg = 0x76030027;

    public static int fcv_content = 0x76030028;

    public static int female_icon = 0x76030029;

    public static int female_text = 0x7603002a;

    public static int icon = 0x7603002b;

    public static int icon_iv = 0x7603002c;

    public static int identity_title = 0x7603002d;

    public static int image_list_view = 0x7603002e;

    public static int iv_avatar = 0x7603002f;

    public static int iv_content = 0x76030030;

    public static int iv_follow = 0x76030031;

    public static int iv_good = 0x76030032;

    public static int iv_image = 0x76030033;

    public static int iv_image_1 = 0x76030034;

    public static int iv_image_2 = 0x76030035;

    public static int iv_image_3 = 0x76030036;

    public static int iv_in_room_wave = 0x76030037;

    public static int iv_message_left_avatar = 0x76030038;

    public static int iv_message_right_avatar = 0x76030039;

    public static int iv_nation = 0x7603003a;

    public static int iv_notification_ic = 0x7603003b;

    public static int iv_official_mark = 0x7603003c;

    public static int iv_online_status = 0x7603003d;

    public static int iv_play = 0x7603003e;

    public static int iv_room_cover = 0x7603003f;

    public static int iv_single_image = 0x76030040;

    public static int iv_top_bg = 0x76030041;

    public static int layout_chat_item = 0x76030042;

    public static int layout_msg_content = 0x76030043;

    public static int layout_msg_content_wrapper = 0x76030044;

    public static int level_view = 0x76030045;

    public static int load_more_tv = 0x76030046;

    public static int male_icon = 0x76030047;

    public static int male_text = 0x76030048;

    public static int match_btn = 0x76030049;

    public static int match_failed_ic = 0x7603004a;

    public static int match_failed_layout = 0x7603004b;

    public static int match_people = 0x7603004c;

    public static int matching_avatar_iv = 0x7603004d;

    public static int matching_svga = 0x7603004e;

    public static int media_input_iv = 0x7603004f;

    public static int message_bg = 0x76030050;

    public static int message_btn = 0x76030051;

    public static int message_content = 0x76030052;

    public static int message_left_avatar = 0x76030053;

    public static int message_official_tag = 0x76030054;

    public static int message_right_avatar = 0x76030055;

    public static int message_rv = 0x76030056;

    public static int message_title = 0x76030057;

    public static int more_iv = 0x76030058;

    public static int name = 0x76030059;

    public static int name_cl = 0x7603005a;

    public static int niv_image = 0x7603005b;

    public static int online_status = 0x7603005c;

    public static int pb_msg_state = 0x7603005d;

    public static int refresh_layout = 0x7603005e;

    public static int remain_times = 0x7603005f;

    public static int rematch_btn = 0x76030060;

    public static int reward_desc_tv = 0x76030061;

    public static int reward_icon_cl = 0x76030062;

    public static int reward_list_rv = 0x76030063;

    public static int room_wave = 0x76030064;

    public static int rv_chat_list = 0x76030065;

    public static int rv_images = 0x76030066;

    public static int rv_message = 0x76030067;

    public static int rv_message_list = 0x76030068;

    public static int setting_btn = 0x76030069;

    public static int sex = 0x7603006a;

    public static int start_bg_ic = 0x7603006b;

    public static int sub_title = 0x7603006c;

    public static int svga_iv = 0x7603006d;

    public static int tags_layout = 0x7603006e;

    public static int text = 0x7603006f;

    public static int three_image_layout = 0x76030070;

    public static int title = 0x76030071;

    public static int title_cl = 0x76030072;

    public static int title_tv = 0x76030073;

    public static int top_bar = 0x76030074;

    public static int top_bar_layout = 0x76030075;

    public static int top_bg = 0x76030076;

    public static int tv_follow = 0x76030077;

    public static int tv_give_you = 0x76030078;

    public static int tv_good_num = 0x76030079;

    public static int tv_hello = 0x7603007a;

    public static int tv_id = 0x7603007b;

    public static int tv_in_room = 0x7603007c;

    public static int tv_invite_title = 0x7603007d;

    public static int tv_merchant = 0x7603007e;

    public static int tv_message_left_avatar = 0x7603007f;

    public static int tv_message_title = 0x76030080;

    public static int tv_msg = 0x76030081;

    public static int tv_msg_content = 0x76030082;

    public static int tv_msg_link = 0x76030083;

    public static int tv_msg_num = 0x76030084;

    public static int tv_msg_title = 0x76030085;

    public static int tv_name = 0x76030086;

    public static int tv_new = 0x76030087;

    public static int tv_open_notification = 0x76030088;

    public static int tv_proposal_text = 0x76030089;

    public static int tv_room_id = 0x7603008a;

    public static int tv_room_title = 0x7603008b;

    public static int tv_rule = 0x7603008c;

    public static int tv_time = 0x7603008d;

    public static int tv_time_line = 0x7603008e;

    public static int tv_wedding = 0x7603008f;

    public static int tv_wedding_time = 0x76030090;

    public static int user_id_view = 0x76030091;

    public static int v_message_bg = 0x76030092;

    public static int view_home = 0x76030093;

    public static int view_home_text = 0x76030094;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_activity_reward_info = 0x76040000;

    public static int activity_chat_detail = 0x76040001;

    public static int activity_chat_match = 0x76040002;

    public static int activity_chat_match_intent_select = 0x76040003;

    public static int activity_gift_notice = 0x76040004;

    public static int activity_message = 0x76040005;

    public static int chat_list_error_empty = 0x76040006;

    public static int dialog_chat_ai_session_detail = 0x76040007;

    public static int dialog_msg_pop = 0x76040008;

    public static int fragment_chat_match = 0x76040009;

    public static int fragment_chat_match_intent_select = 0x7604000a;

    public static int fragment_message = 0x7604000b;

    public static int item_activity_reward_list = 0x7604000c;

    public static int item_activity_reward_package_item = 0x7604000d;

    public static int item_chat = 0x7604000e;

    public static int item_gift_notice = 0x7604000f;

    public static int item_message = 0x76040010;

    public static int item_message_cp_party_invitation_in = 0x76040011;

    public static int item_message_cp_party_invitation_out = 0x76040012;

    public static int item_message_cp_party_proposal_in = 0x76040013;

    public static int item_message_cp_party_proposal_out = 0x76040014;

    public static int item_message_image_in = 0x76040015;

    public static int item_message_image_out = 0x76040016;

    public static int item_message_incomplete = 0x76040017;

    public static int item_message_limit = 0x76040018;

    public static int item_message_marriage_proposal_in = 0x76040019;

    public static int item_message_marriage_proposal_out = 0x7604001a;

    public static int item_message_mine = 0x7604001b;

    public static int item_message_official = 0x7604001c;

    public static int item_message_official_image = 0x7604001d;

    public static int item_message_profile = 0x7604001e;

    public static int item_message_share_activity_in = 0x7604001f;

    public static int item_message_share_activity_out = 0x76040020;

    public static int item_message_share_room_info_in = 0x76040021;

    public static int item_message_share_room_info_out = 0x76040022;

    public static int item_message_unknow = 0x76040023;

    public static int item_message_video_in = 0x76040024;

    public static int item_message_video_out = 0x76040025;

    public static int item_message_wedding_invitation_in = 0x76040026;

    public static int item_message_wedding_invitation_out = 0x76040027;

    public static int layout_chat_match_intent_select = 0x76040028;

    public static int layout_customer_service_flag = 0x76040029;

    public static int view_officail_list_image_view = 0x7604002a;

    private layout() {
    }
  }

  public static final class string {
    public static int message_activity_message = 0x76050000;

    public static int message_activity_reward_below = 0x76050001;

    public static int message_agency = 0x76050002;

    public static int message_chat_ai_busy = 0x76050003;

    public static int message_chat_ai_request_failed = 0x76050004;

    public static int message_chat_ai_send_limit = 0x76050005;

    public static int message_chat_ai_welcome = 0x76050006;

    public static int message_chat_list_empty = 0x76050007;

    public static int message_chat_load_more = 0x76050008;

    public static int message_chat_matching = 0x76050009;

    public static int message_copy = 0x7605000a;

    public static int message_delete = 0x7605000b;

    public static int message_delete_capital_first = 0x7605000c;

    public static int message_delete_tips = 0x7605000d;

    public static int message_follow_capital_first = 0x7605000e;

    public static int message_followed_capital_first = 0x7605000f;

    public static int message_followed_successfully = 0x76050010;

    public static int message_gif_tips = 0x76050011;

    public static int message_gift_notice = 0x76050012;

    public static int message_gift_notice_new_msg = 0x76050013;

    public static int message_gift_notice_rule = 0x76050014;

    public static int message_gift_notice_rule_detail = 0x76050015;

    public static int message_give_you = 0x76050016;

    public static int message_hidden_chat = 0x76050017;

    public static int message_hidden_tips = 0x76050018;

    public static int message_hint_chat_input = 0x76050019;

    public static int message_identity = 0x7605001a;

    public static int message_match_chat_rule = 0x7605001b;

    public static int message_match_people = 0x7605001c;

    public static int message_open = 0x7605001d;

    public static int message_open_notification = 0x7605001e;

    public static int message_remain_times = 0x7605001f;

    public static int message_send = 0x76050020;

    public static int message_send_fail_for_level_limit = 0x76050021;

    public static int message_send_limit_tips = 0x76050022;

    public static int message_share_room_info = 0x76050023;

    public static int message_share_room_live = 0x76050024;

    public static int message_share_room_text = 0x76050025;

    public static int message_size_limited = 0x76050026;

    public static int message_title = 0x76050027;

    public static int message_today = 0x76050028;

    public static int message_view_home = 0x76050029;

    public static int message_yesterday = 0x7605002a;

    private string() {
    }
  }
}
