package com.lanlatix.alrivio.ludo;

public final class R {

    public static final class attr {
        public static int mode_icon = 1526792192;
        public static int mode_name = 1526792193;

        private attr() {
        }
    }

    public static final class drawable {
        public static int game_add_btn = 1526857728;
        public static int game_add_btn_bg = 1526857729;
        public static int game_add_btn_disable = 1526857730;
        public static int game_banner_small = 1526857731;
        public static int game_classic_mode_ic = 1526857732;
        public static int game_exit_ic = 1526857733;
        public static int game_minus_btn = 1526857734;
        public static int game_minus_btn_bg = 1526857735;
        public static int game_minus_btn_disable = 1526857736;
        public static int game_mode_bg = 1526857737;
        public static int game_mode_bg_checked = 1526857738;
        public static int game_mode_btn_bg = 1526857739;
        public static int game_mode_btn_bg_checked = 1526857740;
        public static int game_mode_check_list_bg = 1526857741;
        public static int game_mode_check_list_dash_bg = 1526857742;
        public static int game_money_input_bg = 1526857743;
        public static int game_quick_mode_ic = 1526857744;
        public static int game_result_dialog_bg = 1526857745;
        public static int game_result_dialog_close_ic = 1526857746;
        public static int game_result_gold_coin_ic = 1526857747;
        public static int game_result_rank_1_ic = 1526857748;
        public static int game_result_rank_2_ic = 1526857749;
        public static int game_result_rank_lost_ic = 1526857750;

        private drawable() {
        }
    }

    public static final class id {
        public static int add_btn = 1526923264;
        public static int avatar_iv = 1526923265;
        public static int back_btn = 1526923266;
        public static int bet_cl = 1526923267;
        public static int bet_coin_tv = 1526923268;
        public static int bet_num_cl = 1526923269;
        public static int bg_view = 1526923270;
        public static int button_cl = 1526923271;
        public static int check_list_cl = 1526923272;
        public static int classic_mode = 1526923273;
        public static int coin_iv = 1526923274;
        public static int coins_ll = 1526923275;
        public static int coins_tv = 1526923276;
        public static int content_cl = 1526923277;
        public static int end_button = 1526923278;
        public static int exit_btn = 1526923279;
        public static int icon_iv = 1526923280;
        public static int minus_btn = 1526923281;
        public static int mode_title = 1526923282;
        public static int name_tv = 1526923283;
        public static int next_btn = 1526923284;
        public static int p2_btn = 1526923285;
        public static int p4_btn = 1526923286;
        public static int play_btn = 1526923287;
        public static int quick_mode = 1526923288;
        public static int rank_iv = 1526923289;
        public static int result_av = 1526923290;
        public static int rv = 1526923291;
        public static int start_button = 1526923292;
        public static int title_cl = 1526923293;

        private id() {
        }
    }

    private R() {
    }

    public static final class layout {
        public static int dialog_game_result = 1526988800;
        public static int item_game_result = 1526988801;
        public static int layout_game_mode_select = 1526988802;
        public static int layout_game_player_num_select = 1526988803;
        public static int layout_mode_check_btn = 1526988804;

        private layout() {
        }
    }

    public static final class string {
        public static int ludo_classic_mode = 1527054336;
        public static int ludo_observer = 1527054337;
        public static int ludo_quick_mode = 1527054338;
        public static int ludo_quit_game = 1527054339;
        public static int ludo_select_mode = 1527054340;

        private string() {
        }
    }

    public static final class styleable {
        public static int[] GameModeCheckButton = {1526792192, 1526792193};
        public static int GameModeCheckButton_mode_icon;
        public static int GameModeCheckButton_mode_name = 1;

        private styleable() {
        }
    }
}
