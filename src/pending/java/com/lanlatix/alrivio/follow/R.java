package com.lanlatix.alrivio.follow;

public final class R {
  private R() {}

  public static final class id {
    public static int common_tab_layout = 2080440320;

    public static int empty_error_view = 2080440321;

    public static int iv_avatar = 2080440322;

    public static int refresh_layout = 2080440323;

    public static int rv_fans = 2080440324;

    public static int rv_follow = 2080440325;

    public static int top_bar = 2080440326;

    public static int tv_follow_time = 2080440327;

    public static int tv_name = 2080440328;

    public static int tv_new = 2080440329;

    public static int vp_content = 2080440330;

    private id() {}
  }

  public static final class layout {
    public static int activity_relationship = 2080505856;

    public static int fragment_fans_list = 2080505857;

    public static int fragment_follow_list = 2080505858;

    public static int item_fans = 2080505859;

    public static int item_follow = 2080505860;

    public static int item_relationship_empty_error = 2080505861;

    private layout() {}
  }

  public static final class string {
    public static int follow_follow_day_ago = 2080571392;

    public static int follow_follow_hours_ago = 2080571393;

    public static int follow_follow_just_now = 2080571394;

    public static int follow_relation_title = 2080571395;

    public static int follow_str_fans = 2080571396;

    public static int follow_str_following = 2080571397;

    private string() {}
  }
}
