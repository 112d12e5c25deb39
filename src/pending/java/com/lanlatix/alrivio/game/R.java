package com.lanlatix.alrivio.game;

public final class R {
  private R() {
  }

  public static final class anim {
    private anim() {
    }

    public static int game_grab_red_packet_dialog_enter_anim = 0x74010000;

    public static int game_grab_red_packet_dialog_exit_anim = 0x74010001;

    public static int game_roulette_winner_dialog_enter_anim = 0x74010002;

    public static int game_roulette_winner_dialog_exit_anim = 0x74010003;
  }

  public static final class color {
    private color() {
    }

    public static int game_mic_charm_pk_time_select_tags_layout_item_text_color = 0x74020000;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int game_rocket_panel_total_energy_bar_height = 0x74030000;

    public static int game_roulette_progress_fire_width = 0x74030001;

    public static int game_roulette_progress_margin_start = 0x74030002;

    public static int game_roulette_win_rate_cl_hide_translate_y = 0x74030003;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int game_best_lucky_ic = 0x74040000;

    public static int game_check_status_arrow = 0x74040001;

    public static int game_close_packet_btn_bg = 0x74040002;

    public static int game_default_cover_bg = 0x74040003;

    public static int game_edit_lucky_number_button_bg = 0x74040004;

    public static int game_edit_lucky_number_click_bg = 0x74040005;

    public static int game_edit_lucky_number_title = 0x74040006;

    public static int game_edit_lucky_number_unclick_bg = 0x74040007;

    public static int game_gift_group_bg = 0x74040008;

    public static int game_gift_group_coin_bg_selector = 0x74040009;

    public static int game_gift_inner_item_bg = 0x7404000a;

    public static int game_gift_item_bg = 0x7404000b;

    public static int game_gift_record_item_bg = 0x7404000c;

    public static int game_gift_red_packet_grab_complete_bg = 0x7404000d;

    public static int game_level_rocket_tabs_bg = 0x7404000e;

    public static int game_lucky_bag_rain_ic = 0x7404000f;

    public static int game_lucky_number_edit_dialog = 0x74040010;

    public static int game_lucky_number_edit_tab_bg = 0x74040011;

    public static int game_lucky_number_select_btn_bg = 0x74040012;

    public static int game_lucky_number_select_text_col = 0x74040013;

    public static int game_mic_charm_pk_bg = 0x74040014;

    public static int game_mic_charm_pk_button_bg = 0x74040015;

    public static int game_mic_charm_pk_dialog_close_ic = 0x74040016;

    public static int game_mic_charm_pk_diamond_ic = 0x74040017;

    public static int game_mic_charm_pk_record_ic = 0x74040018;

    public static int game_mic_charm_pk_result_bg = 0x74040019;

    public static int game_mic_charm_pk_result_list_bg = 0x7404001a;

    public static int game_mic_charm_pk_result_top_bg = 0x7404001b;

    public static int game_mic_charm_pk_time_edit_ic = 0x7404001c;

    public static int game_mic_charm_pk_time_edit_white_ic = 0x7404001d;

    public static int game_mic_charm_pk_time_select_tags_layout_item_bg = 0x7404001e;

    public static int game_mic_charm_pk_top_bg = 0x7404001f;

    public static int game_open_btn_bg = 0x74040020;

    public static int game_record_bg = 0x74040021;

    public static int game_red_packet_arrow_ic = 0x74040022;

    public static int game_red_packet_arrow_ic_red = 0x74040023;

    public static int game_red_packet_bg = 0x74040024;

    public static int game_red_packet_city_bg = 0x74040025;

    public static int game_red_packet_dialog_banner_ic = 0x74040026;

    public static int game_red_packet_gift_check_btn_bg = 0x74040027;

    public static int game_red_packet_grab_complete_bg = 0x74040028;

    public static int game_red_packet_lock_ic = 0x74040029;

    public static int game_red_packet_rain_view_bg = 0x7404002a;

