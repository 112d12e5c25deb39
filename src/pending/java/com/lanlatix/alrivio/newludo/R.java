package com.lanlatix.alrivio.newludo;

public final class R {

    private R() {}

    public static final class attr {
        private attr() {}

        public static int player_count_text = 0x58010000;
    }

    public static final class drawable {
        private drawable() {}

        public static int chat_message_bubble_ic = 0x58020000;
        public static int common_match_bg = 0x58020001;
        public static int ludo_bets_count_coins_pile_ic = 0x58020002;
        public static int ludo_chat_message_input_bg = 0x58020003;
        public static int ludo_chat_message_panel_bottom_ic = 0x58020004;
        public static int ludo_chat_message_panel_close_ic = 0x58020005;
        public static int ludo_chat_message_panel_top_bg = 0x58020006;
        public static int ludo_emotion_bubble_bg = 0x58020007;
        public static int ludo_emotion_quick_text_bg = 0x58020008;
        public static int ludo_exit_game_tip_ic = 0x58020009;
        public static int ludo_friend_player_add_ic = 0x5802000a;
        public static int ludo_game_app_home_bg = 0x5802000b;
        public static int ludo_game_data_item_bg = 0x5802000c;
        public static int ludo_game_home_page_bg = 0x5802000d;
        public static int ludo_game_page_top_bg = 0x5802000e;
        public static int ludo_game_result_add_bg = 0x5802000f;
        public static int ludo_game_result_crown_ic = 0x58020010;
        public static int ludo_game_result_fighter_ic = 0x58020011;
        public static int ludo_game_result_first_blood_ic = 0x58020012;
        public static int ludo_game_result_killer_bg = 0x58020013;
        public static int ludo_game_result_lost_aperture_ic = 0x58020014;
        public static int ludo_game_result_lost_bg = 0x58020015;
        public static int ludo_game_result_lost_ic = 0x58020016;
        public static int ludo_game_result_minus_bg = 0x58020017;
        public static int ludo_game_result_rank1_bg = 0x58020018;
        public static int ludo_game_result_rank1_coins_bg = 0x58020019;
        public static int ludo_game_result_rank1_ic = 0x5802001a;
        public static int ludo_game_result_rank2_bg = 0x5802001b;
        public static int ludo_game_result_rank2_coins_bg = 0x5802001c;
        public static int ludo_game_result_rank2_ic = 0x5802001d;
        public static int ludo_game_result_survival_ic = 0x5802001e;
        public static int ludo_game_result_win_aperture_ic = 0x5802001f;
        public static int ludo_invite_friend_item_bg = 0x58020020;
        public static int ludo_invite_friend_not_invited_btn = 0x58020021;
        public static int ludo_league_item_bg = 0x58020022;
        public static int ludo_magic_mode_bg = 0x58020023;
        public static int ludo_magic_mode_bg_single = 0x58020024;
        public static int ludo_match_bets_choose_bg = 0x58020025;
        public static int ludo_match_bets_coin_count_bg = 0x58020026;
        public static int ludo_match_check_bg = 0x58020027;
        public static int ludo_match_coins_minus_disable_ic = 0x58020028;
        public static int ludo_match_coins_minus_normal_ic = 0x58020029;
        public static int ludo_match_coins_minus_pressed_ic = 0x5802002a;
        public static int ludo_match_coins_minus_sel = 0x5802002b;
        public static int ludo_match_coins_plus_disable_ic = 0x5802002c;
        public static int ludo_match_coins_plus_normal_ic = 0x5802002d;
        public static int ludo_match_coins_plus_pressed_ic = 0x5802002e;
        public static int ludo_match_coins_plus_sel = 0x5802002f;
        public static int ludo_match_help_ic = 0x58020030;
        public static int ludo_match_join_code_bg = 0x58020031;
        public static int ludo_match_magic_bg = 0x58020032;
        public static int ludo_match_magic_dice_ic = 0x58020033;
        public static int ludo_match_mode_select_less_bg = 0x58020034;
        public static int ludo_match_mode_select_more_bg = 0x58020035;
        public static int ludo_match_player_avatar_cover_ic = 0x58020036;
        public static int ludo_match_single_matching_bg = 0x58020037;
        public static int ludo_match_tick_ic = 0x58020038;
        public static int ludo_message_copy_ic = 0x58020039;
        public static int ludo_mic_closed_ic = 0x5802003a;
        public static int ludo_mic_opened_ic = 0x5802003b;
        public static int ludo_mic_speaking_ic = 0x5802003c;
        public static int ludo_mode_normal_ic = 0x5802003d;
        public static int ludo_mode_selected_ic = 0x5802003e;
        public static int ludo_page_close_ic = 0x5802003f;
        public static int ludo_page_help_ic = 0x58020040;
        public static int ludo_player_count_2_normal_ic = 0x58020041;
        public static int ludo_player_count_2_selected_ic = 0x58020042;
        public static int ludo_player_count_4_normal_ic = 0x58020043;
        public static int ludo_player_count_4_selected_ic = 0x58020044;
        public static int ludo_player_info_bg = 0x58020045;
        public static int ludo_player_remove_ic = 0x58020046;
        public static int ludo_power_dice_ic = 0x58020047;
        public static int ludo_quick_text_bg = 0x58020048;
        public static int ludo_quick_text_end_bubble_bg = 0x58020049;
        public static int ludo_quick_text_start_bubble_bg = 0x5802004a;
        public static int ludo_save_game_check_ic = 0x5802004b;
        public static int ludo_save_game_tick_ic = 0x5802004c;
        public static int ludo_share_btn_bg = 0x5802004d;
        public static int ludo_single_match_player_radar_ic = 0x5802004e;
        public static int ludo_single_match_player_unknown_ic = 0x5802004f;
        public static int ludo_start_type_large_tab_end_normal_ic = 0x58020050;
        public static int ludo_start_type_large_tab_end_sel = 0x58020051;
        public static int ludo_start_type_large_tab_end_selected_ic = 0x58020052;
        public static int ludo_start_type_large_tab_start_normal_ic = 0x58020053;
        public static int ludo_start_type_large_tab_start_sel = 0x58020054;
        public static int ludo_start_type_large_tab_start_selected_ic = 0x58020055;
        public static int ludo_start_type_small_tab_center_normal_ic = 0x58020056;
        public static int ludo_start_type_small_tab_center_selected_ic = 0x58020057;
        public static int ludo_start_type_small_tab_end_normal_ic = 0x58020058;
        public static int ludo_start_type_small_tab_end_selected_ic = 0x58020059;
        public static int ludo_start_type_small_tab_start_normal_ic = 0x5802005a;
        public static int ludo_start_type_small_tab_start_selected_ic = 0x5802005b;
        public static int ludo_start_type_tab_bg = 0x5802005c;
        public static int ludo_survive_mode_normal_ic = 0x5802005d;
        public static int ludo_survive_mode_selected_ic = 0x5802005e;
        public static int ludo_team_invitor_ic = 0x5802005f;
        public static int ludo_type_tab_bg = 0x58020060;
    }

