package com.lanlatix.alrivio.brainstorm;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int brainstorm_answer_normal_bg = 1442906112;

        public static int brainstorm_answer_pressed_bg = 1442906113;

        public static int brainstorm_answer_right_bg = 1442906114;

        public static int brainstorm_answer_right_ic = 1442906115;

        public static int brainstorm_answer_sel = 1442906116;

        public static int brainstorm_answer_wrong_bg = 1442906117;

        public static int brainstorm_answer_wrong_ic = 1442906118;

        public static int brainstorm_bet_coin_ic = 1442906119;

        public static int brainstorm_choose_bets_bg = 1442906120;

        public static int brainstorm_choose_bets_coins_bg = 1442906121;

        public static int brainstorm_coins_heap_ic = 1442906122;

        public static int brainstorm_coins_minus_sel = 1442906123;

        public static int brainstorm_coins_plus_sel = 1442906124;

        public static int brainstorm_countdown_bg = 1442906125;

        public static int brainstorm_game_double_point_bg = 1442906126;

        public static int brainstorm_game_result_dialog_close_ic = 1442906127;

        public static int brainstorm_game_result_dialog_help_ic = 1442906128;

        public static int brainstorm_game_result_draw_bg = 1442906129;

        public static int brainstorm_game_result_draw_tag_ic = 1442906130;

        public static int brainstorm_game_result_exp_ic = 1442906131;

        public static int brainstorm_game_result_lose_bg = 1442906132;

        public static int brainstorm_game_result_lose_tag_ic = 1442906133;

        public static int brainstorm_game_result_reward_item_lose_bg = 1442906134;

        public static int brainstorm_game_result_reward_item_win_bg = 1442906135;

        public static int brainstorm_game_result_win_bg = 1442906136;

        public static int brainstorm_game_result_win_tag_ic = 1442906137;

        public static int brainstorm_help_ic = 1442906138;

        public static int brainstorm_minus_disable_ic = 1442906139;

        public static int brainstorm_minus_enable_ic = 1442906140;

        public static int brainstorm_page_bg = 1442906141;

        public static int brainstorm_player_mic_close_ic = 1442906142;

        public static int brainstorm_player_mic_open_ic = 1442906143;

        public static int brainstorm_player_mic_speaking_ic = 1442906144;

        public static int brainstorm_player_score_progress = 1442906145;

        public static int brainstorm_plus_disable_ic = 1442906146;

        public static int brainstorm_plus_enable_ic = 1442906147;

        public static int brainstorm_question_bg = 1442906148;

        public static int brainstorm_question_num_bg = 1442906149;

        public static int brainstorm_question_round_ic = 1442906150;

        public static int brainstorm_rank_coins_bg = 1442906151;

        public static int brainstorm_setting_exit_ic = 1442906152;

        public static int brainstorm_setting_ic = 1442906153;

        public static int brainstorm_setting_item_bg = 1442906154;

        public static int brainstorm_setting_item_sel = 1442906155;

        public static int brainstorm_setting_item_text_sel = 1442906156;

        public static int brainstorm_setting_music_close_ic = 1442906157;

        public static int brainstorm_setting_music_open_ic = 1442906158;

        public static int brainstorm_setting_rules_ic = 1442906159;

        public static int brainstorm_setting_vibration_close_ic = 1442906160;

        public static int brainstorm_setting_vibration_open_ic = 1442906161;

        public static int brainstorm_tab_end_bg = 1442906162;

        public static int brainstorm_tab_end_bg_normal = 1442906163;

        public static int brainstorm_tab_end_bg_selected = 1442906164;

        public static int brainstorm_tab_start_bg = 1442906165;

        public static int brainstorm_tab_start_bg_normal = 1442906166;

        public static int brainstorm_tab_start_bg_selected = 1442906167;

        public static int brainstorm_title_bg = 1442906168;

        public static int brainstorm_title_text_ic = 1442906169;

        public static int brainstorm_vs_ic = 1442906170;
    }

    public static final class id {
        private id() {
        }

        public static int answer_1 = 1442971648;

        public static int answer_2 = 1442971649;

        public static int answer_3 = 1442971650;

        public static int answer_4 = 1442971651;

        public static int av_header = 1442971652;

        public static int barrier = 1442971653;

        public static int bg_rank_coins = 1442971654;

        public static int btn_follow = 1442971655;

        public static int btn_restart = 1442971656;

        public static int btn_start = 1442971657;

        public static int countdown_progress_bar = 1442971658;

        public static int countdown_view = 1442971659;

        public static int dot_view_message = 1442971660;

        public static int fcv = 1442971661;

        public static int fcv_chat_message = 1442971662;

        public static int fcv_emotion_quick_text = 1442971663;

        public static int guide_line = 1442971664;

        public static int iv_aperture = 1442971665;

        public static int iv_avatar_cover = 1442971666;

        public static int iv_back = 1442971667;

        public static int iv_bg = 1442971668;

        public static int iv_close = 1442971669;

        public static int iv_coin = 1442971670;

        public static int iv_coins_count = 1442971671;

        public static int iv_coins_heap = 1442971672;

        public static int iv_emotion = 1442971673;

        public static int iv_help = 1442971674;

        public static int iv_icon = 1442971675;

        public static int iv_message = 1442971676;

        public static int iv_mic_status = 1442971677;

        public static int iv_other_result_flag = 1442971678;

        public static int iv_self_result_flag = 1442971679;

        public static int iv_setting = 1442971680;

        public static int iv_tag = 1442971681;

        public static int iv_title_text = 1442971682;

        public static int iv_vs = 1442971683;

        public static int l_answers = 1442971684;

        public static int l_bets_coins = 1442971685;

        public static int l_container = 1442971686;

        public static int l_question = 1442971687;

        public static int l_rank_award = 1442971688;

        public static int l_title = 1442971689;

        public static int layout_choose_bets = 1442971690;

        public static int other_player_view = 1442971691;

        public static int player_other_match_view = 1442971692;

        public static int player_other_progress_view = 1442971693;

        public static int player_self_match_view = 1442971694;

        public static int player_self_progress_view = 1442971695;

        public static int progress_bar = 1442971696;

        public static int result_bg = 1442971697;

        public static int self_player_view = 1442971698;

        public static int setting_exit = 1442971699;

        public static int setting_music = 1442971700;

        public static int setting_rules = 1442971701;

        public static int setting_vibration = 1442971702;

        public static int sv_coins_heap = 1442971703;

        public static int tab_title = 1442971704;

        public static int tv_answer = 1442971705;

        public static int tv_choose_bets = 1442971706;

        public static int tv_coins_count = 1442971707;

        public static int tv_double_point = 1442971708;

        public static int tv_entry_coins = 1442971709;

        public static int tv_left_s = 1442971710;

        public static int tv_name = 1442971711;

        public static int tv_point = 1442971712;

        public static int tv_question = 1442971713;

        public static int tv_question_num = 1442971714;

        public static int tv_question_round_num = 1442971715;

        public static int tv_rank = 1442971716;

        public static int tv_result = 1442971717;

        public static int tv_score = 1442971718;

        public static int tv_title = 1442971719;

        public static int v_avatar = 1442971720;

        public static int v_avatar_cover = 1442971721;

        public static int v_avatar_frame = 1442971722;

        public static int v_coins_collect = 1442971723;

        public static int v_guide_top = 1442971724;

        public static int v_lose_result = 1442971725;

        public static int v_result = 1442971726;

        public static int v_win_result = 1442971727;

        public static int view_bg = 1442971728;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_brainstorm = 1443037184;

        public static int dialog_brainstorm_game_result = 1443037185;

        public static int fragment_brainstorm_create = 1443037186;

        public static int fragment_brainstorm_game = 1443037187;

        public static int fragment_brainstorm_match = 1443037188;

        public static int item_answer = 1443037189;

        public static int item_brain_storm_rank_tab_item = 1443037190;

        public static int item_countdown = 1443037191;

        public static int item_game_setting = 1443037192;

        public static int item_player = 1443037193;

        public static int item_player_score_progress = 1443037194;

        public static int layout_bets_info = 1443037195;

        public static int layout_brainstorm_game_result_item = 1443037196;

        public static int layout_brainstorm_game_result_title = 1443037197;

        public static int layout_choose_bets = 1443037198;

        public static int layout_players_match = 1443037199;

        public static int layout_setting_menu = 1443037200;
    }

    public static final class string {
        private string() {
        }

        public static int brainstorm_double_point = 1443102720;

        public static int brainstorm_double_point_text = 1443102721;

        public static int brainstorm_game_chat = 1443102722;

        public static int brainstorm_history_win_rate = 1443102723;

        public static int brainstorm_question_num = 1443102724;

        public static int brainstorm_rank_list_rule = 1443102725;

        public static int brainstorm_round_question = 1443102726;

        public static int brainstorm_weekly_win_cnt = 1443102727;

        public static int brainstorm_wins = 1443102728;
    }
}
