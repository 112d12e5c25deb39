package com.lanlatix.alrivio.okey101;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int okey101_game_result_dialog_in = 1392574464;

    public static int okey101_item_anim_game_result_item = 1392574465;

    public static int okey101_layout_anim_game_result_item = 1392574466;

    private anim() {
    }
  }

  public static final class attr {
    public static int max = 1392640000;

    public static int progress = 1392640001;

    private attr() {
    }
  }

  public static final class drawable {
    public static int okey101_back_ic = 1392705536;

    public static int okey101_bet_input_bg = 1392705537;

    public static int okey101_bet_minus_disable_ic = 1392705538;

    public static int okey101_bet_minus_ic = 1392705539;

    public static int okey101_bet_minus_pressed_ic = 1392705540;

    public static int okey101_bet_plus_disable_ic = 1392705541;

    public static int okey101_bet_plus_ic = 1392705542;

    public static int okey101_bet_plus_pressed_ic = 1392705543;

    public static int okey101_choose_mode_bg = 1392705544;

    public static int okey101_choose_mode_bg_selected = 1392705545;

    public static int okey101_close_ic = 1392705546;

    public static int okey101_confirm_btn_bg = 1392705547;

    public static int okey101_create_bg = 1392705548;

    public static int okey101_game_dialog_bg = 1392705549;

    public static int okey101_game_dialog_close_ic = 1392705550;

    public static int okey101_game_result_lose_bg = 1392705551;

    public static int okey101_game_result_lose_high_light_bg = 1392705552;

    public static int okey101_game_result_lose_tag_ic = 1392705553;

    public static int okey101_game_result_reward_item_bg = 1392705554;

    public static int okey101_game_result_reward_item_lose_bg = 1392705555;

    public static int okey101_game_result_win_bg = 1392705556;

    public static int okey101_game_result_win_high_light_bg = 1392705557;

    public static int okey101_game_result_win_tag_ic = 1392705558;

    public static int okey101_go_history_ic = 1392705559;

    public static int okey101_guide_ic = 1392705560;

    public static int okey101_help_ic = 1392705561;

    public static int okey101_history_bg = 1392705562;

    public static int okey101_history_bottom_line_bg = 1392705563;

    public static int okey101_history_lose_ic = 1392705564;

    public static int okey101_history_win_ic = 1392705565;

    public static int okey101_landscape_rank_bg = 1392705566;

    public static int okey101_landscape_rank_bottom_bg = 1392705567;

    public static int okey101_landscape_rank_close_ic = 1392705568;

    public static int okey101_landscape_rank_item_bg1 = 1392705569;

    public static int okey101_landscape_rank_item_bg2 = 1392705570;

    public static int okey101_landscape_rank_item_bg3 = 1392705571;

    public static int okey101_landscape_rank_item_bg4 = 1392705572;

    public static int okey101_landscape_rank_rule_ic = 1392705573;

    public static int okey101_landscape_rank_tab_selected_bg = 1392705574;

    public static int okey101_landscape_rank_tab_unselected_bg = 1392705575;

    public static int okey101_landscape_rank_title_ic = 1392705576;

    public static int okey101_landscape_rule_bg = 1392705577;

    public static int okey101_landscape_tab_bg_sel = 1392705578;

    public static int okey101_loading_bg = 1392705579;

    public static int okey101_loading_progress_bg = 1392705580;

    public static int okey101_match_bet_bg = 1392705581;

    public static int okey101_match_bet_btn_bg = 1392705582;

    public static int okey101_match_bet_minus_sel = 1392705583;

    public static int okey101_match_bet_plus_sel = 1392705584;

    public static int okey101_match_bg = 1392705585;

    public static int okey101_match_close_ic = 1392705586;

    public static int okey101_match_coins_ic = 1392705587;

    public static int okey101_match_player_avatar_cover_ic = 1392705588;

    public static int okey101_match_player_bg = 1392705589;

    public static int okey101_match_player_unknown_ic = 1392705590;

    public static int okey101_match_title_bg = 1392705591;

    public static int okey101_match_vs_ic = 1392705592;

    public static int okey101_normal_btn_bg = 1392705593;

    public static int okey101_player_count_bg = 1392705594;

    public static int okey101_player_count_ic = 1392705595;

    public static int okey101_player_name_bg = 1392705596;

    public static int okey101_prize_first = 1392705597;

    public static int okey101_prize_second = 1392705598;

    public static int okey101_prize_third = 1392705599;

    public static int okey101_rank_1_ic = 1392705600;

    public static int okey101_rank_2_ic = 1392705601;

    public static int okey101_rank_3_ic = 1392705602;

    public static int okey101_rank_4_ic = 1392705603;

    public static int okey101_rank_avatar_frame_ic = 1392705604;

    public static int okey101_rank_bg = 1392705605;

    public static int okey101_rank_bottom_bg = 1392705606;

    public static int okey101_rank_first_bg = 1392705607;

    public static int okey101_rank_help_ic = 1392705608;

    public static int okey101_rank_ic = 1392705609;

    public static int okey101_rank_icon_bg_ic = 1392705610;

    public static int okey101_rank_other_bg = 1392705611;

    public static int okey101_rank_second_bg = 1392705612;

    public static int okey101_rank_tab_bg = 1392705613;

    public static int okey101_rank_tab_select_bg_1 = 1392705614;

    public static int okey101_rank_tab_select_bg_2 = 1392705615;

    public static int okey101_rank_tab_select_bg_3 = 1392705616;

    public static int okey101_rank_tab_unselect_bg_1 = 1392705617;

    public static int okey101_rank_tab_unselect_bg_2 = 1392705618;

    public static int okey101_rank_tab_unselect_bg_3 = 1392705619;

    public static int okey101_rank_third_bg = 1392705620;

    public static int okey101_rank_tip_bg = 1392705621;

    public static int okey101_rank_title = 1392705622;

    public static int okey101_rank_top = 1392705623;

    public static int okey101_result_dialog_bg = 1392705624;

    public static int okey101_result_lose_bg = 1392705625;

    public static int okey101_result_lose_ic = 1392705626;

    public static int okey101_result_win_bg = 1392705627;

    public static int okey101_result_win_ic = 1392705628;

    public static int okey101_rule_bg = 1392705629;

    public static int okey101_rule_content_bg = 1392705630;

    public static int okey101_single_match_player_radar_ic = 1392705631;

    public static int okey101_title_ic = 1392705632;

    public static int okey101_trophy_1_ic = 1392705633;

    public static int okey101_trophy_bg = 1392705634;

    public static int okey101_trophy_content_bg = 1392705635;

    public static int okey101_user_info_bg = 1392705636;

    public static int okey101_vip_send_gift_roll_bg = 1392705637;

    private drawable() {
    }
  }

  public static final class id {
    public static int avatar_frame = 1392771072;

    public static int barrier_button_top = 1392771073;

    public static int bottom_cl = 1392771074;

    public static int btn_cancel = 1392771075;

    public static int btn_confirm = 1392771076;

    public static int btn_start = 1392771077;

    public static int cl_avatar = 1392771078;

    public static int cl_bottom = 1392771079;

    public static int cl_coins = 1392771080;

    public static int cl_content = 1392771081;

    public static int cl_frame = 1392771082;

    public static int cl_league = 1392771083;

    public static int cl_league_count = 1392771084;

    public static int cl_league_total_coin = 1392771085;

    public static int cl_league_win = 1392771086;

    public static int cl_league_win_rate = 1392771087;

    public static int cl_player_count = 1392771088;

    public static int cl_point = 1392771089;

    public static int cl_progress = 1392771090;

    public static int cl_rank = 1392771091;

    public static int cl_title = 1392771092;

    public static int cl_top = 1392771093;

    public static int close_btn = 1392771094;

    public static int coin_count = 1392771095;

    public static int dot_view_message = 1392771096;

    public static int empty_error_view = 1392771097;

    public static int fcv = 1392771098;

    public static int fcv_chat_message = 1392771099;

    public static int fg_container = 1392771100;

    public static int fl_content = 1392771101;

    public static int info_space = 1392771102;

    public static int iv_avatar = 1392771103;

    public static int iv_avatar_frame = 1392771104;

    public static int iv_back = 1392771105;

    public static int iv_background = 1392771106;

    public static int iv_bg = 1392771107;

    public static int iv_close = 1392771108;

    public static int iv_coin = 1392771109;

    public static int iv_coins = 1392771110;

    public static int iv_emotion = 1392771111;

    public static int iv_guide = 1392771112;

    public static int iv_help = 1392771113;

    public static int iv_high_light_bg = 1392771114;

    public static int iv_message = 1392771115;

    public static int iv_minus = 1392771116;

    public static int iv_minus_bg = 1392771117;

    public static int iv_player_count = 1392771118;

    public static int iv_plus = 1392771119;

    public static int iv_plus_bg = 1392771120;

    public static int iv_progress_bg = 1392771121;

    public static int iv_radar = 1392771122;

    public static int iv_rank = 1392771123;

    public static int iv_rank_1 = 1392771124;

    public static int iv_rank_2 = 1392771125;

    public static int iv_result = 1392771126;

    public static int iv_rule = 1392771127;

    public static int iv_title = 1392771128;

    public static int iv_win = 1392771129;

    public static int l_container = 1392771130;

    public static int matching_view_1 = 1392771131;

    public static int matching_view_2 = 1392771132;

    public static int matching_view_3 = 1392771133;

    public static int matching_view_4 = 1392771134;

    public static int player_avatar = 1392771135;

    public static int rank_barrier = 1392771136;

    public static int rank_list = 1392771137;

    public static int refresh_layout = 1392771138;

    public static int rv_history = 1392771139;

    public static int rv_rank = 1392771140;

    public static int sf_restart = 1392771141;

    public static int space_bottom = 1392771142;

    public static int space_top = 1392771143;

    public static int tab_bg = 1392771144;

    public static int tab_content = 1392771145;

    public static int tab_layout = 1392771146;

    public static int tab_space = 1392771147;

    public static int title_tv = 1392771148;

    public static int top_space = 1392771149;

    public static int tv_bet = 1392771150;

    public static int tv_bet_input = 1392771151;

    public static int tv_close = 1392771152;

    public static int tv_coins = 1392771153;

    public static int tv_game_count_title = 1392771154;

    public static int tv_game_mode = 1392771155;

    public static int tv_game_time = 1392771156;

    public static int tv_game_total_coin_title = 1392771157;

    public static int tv_game_win_rate_title = 1392771158;

    public static int tv_league_count = 1392771159;

    public static int tv_league_total_coin = 1392771160;

    public static int tv_league_win = 1392771161;

    public static int tv_league_win_rate = 1392771162;

    public static int tv_league_win_title = 1392771163;

    public static int tv_loser_coins = 1392771164;

    public static int tv_message = 1392771165;

    public static int tv_name = 1392771166;

    public static int tv_nickname = 1392771167;

    public static int tv_player_count = 1392771168;

    public static int tv_point = 1392771169;

    public static int tv_point_title = 1392771170;

    public static int tv_progress = 1392771171;

    public static int tv_rank = 1392771172;

    public static int tv_rank_1 = 1392771173;

    public static int tv_rank_1_sorce = 1392771174;

    public static int tv_rank_2 = 1392771175;

    public static int tv_restart = 1392771176;

    public static int tv_reward = 1392771177;

    public static int tv_room_info = 1392771178;

    public static int tv_status_desc = 1392771179;

    public static int tv_text = 1392771180;

    public static int tv_title = 1392771181;

    public static int v_avatar = 1392771182;

    public static int v_avatar_cover = 1392771183;

    public static int v_avatar_frame = 1392771184;

    public static int v_choose_bet = 1392771185;

    public static int v_choose_mode = 1392771186;

    public static int v_coins_collect = 1392771187;

    public static int v_content_space = 1392771188;

    public static int v_empty = 1392771189;

    public static int v_input_bg = 1392771190;

    public static int v_matching_player = 1392771191;

    public static int v_progress = 1392771192;

    public static int v_rank_1_bg = 1392771193;

    public static int v_safe = 1392771194;

    public static int v_user_league = 1392771195;

    public static int vertical_tab_layout = 1392771196;

    public static int view_pager = 1392771197;

    public static int web_view = 1392771198;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_okey101 = 1392836608;

    public static int activity_okey101_game = 1392836609;

    public static int activity_okey101_guide = 1392836610;

    public static int activity_okey101_history = 1392836611;

    public static int dialog_okey101_game = 1392836612;

    public static int dialog_okey101_game_result = 1392836613;

    public static int dialog_okey101_landscape_rule = 1392836614;

    public static int dialog_okey101_rank = 1392836615;

    public static int dialog_okey101_rule = 1392836616;

    public static int fragment_okey101_create = 1392836617;

    public static int fragment_okey101_inner_rank_list = 1392836618;

    public static int fragment_okey101_landscape_inner_rank_list = 1392836619;

    public static int fragment_okey101_loading_game = 1392836620;

    public static int fragment_okey101_loading_guide = 1392836621;

    public static int fragment_okey101_match = 1392836622;

    public static int fragment_okey101_rank = 1392836623;

    public static int layout_okey101_choose_bet = 1392836624;

    public static int layout_okey101_choose_mode = 1392836625;

    public static int layout_okey101_game_result_item = 1392836626;

    public static int layout_okey101_history_item = 1392836627;

    public static int layout_okey101_landscape_rank_item = 1392836628;

    public static int layout_okey101_landscape_rank_tab_item = 1392836629;

    public static int layout_okey101_match_player = 1392836630;

    public static int layout_okey101_progress_bar = 1392836631;

    public static int layout_okey101_rank_empty_item = 1392836632;

    public static int layout_okey101_rank_item = 1392836633;

    public static int layout_okey101_rank_tab_item = 1392836634;

    public static int layout_okey101_rank_tips_item = 1392836635;

    public static int layout_okey101_single_matching = 1392836636;

    public static int layout_okey101_trophy = 1392836637;

    public static int layout_okey101_user_league = 1392836638;

    private layout() {
    }
  }

  public static final class string {
    public static int okey101_award = 1392902144;

    public static int okey101_bets_coins_count = 1392902145;

    public static int okey101_choose_bet_title = 1392902146;

    public static int okey101_choose_mode_title = 1392902147;

    public static int okey101_exit_game_tip = 1392902148;

    public static int okey101_game_record = 1392902149;

    public static int okey101_game_rules = 1392902150;

    public static int okey101_loading_progress = 1392902151;

    public static int okey101_loser_each_lose_coins = 1392902152;

    public static int okey101_loser_each_rank_lose_coins = 1392902153;

    public static int okey101_match_failed = 1392902154;

    public static int okey101_monthly_rank = 1392902155;

    public static int okey101_overall_rank = 1392902156;

    public static int okey101_player = 1392902157;

    public static int okey101_rank_coins_count = 1392902158;

    public static int okey101_rank_tips = 1392902159;

    public static int okey101_rank_title = 1392902160;

    public static int okey101_trophy_rank_1 = 1392902161;

    public static int okey101_trophy_room = 1392902162;

    public static int okey101_trophy_title = 1392902163;

    public static int okey101_weekly_rank = 1392902164;

    private string() {
    }
  }

  public static final class styleable {
    public static int Okey101ProgressBar_max = 0;

    public static int Okey101ProgressBar_progress = 1;

    public static int[] Okey101ProgressBar = new int[] {
      1392640000,
      1392640001
    };

    private styleable() {
    }
  }
}
