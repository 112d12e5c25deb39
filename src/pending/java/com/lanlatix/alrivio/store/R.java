package com.lanlatix.alrivio.store;

public final class R {

    private R() {}

    public static final class drawable {
        public static int store_avatar_review_content_bg = 0x6e010000;
        public static int store_buy_success_ic = 0x6e010001;
        public static int store_close_ic = 0x6e010002;
        public static int store_cp_checked_ic = 0x6e010003;
        public static int store_cp_uncheck_ic = 0x6e010004;
        public static int store_good_id_50_ic = 0x6e010005;
        public static int store_good_id_buy_btn_bg = 0x6e010006;
        public static int store_good_id_buy_title_bg = 0x6e010007;
        public static int store_good_id_buy_title_light_ic = 0x6e010008;
        public static int store_good_id_edit_bg = 0x6e010009;
        public static int store_good_id_gold_coin_ic = 0x6e01000a;
        public static int store_good_id_ic = 0x6e01000b;
        public static int store_good_id_info_bg = 0x6e01000c;
        public static int store_good_id_light_ic = 0x6e01000d;
        public static int store_good_info_btn_bg = 0x6e01000e;
        public static int store_home_dynamic_bg = 0x6e01000f;
        public static int store_id_discount_off_ic = 0x6e010010;
        public static int store_id_discount_price_bg = 0x6e010011;
        public static int store_item_bg = 0x6e010012;
        public static int store_moment_preview_bg = 0x6e010013;
        public static int store_pair_good_item_bg = 0x6e010014;
        public static int store_pair_good_item_selected_bg = 0x6e010015;
        public static int store_room_member_bg = 0x6e010016;
        public static int store_room_member_btn = 0x6e010017;
        public static int store_send_btn_bg = 0x6e010018;
        public static int store_tab_selected_bg = 0x6e010019;
        public static int store_test_drive_btn_bg = 0x6e01001a;
        public static int store_theme_close_ic = 0x6e01001b;
        public static int store_theme_expand_ic = 0x6e01001c;

        private drawable() {}
    }

    public static final class id {
        public static int anim_view = 0x6e020000;
        public static int avatar_frame = 0x6e020001;
        public static int backIv = 0x6e020002;
        public static int bg_anim_view = 0x6e020003;
        public static int bg_image_view = 0x6e020004;
        public static int btn = 0x6e020005;
        public static int btn_buy = 0x6e020006;
        public static int btn_expand = 0x6e020007;
        public static int btn_preview = 0x6e020008;
        public static int btn_send = 0x6e020009;
        public static int btn_use_now = 0x6e02000a;
        public static int buy_btn = 0x6e02000b;
        public static int cl_give_to_good = 0x6e02000c;
        public static int cl_give_to_id = 0x6e02000d;
        public static int cl_top = 0x6e02000e;
        public static int cl_use = 0x6e02000f;
        public static int common_tab_layout = 0x6e020010;
        public static int cover_board_anim = 0x6e020011;
        public static int custom_id_title = 0x6e020012;
        public static int customize_btn = 0x6e020013;
        public static int discount_list = 0x6e020014;
        public static int divide_line = 0x6e020015;
        public static int duration = 0x6e020016;
        public static int edit_custom_id_title = 0x6e020017;
        public static int effect_view = 0x6e020018;
        public static int empty_error_view = 0x6e020019;
        public static int enter_anim = 0x6e02001a;
        public static int et_other_id = 0x6e02001b;
        public static int exclusive_label = 0x6e02001c;
        public static int expire = 0x6e02001d;
        public static int gold_coins = 0x6e02001e;
        public static int good_id = 0x6e02001f;
        public static int good_id_icon = 0x6e020020;
        public static int id_edit = 0x6e020021;
        public static int id_icon = 0x6e020022;
        public static int image_view = 0x6e020023;
        public static int iv_avatar = 0x6e020024;
        public static int iv_bg = 0x6e020025;
        public static int iv_btn = 0x6e020026;
        public static int iv_check = 0x6e020027;
        public static int iv_close = 0x6e020028;
        public static int iv_effect = 0x6e020029;
        public static int iv_give_to_avatar = 0x6e02002a;
        public static int iv_give_to_good = 0x6e02002b;
        public static int iv_give_to_good_theme = 0x6e02002c;
        public static int iv_heart_left = 0x6e02002d;
        public static int iv_heart_right = 0x6e02002e;
        public static int iv_icon = 0x6e02002f;
        public static int iv_img = 0x6e020030;
        public static int iv_success = 0x6e020031;
        public static int iv_theme = 0x6e020032;
        public static int layout_good_id_info = 0x6e020033;
        public static int layout_id_customize = 0x6e020034;
        public static int layout_id_edit = 0x6e020035;
        public static int layout_my_good_id = 0x6e020036;
        public static int layout_my_good_id_info = 0x6e020037;
        public static int light_icon = 0x6e020038;
        public static int line = 0x6e020039;
        public static int line1 = 0x6e02003a;
        public static int off = 0x6e02003b;
        public static int off_layout = 0x6e02003c;
        public static int off_percent = 0x6e02003d;
        public static int refresh_layout = 0x6e02003e;
        public static int rv_good = 0x6e02003f;
        public static int sorry = 0x6e020040;
        public static int store_view_page = 0x6e020041;
        public static int svga_frame = 0x6e020042;
        public static int svga_theme = 0x6e020043;
        public static int tab_layout = 0x6e020044;
        public static int tab_title = 0x6e020045;
        public static int tip = 0x6e020046;
        public static int title_layout = 0x6e020047;
        public static int tvCancel = 0x6e020048;
        public static int tvConfirm = 0x6e020049;
        public static int tv_buy_success = 0x6e02004a;
        public static int tv_buy_use_now = 0x6e02004b;
        public static int tv_custom_id_title = 0x6e02004c;
        public static int tv_customized = 0x6e02004d;
        public static int tv_give_to_id = 0x6e02004e;
        public static int tv_give_to_name = 0x6e02004f;
        public static int tv_origin_price = 0x6e020050;
        public static int tv_price = 0x6e020051;
        public static int tv_remain_time = 0x6e020052;
        public static int tv_use = 0x6e020053;
        public static int v_cl_top = 0x6e020054;
        public static int v_loading = 0x6e020055;
        public static int v_loading1 = 0x6e020056;
        public static int video_theme = 0x6e020057;
        public static int view_back_click_area = 0x6e020058;
        public static int wav_bg = 0x6e020059;

