package com.lanlatix.alrivio.anchor;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int anchor_quick_chat_dialog_bg = 1744896000;

        public static int anchor_quick_chat_et_bg = 1744896001;
    }

    public static final class id {
        private id() {
        }

        public static int btn_close = 1744961536;

        public static int btn_send = 1744961537;

        public static int et_input = 1744961538;

        public static int iv_avatar = 1744961539;

        public static int rv_send_to_friends = 1744961540;

        public static int tv_name = 1744961541;

        public static int tv_send_title = 1744961542;

        public static int tv_title = 1744961543;
    }

    public static final class layout {
        private layout() {
        }

        public static int fragment_anchor_quick_chat = 1745027072;

        public static int layout_send_to_friend_item = 1745027073;
    }

    public static final class string {
        private string() {
        }

        public static int anchor_agency_manager_salary_issued_tip = 1745092608;

        public static int anchor_agency_salary_issued_tip = 1745092609;

        public static int anchor_agency_salary_to_check_tip = 1745092610;

        public static int anchor_device_other_anchor_in_used = 1745092611;

        public static int anchor_is_already_anchor = 1745092612;

        public static int anchor_message_replied = 1745092613;

        public static int anchor_quick_chat_dialog_title = 1745092614;

        public static int anchor_quick_chat_hint = 1745092615;

        public static int anchor_quick_chat_send_title = 1745092616;
    }
}
