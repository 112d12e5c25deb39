package com.lanlatix.alrivio.oblanex;

public final class R {

    public static final class drawable {
        public static int oblanex_bet_bg = 1359085568;
        public static int oblanex_bet_input_bg = 1359085569;
        public static int oblanex_bet_minus_disable_ic = 1359085570;
        public static int oblanex_bet_minus_ic = 1359085571;
        public static int oblanex_bet_minus_pressed_ic = 1359085572;
        public static int oblanex_bet_plus_disable_ic = 1359085573;
        public static int oblanex_bet_plus_ic = 1359085574;
        public static int oblanex_bet_plus_pressed_ic = 1359085575;
        public static int oblanex_choose_mode_bg_selected = 1359085576;
        public static int oblanex_close_ic = 1359085577;
        public static int oblanex_dialog_close_ic = 1359085578;
        public static int oblanex_game_result_dialog_close_ic = 1359085579;
        public static int oblanex_game_result_dialog_help_ic = 1359085580;
        public static int oblanex_game_result_draw_bg = 1359085581;
        public static int oblanex_game_result_draw_tag_ic = 1359085582;
        public static int oblanex_game_result_lose_bg = 1359085583;
        public static int oblanex_game_result_lose_bg_shadow = 1359085584;
        public static int oblanex_game_result_lose_tag_ic = 1359085585;
        public static int oblanex_game_result_reward_item_bg = 1359085586;
        public static int oblanex_game_result_reward_item_lose_bg = 1359085587;
        public static int oblanex_game_result_win_bg = 1359085588;
        public static int oblanex_game_result_win_bg_shadow = 1359085589;
        public static int oblanex_game_result_win_tag_ic = 1359085590;
        public static int oblanex_guide_ic = 1359085591;
        public static int oblanex_help_ic = 1359085592;
        public static int oblanex_home_button_bg = 1359085593;
        public static int oblanex_home_ic = 1359085594;
        public static int oblanex_match_bet_btn_bg = 1359085595;
        public static int oblanex_match_bet_minus_sel = 1359085596;
        public static int oblanex_match_bet_plus_sel = 1359085597;
        public static int oblanex_match_bg = 1359085598;
        public static int oblanex_match_coins_ic = 1359085599;
        public static int oblanex_match_player_avatar_cover_ic = 1359085600;
        public static int oblanex_match_player_unknown_ic = 1359085601;
        public static int oblanex_match_title_bg = 1359085602;
        public static int oblanex_player_count_bg = 1359085603;
        public static int oblanex_player_ic = 1359085604;
        public static int oblanex_result_dialog_bg = 1359085605;
        public static int oblanex_rule_bg = 1359085606;
        public static int oblanex_rule_bottom_ic = 1359085607;
        public static int oblanex_rule_content_bg = 1359085608;
        public static int oblanex_rule_left_ic = 1359085609;
        public static int oblanex_rule_right_ic = 1359085610;
        public static int oblanex_rule_tab_layout_bg = 1359085611;
        public static int oblanex_rule_tab_selected_bg = 1359085612;
        public static int oblanex_single_match_player_radar_ic = 1359085613;
        public static int oblanex_single_match_status_bg = 1359085614;
        public static int oblanex_start_button_bg = 1359085615;
        public static int oblanex_tip_bg = 1359085616;
        public static int oblanex_title_ic = 1359085617;
        public static int oblanex_trophy_1_ic = 1359085618;
        public static int oblanex_trophy_bg = 1359085619;
        public static int oblanex_trophy_content_bg = 1359085620;
        public static int oblanex_video_bottom_bar_bg = 1359085621;
        public static int oblanex_video_time_bar = 1359085622;
        public static int oblanex_video_time_bar_thumb = 1359085623;
        public static int oblanex_vip_send_gift_roll_bg = 1359085624;

        private drawable() {
        }
    }