    public static int game_red_packet_result_top_bg = 0x7404002b;

    public static int game_red_packet_rule_bg = 0x7404002c;

    public static int game_red_packet_select_btn_bg = 0x7404002d;

    public static int game_red_packet_select_cover_bg = 0x7404002e;

    public static int game_red_packet_select_text_col = 0x7404002f;

    public static int game_red_packet_send_btn_bg = 0x74040030;

    public static int game_red_packet_send_content_bg = 0x74040031;

    public static int game_red_packet_send_dialog_bg = 0x74040032;

    public static int game_red_packet_skin_bg = 0x74040033;

    public static int game_red_packet_skin_btn_bg = 0x74040034;

    public static int game_red_packet_skin_new_tag_bg = 0x74040035;

    public static int game_red_packet_skin_stroke_bg = 0x74040036;

    public static int game_red_packet_skin_valid_period_bg = 0x74040037;

    public static int game_red_packet_small_ic = 0x74040038;

    public static int game_red_packet_unlock_ic = 0x74040039;

    public static int game_red_packet_use_btn_bg = 0x7404003a;

    public static int game_red_packet_use_btn_bg_unable = 0x7404003b;

    public static int game_rocket_bg = 0x7404003c;

    public static int game_rocket_count_down_text_bg = 0x7404003d;

    public static int game_rocket_gold_icon_ic = 0x7404003e;

    public static int game_rocket_help_bg = 0x7404003f;

    public static int game_rocket_help_close_ic = 0x74040040;

    public static int game_rocket_help_ic = 0x74040041;

    public static int game_rocket_large_level_1_ic = 0x74040042;

    public static int game_rocket_large_level_2_ic = 0x74040043;

    public static int game_rocket_large_level_3_ic = 0x74040044;

    public static int game_rocket_large_level_4_ic = 0x74040045;

    public static int game_rocket_level_tab_name_bg_blue = 0x74040046;

    public static int game_rocket_level_tab_name_bg_pink = 0x74040047;

    public static int game_rocket_light_ic = 0x74040048;

    public static int game_rocket_progress_bg = 0x74040049;

    public static int game_rocket_progress_ic = 0x7404004a;

    public static int game_rocket_progress_light_ic = 0x7404004b;

    public static int game_rocket_rank_user_name = 0x7404004c;

    public static int game_rocket_rank_user_name_bg = 0x7404004d;

    public static int game_rocket_record_bg = 0x7404004e;

    public static int game_rocket_record_dialog_bg = 0x7404004f;

    public static int game_rocket_record_title_bg = 0x74040050;

    public static int game_rocket_reward_bg = 0x74040051;

    public static int game_rocket_reward_bg_ic = 0x74040052;

    public static int game_rocket_reward_dialog_bg = 0x74040053;

    public static int game_rocket_reward_dialog_bg_long = 0x74040054;

    public static int game_rocket_reward_get_button_bg = 0x74040055;

    public static int game_rocket_reward_record_bg = 0x74040056;

    public static int game_rocket_small_level_1_ic = 0x74040057;

    public static int game_rocket_small_level_2_ic = 0x74040058;

    public static int game_rocket_small_level_3_ic = 0x74040059;

    public static int game_rocket_small_level_4_ic = 0x7404005a;

    public static int game_rocket_tab_selected_bg = 0x7404005b;

    public static int game_rocket_tab_selected_small = 0x7404005c;

    public static int game_rocket_top1_avatar_frame_ic = 0x7404005d;

    public static int game_rocket_top1_ic = 0x7404005e;

    public static int game_rocket_top1_light_bg = 0x7404005f;

    public static int game_rocket_top2_avatar_frame_ic = 0x74040060;

    public static int game_rocket_top2_ic = 0x74040061;

    public static int game_rocket_top3_avatar_frame_ic = 0x74040062;

    public static int game_rocket_top3_ic = 0x74040063;

    public static int game_rocket_top3_user_bg = 0x74040064;

