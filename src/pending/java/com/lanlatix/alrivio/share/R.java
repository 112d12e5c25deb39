package com.lanlatix.alrivio.share;

public final class R {

    private R() {}

    public static final class drawable {
        public static int share_copy_link_ic = 0x6b010000;
        public static int share_fb_ic = 0x6b010001;
        public static int share_system_ic = 0x6b010002;
        public static int share_to_friend_research_ic = 0x6b010003;
        public static int share_whatsapp_ic = 0x6b010004;

        private drawable() {}
    }

    public static final class layout {
        public static int dialog_bottom_share = 0x6b030000;
        public static int dialog_share_to_friend = 0x6b030001;
        public static int fragment_recent_contacts_follow_list = 0x6b030002;
        public static int item_share = 0x6b030003;
        public static int item_share_user = 0x6b030004;
        public static int item_share_user_empty_error = 0x6b030005;

        private layout() {}
    }

    public static final class string {
        public static int dialog_share_to_friend_search_hint = 0x6b040000;
        public static int dialog_share_to_friend_share_text = 0x6b040001;
        public static int dialog_share_to_friend_title = 0x6b040002;
        public static int follow_str_recent_contacts = 0x6b040003;
        public static int share_copy_link = 0x6b040004;
        public static int share_copy_success = 0x6b040005;
        public static int share_invite_code = 0x6b040006;
        public static int share_more = 0x6b040007;
        public static int share_share_to = 0x6b040008;
        public static int share_shop_desc = 0x6b040009;
        public static int share_shop_title = 0x6b04000a;
        public static int share_to_friend_failed_blocklist_tip = 0x6b04000b;
        public static int share_to_friend_failed_different_regions_tip = 0x6b04000c;
        public static int share_to_friend_failed_limit_success_tip = 0x6b04000d;
        public static int share_to_friend_failed_limit_tip = 0x6b04000e;
        public static int share_to_friend_failed_low_level_tip = 0x6b04000f;
        public static int share_to_friend_success_name_tip = 0x6b040010;
        public static int share_to_friend_success_tip = 0x6b040011;
        public static int share_user_rebate_invite = 0x6b040012;

        private string() {}
    }

    public static final class id {
        public static int btn_cancel = 0x6b020000;
        public static int cl_bottom_share_area = 0x6b020001;
        public static int cl_search = 0x6b020002;
        public static int cl_share = 0x6b020003;
        public static int common_tab_layout = 0x6b020004;
        public static int empty_error_view = 0x6b020005;
        public static int et_search = 0x6b020006;
        public static int iv_avatar = 0x6b020007;
        public static int iv_clear = 0x6b020008;
        public static int iv_close = 0x6b020009;
        public static int iv_online = 0x6b02000a;
        public static int iv_search = 0x6b02000b;
        public static int iv_selected = 0x6b02000c;
        public static int iv_share = 0x6b02000d;
        public static int line1 = 0x6b02000e;
        public static int refresh_layout = 0x6b02000f;
        public static int rv_items = 0x6b020010;
        public static int rv_share_channel_items = 0x6b020011;
        public static int rv_user_list = 0x6b020012;
        public static int search_fragment_container = 0x6b020013;
        public static int title_share_to = 0x6b020014;
        public static int tv_name = 0x6b020015;
        public static int tv_search = 0x6b020016;
        public static int tv_share_follow = 0x6b020017;
        public static int tv_share_recent_contacts = 0x6b020018;
        public static int tv_share_title = 0x6b020019;
        public static int tv_title = 0x6b02001a;
        public static int v_line = 0x6b02001b;
        public static int vp_contents = 0x6b02001c;

        private id() {}
    }
}
