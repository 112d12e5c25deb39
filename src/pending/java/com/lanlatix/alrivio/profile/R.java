package com.lanlatix.alrivio.profile;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int ic_enter_medal_page_from_profile = 0x7b020003;

    public static int profile_add_bio_bg = 0x7b020004;

    public static int profile_add_follow_ic = 0x7b020005;

    public static int profile_add_photo_bg = 0x7b020006;

    public static int profile_anchor_center_ic = 0x7b020007;

    public static int profile_avatar_frame_empty_ic = 0x7b020008;

    public static int profile_backpack_ic = 0x7b020009;

    public static int profile_bd_center_ic = 0x7b02000a;

    public static int profile_big_r_list_ic = 0x7b02000b;

    public static int profile_car_empty_ic = 0x7b02000c;

    public static int profile_change_cover_btn = 0x7b02000d;

    public static int profile_content_head = 0x7b02000e;

    public static int profile_contributions_ic = 0x7b02000f;

    public static int profile_copy_ic = 0x7b020010;

    public static int profile_cover_mask = 0x7b020011;

    public static int profile_customer_service_ic = 0x7b020012;

    public static int profile_earn_coin_ic = 0x7b020013;

    public static int profile_edit_avatar_cover_bg = 0x7b020014;

    public static int profile_edit_grey_36_ic = 0x7b020015;

    public static int profile_edit_my_tags_bg = 0x7b020016;

    public static int profile_edit_photo_selected_bg = 0x7b020017;

    public static int profile_edit_select_bg = 0x7b020018;

    public static int profile_edit_take_photo = 0x7b020019;

    public static int profile_edit_white_48_ic = 0x7b02001a;

    public static int profile_family_entry_ic = 0x7b02001b;

    public static int profile_feedback_ic = 0x7b02001c;

    public static int profile_gift_empty_ic = 0x7b02001d;

    public static int profile_good_id_copy_ic = 0x7b02001e;

    public static int profile_header_bg = 0x7b02001f;

    public static int profile_header_gradient_bg = 0x7b020020;

    public static int profile_ic_wealth_lock = 0x7b020021;

    public static int profile_in_room_wave = 0x7b020022;

    public static int profile_in_room_white_bg = 0x7b020023;

    public static int profile_in_use_ic = 0x7b020024;

    public static int profile_intro_ic = 0x7b020025;

    public static int profile_lady_privilege_entry_ic = 0x7b020026;

    public static int profile_lady_privilege_reward_dialog_bg = 0x7b020027;

    public static int profile_lady_privilege_reward_top_bg = 0x7b020028;

    public static int profile_language_ic = 0x7b020029;

    public static int profile_learn_more_btn_ic = 0x7b02002a;

    public static int profile_level_ic = 0x7b02002b;

    public static int profile_location_ic = 0x7b02002c;

    public static int profile_love_couple_ic = 0x7b02002d;

    public static int profile_love_house_ic = 0x7b02002e;

    public static int profile_medal_empty_ic = 0x7b02002f;

    public static int profile_medal_ic = 0x7b020030;

    public static int profile_message_ic = 0x7b020031;

    public static int profile_more_white_48_ic = 0x7b020032;

    public static int profile_music_ic = 0x7b020033;

    public static int profile_music_pause_ic = 0x7b020034;

    public static int profile_music_right_ic = 0x7b020035;

    public static int profile_music_start_ic = 0x7b020036;

    public static int profile_no_in_room_bg = 0x7b020037;

    public static int profile_photo_empty_ic = 0x7b020038;

    public static int profile_recharge_ic = 0x7b020039;

    public static int profile_right_arrow_grey_36_ic = 0x7b02003a;

    public static int profile_save_text_sel = 0x7b02003b;

    public static int profile_section_empty_bg = 0x7b02003c;

    public static int profile_setting_ic = 0x7b02003d;

    public static int profile_sid_bg = 0x7b02003e;

    public static int profile_store_ic = 0x7b02003f;

    public static int profile_super_admin_ic = 0x7b020040;

    public static int profile_svip_ic = 0x7b020041;

    public static int profile_tag_item_bg = 0x7b020042;

    public static int profile_tags_edit_plus_ic = 0x7b020043;

    public static int profile_tags_edit_top_bg = 0x7b020044;

    public static int profile_union_assistant_ic = 0x7b020045;

    public static int profile_use_bg = 0x7b020046;

    public static int profile_user_invite_ar = 0x7b020047;

    public static int profile_user_invite_cn = 0x7b020048;

    public static int profile_user_invite_en = 0x7b020049;

    public static int profile_using_bg = 0x7b02004a;

    public static int profile_using_left_ic = 0x7b02004b;

    public static int profile_vip_ic = 0x7b02004c;

    public static int profile_wealth_level_ic = 0x7b02004d;

    public static int profile_wealth_unlock_bg = 0x7b02004e;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int user_profile_app_bar_layout_min_height_default = 0x7b010000;

    public static int user_profile_gift_wall_all_space = 0x7b010001;

    public static int user_profile_gift_wall_bottom_height = 0x7b010002;

    public static int user_profile_top_bar_height_default = 0x7b010003;

    public static int user_profile_top_bg_min_height_default = 0x7b010004;
  }

  public static final class id {
    private id() {
    }

    public static int activity_label = 0x7b030000;

    public static int add_bio_title = 0x7b030001;

    public static int appBarLayout = 0x7b030002;

    public static int arrow_ic = 0x7b030003;

    public static int avatar_cl = 0x7b030004;

    public static int avatar_frame = 0x7b030005;

    public static int b_moments = 0x7b030006;

    public static int bg_svga_border = 0x7b030007;

    public static int bg_vap_anim = 0x7b030008;

    public static int birthday_title = 0x7b030009;

    public static int bottom_line = 0x7b03000a;

    public static int bottom_op_layout = 0x7b03000b;

    public static int btn_cancel = 0x7b03000c;

    public static int btn_change_cover = 0x7b03000d;

    public static int btn_confirm = 0x7b03000e;

    public static int btn_edit_profile = 0x7b03000f;

    public static int btn_gif_cover = 0x7b030010;

    public static int btn_learn_more = 0x7b030011;

    public static int btn_multiple_cover = 0x7b030012;

    public static int btn_report = 0x7b030013;

    public static int btn_save = 0x7b030014;

    public static int btn_single_cover = 0x7b030015;

    public static int btn_upload_music = 0x7b030016;

    public static int chat_btn = 0x7b030017;

    public static int cl_add = 0x7b030018;

    public static int cl_avatar_cover = 0x7b030019;

    public static int cl_birthDay = 0x7b03001a;

    public static int cl_check = 0x7b03001b;

    public static int cl_constellation = 0x7b03001c;

    public static int cl_empty = 0x7b03001d;

    public static int cl_honor_info = 0x7b03001e;

    public static int cl_in_room = 0x7b03001f;

    public static int cl_medals = 0x7b030020;

    public static int cl_name = 0x7b030021;

    public static int cl_photo = 0x7b030022;

    public static int cl_use = 0x7b030023;

    public static int class_title_layout = 0x7b030024;

    public static int close_btn = 0x7b030025;

    public static int collapsingToolBarLayout = 0x7b030026;

    public static int commonTopBar = 0x7b030027;

    public static int complete_btn = 0x7b030028;

    public static int confirm_btn = 0x7b030029;

    public static int constellation_title = 0x7b03002a;

    public static int cover_list = 0x7b03002b;

    public static int desc = 0x7b03002c;

    public static int divide_space = 0x7b03002d;

    public static int dynamic_family_entry = 0x7b03002e;

    public static int edit_tags = 0x7b03002f;

    public static int edit_tags_layout = 0x7b030030;

    public static int edit_tags_tip = 0x7b030031;

    public static int edit_tags_title = 0x7b030032;

    public static int et_add_bio = 0x7b030033;

    public static int et_name = 0x7b030034;

    public static int evidence_pictures = 0x7b030035;

    public static int evidence_videos = 0x7b030036;

    public static int family_logo_view = 0x7b030037;

    public static int fans_click_area = 0x7b030038;

    public static int fans_dot_view = 0x7b030039;

    public static int fl_content = 0x7b03003a;

    public static int followBtn = 0x7b03003b;

    public static int followCl = 0x7b03003c;

    public static int followTv = 0x7b03003d;

    public static int follow_click_area = 0x7b03003e;

    public static int gift_effect_view = 0x7b03003f;

    public static int groupListView = 0x7b030040;

    public static int headerBg = 0x7b030041;

    public static int headerLayout = 0x7b030042;

    public static int icon = 0x7b030043;

    public static int iv_arrow = 0x7b030044;

    public static int iv_avatar = 0x7b030045;

    public static int iv_avatar_end_arrow = 0x7b030046;

    public static int iv_birth_right_arrow = 0x7b030047;

    public static int iv_constellation_right_arrow = 0x7b030048;

    public static int iv_country_flag = 0x7b030049;

    public static int iv_cover_unlock = 0x7b03004a;

    public static int iv_delete = 0x7b03004b;

    public static int iv_edit_name = 0x7b03004c;

    public static int iv_empty = 0x7b03004d;

    public static int iv_gif_unlock = 0x7b03004e;

    public static int iv_gift = 0x7b03004f;

    public static int iv_go_to_medal_page = 0x7b030050;

    public static int iv_icon = 0x7b030051;

    public static int iv_in_room_wave = 0x7b030052;

    public static int iv_intro = 0x7b030053;

    public static int iv_lady_privilege_entry = 0x7b030054;

    public static int iv_location = 0x7b030055;

    public static int iv_medal = 0x7b030056;

    public static int iv_multiple_unlock = 0x7b030057;

    public static int iv_nation_flag = 0x7b030058;

    public static int iv_official = 0x7b030059;

    public static int iv_photo = 0x7b03005a;

    public static int iv_top_bg = 0x7b03005b;

    public static int iv_unlock = 0x7b03005c;

    public static int iv_user_invite = 0x7b03005d;

    public static int iv_vip_level = 0x7b03005e;

    public static int jackpot_send_gift_combo_view = 0x7b03005f;

    public static int l_family_entry = 0x7b030060;

    public static int l_static_family_entry = 0x7b030061;

    public static int label = 0x7b030062;

    public static int label_official = 0x7b030063;

    public static int level_view = 0x7b030064;

    public static int long_press_tip_tv = 0x7b030065;

    public static int medal_profile_view = 0x7b030066;

    public static int merchant_label = 0x7b030067;

    public static int msg_dot_view = 0x7b030068;

    public static int nick_name_title = 0x7b030069;

    public static int online_status = 0x7b03006a;

    public static int photo_rv = 0x7b03006b;

    public static int photo_title = 0x7b03006c;

    public static int picture_evidence_title = 0x7b03006d;

    public static int profileRv = 0x7b03006e;

    public static int profileVp = 0x7b03006f;

    public static int reportTypeListView = 0x7b030070;

    public static int rv_car = 0x7b030071;

    public static int rv_choice = 0x7b030072;

    public static int rv_country = 0x7b030073;

    public static int rv_frame = 0x7b030074;

    public static int rv_good_received = 0x7b030075;

    public static int rv_medal = 0x7b030076;

    public static int rv_moment = 0x7b030077;

    public static int rv_photo = 0x7b030078;

    public static int rv_ring = 0x7b030079;

    public static int scroll_view = 0x7b03007a;

    public static int send_gift_combo_view = 0x7b03007b;

    public static int send_gift_iv = 0x7b03007c;

    public static int send_gift_notice_view = 0x7b03007d;

    public static int space_1 = 0x7b03007e;

    public static int space_2 = 0x7b03007f;

    public static int space_3 = 0x7b030080;

    public static int space_status_bar = 0x7b030081;

    public static int static_gift_effect_view = 0x7b030082;

    public static int svgaImageView = 0x7b030083;

    public static int tabLayout = 0x7b030084;

    public static int tags = 0x7b030085;

    public static int tags_container = 0x7b030086;

    public static int tags_layout = 0x7b030087;

    public static int text = 0x7b030088;

    public static int title = 0x7b030089;

    public static int top_bar = 0x7b03008a;

    public static int top_bg = 0x7b03008b;

    public static int tvFans = 0x7b03008c;

    public static int tv_add_bio_num = 0x7b03008d;

    public static int tv_age_sex = 0x7b03008e;

    public static int tv_birthday = 0x7b03008f;

    public static int tv_change_profile_cover = 0x7b030090;

    public static int tv_check = 0x7b030091;

    public static int tv_congratulation = 0x7b030092;

    public static int tv_constellation = 0x7b030093;

    public static int tv_count = 0x7b030094;

    public static int tv_country = 0x7b030095;

    public static int tv_cover_tip = 0x7b030096;

    public static int tv_cover_unlock_level = 0x7b030097;

    public static int tv_edit_name_num = 0x7b030098;

    public static int tv_empty = 0x7b030099;

    public static int tv_family = 0x7b03009a;

    public static int tv_fans = 0x7b03009b;

    public static int tv_fans_num = 0x7b03009c;

    public static int tv_following = 0x7b03009d;

    public static int tv_following_num = 0x7b03009e;

    public static int tv_gif_cover_level = 0x7b03009f;

    public static int tv_gift_count = 0x7b0300a0;

    public static int tv_gift_value = 0x7b0300a1;

    public static int tv_in_room = 0x7b0300a2;

    public static int tv_intro = 0x7b0300a3;

    public static int tv_medal_name = 0x7b0300a4;

    public static int tv_multiple_cover_level = 0x7b0300a5;

    public static int tv_name = 0x7b0300a6;

    public static int tv_nation = 0x7b0300a7;

    public static int tv_remain_time = 0x7b0300a8;

    public static int tv_reward_desc = 0x7b0300a9;

    public static int tv_save = 0x7b0300aa;

    public static int tv_text = 0x7b0300ab;

    public static int tv_title = 0x7b0300ac;

    public static int tv_unlock_level = 0x7b0300ad;

    public static int tv_use = 0x7b0300ae;

    public static int unionLabelView = 0x7b0300af;

    public static int user_activity_tag_list_view = 0x7b0300b0;

    public static int user_id_view = 0x7b0300b1;

    public static int v_header_bg_mask = 0x7b0300b2;

    public static int v_s_vip_level = 0x7b0300b3;

    public static int video_evidence_title = 0x7b0300b4;

    public static int view_error = 0x7b0300b5;

    public static int view_following_bottom_line = 0x7b0300b6;

    public static int view_following_end_line = 0x7b0300b7;

    public static int view_profile_click_area = 0x7b0300b8;

    public static int view_selected_bg = 0x7b0300b9;

    public static int view_user_level = 0x7b0300ba;

    public static int view_wealth_level = 0x7b0300bb;

    public static int vp_images = 0x7b0300bc;

    public static int wealth_level_view = 0x7b0300bd;

    public static int wheel_constellation = 0x7b0300be;
  }

  public static final class layout {
    private layout() {
    }

    public static int activitiy_choose_profile_cover = 0x7b040000;

    public static int activity_country_select = 0x7b040001;

    public static int activity_edit_profile = 0x7b040002;

    public static int activity_profile_cover_preview = 0x7b040003;

    public static int activity_report = 0x7b040004;

    public static int activity_upload_report_evidence = 0x7b040005;

    public static int activity_user_profile = 0x7b040006;

    public static int dialog_cover_select = 0x7b040007;

    public static int dialog_edit_profile_select = 0x7b040008;

    public static int dialog_select_constellation = 0x7b040009;

    public static int fragment_lady_privilege_reward = 0x7b04000a;

    public static int fragment_me = 0x7b04000b;

    public static int fragment_profile = 0x7b04000c;

    public static int fragment_select_report_chat = 0x7b04000d;

    public static int fragment_select_report_photo = 0x7b04000e;

    public static int fragment_select_report_reason = 0x7b04000f;

    public static int fragment_select_report_type = 0x7b040010;

    public static int fragment_user_tags_edit = 0x7b040011;

    public static int layout_country_item = 0x7b040012;

    public static int layout_country_section = 0x7b040013;

    public static int layout_customer_service_online_status = 0x7b040014;

    public static int layout_level_item = 0x7b040015;

    public static int layout_msg_unread = 0x7b040016;

    public static int layout_profile_avatar_frame = 0x7b040017;

    public static int layout_profile_avatar_frame_item = 0x7b040018;

    public static int layout_profile_car = 0x7b040019;

    public static int layout_profile_car_item = 0x7b04001a;

    public static int layout_profile_edit_photo = 0x7b04001b;

    public static int layout_profile_gift_wall = 0x7b04001c;

    public static int layout_profile_gift_wall_item = 0x7b04001d;

    public static int layout_profile_gift_wall_top = 0x7b04001e;

    public static int layout_profile_header = 0x7b04001f;

    public static int layout_profile_label_official = 0x7b040020;

    public static int layout_profile_medal = 0x7b040021;

    public static int layout_profile_medal_item = 0x7b040022;

    public static int layout_profile_moments = 0x7b040023;

    public static int layout_profile_more_info = 0x7b040024;

    public static int layout_profile_music_float_view = 0x7b040025;

    public static int layout_profile_photo_wall = 0x7b040026;

    public static int layout_profile_photo_wall_item = 0x7b040027;

    public static int layout_profile_receive_good = 0x7b040028;

    public static int layout_profile_receive_good_item = 0x7b040029;

    public static int layout_profile_ring = 0x7b04002a;

    public static int layout_profile_ring_item = 0x7b04002b;

    public static int layout_profile_section = 0x7b04002c;

    public static int layout_profile_section_empty = 0x7b04002d;

    public static int layout_profile_tags = 0x7b04002e;

    public static int layout_svip_item = 0x7b04002f;

    public static int layout_tag_class = 0x7b040030;

    public static int layout_user_invite_icon = 0x7b040031;

    public static int layout_user_profile_header = 0x7b040032;

    public static int layout_vip_level = 0x7b040033;

    public static int layout_wealth_level_item = 0x7b040034;
  }

  public static final class string {
    private string() {
    }

    public static int AD = 0x7b050000;

    public static int AE = 0x7b050001;

    public static int AF = 0x7b050002;

    public static int AG = 0x7b050003;

    public static int AI = 0x7b050004;

    public static int AL = 0x7b050005;

    public static int AM = 0x7b050006;

    public static int AN = 0x7b050007;

    public static int AO = 0x7b050008;

    public static int AQ = 0x7b050009;

    public static int AR = 0x7b05000a;

    public static int AS = 0x7b05000b;

    public static int AT = 0x7b05000c;

    public static int AU = 0x7b05000d;

    public static int AW = 0x7b05000e;

    public static int AZ = 0x7b05000f;

    public static int BA = 0x7b050010;

    public static int BB = 0x7b050011;

    public static int BD = 0x7b050012;

    public static int BE = 0x7b050013;

    public static int BF = 0x7b050014;

    public static int BG = 0x7b050015;

    public static int BH = 0x7b050016;

    public static int BI = 0x7b050017;

    public static int BJ = 0x7b050018;

    public static int BL = 0x7b050019;

    public static int BM = 0x7b05001a;

    public static int BN = 0x7b05001b;

    public static int BO = 0x7b05001c;

    public static int BR = 0x7b05001d;

    public static int BS = 0x7b05001e;

    public static int BT = 0x7b05001f;

    public static int BW = 0x7b050020;

    public static int BY = 0x7b050021;

    public static int BZ = 0x7b050022;

    public static int CA = 0x7b050023;

    public static int CC = 0x7b050024;

    public static int CD = 0x7b050025;

    public static int CF = 0x7b050026;

    public static int CG = 0x7b050027;

    public static int CH = 0x7b050028;

    public static int CI = 0x7b050029;

    public static int CK = 0x7b05002a;

    public static int CL = 0x7b05002b;

    public static int CM = 0x7b05002c;

    public static int CN = 0x7b05002d;

    public static int CO = 0x7b05002e;

    public static int CR = 0x7b05002f;

    public static int CU = 0x7b050030;

    public static int CV = 0x7b050031;

    public static int CX = 0x7b050032;

    public static int CY = 0x7b050033;

    public static int CZ = 0x7b050034;

    public static int DE = 0x7b050035;

    public static int DG = 0x7b050036;

    public static int DJ = 0x7b050037;

    public static int DK = 0x7b050038;

    public static int DM = 0x7b050039;

    public static int DO = 0x7b05003a;

    public static int DZ = 0x7b05003b;

    public static int EC = 0x7b05003c;

    public static int EE = 0x7b05003d;

    public static int EG = 0x7b05003e;

    public static int ER = 0x7b05003f;

    public static int ES = 0x7b050040;

    public static int ET = 0x7b050041;

    public static int FI = 0x7b050042;

    public static int FJ = 0x7b050043;

    public static int FK = 0x7b050044;

    public static int FM = 0x7b050045;

    public static int FO = 0x7b050046;

    public static int FR = 0x7b050047;

    public static int GA = 0x7b050048;

    public static int GB = 0x7b050049;

    public static int GD = 0x7b05004a;

    public static int GE = 0x7b05004b;

    public static int GF = 0x7b05004c;

    public static int GH = 0x7b05004d;

    public static int GI = 0x7b05004e;

    public static int GL = 0x7b05004f;

    public static int GM = 0x7b050050;

    public static int GN = 0x7b050051;

    public static int GP = 0x7b050052;

    public static int GQ = 0x7b050053;

    public static int GR = 0x7b050054;

    public static int GT = 0x7b050055;

    public static int GU = 0x7b050056;

    public static int GW = 0x7b050057;

    public static int GY = 0x7b050058;

    public static int HK = 0x7b050059;

    public static int HN = 0x7b05005a;

    public static int HR = 0x7b05005b;

    public static int HT = 0x7b05005c;

    public static int HU = 0x7b05005d;

    public static int ID = 0x7b05005e;

    public static int IE = 0x7b05005f;

    public static int IL = 0x7b050060;

    public static int IM = 0x7b050061;

    public static int IN = 0x7b050062;

    public static int IQ = 0x7b050063;

    public static int IR = 0x7b050064;

    public static int IS = 0x7b050065;

    public static int IT = 0x7b050066;

    public static int JM = 0x7b050067;

    public static int JO = 0x7b050068;

    public static int JP = 0x7b050069;

    public static int KE = 0x7b05006a;

    public static int KG = 0x7b05006b;

    public static int KH = 0x7b05006c;

    public static int KI = 0x7b05006d;

    public static int KM = 0x7b05006e;

    public static int KN = 0x7b05006f;

    public static int KP = 0x7b050070;

    public static int KR = 0x7b050071;

    public static int KW = 0x7b050072;

    public static int KY = 0x7b050073;

    public static int KZ = 0x7b050074;

    public static int LA = 0x7b050075;

    public static int LB = 0x7b050076;

    public static int LC = 0x7b050077;

    public static int LI = 0x7b050078;

    public static int LK = 0x7b050079;

    public static int LR = 0x7b05007a;

    public static int LS = 0x7b05007b;

    public static int LT = 0x7b05007c;

    public static int LU = 0x7b05007d;

    public static int LV = 0x7b05007e;

    public static int LY = 0x7b05007f;

    public static int MA = 0x7b050080;

    public static int MC = 0x7b050081;

    public static int MD = 0x7b050082;

    public static int ME = 0x7b050083;

    public static int MF = 0x7b050084;

    public static int MG = 0x7b050085;

    public static int MH = 0x7b050086;

    public static int MK = 0x7b050087;

    public static int ML = 0x7b050088;

    public static int MM = 0x7b050089;

    public static int MN = 0x7b05008a;

    public static int MO = 0x7b05008b;

    public static int MP = 0x7b05008c;

    public static int MQ = 0x7b05008d;

    public static int MR = 0x7b05008e;

    public static int MS = 0x7b05008f;

    public static int MT = 0x7b050090;

    public static int MU = 0x7b050091;

    public static int MV = 0x7b050092;

    public static int MW = 0x7b050093;

    public static int MX = 0x7b050094;

    public static int MY = 0x7b050095;

    public static int MZ = 0x7b050096;

    public static int NA = 0x7b050097;

    public static int NC = 0x7b050098;

    public static int NE = 0x7b050099;

    public static int NG = 0x7b05009a;

    public static int NI = 0x7b05009b;

    public static int NL = 0x7b05009c;

    public static int NO = 0x7b05009d;

    public static int NP = 0x7b05009e;

    public static int NR = 0x7b05009f;

    public static int NU = 0x7b0500a0;

    public static int NZ = 0x7b0500a1;

    public static int OM = 0x7b0500a2;

    public static int PA = 0x7b0500a3;

    public static int PE = 0x7b0500a4;

    public static int PF = 0x7b0500a5;

    public static int PG = 0x7b0500a6;

    public static int PH = 0x7b0500a7;

    public static int PK = 0x7b0500a8;

    public static int PL = 0x7b0500a9;

    public static int PM = 0x7b0500aa;

    public static int PN = 0x7b0500ab;

    public static int PR = 0x7b0500ac;

    public static int PS = 0x7b0500ad;

    public static int PT = 0x7b0500ae;

    public static int PW = 0x7b0500af;

    public static int PY = 0x7b0500b0;

    public static int QA = 0x7b0500b1;

    public static int RO = 0x7b0500b2;

    public static int RS = 0x7b0500b3;

    public static int RU = 0x7b0500b4;

    public static int RW = 0x7b0500b5;

    public static int SA = 0x7b0500b6;

    public static int SB = 0x7b0500b7;

    public static int SC = 0x7b0500b8;

    public static int SD = 0x7b0500b9;

    public static int SE = 0x7b0500ba;

    public static int SG = 0x7b0500bb;

    public static int SH = 0x7b0500bc;

    public static int SI = 0x7b0500bd;

    public static int SK = 0x7b0500be;

    public static int SL = 0x7b0500bf;

    public static int SM = 0x7b0500c0;

    public static int SN = 0x7b0500c1;

    public static int SO = 0x7b0500c2;

    public static int SR = 0x7b0500c3;

    public static int SS = 0x7b0500c4;

    public static int ST = 0x7b0500c5;

    public static int SV = 0x7b0500c6;

    public static int SY = 0x7b0500c7;

    public static int SZ = 0x7b0500c8;

    public static int TC = 0x7b0500c9;

    public static int TD = 0x7b0500ca;

    public static int TG = 0x7b0500cb;

    public static int TH = 0x7b0500cc;

    public static int TJ = 0x7b0500cd;

    public static int TK = 0x7b0500ce;

    public static int TL = 0x7b0500cf;

    public static int TM = 0x7b0500d0;

    public static int TN = 0x7b0500d1;

    public static int TO = 0x7b0500d2;

    public static int TR = 0x7b0500d3;

    public static int TT = 0x7b0500d4;

    public static int TV = 0x7b0500d5;

    public static int TW = 0x7b0500d6;

    public static int TZ = 0x7b0500d7;

    public static int UA = 0x7b0500d8;

    public static int UG = 0x7b0500d9;

    public static int US = 0x7b0500da;

    public static int UY = 0x7b0500db;

    public static int UZ = 0x7b0500dc;

    public static int VA = 0x7b0500dd;

    public static int VC = 0x7b0500de;

    public static int VE = 0x7b0500df;

    public static int VG = 0x7b0500e0;

    public static int VI = 0x7b0500e1;

    public static int VN = 0x7b0500e2;

    public static int VU = 0x7b0500e3;

    public static int WF = 0x7b0500e4;

    public static int WS = 0x7b0500e5;

    public static int YE = 0x7b0500e6;

    public static int YT = 0x7b0500e7;

    public static int ZA = 0x7b0500e8;

    public static int ZM = 0x7b0500e9;

    public static int ZW = 0x7b0500ea;

    public static int profile_BD_center = 0x7b0500eb;

    public static int profile_add_bio = 0x7b0500ec;

    public static int profile_anchor_center = 0x7b0500ed;

    public static int profile_aquarius = 0x7b0500ee;

    public static int profile_aries = 0x7b0500ef;

    public static int profile_avatar = 0x7b0500f0;

    public static int profile_backpack = 0x7b0500f1;

    public static int profile_big_r_list = 0x7b0500f2;

    public static int profile_bio_edit_num = 0x7b0500f3;

    public static int profile_birthday = 0x7b0500f4;

    public static int profile_cancer = 0x7b0500f5;

    public static int profile_capricorn = 0x7b0500f6;

    public static int profile_car_empty = 0x7b0500f7;

    public static int profile_cars = 0x7b0500f8;

    public static int profile_change_cover = 0x7b0500f9;

    public static int profile_change_max_cover_tips = 0x7b0500fa;

    public static int profile_choose_cover_tips = 0x7b0500fb;

    public static int profile_constellation = 0x7b0500fc;

    public static int profile_constellation_set_limit = 0x7b0500fd;

    public static int profile_contributions = 0x7b0500fe;

    public static int profile_countries = 0x7b0500ff;

    public static int profile_cp = 0x7b050100;

    public static int profile_cp_level = 0x7b050101;

    public static int profile_custom_id_expire_tip = 0x7b050102;

    public static int profile_debug = 0x7b050103;

    public static int profile_edit = 0x7b050104;

    public static int profile_edit_birthday_limit = 0x7b050105;

    public static int profile_edit_cover_level_limit_tips = 0x7b050106;

    public static int profile_edit_gif_cover_level_limit_tips = 0x7b050107;

    public static int profile_edit_multiple_cover_level_limit_tips = 0x7b050108;

    public static int profile_edit_my_tags = 0x7b050109;

    public static int profile_edit_profile = 0x7b05010a;

    public static int profile_edit_select_tags = 0x7b05010b;

    public static int profile_edit_tags_tip = 0x7b05010c;

    public static int profile_enter_invite_code = 0x7b05010d;

    public static int profile_enter_room_no_in_room = 0x7b05010e;

    public static int profile_fans = 0x7b05010f;

    public static int profile_fans_num = 0x7b050110;

    public static int profile_feedback = 0x7b050111;

    public static int profile_file_partly_upload_fail = 0x7b050112;

    public static int profile_following = 0x7b050113;

    public static int profile_frame_empty = 0x7b050114;

    public static int profile_frames = 0x7b050115;

    public static int profile_gemini = 0x7b050116;

    public static int profile_gif_covers = 0x7b050117;

    public static int profile_gift_num = 0x7b050118;

    public static int profile_gift_received = 0x7b050119;

    public static int profile_gift_wall_empty = 0x7b05011a;

    public static int profile_good_received = 0x7b05011b;

    public static int profile_id_no_exist = 0x7b05011c;

    public static int profile_im_chat = 0x7b05011d;

    public static int profile_input_name_invalid = 0x7b05011e;

    public static int profile_invitation_reward = 0x7b05011f;

    public static int profile_lady_privilege_avatar_reward = 0x7b050120;

    public static int profile_lady_privilege_more_desc = 0x7b050121;

    public static int profile_language = 0x7b050122;

    public static int profile_learn_more = 0x7b050123;

    public static int profile_leo = 0x7b050124;

    public static int profile_level = 0x7b050125;

    public static int profile_libra = 0x7b050126;

    public static int profile_love_house = 0x7b050127;

    public static int profile_medal = 0x7b050128;

    public static int profile_medal_empty = 0x7b050129;

    public static int profile_medals = 0x7b05012a;

    public static int profile_message = 0x7b05012b;

    public static int profile_multiple_covers = 0x7b05012c;

    public static int profile_name_edit_num = 0x7b05012d;

    public static int profile_nickname = 0x7b05012e;

    public static int profile_no_input_name = 0x7b05012f;

    public static int profile_not_signed_anchor = 0x7b050130;

    public static int profile_person_note = 0x7b050131;

    public static int profile_photo = 0x7b050132;

    public static int profile_photo_long_press_tip = 0x7b050133;

    public static int profile_photo_wall_empty = 0x7b050134;

    public static int profile_pisces = 0x7b050135;

    public static int profile_profile = 0x7b050136;

    public static int profile_profile_photo = 0x7b050137;

    public static int profile_recharge_and_income = 0x7b050138;

    public static int profile_report_failed = 0x7b050139;

    public static int profile_report_select_chat = 0x7b05013a;

    public static int profile_report_select_photo = 0x7b05013b;

    public static int profile_report_success = 0x7b05013c;

    public static int profile_report_tell_us = 0x7b05013d;

    public static int profile_room = 0x7b05013e;

    public static int profile_room_chat = 0x7b05013f;

    public static int profile_room_cover = 0x7b050140;

    public static int profile_sagittarius = 0x7b050141;

    public static int profile_save_fail = 0x7b050142;

    public static int profile_save_success = 0x7b050143;

    public static int profile_say_something = 0x7b050144;

    public static int profile_scorpio = 0x7b050145;

    public static int profile_select_component = 0x7b050146;

    public static int profile_settings = 0x7b050147;

    public static int profile_single_cover = 0x7b050148;

    public static int profile_store = 0x7b050149;

    public static int profile_super_admin = 0x7b05014a;

    public static int profile_super_supporter = 0x7b05014b;

    public static int profile_svip = 0x7b05014c;

    public static int profile_taurus = 0x7b05014d;

    public static int profile_union_assistant = 0x7b05014e;

    public static int profile_union_manage = 0x7b05014f;

    public static int profile_upload_evidence = 0x7b050150;

    public static int profile_upload_music = 0x7b050151;

    public static int profile_upload_music_tips = 0x7b050152;

    public static int profile_user_report = 0x7b050153;

    public static int profile_vip = 0x7b050154;

    public static int profile_virgo = 0x7b050155;

    public static int profile_wealth_level = 0x7b050156;
  }
}