    public static int game_rocket_top_reward_top1_tab_ic = 0x74040065;

    public static int game_rocket_top_reward_top2_tab_ic = 0x74040066;

    public static int game_rocket_top_reward_top3_tab_ic = 0x74040067;

    public static int game_rocket_top_reward_triggered_user_tab_ic = 0x74040068;

    public static int game_rocket_user_reward_banner = 0x74040069;

    public static int game_room_tab_selected_show_bg = 0x7404006a;

    public static int game_roulette_add_bet_banner_bg = 0x7404006b;

    public static int game_roulette_bet_btn_bg = 0x7404006c;

    public static int game_roulette_bet_btn_disable_bg = 0x7404006d;

    public static int game_roulette_bet_btn_enable_bg = 0x7404006e;

    public static int game_roulette_bet_btn_pressed_bg = 0x7404006f;

    public static int game_roulette_center_indicator_ic = 0x74040070;

    public static int game_roulette_coin_ic = 0x74040071;

    public static int game_roulette_dialog_bg = 0x74040072;

    public static int game_roulette_dialog_close_ic = 0x74040073;

    public static int game_roulette_dialog_title = 0x74040074;

    public static int game_roulette_indicator_default_text_ic = 0x74040075;

    public static int game_roulette_panel_bg = 0x74040076;

    public static int game_roulette_panel_light_1 = 0x74040077;

    public static int game_roulette_panel_light_2 = 0x74040078;

    public static int game_roulette_people_ic = 0x74040079;

    public static int game_roulette_progress_win_rate_progress_color = 0x7404007a;

    public static int game_roulette_rules_content_bg = 0x7404007b;

    public static int game_roulette_win_rate_bg = 0x7404007c;

    public static int game_roulette_win_rate_progress = 0x7404007d;

    public static int game_roulette_win_rate_progress_bg = 0x7404007e;

    public static int game_wallet_bg = 0x7404007f;

    public static int gift_count_bg = 0x74040080;

    public static int headline_red_packet_ic = 0x74040081;

    public static int ic_red_packet_collapsed = 0x74040082;

    public static int ic_red_packet_grab_result = 0x74040083;

    public static int red_packet_bg_anticlockwise = 0x74040084;

    public static int red_packet_bg_clockwise = 0x74040085;

    public static int red_packet_gift_ic = 0x74040086;

    public static int red_packet_new_tab_ic = 0x74040087;

    public static int red_packet_normal_ic = 0x74040088;

    public static int red_packet_rain_fall_ic = 0x74040089;

    public static int red_packet_recharge_right_arrow = 0x7404008a;

    public static int red_packet_send_btn_bg = 0x7404008b;

    public static int red_packet_top_bg = 0x7404008c;

    public static int tablayout_coin_bg = 0x7404008d;

    public static int tablayout_coin_rain_bg = 0x7404008e;

    public static int tablayout_gift_bg = 0x7404008f;
  }

  public static final class id {
    private id() {
    }

    public static int anim_view = 0x74050000;

    public static int avatar_frame_iv = 0x74050001;

    public static int avatar_iv = 0x74050002;

    public static int avatar_winner = 0x74050003;

    public static int award_tv = 0x74050004;

    public static int barrier = 0x74050005;

    public static int bet_btn_layout = 0x74050006;

    public static int bg_effect = 0x74050007;

    public static int bg_iv = 0x74050008;

    public static int bg_view = 0x74050009;

    public static int bottom_line = 0x7405000a;

    public static int bottom_sv = 0x7405000b;

    public static int btn_bet_1 = 0x7405000c;

    public static int btn_bet_2 = 0x7405000d;

    public static int btn_bet_3 = 0x7405000e;

    public static int btn_bet_4 = 0x7405000f;

    public static int btn_cancel = 0x74050010;

    public static int btn_close = 0x74050011;

    public static int btn_collapse = 0x74050012;

    public static int btn_confirm = 0x74050013;