    public static final class id {
        private id() {}

        public static int fcv = 0x58030010;
        public static int fcv_chat_message = 0x58030011;
        public static int fcv_emotion_quick_text = 0x58030012;
        public static int av_header = 0x58030000;
        public static int sv = 0x5803004a;
        public static int web_view = 0x5803005e;
        public static int view_pager = 0x5803005d;

        public static int iv_avatar = 0x58030016;
        public static int iv_avatar_cover = 0x58030017;
        public static int iv_header = 0x5803001e;
        public static int avatar_frame = 0x58030001;

        public static int btn_start = 0x58030003;
        public static int btn_restart = 0x58030002;
        public static int btn_watch = 0x58030004;
        public static int left_follow_btn = 0x58030044;
        public static int right_follow_btn = 0x58030049;
        public static int iv_close = 0x58030019;
        public static int iv_help = 0x5803001f;
        public static int iv_message = 0x58030021;
        public static int iv_emotion = 0x5803001b;

        public static int tv_title = 0x5803005b;
        public static int tv_name = 0x58030054;
        public static int tv_result = 0x58030057;
        public static int tv_killer = 0x58030051;
        public static int tv_rank_1_coins = 0x58030055;
        public static int tv_rank_2_coins = 0x58030056;
        public static int tv_mode = 0x58030053;
        public static int tv_magic = 0x58030052;
        public static int tv_survive_mode = 0x58030059;
        public static int tv_coins_count = 0x5803004f;
        public static int tv_bets_count = 0x5803004d;
        public static int tv_choose_bets = 0x5803004e;
        public static int tv_select_mode = 0x58030058;
        public static int tv_tab = 0x5803005a;
        public static int tv_inviter = 0x58030050;
        public static int tv_2_player = 0x5803004b;
        public static int tv_4_player = 0x5803004c;

        public static int iv_aperture = 0x58030015;
        public static int iv_bg = 0x58030018;
        public static int iv_crown = 0x5803001a;
        public static int iv_fighter = 0x5803001c;
        public static int iv_first_blood = 0x5803001d;
        public static int iv_magic = 0x58030020;
        public static int iv_mic_status = 0x58030022;
        public static int iv_minus = 0x58030023;
        public static int iv_plus = 0x58030025;
        public static int iv_radar = 0x58030026;
        public static int iv_remove = 0x58030027;
        public static int iv_result_label = 0x58030028;
        public static int iv_survival = 0x58030029;
        public static int iv_tab_bg = 0x5803002a;
        public static int iv_tick = 0x5803002b;
        public static int iv_mode_help = 0x58030024;
        public static int iv_2_players = 0x58030013;
        public static int iv_4_players = 0x58030014;