    public static final class id {
        public static int av_header = 1359151104;
        public static int avatar_frame = 1359151105;
        public static int barrier_title_bottom = 1359151106;
        public static int btn_home = 1359151107;
        public static int btn_restart = 1359151108;
        public static int btn_start = 1359151109;
        public static int cl_coins = 1359151110;
        public static int cl_content = 1359151111;
        public static int cl_frame = 1359151112;
        public static int cl_interaction = 1359151113;
        public static int dot_view_message = 1359151114;
        public static int fcv = 1359151115;
        public static int fcv_chat_message = 1359151116;
        public static int fcv_emotion_quick_text = 1359151117;
        public static int fl_content = 1359151118;
        public static int fl_match_player = 1359151119;
        public static int iv_aperture = 1359151120;
        public static int iv_avatar = 1359151121;
        public static int iv_avatar_frame = 1359151122;
        public static int iv_bg = 1359151123;
        public static int iv_close = 1359151124;
        public static int iv_coin = 1359151125;
        public static int iv_coins = 1359151126;
        public static int iv_divide = 1359151127;
        public static int iv_emotion = 1359151128;
        public static int iv_guide = 1359151129;
        public static int iv_guide_mask = 1359151130;
        public static int iv_help = 1359151131;
        public static int iv_message = 1359151132;
        public static int iv_radar = 1359151133;
        public static int iv_rank_1 = 1359151134;
        public static int iv_rule = 1359151135;
        public static int iv_shadow = 1359151136;
        public static int iv_status_desc = 1359151137;
        public static int iv_title = 1359151138;
        public static int iv_win_tag = 1359151139;
        public static int l_container = 1359151140;
        public static int matching_view_1 = 1359151141;
        public static int matching_view_2 = 1359151142;
        public static int matching_view_3 = 1359151143;
        public static int matching_view_4 = 1359151144;
        public static int right_follow_btn = 1359151145;
        public static int root = 1359151146;
        public static int rv_rank = 1359151147;
        public static int seek_bar = 1359151148;
        public static int send_gifts_roll_rv = 1359151149;
        public static int tab_bg = 1359151150;
        public static int tab_content = 1359151151;
        public static int tab_layout = 1359151152;
        public static int tv_bet_count = 1359151153;
        public static int tv_bet_input = 1359151154;
        public static int tv_coins_count = 1359151155;
        public static int tv_game_mode = 1359151156;
        public static int tv_name = 1359151157;
        public static int tv_point = 1359151158;
        public static int tv_rank1_coin = 1359151159;
        public static int tv_rank1_title = 1359151160;
        public static int tv_rank2_coin = 1359151161;
        public static int tv_rank2_title = 1359151162;
        public static int tv_rank3_coin = 1359151163;
        public static int tv_rank3_title = 1359151164;
        public static int tv_rank_1 = 1359151165;
        public static int tv_rank_1_sorce = 1359151166;
        public static int tv_result = 1359151167;
        public static int tv_status_desc = 1359151168;
        public static int tv_text = 1359151169;
        public static int tv_title = 1359151170;
        public static int v_avatar = 1359151171;
        public static int v_avatar_cover = 1359151172;
        public static int v_avatar_frame = 1359151173;
        public static int v_choose_bet = 1359151174;
        public static int v_choose_mode = 1359151175;
        public static int v_coins_collect = 1359151176;
        public static int v_input_bg = 1359151177;
        public static int v_matching_title = 1359151178;
        public static int v_rank_1_bg = 1359151179;
        public static int v_safe = 1359151180;
        public static int v_top = 1359151181;
        public static int v_trophy = 1359151182;
        public static int v_trophy_space = 1359151183;
        public static int v_video_loading = 1359151184;
        public static int video_guide = 1359151185;
        public static int view_pager = 1359151186;
        public static int web_view = 1359151187;

        private id() {
        }
    }

    private R() {
    }

    public static final class layout {
        public static int activity_oblanex = 1359216640;
        public static int activity_oblanex_guide = 1359216641;
        public static int dialog_oblanex_guide = 1359216642;
        public static int dialog_oblanex_result = 1359216643;
        public static int dialog_oblanex_rule = 1359216644;
        public static int fragment_oblanex_create = 1359216645;
        public static int fragment_oblanex_game_start = 1359216646;
        public static int fragment_oblanex_match = 1359216647;
        public static int fragment_oblanex_rule = 1359216648;
        public static int layout_oblanex_4p_match = 1359216649;
        public static int layout_oblanex_choose_bet = 1359216650;
        public static int layout_oblanex_choose_mode = 1359216651;
        public static int layout_oblanex_game_result_draw = 1359216652;
        public static int layout_oblanex_game_result_lose = 1359216653;
        public static int layout_oblanex_game_result_win = 1359216654;
        public static int layout_oblanex_match_title = 1359216655;
        public static int layout_oblanex_rule_tab_item = 1359216656;
        public static int layout_oblanex_single_matching = 1359216657;
        public static int layout_oblanex_trophy = 1359216658;
        public static int layout_oblanex_video_controller = 1359216659;
        public static int layout_oblanex_video_time_bar = 1359216660;

        private layout() {
        }
    }

    public static final class color {
        public static int oblanex_mode_color_sel = 1359020032;

        private color() {
        }
    }

    public static final class string {
        public static int oblanex_2player_title = 1359282176;
        public static int oblanex_3player_title = 1359282177;
        public static int oblanex_4player_title = 1359282178;
        public static int oblanex_bets_coins_count = 1359282179;
        public static int oblanex_choose_bet_title = 1359282180;
        public static int oblanex_classic_title = 1359282181;
        public static int oblanex_exit_game_tip = 1359282182;
        public static int oblanex_guide_tips = 1359282183;
        public static int oblanex_match_failed = 1359282184;
        public static int oblanex_player_title = 1359282185;
        public static int oblanex_rank_coins_count = 1359282186;
        public static int oblanex_rule_title_1 = 1359282187;
        public static int oblanex_rule_title_2 = 1359282188;
        public static int oblanex_select_mode_title = 1359282189;
        public static int oblanex_select_player_title = 1359282190;
        public static int oblanex_trophy_rank_1 = 1359282191;
        public static int oblanex_trophy_room = 1359282192;
        public static int oblanex_trophy_title = 1359282193;

        private string() {
        }
    }
}