    public static int btn_open = 0x74050014;

    public static int btn_play = 0x74050015;

    public static int btn_rules = 0x74050016;

    public static int btn_select = 0x74050017;

    public static int btn_use_cover = 0x74050018;

    public static int button = 0x74050019;

    public static int cl_bottom = 0x7405001a;

    public static int cl_coin_container = 0x7405001b;

    public static int cl_content = 0x7405001c;

    public static int cl_grab_complete_content = 0x7405001d;

    public static int cl_grab_content = 0x7405001e;

    public static int cl_indicator = 0x7405001f;

    public static int cl_left_content = 0x74050020;

    public static int cl_normal_end = 0x74050021;

    public static int cl_outside = 0x74050022;

    public static int cl_progress = 0x74050023;

    public static int cl_refund = 0x74050024;

    public static int cl_right_content = 0x74050025;

    public static int cl_roulette_content = 0x74050026;

    public static int cl_roulette_panel = 0x74050027;

    public static int cl_rules = 0x74050028;

    public static int close_btn = 0x74050029;

    public static int close_iv = 0x7405002a;

    public static int coin_config_rv = 0x7405002b;

    public static int common_tab_layout = 0x7405002c;

    public static int content_cl = 0x7405002d;

    public static int count_down_dot_1 = 0x7405002e;

    public static int count_down_dot_2 = 0x7405002f;

    public static int count_down_hour_tv = 0x74050030;

    public static int count_down_min_tv = 0x74050031;

    public static int count_down_second_tv = 0x74050032;

    public static int count_down_title = 0x74050033;

    public static int cur_energy_num_iv = 0x74050034;

    public static int cur_energy_ratio_tv = 0x74050035;

    public static int custom_cover_layout = 0x74050036;

    public static int custom_cover_view = 0x74050037;

    public static int custom_cover_view_light_effect = 0x74050038;

    public static int data_title_tv = 0x74050039;

    public static int date_tv = 0x7405003a;

    public static int default_cover_layout = 0x7405003b;

    public static int desc_tv = 0x7405003c;

    public static int diamonds_tv = 0x7405003d;

    public static int ed_num = 0x7405003e;

    public static int empty_error_view = 0x7405003f;

    public static int empty_view = 0x74050040;

    public static int energy_bg_iv = 0x74050041;

    public static int energy_cl = 0x74050042;

    public static int energy_light_iv = 0x74050043;

    public static int fl_coins = 0x74050044;

    public static int fl_range = 0x74050045;

    public static int fl_roulette_add_bet = 0x74050046;

    public static int gift_grab_record = 0x74050047;

    public static int gift_group_rv = 0x74050048;

    public static int gift_rv = 0x74050049;

    public static int headline_preview_layout = 0x7405004a;

    public static int help_btn = 0x7405004b;

    public static int history_record_iv = 0x7405004c;

    public static int iv_anticlockwise = 0x7405004d;

    public static int iv_arrow = 0x7405004e;

    public static int iv_avatar = 0x7405004f;

    public static int iv_bg = 0x74050050;

    public static int iv_btn_bg = 0x74050051;

    public static int iv_clockwise = 0x74050052;

    public static int iv_close = 0x74050053;

    public static int iv_coin = 0x74050054;

    public static int iv_cover_view = 0x74050055;

    public static int iv_default_lucky_bag = 0x74050056;

    public static int iv_gift = 0x74050057;

    public static int iv_grab_coin = 0x74050058;

    public static int iv_grab_complete_bg = 0x74050059;

    public static int iv_help = 0x7405005a;

    public static int iv_icon = 0x7405005b;

    public static int iv_light_bg = 0x7405005c;

    public static int iv_limit_time_gift = 0x7405005d;

    public static int iv_lock = 0x7405005e;

    public static int iv_my_avatar = 0x7405005f;

    public static int iv_national_flag = 0x74050060;

    public static int iv_new = 0x74050061;

    public static int iv_rank_bg = 0x74050062;

