package com.lanlatix.alrivio.ralsatra;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int ralsatra_bet_bg = 1426128896;
        public static int ralsatra_bet_input_bg = 1426128897;
        public static int ralsatra_bet_minus_disable_ic = 1426128898;
        public static int ralsatra_bet_minus_ic = 1426128899;
        public static int ralsatra_bet_minus_pressed_ic = 1426128900;
        public static int ralsatra_bet_plus_disable_ic = 1426128901;
        public static int ralsatra_bet_plus_ic = 1426128902;
        public static int ralsatra_bet_plus_pressed_ic = 1426128903;
        public static int ralsatra_close_ic = 1426128904;
        public static int ralsatra_game_result_dialog_close_ic = 1426128905;
        public static int ralsatra_game_result_dialog_help_ic = 1426128906;
        public static int ralsatra_game_result_lose_bg = 1426128907;
        public static int ralsatra_game_result_lose_tag_ic = 1426128908;
        public static int ralsatra_game_result_reward_item_bg = 1426128909;
        public static int ralsatra_game_result_reward_item_lose_bg = 1426128910;
        public static int ralsatra_game_result_win_bg = 1426128911;
        public static int ralsatra_game_result_win_tag_ic = 1426128912;
        public static int ralsatra_help_ic = 1426128913;
        public static int ralsatra_match_bet_btn_bg = 1426128914;
        public static int ralsatra_match_bet_minus_sel = 1426128915;
        public static int ralsatra_match_bet_plus_sel = 1426128916;
        public static int ralsatra_match_bg = 1426128917;
        public static int ralsatra_match_coins_ic = 1426128918;
        public static int ralsatra_match_player_avatar_cover_ic = 1426128919;
        public static int ralsatra_match_player_unknown_ic = 1426128920;
        public static int ralsatra_match_title_bg = 1426128921;
        public static int ralsatra_match_vs_ic = 1426128922;
        public static int ralsatra_result_dialog_bg = 1426128923;
        public static int ralsatra_single_match_player_radar_ic = 1426128924;
        public static int ralsatra_single_match_status_bg = 1426128925;
        public static int ralsatra_title_ic = 1426128926;
        public static int ralsatra_vip_send_gift_roll_bg = 1426128927;

        private drawable() {
        }
    }

    public static final class id {
        public static int av_header = 1426194432;
        public static int avatar_frame = 1426194433;
        public static int barrier_title_bottom = 1426194434;
        public static int btn_restart = 1426194435;
        public static int btn_start = 1426194436;
        public static int cl_coins = 1426194437;
        public static int cl_content = 1426194438;
        public static int cl_frame = 1426194439;
        public static int cl_reward = 1426194440;
        public static int dot_view_message = 1426194441;
        public static int fcv = 1426194442;
        public static int fcv_chat_message = 1426194443;
        public static int fcv_emotion_quick_text = 1426194444;
        public static int iv_aperture = 1426194445;
        public static int iv_avatar = 1426194446;
        public static int iv_avatar_frame = 1426194447;
        public static int iv_bg = 1426194448;
        public static int iv_close = 1426194449;
        public static int iv_coin = 1426194450;
        public static int iv_coins = 1426194451;
        public static int iv_emotion = 1426194452;
        public static int iv_help = 1426194453;
        public static int iv_message = 1426194454;
        public static int iv_minus = 1426194455;
        public static int iv_minus_bg = 1426194456;
        public static int iv_plus = 1426194457;
        public static int iv_plus_bg = 1426194458;
        public static int iv_radar = 1426194459;
        public static int iv_status_desc = 1426194460;
        public static int iv_title = 1426194461;
        public static int iv_vs = 1426194462;
        public static int iv_win_tag = 1426194463;
        public static int l_container = 1426194464;
        public static int l_relationship = 1426194465;
        public static int matching_view_1 = 1426194466;
        public static int matching_view_2 = 1426194467;
        public static int right_follow_btn = 1426194468;
        public static int sv_game_result = 1426194469;
        public static int tv_bet_count = 1426194470;
        public static int tv_bet_input = 1426194471;
        public static int tv_coins_count = 1426194472;
        public static int tv_name = 1426194473;
        public static int tv_rank1_coin = 1426194474;
        public static int tv_result = 1426194475;
        public static int tv_status_desc = 1426194476;
        public static int tv_title = 1426194477;
        public static int v_avatar = 1426194478;
        public static int v_avatar_cover = 1426194479;
        public static int v_avatar_frame = 1426194480;
        public static int v_choose_bet = 1426194481;
        public static int v_coins_collect = 1426194482;
        public static int v_input_bg = 1426194483;
        public static int v_lose_result = 1426194484;
        public static int v_matching_title = 1426194485;
        public static int v_matching_view = 1426194486;
        public static int v_safe = 1426194487;
        public static int v_top = 1426194488;
        public static int v_win_result = 1426194489;
        public static int web_view = 1426194490;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_ralsatra = 1426259968;
        public static int dialog_ralsatra_game_result = 1426259969;
        public static int fragment_ralsatra_create = 1426259970;
        public static int fragment_ralsatra_game_start = 1426259971;
        public static int fragment_ralsatra_single_match = 1426259972;
        public static int layout_ralsatra_choose_bet = 1426259973;
        public static int layout_ralsatra_game_result_lose = 1426259974;
        public static int layout_ralsatra_game_result_win = 1426259975;
        public static int layout_ralsatra_single_match = 1426259976;
        public static int layout_ralsatra_single_match_title = 1426259977;
        public static int layout_ralsatra_single_matching = 1426259978;

        private layout() {
        }
    }

    public static final class string {
        public static int ralsatra_choose_bet_title = 1426325504;
        public static int ralsatra_match_failed = 1426325505;
        public static int ralsatra_rank_coins_count = 1426325506;

        private string() {
        }
    }
}