        private id() {}
    }

    public static final class layout {
        public static int activity_store = 0x6e030000;
        public static int dialog_backpack_frame_review = 0x6e030001;
        public static int dialog_buy_success = 0x6e030002;
        public static int dialog_card_review = 0x6e030003;
        public static int dialog_frame_review = 0x6e030004;
        public static int dialog_home_dynamic_review = 0x6e030005;
        public static int dialog_medal_review = 0x6e030006;
        public static int dialog_moment_bg_review = 0x6e030007;
        public static int dialog_other_goods_review = 0x6e030008;
        public static int dialog_ring_review = 0x6e030009;
        public static int dialog_room_member_review = 0x6e03000a;
        public static int dialog_send_store_good = 0x6e03000b;
        public static int dialog_send_store_item_confirm = 0x6e03000c;
        public static int dialog_theme_review = 0x6e03000d;
        public static int fragment_id_buy = 0x6e03000e;
        public static int fragment_id_store = 0x6e03000f;
        public static int fragment_store = 0x6e030010;
        public static int fragment_type_store = 0x6e030011;
        public static int item_good = 0x6e030012;
        public static int item_id_discount_price = 0x6e030013;
        public static int layout_exclusive_label = 0x6e030014;
        public static int layout_good_id_info = 0x6e030015;
        public static int layout_id_customize = 0x6e030016;
        public static int layout_my_good_id = 0x6e030017;
        public static int layout_pair_good_item = 0x6e030018;
        public static int layout_store_error_empty = 0x6e030019;
        public static int layout_store_tab = 0x6e03001a;

        private layout() {}
    }

    public static final class string {
        public static int store_buy = 0x6e040000;
        public static int store_buy_confirm = 0x6e040001;
        public static int store_buy_success = 0x6e040002;
        public static int store_buy_use_now = 0x6e040003;
        public static int store_cars = 0x6e040004;
        public static int store_choose_give_cp_good = 0x6e040005;
        public static int store_details = 0x6e040006;
        public static int store_exclusive_item = 0x6e040007;
        public static int store_frames = 0x6e040008;
        public static int store_id = 0x6e040009;
        public static int store_id_can_customize = 0x6e04000a;
        public static int store_id_can_not_sell = 0x6e04000b;
        public static int store_id_confirm_buy_tip = 0x6e04000c;
        public static int store_id_custom_id = 0x6e04000d;
        public static int store_id_customize = 0x6e04000e;
        public static int store_id_edit_hint = 0x6e04000f;
        public static int store_id_expire = 0x6e040010;
        public static int store_id_gold_coins = 0x6e040011;
        public static int store_id_has_been_customize = 0x6e040012;
        public static int store_id_invalid = 0x6e040013;
        public static int store_id_renew_tip = 0x6e040014;
        public static int store_id_replace_tip = 0x6e040015;
        public static int store_id_your_custom_id = 0x6e040016;
        public static int store_no_cp_buy_tip = 0x6e040017;
        public static int store_no_intimacy_buy_tip = 0x6e040018;
        public static int store_no_pair_good = 0x6e040019;
        public static int store_profile_use = 0x6e04001a;
        public static int store_room_use = 0x6e04001b;
        public static int store_select_one_test_wear = 0x6e04001c;
        public static int store_send_success = 0x6e04001d;
        public static int store_store = 0x6e04001e;
        public static int store_test_drive = 0x6e04001f;
        public static int store_test_wear = 0x6e040020;
        public static int store_themes = 0x6e040021;
        public static int store_use_now = 0x6e040022;

        private string() {}
    }
}