    public static int iv_red_packet_cover = 0x74050063;

    public static int iv_refund_coin = 0x74050064;

    public static int iv_right_icon = 0x74050065;

    public static int iv_rocket = 0x74050066;

    public static int iv_rocket_name = 0x74050067;

    public static int iv_rocket_selected = 0x74050068;

    public static int iv_room_tab_selected_show_bg = 0x74050069;

    public static int iv_roulette_indicator = 0x7405006a;

    public static int iv_roulette_light1 = 0x7405006b;

    public static int iv_roulette_light2 = 0x7405006c;

    public static int iv_roulette_title = 0x7405006d;

    public static int iv_send_btn = 0x7405006e;

    public static int iv_sender_avatar = 0x7405006f;

    public static int iv_tab = 0x74050070;

    public static int iv_top_bg = 0x74050071;

    public static int iv_type = 0x74050072;

    public static int level_rocket_tabs_rv = 0x74050073;

    public static int line_1 = 0x74050074;

    public static int ll_jackpot = 0x74050075;

    public static int ll_receive_num = 0x74050076;

    public static int lock_group = 0x74050077;

    public static int mask = 0x74050078;

    public static int name_tv = 0x74050079;

    public static int normal_cover_view = 0x7405007a;

    public static int panel_mask = 0x7405007b;

    public static int progress_bar = 0x7405007c;

    public static int pullGroup = 0x7405007d;

    public static int rank_rv = 0x7405007e;

    public static int rank_title_tv = 0x7405007f;

    public static int rank_tv = 0x74050080;

    public static int receive_btn = 0x74050081;

    public static int record_rv = 0x74050082;

    public static int red_packet_view_page = 0x74050083;

    public static int refresh_layout = 0x74050084;

    public static int restart_count_down_cl = 0x74050085;

    public static int result_list = 0x74050086;

    public static int reward_cl = 0x74050087;

    public static int reward_iv = 0x74050088;

    public static int reward_record_btn = 0x74050089;

    public static int reward_record_tv = 0x7405008a;

    public static int reward_rv = 0x7405008b;

    public static int reward_title_tv = 0x7405008c;

    public static int reward_tl = 0x7405008d;

    public static int reward_tv = 0x7405008e;

    public static int reward_vp = 0x7405008f;

    public static int rewards_tv = 0x74050090;

    public static int rocket_bottom_light_iv = 0x74050091;

    public static int rocket_effect_view = 0x74050092;

    public static int rocket_iv = 0x74050093;

    public static int room_id_title_tv = 0x74050094;

    public static int room_id_tv = 0x74050095;

    public static int root_tab = 0x74050096;

    public static int roulette_view = 0x74050097;

    public static int rule_detail_tv = 0x74050098;

    public static int rule_title_tv = 0x74050099;

    public static int rv_history = 0x7405009a;

    public static int rv_parent = 0x7405009b;

    public static int rv_record = 0x7405009c;

    public static int scroll_view_container = 0x7405009d;

    public static int send_btn = 0x7405009e;

    public static int sin_progress_behind = 0x7405009f;

    public static int sin_progress_front = 0x740500a0;

    public static int skin_rv = 0x740500a1;

    public static int sr_rules = 0x740500a2;

    public static int svga_bg = 0x740500a3;

    public static int svga_decoration = 0x740500a4;

    public static int svga_progress_fire = 0x740500a5;

    public static int svga_title = 0x740500a6;

    public static int svga_weed_out_avatar = 0x740500a7;

    public static int svga_win = 0x740500a8;

    public static int sw_max_range = 0x740500a9;

    public static int time_custom_cl = 0x740500aa;

    public static int time_duration_tv = 0x740500ab;

    public static int time_remain_cl = 0x740500ac;

    public static int time_remain_tv = 0x740500ad;

    public static int time_select_tags_layout = 0x740500ae;

    public static int timer_view = 0x740500af;

    public static int title = 0x740500b0;

