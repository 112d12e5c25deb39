package com.lanlatix.alrivio.pk;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int showName = 0x62010000;
  }

  public static final class color {
    private color() {}

    public static int game_pk_time_select_tags_layout_item_text_color = 0x62020000;

    public static int gifter_battle_select_time_item_text_color = 0x62020001;
  }

  public static final class dimen {
    private dimen() {}

    public static int game_pk_horizontal_padding = 0x62030000;

    public static int pk_indicator_width = 0x62030001;

    public static int pk_progress_margin_horizontal = 0x62030002;

    public static int pk_single_pk_fire_width = 0x62030003;
  }

  public static final class drawable {
    private drawable() {}

    public static int game_pk_once_again_bg = 0x62040000;

    public static int game_pk_record_ic = 0x62040001;

    public static int game_pk_record_result_detail_ic = 0x62040002;

    public static int game_pk_record_top1_ic = 0x62040003;

    public static int game_pk_result_bg = 0x62040004;

    public static int game_pk_result_top1_ic = 0x62040005;

    public static int game_pk_result_top2_ic = 0x62040006;

    public static int game_pk_result_top3_ic = 0x62040007;

    public static int game_pk_type_bg = 0x62040008;

    public static int gifter_batter_race_bike = 0x62040009;

    public static int gifter_batter_race_car = 0x6204000a;

    public static int gifter_battle_btn_bg = 0x6204000b;

    public static int gifter_battle_close_btn_ic = 0x6204000c;

    public static int gifter_battle_dialog_bg = 0x6204000d;

    public static int gifter_battle_dialog_bg_no_start = 0x6204000e;

    public static int gifter_battle_more_btn_ic = 0x6204000f;

    public static int gifter_battle_race_item_bg = 0x62040010;

    public static int gifter_battle_race_item_selected_ic = 0x62040011;

    public static int gifter_battle_race_item_title_bg = 0x62040012;

    public static int gifter_battle_race_item_unselected_ic = 0x62040013;

    public static int gifter_battle_rank_btn_ic = 0x62040014;

    public static int gifter_battle_rank_item_bg = 0x62040015;

    public static int gifter_battle_rank_item_my_bg = 0x62040016;

    public static int gifter_battle_rank_tab_layout_bg = 0x62040017;

    public static int gifter_battle_rank_tab_select_bg = 0x62040018;

    public static int gifter_battle_rank_top1_coin_bg = 0x62040019;

    public static int gifter_battle_rank_top1_frame = 0x6204001a;

    public static int gifter_battle_result_empty_ic = 0x6204001b;

    public static int gifter_battle_result_item_bg = 0x6204001c;

    public static int gifter_battle_result_item_bg_top1 = 0x6204001d;

    public static int gifter_battle_result_item_bg_top2 = 0x6204001e;

    public static int gifter_battle_result_item_bg_top3 = 0x6204001f;

    public static int gifter_battle_result_item_rank_ic_top1 = 0x62040020;

    public static int gifter_battle_result_item_rank_ic_top2 = 0x62040021;

    public static int gifter_battle_result_item_rank_ic_top3 = 0x62040022;

    public static int gifter_battle_result_title_bg = 0x62040023;

    public static int gifter_battle_select_time_item_bg = 0x62040024;

    public static int gifter_battle_select_time_item_bg_selected = 0x62040025;

    public static int pk_accetp_btn_bg = 0x62040026;

    public static int pk_add_score_blue_bg = 0x62040027;

    public static int pk_add_score_red_bg = 0x62040028;

    public static int pk_bar_bg_center = 0x62040029;

    public static int pk_bar_bg_end = 0x6204002a;

    public static int pk_bar_bg_start = 0x6204002b;

    public static int pk_blue_team_mark_ic = 0x6204002c;

    public static int pk_cancel_pk_bg = 0x6204002d;

    public static int pk_check_ic_sel = 0x6204002e;

    public static int pk_check_text_col = 0x6204002f;

    public static int pk_coin_ic = 0x62040030;

    public static int pk_confirm_btn_bg = 0x62040031;

    public static int pk_countdown_bg = 0x62040032;

    public static int pk_countdown_time_ic = 0x62040033;

    public static int pk_create_dialog_bg = 0x62040034;

    public static int pk_create_pk_top_bg = 0x62040035;

    public static int pk_create_single_pk_bg = 0x62040036;

    public static int pk_create_single_pk_deco_ic = 0x62040037;

    public static int pk_create_single_pk_title_ic = 0x62040038;

    public static int pk_dialog_top_ic = 0x62040039;

    public static int pk_draw_mvp_bg = 0x6204003a;

    public static int pk_draw_mvp_cl_bg = 0x6204003b;

    public static int pk_game_pk_item_bg = 0x6204003c;

    public static int pk_game_pk_record_item_bg = 0x6204003d;

    public static int pk_game_pk_record_item_bottom_bg = 0x6204003e;

    public static int pk_game_pk_time_bg = 0x6204003f;

    public static int pk_game_pk_window_bg = 0x62040040;

    public static int pk_history_blue_team_bg = 0x62040041;

    public static int pk_history_blue_team_right_bg = 0x62040042;

    public static int pk_history_red_team_bg = 0x62040043;

    public static int pk_history_red_team_right_bg = 0x62040044;

    public static int pk_in_room_label_bg = 0x62040045;

    public static int pk_loser_mvp_cl_bg = 0x62040046;

    public static int pk_minize_ic = 0x62040047;

    public static int pk_name_decor_left_ic = 0x62040048;

    public static int pk_name_decor_right_ic = 0x62040049;

    public static int pk_on_mic_ic = 0x6204004a;

    public static int pk_open_pk_top_line = 0x6204004b;

    public static int pk_ready_ic = 0x6204004c;

    public static int pk_red_team_mark_ic = 0x6204004d;

    public static int pk_reject_btn_bg = 0x6204004e;

    public static int pk_select_btn_bg = 0x6204004f;

    public static int pk_select_btn_text_col = 0x62040050;

    public static int pk_single_draw_label_ic = 0x62040051;

    public static int pk_single_lose_label_ic = 0x62040052;

    public static int pk_single_pk_bg = 0x62040053;

    public static int pk_single_pk_blue_gift_btn = 0x62040054;

    public static int pk_single_pk_blue_gift_btn_press = 0x62040055;

    public static int pk_single_pk_checked_ic = 0x62040056;

    public static int pk_single_pk_draw_mvp = 0x62040057;

    public static int pk_single_pk_gift_disable_btn = 0x62040058;

    public static int pk_single_pk_history_ic = 0x62040059;

    public static int pk_single_pk_label_ic = 0x6204005a;

    public static int pk_single_pk_left_send_gift_btn = 0x6204005b;

    public static int pk_single_pk_looker_result_bg = 0x6204005c;

    public static int pk_single_pk_lose_mvp = 0x6204005d;

    public static int pk_single_pk_matching_bg = 0x6204005e;

    public static int pk_single_pk_mvp_white_label_ic = 0x6204005f;

    public static int pk_single_pk_no_mvp = 0x62040060;

    public static int pk_single_pk_progress_bottom_ic = 0x62040061;

    public static int pk_single_pk_progress_frame = 0x62040062;

    public static int pk_single_pk_progress_shadow = 0x62040063;

    public static int pk_single_pk_red_gift_btn = 0x62040064;

    public static int pk_single_pk_red_gift_btn_press = 0x62040065;

    public static int pk_single_pk_result_draw_af = 0x62040066;

    public static int pk_single_pk_result_lose_af = 0x62040067;

    public static int pk_single_pk_result_winner_af = 0x62040068;

    public static int pk_single_pk_right_send_gift_btn = 0x62040069;

    public static int pk_single_pk_time_bg = 0x6204006a;

    public static int pk_single_pk_top1_frame = 0x6204006b;

    public static int pk_single_pk_top2_frame = 0x6204006c;

    public static int pk_single_pk_top3_frame = 0x6204006d;

    public static int pk_single_pk_top_bar_ic = 0x6204006e;

    public static int pk_single_pk_value_ic = 0x6204006f;

    public static int pk_single_pk_waiting_ic = 0x62040070;

    public static int pk_single_pk_win_mvp = 0x62040071;

    public static int pk_single_record_normal_left_bg = 0x62040072;

    public static int pk_single_record_normal_right_bg = 0x62040073;

    public static int pk_single_record_winner_left_bg = 0x62040074;

    public static int pk_single_winner_label_ic = 0x62040075;

    public static int pk_start_btn_ic = 0x62040076;

    public static int pk_svp_bg = 0x62040077;

    public static int pk_time_bg = 0x62040078;

    public static int pk_title_ic = 0x62040079;

    public static int pk_waitting_avatar_bg = 0x6204007a;

    public static int pk_winner_dialog_bg = 0x6204007b;

    public static int pk_winner_light_ic = 0x6204007c;

    public static int pk_winner_mvp_avatar_frame_ic = 0x6204007d;

    public static int pk_winner_mvp_bg = 0x6204007e;

    public static int pk_winner_mvp_cl_bg = 0x6204007f;

    public static int pk_winner_mvp_label_ic = 0x62040080;

    public static int pk_winner_name_decor_ic = 0x62040081;
  }

  public static final class id {
    private id() {}

    public static int accept_btn = 0x62050000;

    public static int acceptor_avatar = 0x62050001;

    public static int acceptor_name_tv = 0x62050002;

    public static int af_iv = 0x62050003;

    public static int app_bar_layout = 0x62050004;

    public static int avatar = 0x62050005;

    public static int avatar_iv = 0x62050006;

    public static int back_btn = 0x62050007;

    public static int bar_iv = 0x62050008;

    public static int bg_cl = 0x62050009;

    public static int bg_iv = 0x6205000a;

    public static int big_countdown_tv = 0x6205000b;

    public static int bottom_cl = 0x6205000c;

    public static int btn_back = 0x6205000d;

    public static int btn_cancel = 0x6205000e;

    public static int btn_close = 0x6205000f;

    public static int btn_confirm = 0x62050010;

    public static int btn_got_it = 0x62050011;

    public static int btn_ready = 0x62050012;

    public static int btn_record = 0x62050013;

    public static int btn_rules = 0x62050014;

    public static int btn_select = 0x62050015;

    public static int btn_start = 0x62050016;

    public static int cancel_btn = 0x62050017;

    public static int check_iv = 0x62050018;

    public static int cl_add_score = 0x62050019;

    public static int cl_avatar = 0x6205001a;

    public static int cl_bottom = 0x6205001b;

    public static int cl_content = 0x6205001c;

    public static int cl_empty = 0x6205001d;

    public static int cl_main_title = 0x6205001e;

    public static int cl_medal = 0x6205001f;

    public static int cl_mine = 0x62050020;

    public static int cl_other = 0x62050021;

    public static int cl_other_title = 0x62050022;

    public static int cl_pk_progress = 0x62050023;

    public static int cl_pk_progress_bg = 0x62050024;

    public static int cl_race_mode_title = 0x62050025;

    public static int cl_rank = 0x62050026;

    public static int cl_remain_time = 0x62050027;

    public static int cl_super_mic_joined = 0x62050028;

    public static int cl_time = 0x62050029;

    public static int cl_title = 0x6205002a;

    public static int clear_btn = 0x6205002b;

    public static int close_btn = 0x6205002c;

    public static int coin_tv = 0x6205002d;

    public static int content_cl = 0x6205002e;

    public static int contribution_cl = 0x6205002f;

    public static int contribution_tv = 0x62050030;

    public static int countdown_cl = 0x62050031;

    public static int countdown_iv = 0x62050032;

    public static int countdown_title_tv = 0x62050033;

    public static int countdown_tv = 0x62050034;

    public static int creator_avatar = 0x62050035;

    public static int creator_name_tv = 0x62050036;

    public static int cry_svga = 0x62050037;

    public static int effect_view_blue = 0x62050038;

    public static int effect_view_red = 0x62050039;

    public static int empty_error_view = 0x6205003a;

    public static int empty_view = 0x6205003b;

    public static int fire_svga = 0x6205003c;

    public static int fl_content = 0x6205003d;

    public static int fl_modes = 0x6205003e;

    public static int fl_owner_joined = 0x6205003f;

    public static int fl_super_mic_joined = 0x62050040;

    public static int fl_times = 0x62050041;

    public static int game_cl = 0x62050042;

    public static int game_result_iv = 0x62050043;

    public static int gp_can_start = 0x62050044;

    public static int history_btn = 0x62050045;

    public static int in_match_bg = 0x62050046;

    public static int in_room_cl = 0x62050047;

    public static int in_room_tv = 0x62050048;

    public static int invite_btn = 0x62050049;

    public static int invite_desc_tv = 0x6205004a;

    public static int invite_rule_tv = 0x6205004b;

    public static int inviter_avatar = 0x6205004c;

    public static int inviter_name_tv = 0x6205004d;

    public static int inviter_rv = 0x6205004e;

    public static int iv_avatar = 0x6205004f;

    public static int iv_blue_mark = 0x62050050;

    public static int iv_check = 0x62050051;

    public static int iv_close = 0x62050052;

    public static int iv_coin = 0x62050053;

    public static int iv_entrance = 0x62050054;

    public static int iv_game = 0x62050055;

    public static int iv_left_decor = 0x62050056;

    public static int iv_more = 0x62050057;

    public static int iv_music = 0x62050058;

    public static int iv_mvp = 0x62050059;

    public static int iv_mvp_avatar = 0x6205005a;

    public static int iv_mvp_avatar_frame = 0x6205005b;

    public static int iv_mvp_label = 0x6205005c;

    public static int iv_name_decor = 0x6205005d;

    public static int iv_race = 0x6205005e;

    public static int iv_rank = 0x6205005f;

    public static int iv_record = 0x62050060;

    public static int iv_red_mark = 0x62050061;

    public static int iv_result_detail = 0x62050062;

    public static int iv_right_bg = 0x62050063;

    public static int iv_right_decor = 0x62050064;

    public static int iv_s_vip_level = 0x62050065;

    public static int iv_selected = 0x62050066;

    public static int iv_title = 0x62050067;

    public static int iv_title_bg = 0x62050068;

    public static int iv_top = 0x62050069;

    public static int iv_top1 = 0x6205006a;

    public static int iv_top3 = 0x6205006b;

    public static int iv_top_light = 0x6205006c;

    public static int iv_vip_medal = 0x6205006d;

    public static int left_af = 0x6205006e;

    public static int left_avatar = 0x6205006f;

    public static int left_cl = 0x62050070;

    public static int left_contribution_rv = 0x62050071;

    public static int left_gift_btn = 0x62050072;

    public static int left_name_tv = 0x62050073;

    public static int left_view = 0x62050074;

    public static int left_weapon_svga = 0x62050075;

    public static int level_view = 0x62050076;

    public static int ll_remind = 0x62050077;

    public static int loser_contribution_list_cl = 0x62050078;

    public static int loser_contribution_rv = 0x62050079;

    public static int loser_mvp_label_bg = 0x6205007a;

    public static int loser_mvp_label_cl = 0x6205007b;

    public static int loser_no_mvp_cl = 0x6205007c;

    public static int loser_no_mvp_iv = 0x6205007d;

    public static int loser_no_mvp_tv = 0x6205007e;

    public static int mine_bg = 0x6205007f;

    public static int mvp_avatar = 0x62050080;

    public static int mvp_cl = 0x62050081;

    public static int mvp_iv = 0x62050082;

    public static int mvp_name_tv = 0x62050083;

    public static int my_avatar_iv = 0x62050084;

    public static int my_name_tv = 0x62050085;

    public static int my_rank = 0x62050086;

    public static int name_tv = 0x62050087;

    public static int net_game_type = 0x62050088;

    public static int on_mic_iv = 0x62050089;

    public static int open_pk_btn = 0x6205008a;

    public static int other_avatar_iv = 0x6205008b;

    public static int other_bg = 0x6205008c;

    public static int other_coin_tv = 0x6205008d;

    public static int other_name_tv = 0x6205008e;

    public static int pk_bottom_info_cl = 0x6205008f;

    public static int pk_progress = 0x62050090;

    public static int pk_progress_bar = 0x62050091;

    public static int pk_rules = 0x62050092;

    public static int pking_bg = 0x62050093;

    public static int progress_fire_svga = 0x62050094;

    public static int progress_indicator = 0x62050095;

    public static int range_fcv = 0x62050096;

    public static int rank_af_iv = 0x62050097;

    public static int rank_list = 0x62050098;

    public static int rank_tv = 0x62050099;

    public static int record_rv = 0x6205009a;

    public static int refresh_layout = 0x6205009b;

    public static int reject_btn = 0x6205009c;

    public static int result_cl = 0x6205009d;

    public static int reward_title_tv = 0x6205009e;

    public static int right_af = 0x6205009f;

    public static int right_avatar = 0x620500a0;

    public static int right_cl = 0x620500a1;

    public static int right_contribution_rv = 0x620500a2;

    public static int right_gift_btn = 0x620500a3;

    public static int right_name_tv = 0x620500a4;

    public static int right_weapon_svga = 0x620500a5;

    public static int rule_tv = 0x620500a6;

    public static int rv_game_list = 0x620500a7;

    public static int rv_gifter_battle_result = 0x620500a8;

    public static int rv_history = 0x620500a9;

    public static int rv_members = 0x620500aa;

    public static int rv_record = 0x620500ab;

    public static int rv_result = 0x620500ac;

    public static int rv_scenarios = 0x620500ad;

    public static int rv_winner_team = 0x620500ae;

    public static int search_cancel = 0x620500af;

    public static int search_edit_text = 0x620500b0;

    public static int search_icon = 0x620500b1;

    public static int search_layout = 0x620500b2;

    public static int selected_inviter_rv = 0x620500b3;

    public static int space_left = 0x620500b4;

    public static int space_right = 0x620500b5;

    public static int start_btn = 0x620500b6;

    public static int svga_bg = 0x620500b7;

    public static int svga_race = 0x620500b8;

    public static int time_tab_layout = 0x620500b9;

    public static int time_tv = 0x620500ba;

    public static int title_iv = 0x620500bb;

    public static int title_tv = 0x620500bc;

    public static int tl_select_time = 0x620500bd;

    public static int top1 = 0x620500be;

    public static int tv_again_btn = 0x620500bf;

    public static int tv_blue_score = 0x620500c0;

    public static int tv_check = 0x620500c1;

    public static int tv_coin = 0x620500c2;

    public static int tv_coins = 0x620500c3;

    public static int tv_entrance = 0x620500c4;

    public static int tv_game = 0x620500c5;

    public static int tv_game_time = 0x620500c6;

    public static int tv_mode = 0x620500c7;

    public static int tv_mvp_desc = 0x620500c8;

    public static int tv_mvp_name = 0x620500c9;

    public static int tv_name = 0x620500ca;

    public static int tv_owner_joined = 0x620500cb;

    public static int tv_race_mode_title = 0x620500cc;

    public static int tv_rank = 0x620500cd;

    public static int tv_red_score = 0x620500ce;

    public static int tv_remain_time = 0x620500cf;

    public static int tv_result = 0x620500d0;

    public static int tv_rule = 0x620500d1;

    public static int tv_rules_2 = 0x620500d2;

    public static int tv_rules_3 = 0x620500d3;

    public static int tv_rules_4 = 0x620500d4;

    public static int tv_select_game = 0x620500d5;

    public static int tv_select_time = 0x620500d6;

    public static int tv_start = 0x620500d7;

    public static int tv_super_mic_joined = 0x620500d8;

    public static int tv_tab = 0x620500d9;

    public static int tv_time = 0x620500da;

    public static int tv_title = 0x620500db;

    public static int tv_vs = 0x620500dc;

    public static int tv_winner_team = 0x620500dd;

    public static int type_tab_layout = 0x620500de;

    public static int v_center_bg = 0x620500df;

    public static int v_empty = 0x620500e0;

    public static int v_left_bg = 0x620500e1;

    public static int v_line = 0x620500e2;

    public static int v_right_bg = 0x620500e3;

    public static int value_cl = 0x620500e4;

    public static int value_ic = 0x620500e5;

    public static int value_tv = 0x620500e6;

    public static int vap_frame = 0x620500e7;

    public static int vap_race = 0x620500e8;

    public static int view_back = 0x620500e9;

    public static int vip_label = 0x620500ea;

    public static int vp_time_rank = 0x620500eb;

    public static int wait_tv = 0x620500ec;

    public static int waiting_cl = 0x620500ed;

    public static int waiting_tv = 0x620500ee;

    public static int weapon_cl = 0x620500ef;

    public static int win_coin_cl = 0x620500f0;

    public static int winner_contribution_list_cl = 0x620500f1;

    public static int winner_contribution_rv = 0x620500f2;

    public static int winner_mvp_label_bg = 0x620500f3;

    public static int winner_mvp_label_cl = 0x620500f4;

    public static int winner_no_mvp_cl = 0x620500f5;

    public static int winner_no_mvp_iv = 0x620500f6;

    public static int winner_no_mvp_tv = 0x620500f7;

    public static int zoom_out_btn = 0x620500f8;
  }

  public static final class layout {
    private layout() {}

    public static int dialog_accept_single_pk = 0x62060000;

    public static int dialog_create_game_pk = 0x62060001;

    public static int dialog_create_gifter_battle = 0x62060002;

    public static int dialog_create_single_pk = 0x62060003;

    public static int dialog_game_pk_record = 0x62060004;

    public static int dialog_game_pk_result = 0x62060005;

    public static int dialog_gifter_battle_rank = 0x62060006;

    public static int dialog_gifter_battle_result = 0x62060007;

    public static int dialog_invite_single_pk = 0x62060008;

    public static int dialog_joined_pk_result = 0x62060009;

    public static int dialog_looker_single_pk_result = 0x6206000a;

    public static int dialog_pk_winner = 0x6206000b;

    public static int dialog_room_pk = 0x6206000c;

    public static int dialog_room_pk_rules_tip = 0x6206000d;

    public static int dialog_single_pk_record = 0x6206000e;

    public static int fragment_gifter_battle_rank_time = 0x6206000f;

    public static int fragment_gifter_battle_rank_type = 0x62060010;

    public static int fragment_room_pk_history = 0x62060011;

    public static int fragment_room_pk_rules = 0x62060012;

    public static int fragment_room_pk_setup = 0x62060013;

    public static int fragment_room_single_pk_panel = 0x62060014;

    public static int item_game_pk_iocn_option = 0x62060015;

    public static int item_game_pk_record = 0x62060016;

    public static int item_game_pk_result = 0x62060017;

    public static int item_gifter_battle_empty_error = 0x62060018;

    public static int item_gifter_battle_race = 0x62060019;

    public static int item_gifter_battle_rank = 0x6206001a;

    public static int item_gifter_battle_rank_top1 = 0x6206001b;

    public static int item_gifter_battle_result = 0x6206001c;

    public static int item_single_pk_record = 0x6206001d;

    public static int layout_game_pk_time = 0x6206001e;

    public static int layout_invite_pk_user_in_room_label = 0x6206001f;

    public static int layout_invite_single_pk_user = 0x62060020;

    public static int layout_pk_check_btn = 0x62060021;

    public static int layout_pk_history_item = 0x62060022;

    public static int layout_pk_rules_tip = 0x62060023;

    public static int layout_pk_select_btn = 0x62060024;

    public static int layout_result_contribution_item = 0x62060025;

    public static int layout_room_pk_panel = 0x62060026;

    public static int layout_room_single_pk_panel = 0x62060027;

    public static int layout_selected_single_pk_user = 0x62060028;

    public static int layout_single_pk_contribution_user = 0x62060029;

    public static int layout_single_pk_dialog_empty = 0x6206002a;

    public static int layout_single_pk_time = 0x6206002b;

    public static int layout_winner_team_member = 0x6206002c;

    public static int tab_gifter_battle_rank_time = 0x6206002d;

    public static int tab_gifter_battle_rank_type = 0x6206002e;
  }

  public static final class string {
    private string() {}

    public static int game_pk_dialog_record_game_type = 0x62070000;

    public static int game_pk_dialog_record_result = 0x62070001;

    public static int game_pk_dialog_record_title = 0x62070002;

    public static int game_pk_dialog_record_win_coins = 0x62070003;

    public static int game_pk_dialog_result_again_title = 0x62070004;

    public static int game_pk_dialog_result_title = 0x62070005;

    public static int game_pk_select_game = 0x62070006;

    public static int game_pk_select_time = 0x62070007;

    public static int game_pk_title = 0x62070008;

    public static int game_play_error_tip = 0x62070009;

    public static int gifter_battle_create_dialog_bike_race = 0x6207000a;

    public static int gifter_battle_create_dialog_rule = 0x6207000b;

    public static int gifter_battle_create_dialog_select_time = 0x6207000c;

    public static int gifter_battle_create_dialog_sports_car_race = 0x6207000d;

    public static int gifter_battle_create_dialog_title = 0x6207000e;

    public static int gifter_battle_default_name = 0x6207000f;

    public static int gifter_battle_rank_empty = 0x62070010;

    public static int gifter_battle_result_title = 0x62070011;

    public static int pk_1v1_invite = 0x62070012;

    public static int pk_1v1_invite_rule = 0x62070013;

    public static int pk_1v1_invite_search_tip = 0x62070014;

    public static int pk_accepted_tip = 0x62070015;

    public static int pk_all_reject_tip = 0x62070016;

    public static int pk_blue_team_victory = 0x62070017;

    public static int pk_cancel_confirm = 0x62070018;

    public static int pk_cancel_match = 0x62070019;

    public static int pk_cannot_invite_pking = 0x6207001a;

    public static int pk_cannot_open_mic = 0x6207001b;

    public static int pk_cannot_open_room_mode = 0x6207001c;

    public static int pk_contribution_list = 0x6207001d;

    public static int pk_countdown = 0x6207001e;

    public static int pk_create_single_top_rule = 0x6207001f;

    public static int pk_dont_remind = 0x62070020;

    public static int pk_end = 0x62070021;

    public static int pk_gift = 0x62070022;

    public static int pk_got_it = 0x62070023;

    public static int pk_history = 0x62070024;

    public static int pk_history_show = 0x62070025;

    public static int pk_i_will_join = 0x62070026;

    public static int pk_in_1v1_cannot_open_group_pk = 0x62070027;

    public static int pk_in_my_room = 0x62070028;

    public static int pk_in_pking_tip = 0x62070029;

    public static int pk_invite_limit_for_reject_too_much = 0x6207002a;

    public static int pk_invite_not_in_room = 0x6207002b;

    public static int pk_invite_pk = 0x6207002c;

    public static int pk_mode = 0x6207002d;

    public static int pk_mode_normal = 0x6207002e;

    public static int pk_mode_team_battle = 0x6207002f;

    public static int pk_modify = 0x62070030;

    public static int pk_mvp_desc = 0x62070031;

    public static int pk_my_pk_record = 0x62070032;

    public static int pk_no_history = 0x62070033;

    public static int pk_no_in_match_cannot_cancel = 0x62070034;

    public static int pk_no_mvp = 0x62070035;

    public static int pk_open_pk = 0x62070036;

    public static int pk_over_tip = 0x62070037;

    public static int pk_question = 0x62070038;

    public static int pk_red_team_victory = 0x62070039;

    public static int pk_rules = 0x6207003a;

    public static int pk_rules2 = 0x6207003b;

    public static int pk_rules3 = 0x6207003c;

    public static int pk_rules4 = 0x6207003d;

    public static int pk_setup_in_progress_tip = 0x6207003e;

    public static int pk_single_pk_exit_room_tip = 0x6207003f;

    public static int pk_single_pk_invite_tip = 0x62070040;

    public static int pk_super_join = 0x62070041;

    public static int pk_team_blue = 0x62070042;

    public static int pk_team_neither = 0x62070043;

    public static int pk_team_red = 0x62070044;

    public static int pk_time = 0x62070045;

    public static int pk_vs = 0x62070046;

    public static int pk_waiting_join = 0x62070047;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] GaldeToWinnerTeamView = {
      0x62010000
    };

    public static int GaldeToWinnerTeamView_showName = 0;
  }
}
