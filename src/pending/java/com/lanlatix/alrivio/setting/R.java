package com.lanlatix.alrivio.setting;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int setting_account_binding_ic;
        public static int setting_add_sensitive_word_bg;
        public static int setting_bg_add_photo;
        public static int setting_black_list_ic;
        public static int setting_call_match_order_ic;
        public static int setting_clear_cache_ic;
        public static int setting_delete_account;
        public static int setting_effect_switch_ic;
        public static int setting_email_ic;
        public static int setting_email_state_unbind;
        public static int setting_feedback_et_bg;
        public static int setting_game_swich_slot;
        public static int setting_game_switch;
        public static int setting_game_switch_lucky_fruit;
        public static int setting_ic_blacklist_empty;
        public static int setting_im_list_ic;
        public static int setting_lama_ai_ic;
        public static int setting_lama_cp_ic;
        public static int setting_music_ic;
        public static int setting_other_ic;
        public static int setting_policy_ic;
        public static int setting_protect_ic;
        public static int setting_remove_ic;
        public static int setting_save_text_sel;
        public static int setting_sensitive_word_item_bg;
        public static int setting_shock_ic;
        public static int setting_signout_ic;
        public static int setting_union_switch_ic;
        public static int setting_unprotect_ic;
        public static int setting_upload_ic;
        public static int setting_version_ic;

        static {
            setting_account_binding_ic = 0x7a010000;
            setting_add_sensitive_word_bg = 0x7a010001;
            setting_bg_add_photo = 0x7a010002;
            setting_black_list_ic = 0x7a010003;
            setting_call_match_order_ic = 0x7a010004;
            setting_clear_cache_ic = 0x7a010005;
            setting_delete_account = 0x7a010006;
            setting_effect_switch_ic = 0x7a010007;
            setting_email_ic = 0x7a010008;
            setting_email_state_unbind = 0x7a010009;
            setting_feedback_et_bg = 0x7a01000a;
            setting_game_swich_slot = 0x7a01000b;
            setting_game_switch = 0x7a01000c;
            setting_game_switch_lucky_fruit = 0x7a01000d;
            setting_ic_blacklist_empty = 0x7a01000e;
            setting_im_list_ic = 0x7a01000f;
            setting_lama_ai_ic = 0x7a010010;
            setting_lama_cp_ic = 0x7a010011;
            setting_music_ic = 0x7a010012;
            setting_other_ic = 0x7a010013;
            setting_policy_ic = 0x7a010014;
            setting_protect_ic = 0x7a010015;
            setting_remove_ic = 0x7a010016;
            setting_save_text_sel = 0x7a010017;
            setting_sensitive_word_item_bg = 0x7a010018;
            setting_shock_ic = 0x7a010019;
            setting_signout_ic = 0x7a01001a;
            setting_union_switch_ic = 0x7a01001b;
            setting_unprotect_ic = 0x7a01001c;
            setting_upload_ic = 0x7a01001d;
            setting_version_ic = 0x7a01001e;
        }

    }

    public static final class id {
        private id() {
        }

        public static int accountGroupListView;
        public static int btn_add_word;
        public static int btn_complete;
        public static int btn_save;
        public static int cl_add;
        public static int cl_add_word;
        public static int cl_effect_in_im;
        public static int cl_photo;
        public static int edit_text;
        public static int emptyErrorView;
        public static int et_contact;
        public static int et_problem_desc;
        public static int functionGroupListView;
        public static int gameGroupListView;
        public static int iv_arrow;
        public static int iv_avatar;
        public static int iv_bg;
        public static int iv_delete;
        public static int iv_effect_in_im;
        public static int iv_photo;
        public static int iv_remove;
        public static int left_iv;
        public static int othersGroupListView;
        public static int photo_rv;
        public static int protection_iv;
        public static int protection_tv;
        public static int refresh_layout;
        public static int rvChoice;
        public static int rv_blacklist;
        public static int rv_sensitive_word;
        public static int space_1;
        public static int space_2;
        public static int space_3;
        public static int switch_btn;
        public static int switch_rv;
        public static int switch_title;
        public static int title_tv;
        public static int top_bar;
        public static int tv_add_sensitive_word;
        public static int tv_app_error;
        public static int tv_appeal;
        public static int tv_black_list_tip;
        public static int tv_choose_type_title;
        public static int tv_confirm;
        public static int tv_contact_optional;
        public static int tv_contact_title;
        public static int tv_effect_in_im;
        public static int tv_name;
        public static int tv_problem_des_title;
        public static int tv_problem_desc_num;
        public static int tv_recharge;
        public static int tv_remove;
        public static int tv_rule;
        public static int tv_save;
        public static int tv_suggestion;
        public static int tv_tips;
        public static int tv_title;
        public static int tv_upload_photo_optional;
        public static int tv_upload_photo_title;
        public static int tv_word;
        public static int v_bottom;
        public static int v_switch;

        static {
            accountGroupListView = 0x7a020000;
            btn_add_word = 0x7a020001;
            btn_complete = 0x7a020002;
            btn_save = 0x7a020003;
            cl_add = 0x7a020004;
            cl_add_word = 0x7a020005;
            cl_effect_in_im = 0x7a020006;
            cl_photo = 0x7a020007;
            edit_text = 0x7a020008;
            emptyErrorView = 0x7a020009;
            et_contact = 0x7a02000a;
            et_problem_desc = 0x7a02000b;
            functionGroupListView = 0x7a02000c;
            gameGroupListView = 0x7a02000d;
            iv_arrow = 0x7a02000e;
            iv_avatar = 0x7a02000f;
            iv_bg = 0x7a020010;
            iv_delete = 0x7a020011;
            iv_effect_in_im = 0x7a020012;
            iv_photo = 0x7a020013;
            iv_remove = 0x7a020014;
            left_iv = 0x7a020015;
            othersGroupListView = 0x7a020016;
            photo_rv = 0x7a020017;
            protection_iv = 0x7a020018;
            protection_tv = 0x7a020019;
            refresh_layout = 0x7a02001a;
            rvChoice = 0x7a02001b;
            rv_blacklist = 0x7a02001c;
            rv_sensitive_word = 0x7a02001d;
            space_1 = 0x7a02001e;
            space_2 = 0x7a02001f;
            space_3 = 0x7a020020;
            switch_btn = 0x7a020021;
            switch_rv = 0x7a020022;
            switch_title = 0x7a020023;
            title_tv = 0x7a020024;
            top_bar = 0x7a020025;
            tv_add_sensitive_word = 0x7a020026;
            tv_app_error = 0x7a020027;
            tv_appeal = 0x7a020028;
            tv_black_list_tip = 0x7a020029;
            tv_choose_type_title = 0x7a02002a;
            tv_confirm = 0x7a02002b;
            tv_contact_optional = 0x7a02002c;
            tv_contact_title = 0x7a02002d;
            tv_effect_in_im = 0x7a02002e;
            tv_name = 0x7a02002f;
            tv_problem_des_title = 0x7a020030;
            tv_problem_desc_num = 0x7a020031;
            tv_recharge = 0x7a020032;
            tv_remove = 0x7a020033;
            tv_rule = 0x7a020034;
            tv_save = 0x7a020035;
            tv_suggestion = 0x7a020036;
            tv_tips = 0x7a020037;
            tv_title = 0x7a020038;
            tv_upload_photo_optional = 0x7a020039;
            tv_upload_photo_title = 0x7a02003a;
            tv_word = 0x7a02003b;
            v_bottom = 0x7a02003c;
            v_switch = 0x7a02003d;
        }

    }

    public static final class layout {
        private layout() {
        }

        public static int activity_account_other;
        public static int activity_balck_list;
        public static int activity_choose_language;
        public static int activity_feedback;
        public static int activity_sensitive_word;
        public static int activity_setting;
        public static int dialog_black_list_rule;
        public static int dialog_game_switch;
        public static int dialog_setting_im;
        public static int dialog_setting_room_setting;
        public static int item_game_switch;
        public static int layout_black_list;
        public static int layout_blacklist_empty_error;
        public static int layout_feedback_photo;
        public static int layout_sensitive_word_item;
        public static int layout_setting_account_protection;
        public static int layout_setting_im_setting_item;
        public static int layout_setting_room_setting_item;
        public static int layout_setting_switch;

        static {
            activity_account_other = 0x7a030000;
            activity_balck_list = 0x7a030001;
            activity_choose_language = 0x7a030002;
            activity_feedback = 0x7a030003;
            activity_sensitive_word = 0x7a030004;
            activity_setting = 0x7a030005;
            dialog_black_list_rule = 0x7a030006;
            dialog_game_switch = 0x7a030007;
            dialog_setting_im = 0x7a030008;
            dialog_setting_room_setting = 0x7a030009;
            item_game_switch = 0x7a03000a;
            layout_black_list = 0x7a03000b;
            layout_blacklist_empty_error = 0x7a03000c;
            layout_feedback_photo = 0x7a03000d;
            layout_sensitive_word_item = 0x7a03000e;
            layout_setting_account_protection = 0x7a03000f;
            layout_setting_im_setting_item = 0x7a030010;
            layout_setting_room_setting_item = 0x7a030011;
            layout_setting_switch = 0x7a030012;
        }
    }

    public static final class string {
        private string() {
        }

        public static int setting_account;
        public static int setting_account_security;
        public static int setting_add_sensitive_word;
        public static int setting_add_sensitive_word_tips;
        public static int setting_app_error;
        public static int setting_appeal;
        public static int setting_black_list;
        public static int setting_blacklist;
        public static int setting_blacklist_empty;
        public static int setting_blacklist_rule;
        public static int setting_blacklist_tip;
        public static int setting_call_match_order;
        public static int setting_choose_type;
        public static int setting_clear_cache;
        public static int setting_clear_cache_success;
        public static int setting_clear_cache_tip;
        public static int setting_complete;
        public static int setting_contact;
        public static int setting_contact_hint;
        public static int setting_cp_protect_switch;
        public static int setting_current_version;
        public static int setting_delete_account;
        public static int setting_delete_account_tip;
        public static int setting_effect_close_tips;
        public static int setting_effect_switch;
        public static int setting_feedback;
        public static int setting_feedback_upload_photo;
        public static int setting_function;
        public static int setting_game;
        public static int setting_game_music;
        public static int setting_game_switch;
        public static int setting_game_switch_close_tip;
        public static int setting_game_switch_open_tip;
        public static int setting_game_tab_music;
        public static int setting_game_tab_vibration;
        public static int setting_game_vibration;
        public static int setting_guild_tag_switch;
        public static int setting_im_accept_following_user_msg_close_tips;
        public static int setting_im_accept_friend_msg_close_tips;
        public static int setting_im_list;
        public static int setting_im_title;
        public static int setting_input_sensitive_hint;
        public static int setting_language_ar;
        public static int setting_language_bn;
        public static int setting_language_english;
        public static int setting_language_hi;
        public static int setting_language_id;
        public static int setting_language_ms;
        public static int setting_language_save;
        public static int setting_language_simplified_chinese;
        public static int setting_language_ta;
        public static int setting_language_te;
        public static int setting_language_th;
        public static int setting_language_title;
        public static int setting_language_tl;
        public static int setting_language_tr;
        public static int setting_language_ur;
        public static int setting_language_vi;
        public static int setting_no_protection;
        public static int setting_optional;
        public static int setting_others;
        public static int setting_photo_partly_upload_fail;
        public static int setting_policy;
        public static int setting_problem_des;
        public static int setting_problem_des_hint;
        public static int setting_problem_edit_num;
        public static int setting_protection;
        public static int setting_recharge_or_income;
        public static int setting_room_setting_1v1_close_tips;
        public static int setting_room_setting_title;
        public static int setting_send_feedback_failed;
        public static int setting_sensitive_effect_in_im;
        public static int setting_sensitive_word;
        public static int setting_sign_out;
        public static int setting_signout_tip;
        public static int setting_suggestion;
        public static int setting_title;
        public static int setting_toast_feedback_success;
        public static int setting_toast_remove_success;
        public static int setting_upload_failed;
        public static int setting_upload_log;
        public static int setting_upload_success;
        public static int toast_sensitive_word_count_limit;
        public static int toast_sensitive_word_exist;
        public static int toast_sensitive_word_is_empty;

        static {
            setting_account = 0x7a040000;
            setting_account_security = 0x7a040001;
            setting_add_sensitive_word = 0x7a040002;
            setting_add_sensitive_word_tips = 0x7a040003;
            setting_app_error = 0x7a040004;
            setting_appeal = 0x7a040005;
            setting_black_list = 0x7a040006;
            setting_blacklist = 0x7a040007;
            setting_blacklist_empty = 0x7a040008;
            setting_blacklist_rule = 0x7a040009;
            setting_blacklist_tip = 0x7a04000a;
            setting_call_match_order = 0x7a04000b;
            setting_choose_type = 0x7a04000c;
            setting_clear_cache = 0x7a04000d;
            setting_clear_cache_success = 0x7a04000e;
            setting_clear_cache_tip = 0x7a04000f;
            setting_complete = 0x7a040010;
            setting_contact = 0x7a040011;
            setting_contact_hint = 0x7a040012;
            setting_cp_protect_switch = 0x7a040013;
            setting_current_version = 0x7a040014;
            setting_delete_account = 0x7a040015;
            setting_delete_account_tip = 0x7a040016;
            setting_effect_close_tips = 0x7a040017;
            setting_effect_switch = 0x7a040018;
            setting_feedback = 0x7a040019;
            setting_feedback_upload_photo = 0x7a04001a;
            setting_function = 0x7a04001b;
            setting_game = 0x7a04001c;
            setting_game_music = 0x7a04001d;
            setting_game_switch = 0x7a04001e;
            setting_game_switch_close_tip = 0x7a04001f;
            setting_game_switch_open_tip = 0x7a040020;
            setting_game_tab_music = 0x7a040021;
            setting_game_tab_vibration = 0x7a040022;
            setting_game_vibration = 0x7a040023;
            setting_guild_tag_switch = 0x7a040024;
            setting_im_accept_following_user_msg_close_tips = 0x7a040025;
            setting_im_accept_friend_msg_close_tips = 0x7a040026;
            setting_im_list = 0x7a040027;
            setting_im_title = 0x7a040028;
            setting_input_sensitive_hint = 0x7a040029;
            setting_language_ar = 0x7a04002a;
            setting_language_bn = 0x7a04002b;
            setting_language_english = 0x7a04002c;
            setting_language_hi = 0x7a04002d;
            setting_language_id = 0x7a04002e;
            setting_language_ms = 0x7a04002f;
            setting_language_save = 0x7a040030;
            setting_language_simplified_chinese = 0x7a040031;
            setting_language_ta = 0x7a040032;
            setting_language_te = 0x7a040033;
            setting_language_th = 0x7a040034;
            setting_language_title = 0x7a040035;
            setting_language_tl = 0x7a040036;
            setting_language_tr = 0x7a040037;
            setting_language_ur = 0x7a040038;
            setting_language_vi = 0x7a040039;
            setting_no_protection = 0x7a04003a;
            setting_optional = 0x7a04003b;
            setting_others = 0x7a04003c;
            setting_photo_partly_upload_fail = 0x7a04003d;
            setting_policy = 0x7a04003e;
            setting_problem_des = 0x7a04003f;
            setting_problem_des_hint = 0x7a040040;
            setting_problem_edit_num = 0x7a040041;
            setting_protection = 0x7a040042;
            setting_recharge_or_income = 0x7a040043;
            setting_room_setting_1v1_close_tips = 0x7a040044;
            setting_room_setting_title = 0x7a040045;
            setting_send_feedback_failed = 0x7a040046;
            setting_sensitive_effect_in_im = 0x7a040047;
            setting_sensitive_word = 0x7a040048;
            setting_sign_out = 0x7a040049;
            setting_signout_tip = 0x7a04004a;
            setting_suggestion = 0x7a04004b;
            setting_title = 0x7a04004c;
            setting_toast_feedback_success = 0x7a04004d;
            setting_toast_remove_success = 0x7a04004e;
            setting_upload_failed = 0x7a04004f;
            setting_upload_log = 0x7a040050;
            setting_upload_success = 0x7a040051;
            toast_sensitive_word_count_limit = 0x7a040052;
            toast_sensitive_word_exist = 0x7a040053;
            toast_sensitive_word_is_empty = 0x7a040054;
        }

    }
}