        public static int l_buttons = 0x5803002c;
        public static int l_check = 0x5803002d;
        public static int l_coins = 0x5803002e;
        public static int l_container = 0x5803002f;
        public static int l_content = 0x58030030;
        public static int l_count = 0x58030031;
        public static int l_header = 0x58030032;
        public static int l_inviter = 0x58030033;
        public static int l_killer = 0x58030034;
        public static int l_name_coins = 0x58030035;
        public static int l_rank = 0x58030036;
        public static int l_rank1 = 0x58030037;
        public static int l_rank2 = 0x58030038;
        public static int l_rank3 = 0x58030039;
        public static int l_rank4 = 0x5803003a;
        public static int l_relationship = 0x5803003b;
        public static int l_tab = 0x5803003c;

        public static int cl_2_players = 0x58030005;
        public static int cl_4_players = 0x58030006;
        public static int cl_bets_count = 0x58030007;
        public static int cl_mode_classic = 0x58030008;
        public static int cl_mode_magic = 0x58030009;
        public static int cl_mode_power = 0x5803000a;
        public static int cl_mode_quick = 0x5803000b;
        public static int cl_model = 0x5803000c;
        public static int cl_survive_model = 0x5803000d;
        public static int cl_survive_model_bg = 0x5803000e;
        public static int v_safe = 0x5803005c;

        public static int matching_view_1 = 0x58030045;
        public static int matching_view_2 = 0x58030046;
        public static int matching_view_3 = 0x58030047;
        public static int matching_view_4 = 0x58030048;

        public static int dot_view_message = 0x5803000f;

        public static int layout_bets_choose = 0x5803003d;
        public static int layout_bets_count_coins = 0x5803003e;
        public static int layout_coins_collect_anim = 0x5803003f;
        public static int layout_magic = 0x58030040;
        public static int layout_matching = 0x58030041;
        public static int layout_mode_select = 0x58030042;
        public static int layout_player_count_select = 0x58030043;
    }

    public static final class layout {
        private layout() {}

        public static int activity_ludo = 0x58040000;
        public static int dialog_ludo_game_result = 0x58040001;
        public static int fragment_game_start = 0x58040002;
        public static int fragment_ludo_create = 0x58040003;
        public static int fragment_ludo_create_config = 0x58040004;
        public static int fragment_ludo_single_match = 0x58040005;
        public static int item_ludo_game_result = 0x58040006;
        public static int item_magic_mode = 0x58040007;
        public static int item_mode_select = 0x58040008;
        public static int item_single_matching = 0x58040009;
        public static int layout_bets_choose = 0x5804000a;
        public static int layout_bets_count_coins = 0x5804000b;
        public static int layout_magic = 0x5804000c;
        public static int layout_mode_select = 0x5804000d;
        public static int layout_player_count_select = 0x5804000e;
        public static int layout_single_matching = 0x5804000f;
        public static int tab_ludo_create_type = 0x58040010;
    }

    public static final class string {
        private string() {}

        public static int ludo_add_friend = 0x58050000;
        public static int ludo_be_kicked_tip = 0x58050001;
        public static int ludo_classic_mode = 0x58050002;
        public static int ludo_code_expired_countdown = 0x58050003;
        public static int ludo_delete_game_record_tip = 0x58050004;
        public static int ludo_enter_code_here = 0x58050005;
        public static int ludo_exit_local_game_tip = 0x58050006;
        public static int ludo_facebook_friends = 0x58050007;
        public static int ludo_friend_invite_game_push_title = 0x58050008;
        public static int ludo_friend_invite_game_tip = 0x58050009;
        public static int ludo_friend_mode = 0x5805000a;
        public static int ludo_friends = 0x5805000b;
        public static int ludo_game_chat = 0x5805000c;
        public static int ludo_game_expired_tip = 0x5805000d;
        public static int ludo_game_share_content = 0x5805000e;
        public static int ludo_gaming = 0x5805000f;
        public static int ludo_invite_friends = 0x58050010;
        public static int ludo_invitor = 0x58050011;
        public static int ludo_load = 0x58050012;
        public static int ludo_load_game = 0x58050013;
        public static int ludo_load_game_go = 0x58050014;
        public static int ludo_loading_game = 0x58050015;
        public static int ludo_local_friends = 0x58050016;
        public static int ludo_magic = 0x58050017;
        public static int ludo_match_canceled = 0x58050018;
        public static int ludo_match_failed = 0x58050019;
        public static int ludo_no_friends = 0x5805001a;
        public static int ludo_online_friends = 0x5805001b;
        public static int ludo_power = 0x5805001c;
        public static int ludo_quick_mode = 0x5805001d;
        public static int ludo_rank_coins_count = 0x5805001e;
        public static int ludo_room_code = 0x5805001f;
        public static int ludo_save_game = 0x58050020;
        public static int ludo_search_friend_hint = 0x58050021;
        public static int ludo_select_mode = 0x58050022;
        public static int ludo_survive_mode = 0x58050023;
        public static int ludo_team = 0x58050024;
        public static int ludo_team_code = 0x58050025;
        public static int ludo_team_mode = 0x58050026;
        public static int ludo_waiting = 0x58050027;
        public static int ludo_watch = 0x58050028;
        public static int ludo_whatsapp_friends = 0x58050029;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] LocalPlayerCountSelectView = { 0x58010000 };
        public static int LocalPlayerCountSelectView_player_count_text = 0;
    }
}
