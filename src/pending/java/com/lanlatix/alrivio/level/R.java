package com.lanlatix.alrivio.level;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int birthday_bag_gift_anim = 1895890944;

    public static int item_enter_from_left = 1895890945;

    private anim() {
    }
  }

  public static final class drawable {
    public static int bg_wealth_level_upgrade = 1895956480;

    public static int icon_level_aristocracy = 1895956481;

    public static int icon_level_coins = 1895956482;

    public static int icon_level_customized_gifts = 1895956483;

    public static int icon_level_customized_id = 1895956484;

    public static int icon_level_customized_id_skin = 1895956485;

    public static int icon_level_customized_profile_card = 1895956486;

    public static int icon_level_customized_theme = 1895956487;

    public static int icon_level_exp = 1895956488;

    public static int icon_level_frame = 1895956489;

    public static int icon_level_label = 1895956490;

    public static int icon_level_label_effect = 1895956491;

    public static int icon_level_lucky_bag_cover = 1895956492;

    public static int icon_level_medal = 1895956493;

    public static int icon_level_mic_decoration = 1895956494;

    public static int icon_level_moment_decoration = 1895956495;

    public static int icon_level_profile_card = 1895956496;

    public static int icon_level_room_curtain_animation = 1895956497;

    public static int icon_level_room_text_bubble = 1895956498;

    public static int icon_level_super_honer_mic = 1895956499;

    public static int icon_level_upgrade_banner = 1895956500;

    public static int icon_level_vehicle = 1895956501;

    public static int level_40_id_skin = 1895956502;

    public static int level_activity_bg = 1895956503;

    public static int level_activity_level0_tab_bg = 1895956504;

    public static int level_activity_level20_tab_bg = 1895956505;

    public static int level_activity_level40_tab_bg = 1895956506;

    public static int level_activity_level60_tab_bg = 1895956507;

    public static int level_activity_level80_tab_bg = 1895956508;

    public static int level_activity_title_tab_bg = 1895956509;

    public static int level_activity_title_tab_selected = 1895956510;

    public static int level_activity_top_bar_bg = 1895956511;

    public static int level_activity_top_bg = 1895956512;

    public static int level_activity_user_info_bg = 1895956513;

    public static int level_avatar_stroke = 1895956514;

    public static int level_birthday_bag_bg = 1895956515;

    public static int level_birthday_bag_dialog_bg = 1895956516;

    public static int level_birthday_bag_video_mask = 1895956517;

    public static int level_bubble_arrow_ic = 1895956518;

    public static int level_bubble_list_item_v1_ic = 1895956519;

    public static int level_checked_ic = 1895956520;

    public static int level_coin_ic = 1895956521;

    public static int level_cur_exp_bg = 1895956522;

    public static int level_custom_id_bg = 1895956523;

    public static int level_custom_profile_bg_bottom_bg = 1895956524;

    public static int level_custom_profile_bg_mask = 1895956525;

    public static int level_custom_profile_bg_preview_ic = 1895956526;

    public static int level_custom_profile_bg_tab_selected = 1895956527;

    public static int level_custom_profile_bg_tab_unselected = 1895956528;

    public static int level_custom_profile_preview_frame = 1895956529;

    public static int level_custome_profile_bg_1 = 1895956530;

    public static int level_custome_profile_bg_2 = 1895956531;

    public static int level_custome_profile_bg_3 = 1895956532;

    public static int level_custome_profile_bg_4 = 1895956533;

    public static int level_custome_profile_fg_1 = 1895956534;

    public static int level_custome_profile_fg_2 = 1895956535;

    public static int level_custome_profile_fg_3 = 1895956536;

    public static int level_custome_profile_fg_4 = 1895956537;

    public static int level_detail_tab_indicator = 1895956538;

    public static int level_exp_detail_bg = 1895956539;

    public static int level_exp_progress_bar_cur_bg = 1895956540;

    public static int level_exp_progress_bar_indicator = 1895956541;

    public static int level_exp_progress_bar_max_bg = 1895956542;

    public static int level_frame_ic = 1895956543;

    public static int level_gift_pack_bg = 1895956544;

    public static int level_honor_bg = 1895956545;

    public static int level_honor_medal_not_obtain_bg = 1895956546;

    public static int level_honor_tab_item_bg = 1895956547;

    public static int level_intro_close_btn = 1895956548;

    public static int level_intro_content_bg = 1895956549;

    public static int level_intro_content_item_separator = 1895956550;

    public static int level_intro_content_item_tag = 1895956551;

    public static int level_intro_title_ic = 1895956552;

    public static int level_intro_title_left_ic = 1895956553;

    public static int level_intro_title_right_ic = 1895956554;

    public static int level_item_custom_profile_bg_preview_ic = 1895956555;

    public static int level_item_detail_oval_bg = 1895956556;

    public static int level_item_detail_radial_inner_bg = 1895956557;

    public static int level_item_detail_rectangle_bg = 1895956558;

    public static int level_item_detail_rectangle_inner = 1895956559;

    public static int level_item_num_bg = 1895956560;

    public static int level_item_reward_confirm_bg = 1895956561;

    public static int level_item_text_blackish_green_bg = 1895956562;

    public static int level_item_text_cyan_bg = 1895956563;

    public static int level_join_vip_btn_bg = 1895956564;

    public static int level_label_list_item_dot_ic = 1895956565;

    public static int level_label_v1_ic = 1895956566;

    public static int level_left_top_label_bg = 1895956567;

    public static int level_limit_tag_bg = 1895956568;

    public static int level_lock_bg = 1895956569;

    public static int level_lock_ic = 1895956570;

    public static int level_medal_list_item_dot_selected = 1895956571;

    public static int level_medal_list_item_dot_unselected = 1895956572;

    public static int level_medal_list_item_line = 1895956573;

    public static int level_medal_preview_title_left_ic = 1895956574;

    public static int level_medal_preview_title_right_ic = 1895956575;

    public static int level_mic_decoration_bg_1 = 1895956576;

    public static int level_mic_decoration_bg_2 = 1895956577;

    public static int level_mic_decoration_fg_1 = 1895956578;

    public static int level_mic_decoration_fg_2 = 1895956579;

    public static int level_progress_detail_ic = 1895956580;

    public static int level_received_bg = 1895956581;

    public static int level_reward_dialog = 1895956582;

    public static int level_reward_divider_bg = 1895956583;

    public static int level_reward_list_mask_left = 1895956584;

    public static int level_reward_list_mask_right = 1895956585;

    public static int level_reward_preview_bg = 1895956586;

    public static int level_reward_remain_time_bg = 1895956587;

    public static int level_reward_right_bottom_tag = 1895956588;

    public static int level_reward_tab_left_ic = 1895956589;

    public static int level_reward_title_ic = 1895956590;

    public static int level_reward_title_indicator = 1895956591;

    public static int level_reward_title_item_bg = 1895956592;

    public static int level_room_decoration_animation_bg = 1895956593;

    public static int level_room_deluxe_mic = 1895956594;

    public static int level_room_deluxe_mic_bg = 1895956595;

    public static int level_room_deluxe_on_mic = 1895956596;

    public static int level_rule_content_head = 1895956597;

    public static int level_section_title_left_ic = 1895956598;

    public static int level_section_title_right_ic = 1895956599;

    public static int level_super_mic_ic = 1895956600;

    public static int level_svip_confirm_bg = 1895956601;

    public static int level_tag_bg = 1895956602;

    public static int level_tag_rlt_bg = 1895956603;

    public static int level_up_dialog_close_ic = 1895956604;

    public static int level_upgrade_activity_ic = 1895956605;

    public static int level_upgrade_dialog_close_ic = 1895956606;

    public static int level_upgrade_enter_room_ic = 1895956607;

    public static int level_upgrade_open_vip_ic = 1895956608;

    public static int level_upgrade_reward = 1895956609;

    public static int level_upgrade_reward_bg = 1895956610;

    public static int level_upgrade_reward_left_ic = 1895956611;

    public static int level_upgrade_reward_right_ic = 1895956612;

    public static int level_upgrade_reward_time_bg = 1895956613;

    public static int level_upgrade_reward_tip_decoration_left = 1895956614;

    public static int level_upgrade_reward_tip_decoration_right = 1895956615;

    public static int level_upgrade_rule_bg = 1895956616;

    public static int level_upgrade_send_gift_ic = 1895956617;

    public static int level_upgrade_share_room_ic = 1895956618;

    public static int level_upgrade_tip_decoration_left = 1895956619;

    public static int level_upgrade_tip_decoration_right = 1895956620;

    public static int level_upgrade_title_left = 1895956621;

    public static int level_upgrade_title_left_ic = 1895956622;

    public static int level_upgrade_title_right = 1895956623;

    public static int level_upgrade_title_right_ic = 1895956624;

    public static int level_user_info_bg = 1895956625;

    public static int level_user_info_bottom_ic = 1895956626;

    public static int level_user_info_level_icon = 1895956627;

    public static int level_vip_gift_icon = 1895956628;

    public static int level_vip_guide_header_mask_bg = 1895956629;

    public static int level_wealth_level_upgrade_btn = 1895956630;

    private drawable() {
    }
  }

  public static final class id {
    public static int anim_bg = 1896022016;

    public static int anim_card_3 = 1896022017;

    public static int anim_entrance = 1896022018;

    public static int anim_medal = 1896022019;

    public static int app_bar = 1896022020;

    public static int avatar = 1896022021;

    public static int banner = 1896022022;

    public static int barrier_medal_bottom = 1896022023;

    public static int bg_view = 1896022024;

    public static int btn_close = 1896022025;

    public static int btn_confirm = 1896022026;

    public static int btn_goto_wealth_privileges = 1896022027;

    public static int btn_join_vip = 1896022028;

    public static int cl_bg_img = 1896022029;

    public static int cl_content = 1896022030;

    public static int cl_level_view = 1896022031;

    public static int cl_preview = 1896022032;

    public static int cl_preview_vp = 1896022033;

    public static int collapsing_toolbar = 1896022034;

    public static int fl_medal = 1896022035;

    public static int frame_tab_layout = 1896022036;

    public static int frame_view_pager = 1896022037;

    public static int group = 1896022038;

    public static int group_received = 1896022039;

    public static int group_reward = 1896022040;

    public static int head_bg = 1896022041;

    public static int icon = 1896022042;

    public static int iv_avatar = 1896022043;

    public static int iv_back = 1896022044;

    public static int iv_bubble_arrow = 1896022045;

    public static int iv_card_1 = 1896022046;

    public static int iv_card_2 = 1896022047;

    public static int iv_card_3 = 1896022048;

    public static int iv_center_ic = 1896022049;

    public static int iv_circle = 1896022050;

    public static int iv_close = 1896022051;

    public static int iv_close_ic = 1896022052;

    public static int iv_dialog_close = 1896022053;

    public static int iv_dot = 1896022054;

    public static int iv_flash_bg = 1896022055;

    public static int iv_gift = 1896022056;

    public static int iv_help = 1896022057;

    public static int iv_icon = 1896022058;

    public static int iv_img = 1896022059;

    public static int iv_indicator = 1896022060;

    public static int iv_lama_ic = 1896022061;

    public static int iv_left = 1896022062;

    public static int iv_level_detail = 1896022063;

    public static int iv_level_icon = 1896022064;

    public static int iv_medal = 1896022065;

    public static int iv_pic = 1896022066;

    public static int iv_received = 1896022067;

    public static int iv_reward_left = 1896022068;

    public static int iv_reward_right = 1896022069;

    public static int iv_right = 1896022070;

    public static int iv_svip_medal = 1896022071;

    public static int iv_svip_zero_medal = 1896022072;

    public static int iv_tab = 1896022073;

    public static int iv_theme_1 = 1896022074;

    public static int iv_theme_2 = 1896022075;

    public static int iv_theme_3 = 1896022076;

    public static int iv_title_left = 1896022077;

    public static int iv_title_right = 1896022078;

    public static int iv_top_back = 1896022079;

    public static int iv_top_bg = 1896022080;

    public static int iv_top_help = 1896022081;

    public static int iv_video_bg = 1896022082;

    public static int level_detail_container = 1896022083;

    public static int level_limit = 1896022084;

    public static int level_limit_1 = 1896022085;

    public static int level_limit_2 = 1896022086;

    public static int level_limit_3 = 1896022087;

    public static int level_medal_preview_view = 1896022088;

    public static int level_progress_bar = 1896022089;

    public static int level_reward = 1896022090;

    public static int level_upgrade_reward_img = 1896022091;

    public static int medal_tab_layout = 1896022092;

    public static int medal_view_pager = 1896022093;

    public static int received_label = 1896022094;

    public static int received_label_1 = 1896022095;

    public static int received_label_2 = 1896022096;

    public static int received_label_3 = 1896022097;

    public static int reward_count = 1896022098;

    public static int reward_layout = 1896022099;

    public static int reward_name = 1896022100;

    public static int rv_content = 1896022101;

    public static int rv_custom_id = 1896022102;

    public static int rv_gifts = 1896022103;

    public static int rv_intro = 1896022104;

    public static int rv_level = 1896022105;

    public static int rv_level_avatar_frame = 1896022106;

    public static int rv_medals = 1896022107;

    public static int rv_reward = 1896022108;

    public static int rv_vehicles = 1896022109;

    public static int sfl_svip_level = 1896022110;

    public static int space_medal_left = 1896022111;

    public static int space_top = 1896022112;

    public static int svga_bg = 1896022113;

    public static int svga_img = 1896022114;

    public static int tab_img = 1896022115;

    public static int tab_layout = 1896022116;

    public static int tab_layout_container = 1896022117;

    public static int top_container = 1896022118;

    public static int top_tab_layout = 1896022119;

    public static int tv_blessing = 1896022120;

    public static int tv_congratulation = 1896022121;

    public static int tv_content = 1896022122;

    public static int tv_count = 1896022123;

    public static int tv_cur_exp = 1896022124;

    public static int tv_desc = 1896022125;

    public static int tv_detail = 1896022126;

    public static int tv_exp_detail = 1896022127;

    public static int tv_get = 1896022128;

    public static int tv_get_it = 1896022129;

    public static int tv_get_reward = 1896022130;

    public static int tv_gift_count = 1896022131;

    public static int tv_gift_name = 1896022132;

    public static int tv_gift_num = 1896022133;

    public static int tv_go = 1896022134;

    public static int tv_issue_reward = 1896022135;

    public static int tv_level = 1896022136;

    public static int tv_level_gift_pack = 1896022137;

    public static int tv_level_icon = 1896022138;

    public static int tv_level_label = 1896022139;

    public static int tv_level_limit = 1896022140;

    public static int tv_level_limit_1 = 1896022141;

    public static int tv_level_limit_2 = 1896022142;

    public static int tv_level_limit_3 = 1896022143;

    public static int tv_level_stage = 1896022144;

    public static int tv_level_stage_desc = 1896022145;

    public static int tv_level_sub_title = 1896022146;

    public static int tv_level_sub_title_desc = 1896022147;

    public static int tv_level_tips = 1896022148;

    public static int tv_level_upgrade = 1896022149;

    public static int tv_locked = 1896022150;

    public static int tv_medal_level = 1896022151;

    public static int tv_medal_name = 1896022152;

    public static int tv_name = 1896022153;

    public static int tv_need_exp = 1896022154;

    public static int tv_next_level = 1896022155;

    public static int tv_pack_level = 1896022156;

    public static int tv_remain_time = 1896022157;

    public static int tv_reward_detail = 1896022158;

    public static int tv_reward_level = 1896022159;

    public static int tv_reward_receive = 1896022160;

    public static int tv_reward_title = 1896022161;

    public static int tv_sub_title = 1896022162;

    public static int tv_svip_level = 1896022163;

    public static int tv_svip_level_tips = 1896022164;

    public static int tv_tips = 1896022165;

    public static int tv_title = 1896022166;

    public static int tv_unlock = 1896022167;

    public static int tv_upgrade_to = 1896022168;

    public static int tv_user_level = 1896022169;

    public static int tv_user_name = 1896022170;

    public static int user_level_view = 1896022171;

    public static int v_bottom_line = 1896022172;

    public static int v_bottom_line_2 = 1896022173;

    public static int v_cur_progress = 1896022174;

    public static int v_divider = 1896022175;

    public static int v_gift_bg = 1896022176;

    public static int v_indicator = 1896022177;

    public static int v_level_view = 1896022178;

    public static int v_max_progress = 1896022179;

    public static int v_received_bg = 1896022180;

    public static int v_selected = 1896022181;

    public static int v_top = 1896022182;

    public static int v_top_line = 1896022183;

    public static int v_top_line_2 = 1896022184;

    public static int vap_medal = 1896022185;

    public static int video_bg = 1896022186;

    public static int vp_bg_img = 1896022187;

    public static int vp_content = 1896022188;

    public static int vp_medals = 1896022189;

    public static int vp_preview_img = 1896022190;

    public static int wsv_ligth_bg = 1896022191;

    public static int wsv_svip_level_state = 1896022192;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_level_detail = 1896087552;

    public static int dialog_birthday_bag = 1896087553;

    public static int dialog_level_constraint_upgrade = 1896087554;

    public static int dialog_level_detail_reward_preview = 1896087555;

    public static int dialog_level_intro = 1896087556;

    public static int dialog_level_medal_preview = 1896087557;

    public static int dialog_level_reward_preview = 1896087558;

    public static int dialog_level_upgrade = 1896087559;

    public static int dialog_level_upgrade_new = 1896087560;

    public static int dialog_level_upgrade_reward = 1896087561;

    public static int dialog_svip_daily_reward = 1896087562;

    public static int dialog_svip_level_upgrade = 1896087563;

    public static int dialog_vip_guide = 1896087564;

    public static int dialog_vip_medal_preview = 1896087565;

    public static int dialog_wealth_level_upgrade = 1896087566;

    public static int fragment_frame_list = 1896087567;

    public static int fragment_level_honor = 1896087568;

    public static int item_level_aristocracy_list_item = 1896087569;

    public static int item_level_avatar_frame = 1896087570;

    public static int item_level_avatar_frame_list = 1896087571;

    public static int item_level_birthday_bag_list_gift_item = 1896087572;

    public static int item_level_bubble_list_item = 1896087573;

    public static int item_level_coin_list_item = 1896087574;

    public static int item_level_custom_id_list = 1896087575;

    public static int item_level_custom_id_list_item = 1896087576;

    public static int item_level_custom_profile_bg = 1896087577;

    public static int item_level_custom_profile_img_item = 1896087578;

    public static int item_level_custom_profile_tab_item = 1896087579;

    public static int item_level_custom_theme = 1896087580;

    public static int item_level_deluxe_mic_view_item = 1896087581;

    public static int item_level_detail_tab_item = 1896087582;

    public static int item_level_exp = 1896087583;

    public static int item_level_exp_list = 1896087584;

    public static int item_level_gift_pack_item = 1896087585;

    public static int item_level_gift_pack_list_item = 1896087586;

    public static int item_level_honor_medal_list = 1896087587;

    public static int item_level_honor_medal_list_item = 1896087588;

    public static int item_level_id_skin = 1896087589;

    public static int item_level_image_banner = 1896087590;

    public static int item_level_intro_content = 1896087591;

    public static int item_level_label_effect_list_item = 1896087592;

    public static int item_level_label_list_item = 1896087593;

    public static int item_level_mic_decoration = 1896087594;

    public static int item_level_new_tab_item = 1896087595;

    public static int item_level_reward = 1896087596;

    public static int item_level_reward_banner = 1896087597;

    public static int item_level_reward_frame = 1896087598;

    public static int item_level_reward_item = 1896087599;

    public static int item_level_reward_list = 1896087600;

    public static int item_level_reward_medal = 1896087601;

    public static int item_level_reward_tab_item = 1896087602;

    public static int item_level_reward_title = 1896087603;

    public static int item_level_room_decoration = 1896087604;

    public static int item_level_section_title = 1896087605;

    public static int item_level_title_tab_item = 1896087606;

    public static int item_level_upgrade_headline = 1896087607;

    public static int item_level_upgrade_reward = 1896087608;

    public static int item_level_upgrade_reward_list_gift_item = 1896087609;

    public static int item_level_user_info = 1896087610;

    public static int item_level_vehicle_list = 1896087611;

    public static int item_level_vehicle_list_item = 1896087612;

    public static int item_user_level = 1896087613;

    public static int layout_headline_level_upgrade = 1896087614;

    public static int layout_level_medal_preview = 1896087615;

    private layout() {
    }
  }

  public static final class string {
    public static int level_announce_everyone = 1896153088;

    public static int level_aristocracy = 1896153089;

    public static int level_avatar_frame = 1896153090;

    public static int level_birthday_bag = 1896153091;

    public static int level_birthday_bag_blessing = 1896153092;

    public static int level_birthday_bag_get = 1896153093;

    public static int level_birthday_bag_go_and_check = 1896153094;

    public static int level_birthday_bag_item_title = 1896153095;

    public static int level_birthday_bag_receive_gift = 1896153096;

    public static int level_birthday_bag_tips = 1896153097;

    public static int level_birthday_bag_title = 1896153098;

    public static int level_break_invisible_tip = 1896153099;

    public static int level_chat_image = 1896153100;

    public static int level_classic_version = 1896153101;

    public static int level_coin_reward = 1896153102;

    public static int level_confirm_op = 1896153103;

    public static int level_congratulations_to_unlock = 1896153104;

    public static int level_congratulations_to_unlock_level_gift = 1896153105;

    public static int level_continue_invisible = 1896153106;

    public static int level_cost_coin = 1896153107;

    public static int level_curtain_desc = 1896153108;

    public static int level_custom_gift = 1896153109;

    public static int level_custom_gift_desc = 1896153110;

    public static int level_custom_gift_privilege_desc = 1896153111;

    public static int level_custom_id = 1896153112;

    public static int level_custom_profile_bg = 1896153113;

    public static int level_custom_profile_bg_desc = 1896153114;

    public static int level_custom_theme = 1896153115;

    public static int level_custom_theme_desc = 1896153116;

    public static int level_deluxe_mic = 1896153117;

    public static int level_deluxe_mic_desc = 1896153118;

    public static int level_enter_room = 1896153119;

    public static int level_excceed_tips = 1896153120;

    public static int level_exp_coin = 1896153121;

    public static int level_exp_day = 1896153122;

    public static int level_exp_reward = 1896153123;

    public static int level_get_it = 1896153124;

    public static int level_get_more_attention = 1896153125;

    public static int level_grade_avatar_frame = 1896153126;

    public static int level_grade_vehicle = 1896153127;

    public static int level_honor_medal = 1896153128;

    public static int level_honor_medal_already_obtain = 1896153129;

    public static int level_honor_medal_not_obtain = 1896153130;

    public static int level_hornor_tab = 1896153131;

    public static int level_how_upgrade = 1896153132;

    public static int level_id_skin = 1896153133;

    public static int level_id_skin_desc_1 = 1896153134;

    public static int level_id_skin_desc_2 = 1896153135;

    public static int level_id_skin_desc_3 = 1896153136;

    public static int level_intro_close = 1896153137;

    public static int level_join_activitys = 1896153138;

    public static int level_join_vip = 1896153139;

    public static int level_label = 1896153140;

    public static int level_label_animation = 1896153141;

    public static int level_label_effect = 1896153142;

    public static int level_level = 1896153143;

    public static int level_level_num = 1896153144;

    public static int level_level_num_2 = 1896153145;

    public static int level_level_reward = 1896153146;

    public static int level_level_upgrade_bag_item_title = 1896153147;

    public static int level_locked = 1896153148;

    public static int level_lucky_packet_cover = 1896153149;

    public static int level_medal = 1896153150;

    public static int level_mic_decoration = 1896153151;

    public static int level_mic_decoration_desc = 1896153152;

    public static int level_moment_decoration = 1896153153;

    public static int level_moment_desc = 1896153154;

    public static int level_more_advanced_signs = 1896153155;

    public static int level_new_version = 1896153156;

    public static int level_next_level_exp = 1896153157;

    public static int level_profile_card_desc_1 = 1896153158;

    public static int level_profile_card_desc_2 = 1896153159;

    public static int level_profile_card_desc_3 = 1896153160;

    public static int level_purchase_vip = 1896153161;

    public static int level_red_packet_desc = 1896153162;

    public static int level_reward = 1896153163;

    public static int level_reward_base_mic_decoration_tip = 1896153164;

    public static int level_reward_deluxe_mic_tip = 1896153165;

    public static int level_reward_dexule_mic_decoration_tip = 1896153166;

    public static int level_reward_id_skin_tip = 1896153167;

    public static int level_reward_room_decoration_tip = 1896153168;

    public static int level_reward_upgrade_headline = 1896153169;

    public static int level_rewards_tab = 1896153170;

    public static int level_room_cartain_effect = 1896153171;

    public static int level_room_text_bubble = 1896153172;

    public static int level_share_room = 1896153173;

    public static int level_speed_up_upgrade = 1896153174;

    public static int level_theme_desc_1 = 1896153175;

    public static int level_theme_desc_2 = 1896153176;

    public static int level_theme_desc_3 = 1896153177;

    public static int level_unlock_more = 1896153178;

    public static int level_upgrade_close = 1896153179;

    public static int level_upgrade_desc = 1896153180;

    public static int level_upgrade_dialog_title = 1896153181;

    public static int level_upgrade_gift_pack = 1896153182;

    public static int level_upgrade_go_and_check = 1896153183;

    public static int level_upgrade_headline = 1896153184;

    public static int level_upgrade_headline_desc = 1896153185;

    public static int level_upgrade_issue_reward_tips = 1896153186;

    public static int level_upgrade_reward_sended_msg = 1896153187;

    public static int level_upgrade_reward_title = 1896153188;

    public static int level_upgrades_to = 1896153189;

    public static int level_upgrades_to_level = 1896153190;

    public static int level_vehicles = 1896153191;

    public static int level_vip1_name = 1896153192;

    public static int level_vip2_name = 1896153193;

    public static int level_vip3_name = 1896153194;

    public static int level_vip4_name = 1896153195;

    public static int level_vip5_name = 1896153196;

    public static int level_vip6_name = 1896153197;

    public static int wealth_level_split_tips = 1896153198;

    public static int wealth_level_upgrade_tips = 1896153199;

    public static int wealth_level_view_privileges = 1896153200;

    private string() {
    }
  }
}