    public static int title_cl = 0x740500b1;

    public static int title_layout = 0x740500b2;

    public static int title_tv = 0x740500b3;

    public static int top_bar = 0x740500b4;

    public static int top_bg = 0x740500b5;

    public static int top_cl = 0x740500b6;

    public static int top_rank_iv = 0x740500b7;

    public static int tv_anim_title = 0x740500b8;

    public static int tv_banner = 0x740500b9;

    public static int tv_best_lucky = 0x740500ba;

    public static int tv_bet_time = 0x740500bb;

    public static int tv_center_count_down = 0x740500bc;

    public static int tv_check_status = 0x740500bd;

    public static int tv_choose_bet_amount = 0x740500be;

    public static int tv_coin = 0x740500bf;

    public static int tv_coin_value = 0x740500c0;

    public static int tv_coins = 0x740500c1;

    public static int tv_count = 0x740500c2;

    public static int tv_cover_name = 0x740500c3;

    public static int tv_default_roulette_indicator = 0x740500c4;

    public static int tv_desc = 0x740500c5;

    public static int tv_finish_check_status = 0x740500c6;

    public static int tv_finish_desc = 0x740500c7;

    public static int tv_go = 0x740500c8;

    public static int tv_grab_detail = 0x740500c9;

    public static int tv_grab_num = 0x740500ca;

    public static int tv_jackpot_num = 0x740500cb;

    public static int tv_joined_people = 0x740500cc;

    public static int tv_last_time = 0x740500cd;

    public static int tv_max_num = 0x740500ce;

    public static int tv_my_name = 0x740500cf;

    public static int tv_name = 0x740500d0;

    public static int tv_new = 0x740500d1;

    public static int tv_num = 0x740500d2;

    public static int tv_people = 0x740500d3;

    public static int tv_people_num = 0x740500d4;

    public static int tv_period = 0x740500d5;

    public static int tv_rank_num = 0x740500d6;

    public static int tv_recharge = 0x740500d7;

    public static int tv_record = 0x740500d8;

    public static int tv_red_packet_from = 0x740500d9;

    public static int tv_red_packet_title = 0x740500da;

    public static int tv_refund_coin = 0x740500db;

    public static int tv_refund_title = 0x740500dc;

    public static int tv_rocket_name = 0x740500dd;

    public static int tv_room_tab_selected_show = 0x740500de;

    public static int tv_roulette_indicator = 0x740500df;

    public static int tv_rule = 0x740500e0;

    public static int tv_rules = 0x740500e1;

    public static int tv_send = 0x740500e2;

    public static int tv_send_desc = 0x740500e3;

    public static int tv_sub_title = 0x740500e4;

    public static int tv_tab = 0x740500e5;

    public static int tv_time = 0x740500e6;

    public static int tv_title = 0x740500e7;

    public static int tv_un_receive_desc = 0x740500e8;

    public static int tv_value = 0x740500e9;

    public static int tv_view = 0x740500ea;

    public static int tv_win_coin = 0x740500eb;

    public static int tv_win_rate = 0x740500ec;

    public static int user_level_view = 0x740500ed;

    public static int v_mask = 0x740500ee;

    public static int video_container = 0x740500ef;

    public static int view_pager2 = 0x740500f0;

    public static int view_receive_complete_space = 0x740500f1;

    public static int view_top_space = 0x740500f2;

    public static int wealth_level_view = 0x740500f3;

    public static int weed_out_avatar = 0x740500f4;

    public static int weed_out_layout = 0x740500f5;

    public static int weed_out_tv = 0x740500f6;

    public static int wheel_hour = 0x740500f7;

    public static int wheel_minute = 0x740500f8;

    public static int win_rate_avatar = 0x740500f9;

    public static int win_rate_layout = 0x740500fa;

    public static int win_rate_progress = 0x740500fb;
  }

  public static final class layout {
    private layout() {
    }

    public static int activity_red_packet_grab_result = 0x74060000;

