package com.lanlatix.alrivio.medal;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int bg_all_medal_equip = 0x5e010000;

    public static int bg_all_medal_equip_btn = 0x5e010001;

    public static int bg_all_medal_not_obtained_btn = 0x5e010002;

    public static int bg_all_medal_un_equip = 0x5e010003;

    public static int bg_all_medal_un_equip_btn = 0x5e010004;

    public static int bg_medal_achieve_equip = 0x5e010005;

    public static int bg_medal_bottom = 0x5e010006;

    public static int bg_medal_detail = 0x5e010007;

    public static int bg_medal_detail_base = 0x5e010008;

    public static int bg_medal_detail_desc = 0x5e010009;

    public static int bg_medal_detail_name = 0x5e01000a;

    public static int bg_medal_detail_selected = 0x5e01000b;

    public static int bg_medal_detail_unselected = 0x5e01000c;

    public static int bg_medal_position = 0x5e01000d;

    public static int bg_medal_rule = 0x5e01000e;

    public static int bg_medal_rule_dialog = 0x5e01000f;

    public static int bg_medal_rule_rtl = 0x5e010010;

    public static int bg_medal_share = 0x5e010011;

    public static int bg_medal_share_button = 0x5e010012;

    public static int bg_medal_share_content = 0x5e010013;

    public static int bg_medal_share_content_border = 0x5e010014;

    public static int bg_medal_share_content_outline = 0x5e010015;

    public static int bg_medal_title = 0x5e010016;

    public static int bg_medal_top = 0x5e010017;

    public static int bg_medal_top_beam = 0x5e010018;

    public static int bg_medal_type_tab_selected = 0x5e010019;

    public static int bg_medal_type_tab_unselected = 0x5e01001a;

    public static int bg_medal_un_equip = 0x5e01001b;

    public static int bg_my_empty_medal = 0x5e01001c;

    public static int bg_my_medal_equipped = 0x5e01001d;

    public static int bg_my_medal_tips = 0x5e01001e;

    public static int btn_medal_detail_action = 0x5e01001f;

    public static int ic_decoration_line_left = 0x5e010020;

    public static int ic_decoration_line_right = 0x5e010021;

    public static int ic_empty_medal_list = 0x5e010022;

    public static int ic_medal_achieve_flash = 0x5e010023;

    public static int ic_medal_achieve_title_arrow = 0x5e010024;

    public static int ic_medal_achieve_title_arrow_right = 0x5e010025;

    public static int ic_medal_adjust_position = 0x5e010026;

    public static int ic_medal_big_base = 0x5e010027;

    public static int ic_medal_expire_time = 0x5e010028;

    public static int ic_medal_name_end = 0x5e010029;

    public static int ic_medal_name_start = 0x5e01002a;

    public static int ic_medal_none = 0x5e01002b;

    public static int ic_medal_rule_close = 0x5e01002c;

    public static int ic_medal_rule_title = 0x5e01002d;

    public static int ic_medel_achieve_close = 0x5e01002e;

    public static int v_gray_mantle = 0x5e01002f;

    private drawable() {
    }
  }

  public static final class id {
    public static int amtv_status = 0x5e020000;

    public static int av_beam = 0x5e020001;

    public static int av_medal_bg = 0x5e020002;

    public static int barrier_share_content_bottom = 0x5e020003;

    public static int cl_content = 0x5e020004;

    public static int cl_my_equipped_medal = 0x5e020005;

    public static int cl_parent = 0x5e020006;

    public static int cl_root = 0x5e020007;

    public static int cl_share_content = 0x5e020008;

    public static int fl_bg = 0x5e020009;

    public static int fl_web_channel = 0x5e02000a;

    public static int ic_title_arrow_left = 0x5e02000b;

    public static int ic_title_arrow_right = 0x5e02000c;

    public static int iv_avatar = 0x5e02000d;

    public static int iv_banner = 0x5e02000e;

    public static int iv_beam = 0x5e02000f;

    public static int iv_bg = 0x5e020010;

    public static int iv_close = 0x5e020011;

    public static int iv_drag = 0x5e020012;

    public static int iv_end_line = 0x5e020013;

    public static int iv_flash_bg = 0x5e020014;

    public static int iv_medal = 0x5e020015;

    public static int iv_medal_bg = 0x5e020016;

    public static int iv_medal_detail_action_bg = 0x5e020017;

    public static int iv_medal_rule_bg = 0x5e020018;

    public static int iv_start_line = 0x5e020019;

    public static int medal_view_image = 0x5e02001a;

    public static int medal_view_svga = 0x5e02001b;

    public static int medal_view_vap = 0x5e02001c;

    public static int rv_content = 0x5e02001d;

    public static int rv_equipped_medal = 0x5e02001e;

    public static int rv_medal_level = 0x5e02001f;

    public static int tab_medal_type = 0x5e020020;

    public static int top_bar = 0x5e020021;

    public static int tv_equip_medal = 0x5e020022;

    public static int tv_medal_action = 0x5e020023;

    public static int tv_medal_action_bg = 0x5e020024;

    public static int tv_medal_desc = 0x5e020025;

    public static int tv_medal_detail_action = 0x5e020026;

    public static int tv_medal_exp = 0x5e020027;

    public static int tv_medal_level_desc = 0x5e020028;

    public static int tv_medal_name = 0x5e020029;

    public static int tv_medal_progress = 0x5e02002a;

    public static int tv_my_medal_tips = 0x5e02002b;

    public static int tv_position = 0x5e02002c;

    public static int tv_save_img = 0x5e02002d;

    public static int tv_share_to = 0x5e02002e;

    public static int tv_title = 0x5e02002f;

    public static int tv_type = 0x5e020030;

    public static int tv_user_id = 0x5e020031;

    public static int tv_user_name = 0x5e020032;

    public static int v_medal_view = 0x5e020033;

    public static int v_share_content_bg = 0x5e020034;

    public static int v_share_content_bottom = 0x5e020035;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_medal = 0x5e030000;

    public static int activity_medal_detail = 0x5e030001;

    public static int activity_medal_share = 0x5e030002;

    public static int dialog_medal_achieve = 0x5e030003;

    public static int dialog_medal_preview = 0x5e030004;

    public static int fragment_medal_rule = 0x5e030005;

    public static int layout_equipped_medal_item = 0x5e030006;

    public static int layout_equipped_medal_item_bg = 0x5e030007;

    public static int layout_medal_list_header_item = 0x5e030008;

    public static int layout_medal_list_is_empty = 0x5e030009;

    public static int layout_medal_list_item = 0x5e03000a;

    public static int layout_medal_type_detail_item = 0x5e03000b;

    public static int layout_medal_type_item_tab = 0x5e03000c;

    public static int layout_none_equipped_medal_item = 0x5e03000d;

    private layout() {
    }
  }

  public static final class string {
    public static int activity_medal_is_empty = 0x5e040000;

    public static int cancel_equip_medal = 0x5e040001;

    public static int equip_medal = 0x5e040002;

    public static int medal_achieve_equip = 0x5e040003;

    public static int medal_achieve_title = 0x5e040004;

    public static int medal_detail_not_achieve = 0x5e040005;

    public static int medal_detail_share = 0x5e040006;

    public static int medal_detail_title = 0x5e040007;

    public static int medal_exp_progress = 0x5e040008;

    public static int medal_level_desc = 0x5e040009;

    public static int medal_rule = 0x5e04000a;

    public static int medal_share_page_save_img = 0x5e04000b;

    public static int medal_share_page_share_to = 0x5e04000c;

    public static int medal_share_page_title = 0x5e04000d;

    public static int medal_status_un_equipped = 0x5e04000e;

    public static int medal_title = 0x5e04000f;

    public static int medal_type_achievement = 0x5e040010;

    public static int medal_type_activity = 0x5e040011;

    public static int my_medal_drag_tips = 0x5e040012;

    public static int my_medal_not_equipped = 0x5e040013;

    public static int not_obtained_medal = 0x5e040014;

    public static int toast_equip_too_many_medal = 0x5e040015;

    public static int toast_medal_share_fail_retry_again = 0x5e040016;

    public static int toast_medal_share_page_save_img_success = 0x5e040017;

    public static int toast_storage_permission_no_granted = 0x5e040018;

    private string() {
    }
  }
}
