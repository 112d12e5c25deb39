package com.lanlatix.alrivio.backpack;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int backpack_all_tab_bg = 1661009920;

        public static int backpack_copy_ic = 1661009921;

        public static int backpack_custom_id_format_decoration = 1661009922;

        public static int backpack_custom_id_light_ic = 1661009923;

        public static int backpack_custom_id_user_bg = 1661009924;

        public static int backpack_enter_gifted_id_bg = 1661009925;

        public static int backpack_id_dialog_header_ic = 1661009926;

        public static int backpack_id_ic = 1661009927;

        public static int backpack_item_bg = 1661009928;

        public static int backpack_letter_dialog_top_bg = 1661009929;

        public static int backpack_privilege_btn_bg = 1661009930;

        public static int backpack_privilege_go_ic = 1661009931;

        public static int backpack_privilege_goods_item_bg = 1661009932;

        public static int backpack_privilege_lock_ic = 1661009933;

        public static int backpack_send_button_bg = 1661009934;

        public static int backpack_show_more_ic = 1661009935;

        public static int backpack_sid_preview_bg = 1661009936;

        public static int room_goods_tab_bg = 1661009937;

        public static int room_goods_tab_text_color_sel = 1661009938;
    }

    public static final class id {
        private id() {
        }

        public static int backIv = 1661075456;

        public static int backpack_view_page = 1661075457;

        public static int btn_send = 1661075458;

        public static int btn_use = 1661075459;

        public static int cl_bottom_btn = 1661075460;

        public static int cl_content = 1661075461;

        public static int cl_custom_id = 1661075462;

        public static int cl_give_to_custom_id = 1661075463;

        public static int cl_give_to_good = 1661075464;

        public static int cl_give_to_id = 1661075465;

        public static int cl_give_to_user = 1661075466;

        public static int cl_use = 1661075467;

        public static int cl_user_info = 1661075468;

        public static int common_tab_layout = 1661075469;

        public static int empty_error_view = 1661075470;

        public static int et_enter_custom_id = 1661075471;

        public static int et_other_id = 1661075472;

        public static int iv_custom_id = 1661075473;

        public static int iv_customized_id = 1661075474;

        public static int iv_effect = 1661075475;

        public static int iv_give_to_avatar = 1661075476;

        public static int iv_give_to_good = 1661075477;

        public static int iv_give_to_good_theme = 1661075478;

        public static int iv_header = 1661075479;

        public static int iv_light = 1661075480;

        public static int iv_show_more = 1661075481;

        public static int iv_user_avatar = 1661075482;

        public static int level_tag_ic = 1661075483;

        public static int line1 = 1661075484;

        public static int preview_layout = 1661075485;

        public static int refresh_layout = 1661075486;

        public static int rv_backpack = 1661075487;

        public static int rv_goods_type = 1661075488;

        public static int sid_bg = 1661075489;

        public static int store_view_page = 1661075490;

        public static int tab_layout = 1661075491;

        public static int tab_title = 1661075492;

        public static int tag_group = 1661075493;

        public static int tag_ic = 1661075494;

        public static int textView = 1661075495;

        public static int tvCancel = 1661075496;

        public static int tvConfirm = 1661075497;

        public static int tvReceive = 1661075498;

        public static int tvReject = 1661075499;

        public static int tv_category = 1661075500;

        public static int tv_custom_id_title = 1661075501;

        public static int tv_customized_id = 1661075502;

        public static int tv_customized_id_days = 1661075503;

        public static int tv_digits_format = 1661075504;

        public static int tv_gift_from_others = 1661075505;

        public static int tv_give_to_id = 1661075506;

        public static int tv_give_to_name = 1661075507;

        public static int tv_num = 1661075508;

        public static int tv_preview_id = 1661075509;

        public static int tv_remain_time = 1661075510;

        public static int tv_sender = 1661075511;

        public static int tv_tab = 1661075512;

        public static int tv_text_count = 1661075513;

        public static int tv_tips = 1661075514;

        public static int tv_unlock = 1661075515;

        public static int tv_use = 1661075516;

        public static int tv_user_name = 1661075517;

        public static int tv_using = 1661075518;

        public static int user_id_view = 1661075519;

        public static int v_line = 1661075520;

        public static int view_back_click_area = 1661075521;

        public static int wealth_level_tag_ic = 1661075522;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_backpack = 1661140992;

        public static int dialog_custom_id_confirm_operation = 1661140993;

        public static int dialog_custom_id_operation = 1661140994;

        public static int dialog_letter_id_operation = 1661140995;

        public static int dialog_receive_custom_id = 1661140996;

        public static int dialog_send_package_good = 1661140997;

        public static int dialog_send_package_item_confirm = 1661140998;

        public static int fragment_backpack = 1661140999;

        public static int fragment_select_backpack_goods_type = 1661141000;

        public static int fragment_type_backpack = 1661141001;

        public static int layout_backpack_error_empty = 1661141002;

        public static int layout_backpack_item = 1661141003;

        public static int layout_backpack_sent_divider_item = 1661141004;

        public static int layout_backpack_tab = 1661141005;

        public static int layout_goods_tab = 1661141006;

        public static int layout_goods_using_item = 1661141007;
    }

    public static final class string {
        private string() {
        }

        public static int backpack_backpack = 1661206528;

        public static int backpack_backpack_desc = 1661206529;

        public static int backpack_category = 1661206530;

        public static int backpack_confirm_reject_send_id = 1661206531;

        public static int backpack_custom_id = 1661206532;

        public static int backpack_custom_id_format = 1661206533;

        public static int backpack_custom_id_giving = 1661206534;

        public static int backpack_enter_gifted_id_to_custom = 1661206535;

        public static int backpack_enter_id_to_custom = 1661206536;

        public static int backpack_enter_send_custom_id = 1661206537;

        public static int backpack_finish_receive = 1661206538;

        public static int backpack_finish_reject = 1661206539;

        public static int backpack_gift_from_other = 1661206540;

        public static int backpack_gift_has_been_received = 1661206541;

        public static int backpack_receive_new_custom_id_tip = 1661206542;

        public static int backpack_send_good_id_number_limit = 1661206543;

        public static int backpack_send_id_success = 1661206544;

        public static int backpack_send_success = 1661206545;

        public static int backpack_sid_tips = 1661206546;

        public static int backpack_someone_send_you = 1661206547;

        public static int backpack_unlock = 1661206548;

        public static int backpack_use_confirm = 1661206549;
    }
}
