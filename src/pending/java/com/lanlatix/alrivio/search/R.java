package com.lanlatix.alrivio.search;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int room_support_add_user_disable_bg;
        public static int room_support_add_user_enable_bg;
        public static int search_button_bg;
        public static int search_delete_ic;
        public static int search_expand;
        public static int search_history_clear_ic;
        public static int search_history_tv_bg;
        public static int search_shrink;

        static {
            room_support_add_user_disable_bg = 0x6c010000;
            room_support_add_user_enable_bg = 0x6c010001;
            search_button_bg = 0x6c010002;
            search_delete_ic = 0x6c010003;
            search_expand = 0x6c010004;
            search_history_clear_ic = 0x6c010005;
            search_history_tv_bg = 0x6c010006;
            search_shrink = 0x6c010007;
        }
    }


    public static final class id {
        private id() {
        }

        public static int add_button;
        public static int add_tip;
        public static int avatar;
        public static int btn_add;
        public static int btn_clear;
        public static int btn_remove;
        public static int btn_search;
        public static int cl_content;
        public static int cl_search;
        public static int cl_title;
        public static int cl_top;
        public static int empty_view;
        public static int et_search;
        public static int good_id_flag;
        public static int id;
        public static int iv_back;
        public static int iv_icon;
        public static int iv_never_remind;
        public static int iv_search;
        public static int iv_title_back;
        public static int name;
        public static int right_cl;
        public static int room_id;
        public static int rv_search;
        public static int search_history_clear;
        public static int search_history_flow;
        public static int search_img_expand;
        public static int search_layout;
        public static int search_record_tv;
        public static int search_text;
        public static int tvCancel;
        public static int tvConfirm;
        public static int tvMessage;
        public static int tv_hint;
        public static int tv_never_remind;
        public static int tv_title;
        public static int user_id_view;
        public static int user_list;

        static {
            add_button = 0x6c020000;
            add_tip = 0x6c020001;
            avatar = 0x6c020002;
            btn_add = 0x6c020003;
            btn_clear = 0x6c020004;
            btn_remove = 0x6c020005;
            btn_search = 0x6c020006;
            cl_content = 0x6c020007;
            cl_search = 0x6c020008;
            cl_title = 0x6c020009;
            cl_top = 0x6c02000a;
            empty_view = 0x6c02000b;
            et_search = 0x6c02000c;
            good_id_flag = 0x6c02000d;
            id = 0x6c02000e;
            iv_back = 0x6c02000f;
            iv_icon = 0x6c020010;
            iv_never_remind = 0x6c020011;
            iv_search = 0x6c020012;
            iv_title_back = 0x6c020013;
            name = 0x6c020014;
            right_cl = 0x6c020015;
            room_id = 0x6c020016;
            rv_search = 0x6c020017;
            search_history_clear = 0x6c020018;
            search_history_flow = 0x6c020019;
            search_img_expand = 0x6c02001a;
            search_layout = 0x6c02001b;
            search_record_tv = 0x6c02001c;
            search_text = 0x6c02001d;
            tvCancel = 0x6c02001e;
            tvConfirm = 0x6c02001f;
            tvMessage = 0x6c020020;
            tv_hint = 0x6c020021;
            tv_never_remind = 0x6c020022;
            tv_title = 0x6c020023;
            user_id_view = 0x6c020024;
            user_list = 0x6c020025;
        }

    }

    public static final class layout {
        private layout() {
        }

        public static int activity_search;
        public static int dialog_room_support_add_user;
        public static int dialog_room_support_add_user_confirm;
        public static int item_room_support_search_user_info;
        public static int item_search_empty;
        public static int item_search_history_expand;
        public static int item_search_history_word;
        public static int item_search_result;
        public static int item_search_user_info;
        public static int layout_search;

        static {
            activity_search = 0x6c030000;
            dialog_room_support_add_user = 0x6c030001;
            dialog_room_support_add_user_confirm = 0x6c030002;
            item_room_support_search_user_info = 0x6c030003;
            item_search_empty = 0x6c030004;
            item_search_history_expand = 0x6c030005;
            item_search_history_word = 0x6c030006;
            item_search_result = 0x6c030007;
            item_search_user_info = 0x6c030008;
            layout_search = 0x6c030009;
        }
    }

    public static final class string {
        private string() {
        }

        public static int room_support_add_user;
        public static int room_support_add_user_already;
        public static int room_support_add_user_confirm_dont_remind;
        public static int room_support_add_user_confirm_title;
        public static int room_support_add_user_fail_for_expired;
        public static int room_support_add_user_fail_for_invite_limit;
        public static int room_support_add_user_fail_for_invite_repeat;
        public static int room_support_add_user_success;
        public static int room_support_add_user_title;
        public static int search_enter_user_id;
        public static int search_enter_user_room_id;

        static {
            room_support_add_user = 0x6c040000;
            room_support_add_user_already = 0x6c040001;
            room_support_add_user_confirm_dont_remind = 0x6c040002;
            room_support_add_user_confirm_title = 0x6c040003;
            room_support_add_user_fail_for_expired = 0x6c040004;
            room_support_add_user_fail_for_invite_limit = 0x6c040005;
            room_support_add_user_fail_for_invite_repeat = 0x6c040006;
            room_support_add_user_success = 0x6c040007;
            room_support_add_user_title = 0x6c040008;
            search_enter_user_id = 0x6c040009;
            search_enter_user_room_id = 0x6c04000a;
        }

    }
}
