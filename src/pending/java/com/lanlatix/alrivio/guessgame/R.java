package com.lanlatix.alrivio.guessgame;

public final class R {

  private R() {
  }

  public static final class drawable {
    public static int add_mark_bg = 0x57010000;

    public static int aggregate_score_blue_bg = 0x57010001;

    public static int aggregate_score_yellow_bg = 0x57010002;

    public static int game_start_speak_bg = 0x57010003;

    public static int guess_create_back_ic = 0x57010004;

    public static int guess_create_bg = 0x57010005;

    public static int guess_create_game_logo_bg = 0x57010006;

    public static int guess_create_game_logo_iv = 0x57010007;

    public static int guess_create_match_bg = 0x57010008;

    public static int guess_create_match_close = 0x57010009;

    public static int guess_create_match_disable_bg = 0x5701000a;

    public static int guess_create_match_normal_bg = 0x5701000b;

    public static int guess_create_match_pressed_bg = 0x5701000c;

    public static int guess_create_right_wrong_iv = 0x5701000d;

    public static int guess_create_rule_ic = 0x5701000e;

    public static int guess_create_ticket_bg = 0x5701000f;

    public static int guess_create_ticket_dialog_bg = 0x57010010;

    public static int guess_create_ticket_dialog_count_bg = 0x57010011;

    public static int guess_create_ticket_dialog_item_bg = 0x57010012;

    public static int guess_create_ticket_ic = 0x57010013;

    public static int guess_create_ticket_learn_more_bg = 0x57010014;

    public static int guess_game_answer_bg_bitmap = 0x57010015;

    public static int guess_game_answer_hide_bg = 0x57010016;

    public static int guess_game_answer_show_bg = 0x57010017;

    public static int guess_game_invite_bg = 0x57010018;

    public static int guess_game_invite_disable_bg = 0x57010019;

    public static int guess_game_invite_normal_bg = 0x5701001a;

    public static int guess_game_invite_pressed_bg = 0x5701001b;

    public static int guess_game_question_bg = 0x5701001c;

    public static int guess_game_question_time_ic = 0x5701001d;

    public static int guess_game_ready_bg = 0x5701001e;

    public static int guess_game_ready_content_bg = 0x5701001f;

    public static int guess_game_ready_disable_bg = 0x57010020;

    public static int guess_game_ready_normal_bg = 0x57010021;

    public static int guess_game_ready_pressed_bg = 0x57010022;

    public static int guess_game_result_add_bg = 0x57010023;

    public static int guess_game_result_dialog_close_ic = 0x57010024;

    public static int guess_game_result_dialog_help_ic = 0x57010025;

    public static int guess_game_result_draw_bg = 0x57010026;

    public static int guess_game_result_draw_tag_ic = 0x57010027;

    public static int guess_game_result_other_bg = 0x57010028;

    public static int guess_game_result_rank1_ic = 0x57010029;

    public static int guess_game_result_rank2_ic = 0x5701002a;

    public static int guess_game_result_rank3_ic = 0x5701002b;

    public static int guess_game_result_reward_item_bg = 0x5701002c;

    public static int guess_game_result_reward_item_lose_bg = 0x5701002d;

    public static int guess_game_result_self_bg = 0x5701002e;

    public static int guess_game_round1_ic = 0x5701002f;

    public static int guess_game_round2_ic = 0x57010030;

    public static int guess_game_round3_ic = 0x57010031;

    public static int guess_game_round_result_bg = 0x57010032;

    public static int guess_game_round_result_self_bg = 0x57010033;

    public static int guess_game_speak_coin_bg = 0x57010034;

    public static int guess_game_speak_coin_ic = 0x57010035;

    public static int guess_match_loading = 0x57010036;

    public static int guess_screen_ticket_bg = 0x57010037;

    private drawable() {
    }
  }

  public static final class id {
    public static int answer_show_fl = 0x57020000;

    public static int answer_tv = 0x57020001;

    public static int answer_view_1 = 0x57020002;

    public static int answer_view_2 = 0x57020003;

    public static int answer_view_3 = 0x57020004;

    public static int answer_view_4 = 0x57020005;

    public static int answer_view_5 = 0x57020006;

    public static int answer_view_6 = 0x57020007;

    public static int av_header = 0x57020008;

    public static int avatar_cl = 0x57020009;

    public static int avatar_iv = 0x5702000a;

    public static int back_iv = 0x5702000b;

    public static int barrier = 0x5702000c;

    public static int barrier_right = 0x5702000d;

    public static int btn_follow = 0x5702000e;

    public static int btn_restart = 0x5702000f;

    public static int btn_watch = 0x57020010;

    public static int cl_coins = 0x57020011;

    public static int cl_content = 0x57020012;

    public static int cl_content_bg = 0x57020013;

    public static int cl_reward = 0x57020014;

    public static int close_iv = 0x57020015;

    public static int content_tv = 0x57020016;

    public static int count_down_progress_bar = 0x57020017;

    public static int count_down_tv = 0x57020018;

    public static int effect_wsv = 0x57020019;

    public static int egg_iv = 0x5702001a;

    public static int egg_tv = 0x5702001b;

    public static int enter_av = 0x5702001c;

    public static int faster_tv = 0x5702001d;

    public static int give_up_button = 0x5702001e;

    public static int guide_iv = 0x5702001f;

    public static int guide_line = 0x57020020;

    public static int index_tv = 0x57020021;

    public static int invite_tv = 0x57020022;

