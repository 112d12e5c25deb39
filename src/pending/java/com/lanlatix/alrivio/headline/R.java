package com.lanlatix.alrivio.headline;

public final class R {

  private R() {
  }

  public static final class color {
    public static int color_CCBC2D00 = 0x6D010000;

    public static int color_FFFFE34E = 0x6D010001;

    private color() {
    }
  }

  public static final class drawable {
    public static int headline_coin_ic = 0x6D020000;

    public static int headline_gift_wish_go_btn_bg = 0x6D020001;

    public static int headline_gift_wish_ic = 0x6D020002;

    public static int headline_gifter_battle_join = 0x6D020003;

    public static int headline_go_btn_bg = 0x6D020004;

    public static int headline_greedy_pro_ic = 0x6D020005;

    public static int headline_invite_btn_bg = 0x6D020006;

    public static int headline_jackpot_slot_bg = 0x6D020007;

    public static int headline_new_go_ic = 0x6D020008;

    public static int headline_open_btn_bg = 0x6D020009;

    public static int headline_play_btn_bg = 0x6D02000a;

    public static int headline_red_packet_ic = 0x6D02000b;

    public static int headline_rocket_crush_coin_ic = 0x6D02000c;

    public static int headline_rocket_crush_go_btn = 0x6D02000d;

    public static int headline_send_gift_global_svip_bg = 0x6D02000e;

    public static int headline_slot_pro_go_btn_bg = 0x6D02000f;

    public static int headline_teen_patti_ic = 0x6D020010;

    private drawable() {
    }
  }

  public static final class font {
    public static int roboto_medium_italic = 0x6D030000;

    private font() {
    }
  }

  public static final class id {
    public static int avatar = 0x6D040000;

    public static int btn_go = 0x6D040001;

    public static int btn_play = 0x6D040002;

    public static int cl_left_content = 0x6D040003;

    public static int cl_r_view = 0x6D040004;

    public static int cl_right_content = 0x6D040005;

    public static int cl_user_content = 0x6D040006;

    public static int effect_bg = 0x6D040007;

    public static int head_bg = 0x6D040008;

    public static int headline_effect_view = 0x6D040009;

    public static int iv_avatar = 0x6D04000a;

    public static int iv_gift = 0x6D04000b;

    public static int iv_national_flag = 0x6D04000c;

    public static int iv_right_icon = 0x6D04000d;

    public static int iv_sender_avatar = 0x6D04000e;

    public static int shimmer_layout = 0x6D04000f;

    public static int svga_bg = 0x6D040010;

    public static int swipe_layout = 0x6D040011;

    public static int tv_desc = 0x6D040012;

    public static int tv_gift_count = 0x6D040013;

    public static int tv_gift_info = 0x6D040014;

    public static int tv_join = 0x6D040015;

    public static int tv_level = 0x6D040016;

    public static int tv_multi_receiver_name = 0x6D040017;

    public static int tv_name = 0x6D040018;

    public static int tv_nickname = 0x6D040019;

    public static int tv_ratio = 0x6D04001a;

    public static int tv_receiver_name = 0x6D04001b;

    public static int tv_send = 0x6D04001c;

    public static int tv_sender_name = 0x6D04001d;

    public static int tv_upgrade_to = 0x6D04001e;

    public static int tv_x = 0x6D04001f;

    private id() {
    }
  }

  public static final class layout {
    public static int fragment_healine = 0x6D050000;

    public static int layout_common_global_headline = 0x6D050001;

    public static int layout_common_level_upgrade_headline = 0x6D050002;

    public static int layout_gifter_battle_global_headline = 0x6D050003;

    public static int layout_greedy_personal_global_headline = 0x6D050004;

    public static int layout_greedy_pro_common_global_headline = 0x6D050005;

    public static int layout_invite_reward_global_headline = 0x6D050006;

    public static int layout_level_upgrade_headline = 0x6D050007;

    public static int layout_lottery_activity_global_headline = 0x6D050008;

    public static int layout_lottery_common_global_headline = 0x6D050009;

    public static int layout_lucky_gift_jackpot_global_headline = 0x6D05000a;

    public static int layout_lucky_gift_jackpot_room_headline = 0x6D05000b;

    public static int layout_new_lottery_common_global_headline = 0x6D05000c;

    public static int layout_rocket_crush_global_headline = 0x6D05000d;

    public static int layout_send_gift_global_headline = 0x6D05000e;

    public static int layout_slot_pro_global_headline = 0x6D05000f;

    private layout() {
    }
  }

  public static final class string {
    public static int headline_congratulate = 0x6D060000;

    public static int headline_congratulate_tips = 0x6D060001;

    public static int headline_daily_recharge_reward_desc = 0x6D060002;

    public static int headline_gift_wish_reward = 0x6D060003;

    public static int headline_gifter_battle_desc = 0x6D060004;

    public static int headline_gifter_battle_join_now = 0x6D060005;

    public static int headline_go = 0x6D060006;

    public static int headline_greedy_lama = 0x6D060007;

    public static int headline_greedy_pro = 0x6D060008;

    public static int headline_invite = 0x6D060009;

    public static int headline_invite_guild_reward = 0x6D06000a;

    public static int headline_invite_reward = 0x6D06000b;

    public static int headline_lucky_fruit_win = 0x6D06000c;

    public static int headline_open = 0x6D06000d;

    public static int headline_play = 0x6D06000e;

    public static int headline_rocket_crush_win = 0x6D06000f;

    public static int headline_russian_roulette = 0x6D060010;

    public static int headline_send = 0x6D060011;

    public static int headline_send_lucky_bag = 0x6D060012;

    public static int headline_slot_win = 0x6D060013;

    public static int headline_super_gift_level_limit = 0x6D060014;

    public static int headline_super_gift_reward = 0x6D060015;

    public static int headline_teen_patti_win = 0x6D060016;

    public static int headline_uefa_coins_tips = 0x6D060017;

    public static int headline_uefa_coins_title = 0x6D060018;

    public static int headline_uefa_luck_bonus_tips = 0x6D060019;

    public static int headline_uefa_luck_bonus_title = 0x6D06001a;

    public static int headline_win = 0x6D06001b;

    public static int headline_world_cup_points_reach_threshold = 0x6D06001c;

    public static int level_upgrades_to = 0x6D06001d;

    private string() {
    }
  }
}