    public static int activity_red_packet_history = 0x74060001;

    public static int activity_red_packet_select_cover = 0x74060002;

    public static int dialog_edit_lucky_number_info = 0x74060003;

    public static int dialog_grab_red_packet = 0x74060004;

    public static int dialog_mic_charm_pk_result = 0x74060005;

    public static int dialog_mic_charm_pk_select_time = 0x74060006;

    public static int dialog_red_packet_rain_effect = 0x74060007;

    public static int dialog_red_packet_rule = 0x74060008;

    public static int dialog_rocket_limit_time_gifit = 0x74060009;

    public static int dialog_rocket_panel = 0x7406000a;

    public static int dialog_rocket_record = 0x7406000b;

    public static int dialog_rocket_rule = 0x7406000c;

    public static int dialog_rocket_user_no_reward = 0x7406000d;

    public static int dialog_rocket_user_reward = 0x7406000e;

    public static int dialog_roulette = 0x7406000f;

    public static int dialog_roulette_rule = 0x74060010;

    public static int dialog_roulette_winner = 0x74060011;

    public static int dialog_send_red_packet = 0x74060012;

    public static int fragment_coin_rain_red_packet = 0x74060013;

    public static int fragment_coin_red_packet = 0x74060014;

    public static int fragment_gift_red_packet = 0x74060015;

    public static int fragment_level_reward = 0x74060016;

    public static int fragment_mic_charm_pk = 0x74060017;

    public static int item_mic_charm_pk_result = 0x74060018;

    public static int item_red_packet_type = 0x74060019;

    public static int layout_add_bet_textview = 0x7406001a;

    public static int layout_custom_red_cover = 0x7406001b;

    public static int layout_gift_group_item = 0x7406001c;

    public static int layout_gift_item = 0x7406001d;

    public static int layout_gift_record_item = 0x7406001e;

    public static int layout_level_rocket_tab = 0x7406001f;

    public static int layout_lucky_number_select_btn = 0x74060020;

    public static int layout_normal_red_cover = 0x74060021;

    public static int layout_red_packet_bottom = 0x74060022;

    public static int layout_red_packet_config_title_item = 0x74060023;

    public static int layout_red_packet_custom_cover_item = 0x74060024;

    public static int layout_red_packet_default_cover_item = 0x74060025;

    public static int layout_red_packet_history_item = 0x74060026;

    public static int layout_red_packet_option_item = 0x74060027;

    public static int layout_red_packet_rain_skin_item = 0x74060028;

    public static int layout_red_packet_receive_item = 0x74060029;

    public static int layout_red_packet_select_btn = 0x7406002a;

    public static int layout_reward_name = 0x7406002b;

    public static int layout_rocket_level_reward_item = 0x7406002c;

    public static int layout_rocket_level_reward_tab = 0x7406002d;

    public static int layout_rocket_rank_user = 0x7406002e;

    public static int layout_rocket_reward_item = 0x7406002f;

    public static int layout_roulette_bet_btn_list = 0x74060030;

    public static int layout_roulette_win_rate_progress_bar = 0x74060031;

    public static int layout_roulette_winner = 0x74060032;

    public static int layout_weed_out_result = 0x74060033;

    public static int layout_win_rate = 0x74060034;
  }

  public static final class string {
    private string() {
    }

    public static int game_best_lucky = 0x74070000;

    public static int game_check_status = 0x74070001;

    public static int game_choose_cover = 0x74070002;

    public static int game_choose_cover_tips = 0x74070003;

    public static int game_choose_cover_tips_user_level = 0x74070004;

    public static int game_coins = 0x74070005;

    public static int game_coins_rain = 0x74070006;

    public static int game_default_cover = 0x74070007;

    public static int game_go_check = 0x74070008;

    public static int game_gold_quantity = 0x74070009;

    public static int game_grab_desc = 0x7407000a;

    public static int game_last_to_tips = 0x7407000b;

    public static int game_lucky_number_edit_tip = 0x7407000c;