    public static int iv_agg_scored_bg = 0x57020023;

    public static int iv_aperture = 0x57020024;

    public static int iv_bg = 0x57020025;

    public static int iv_close = 0x57020026;

    public static int iv_coins_count = 0x57020027;

    public static int iv_draw_tag = 0x57020028;

    public static int iv_help = 0x57020029;

    public static int iv_rank = 0x5702002a;

    public static int iv_title = 0x5702002b;

    public static int iv_win_tag = 0x5702002c;

    public static int l_rank1 = 0x5702002d;

    public static int l_rank2 = 0x5702002e;

    public static int l_rank3 = 0x5702002f;

    public static int l_rank4 = 0x57020030;

    public static int layout_answer = 0x57020031;

    public static int layout_question = 0x57020032;

    public static int layout_ready = 0x57020033;

    public static int layout_screen = 0x57020034;

    public static int layout_speak = 0x57020035;

    public static int layout_start_speak = 0x57020036;

    public static int learn_more_tv = 0x57020037;

    public static int leave_av = 0x57020038;

    public static int loading_iv = 0x57020039;

    public static int logo_bg_iv = 0x5702003a;

    public static int logo_iv = 0x5702003b;

    public static int loop_av = 0x5702003c;

    public static int match_bg = 0x5702003d;

    public static int match_content_tv = 0x5702003e;

    public static int match_title_tv = 0x5702003f;

    public static int prompt_tv = 0x57020040;

    public static int question_bg = 0x57020041;

    public static int question_cl = 0x57020042;

    public static int question_tv = 0x57020043;

    public static int rank_rv = 0x57020044;

    public static int ready_tv = 0x57020045;

    public static int result_av = 0x57020046;

    public static int right_wrong_iv = 0x57020047;

    public static int rose_iv = 0x57020048;

    public static int rose_tv = 0x57020049;

    public static int rule_iv = 0x5702004a;

    public static int score_tv = 0x5702004b;

    public static int sort_tv = 0x5702004c;

    public static int sv_game_result = 0x5702004d;

    public static int test_tv = 0x5702004e;

    public static int ticket_bg = 0x5702004f;

    public static int ticket_cl = 0x57020050;

    public static int ticket_count_tv = 0x57020051;

    public static int ticket_iv = 0x57020052;

    public static int ticket_msg_tv = 0x57020053;

    public static int ticket_tv = 0x57020054;

    public static int ticket_v = 0x57020055;

    public static int timer_iv = 0x57020056;

    public static int timer_tv = 0x57020057;

    public static int tricky_gift_cl = 0x57020058;

    public static int tv_add_mark = 0x57020059;

    public static int tv_agg_scored = 0x5702005a;

    public static int tv_coins_count = 0x5702005b;

    public static int tv_name = 0x5702005c;

    public static int tv_point = 0x5702005d;

    public static int tv_rank = 0x5702005e;

    public static int tv_result = 0x5702005f;

    public static int v_avatar = 0x57020060;

    public static int v_avatar_cover = 0x57020061;

    public static int v_avatar_frame = 0x57020062;

    public static int v_guide_top = 0x57020063;

    public static int v_result = 0x57020064;

    public static int view_bg = 0x57020065;

    public static int vip_count_tv = 0x57020066;

    public static int vip_msg_tv = 0x57020067;

    public static int vip_title_tv = 0x57020068;

    public static int vip_v = 0x57020069;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_guess_create = 0x57030000;

    public static int dialog_guess_game_result = 0x57030001;

    public static int dialog_guess_game_round_result = 0x57030002;

    public static int dialog_guess_ticket = 0x57030003;

    public static int dialog_match_loading = 0x57030004;

    public static int fragment_guess_game = 0x57030005;

    public static int item_guess_game_round_result = 0x57030006;

    public static int layout_faster_speaker = 0x57030007;

    public static int layout_guess_answer = 0x57030008;

    public static int layout_guess_answer_item = 0x57030009;

    public static int layout_guess_game_result_item = 0x5703000a;

    public static int layout_guess_game_result_title = 0x5703000b;

    public static int layout_guess_game_result_win = 0x5703000c;

    public static int layout_guess_question = 0x5703000d;

    public static int layout_guess_ready = 0x5703000e;

    public static int layout_guess_screen = 0x5703000f;

    public static int layout_guess_speak = 0x57030010;

    private layout() {
    }
  }

  public static final class string {
    public static int guess_create_learn_more = 0x57040000;

    public static int guess_create_limit_day = 0x57040001;

    public static int guess_create_match_fail = 0x57040002;

    public static int guess_create_quick_play = 0x57040003;

    public static int guess_create_recover_stamina = 0x57040004;

    public static int guess_create_ticket_hint_normal = 0x57040005;

    public static int guess_create_ticket_hint_zero = 0x57040006;

    public static int guess_create_today_limit = 0x57040007;

    public static int guess_create_today_limit_dialog = 0x57040008;

    public static int guess_create_vip_only_tickets = 0x57040009;

    public static int guess_faster = 0x5704000a;

    public static int guess_match_loading = 0x5704000b;

    public static int guess_ready_cancel_ready = 0x5704000c;

    public static int guess_ready_get_ready = 0x5704000d;

    public static int guess_ready_please_ready = 0x5704000e;

    public static int guess_ready_wait_other_players = 0x5704000f;

    public static int guess_saying_answer = 0x57040010;

    private string() {
    }
  }
}