    public static int game_lucky_number_free_tap = 0x7407000d;

    public static int game_lucky_number_price = 0x7407000e;

    public static int game_lucky_number_range = 0x7407000f;

    public static int game_lucky_number_set_max_value_mes = 0x74070010;

    public static int game_lucky_number_title = 0x74070011;

    public static int game_lucky_number_zero_to = 0x74070012;

    public static int game_mic_charm_pk = 0x74070013;

    public static int game_mic_charm_pk_rule_detail = 0x74070014;

    public static int game_mic_charm_pk_sure_close = 0x74070015;

    public static int game_mic_charm_pk_time_remain = 0x74070016;

    public static int game_number_of_people = 0x74070017;

    public static int game_open = 0x74070018;

    public static int game_people = 0x74070019;

    public static int game_red_packet_dialog_close = 0x7407001a;

    public static int game_red_packet_dialog_close_by_yourself = 0x7407001b;

    public static int game_red_packet_finished = 0x7407001c;

    public static int game_red_packet_from = 0x7407001d;

    public static int game_red_packet_rain_anim_tips = 0x7407001e;

    public static int game_red_packet_record = 0x7407001f;

    public static int game_red_packet_refund = 0x74070020;

    public static int game_red_packet_rule = 0x74070021;

    public static int game_red_packet_ungrabe = 0x74070022;

    public static int game_rocket = 0x74070023;

    public static int game_rocket_cover_title = 0x74070024;

    public static int game_rocket_date = 0x74070025;

    public static int game_rocket_happy_accept = 0x74070026;

    public static int game_rocket_help = 0x74070027;

    public static int game_rocket_level_1 = 0x74070028;

    public static int game_rocket_level_2 = 0x74070029;

    public static int game_rocket_level_3 = 0x7407002a;

    public static int game_rocket_level_4 = 0x7407002b;

    public static int game_rocket_limit_time_gift_unlock = 0x7407002c;

    public static int game_rocket_rank = 0x7407002d;

    public static int game_rocket_reset_countdown = 0x7407002e;

    public static int game_rocket_reward = 0x7407002f;

    public static int game_rocket_reward_record = 0x74070030;

    public static int game_rocket_reward_record_title = 0x74070031;

    public static int game_rocket_reward_tip = 0x74070032;

    public static int game_rocket_room = 0x74070033;

    public static int game_rocket_room_id = 0x74070034;

    public static int game_rocket_top1 = 0x74070035;

    public static int game_rocket_top2 = 0x74070036;

    public static int game_rocket_top3 = 0x74070037;

    public static int game_rocket_top_3_of_this_round = 0x74070038;

    public static int game_rocket_triggered = 0x74070039;

    public static int game_rocket_triggered_user = 0x7407003a;

    public static int game_rocket_use_cover = 0x7407003b;

    public static int game_room_red_packet = 0x7407003c;

    public static int game_roulette_bet_time = 0x7407003d;

    public static int game_roulette_bet_tip = 0x7407003e;

    public static int game_roulette_choose_bet_amount = 0x7407003f;

    public static int game_roulette_click_bet_tip = 0x74070040;

    public static int game_roulette_jackpot = 0x74070041;

    public static int game_roulette_joined_people = 0x74070042;

    public static int game_roulette_lose = 0x74070043;

    public static int game_roulette_money_back_tip = 0x74070044;

    public static int game_roulette_win_rate = 0x74070045;

    public static int game_rules = 0x74070046;

    public static int game_rules_1 = 0x74070047;

    public static int game_rules_2 = 0x74070048;

    public static int game_rules_3 = 0x74070049;

    public static int game_send_red_packet = 0x7407004a;

    public static int headline_send_lucky_bag = 0x7407004b;
  }

  public static final class style {
    private style() {
    }

    public static int GameGrabRedPacketDialogAnim = 0x74080000;

    public static int GameRouletteWinnerDialogAnim = 0x74080001;
  }
}
