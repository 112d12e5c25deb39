package com.lanlatix.alrivio.call;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int call_end_call_ic = 1761673216;
        public static int call_gift_ic = 1761673217;
        public static int call_heart_ic = 1761673218;
        public static int call_hung_up_phone_ic = 1761673219;
        public static int call_hung_up_tip_bg = 1761673220;
        public static int call_item_content_bg = 1761673221;
        public static int call_match_answer_btn_bg = 1761673222;
        public static int call_match_btn_bg = 1761673223;
        public static int call_match_lightning_ic = 1761673224;
        public static int call_match_neglect_btn_bg = 1761673225;
        public static int call_mic_close_ic = 1761673226;
        public static int call_mic_open_ic = 1761673227;
        public static int call_public_btn_bg = 1761673228;
        public static int call_report_ic = 1761673229;
        public static int call_speaker_close_ic = 1761673230;
        public static int call_speaker_open_ic = 1761673231;
        public static int call_tag_item_bg = 1761673232;
        public static int call_topic_ic = 1761673233;

        private drawable() {
        }
    }

    public static final class id {
        public static int answer_btn = 1761738752;
        public static int avatar = 1761738753;
        public static int avatar_iv = 1761738754;
        public static int bg = 1761738755;
        public static int chat_rule = 1761738756;
        public static int close_btn = 1761738757;
        public static int common_label_layout = 1761738758;
        public static int common_label_tv = 1761738759;
        public static int container_layout = 1761738760;
        public static int content_layout = 1761738761;
        public static int end_call_iv = 1761738762;
        public static int female_icon = 1761738763;
        public static int female_text = 1761738764;
        public static int friend_user_info = 1761738765;
        public static int gift_effect_view = 1761738766;
        public static int gift_iv = 1761738767;
        public static int gift_notify_tv = 1761738768;
        public static int h_divide_line = 1761738769;
        public static int heart_iv = 1761738770;
        public static int heart_time_layout = 1761738771;
        public static int hung_up_tip_tv = 1761738772;
        public static int icon = 1761738773;
        public static int male_icon = 1761738774;
        public static int male_text = 1761738775;
        public static int match_btn = 1761738776;
        public static int match_failed_ic = 1761738777;
        public static int match_result = 1761738778;
        public static int match_status = 1761738779;
        public static int match_tip_tv = 1761738780;
        public static int me_user_info = 1761738781;
        public static int mic_iv = 1761738782;
        public static int mic_tv = 1761738783;
        public static int name_tv = 1761738784;
        public static int neglect_btn = 1761738785;
        public static int public_btn = 1761738786;
        public static int rematch_btn = 1761738787;
        public static int report_iv = 1761738788;
        public static int send_gift_panel_fcv = 1761738789;
        public static int send_user_layout = 1761738790;
        public static int sex_iv = 1761738791;
        public static int sex_layout = 1761738792;
        public static int speaker_iv = 1761738793;
        public static int speaker_tv = 1761738794;
        public static int spend_time_tv = 1761738795;
        public static int sub_title = 1761738796;
        public static int svga_iv = 1761738797;
        public static int tags_layout = 1761738798;
        public static int text = 1761738799;
        public static int title = 1761738800;
        public static int to_text = 1761738801;
        public static int top_bar = 1761738802;
        public static int topic_recommend_layout = 1761738803;
        public static int topic_recommend_tv = 1761738804;
        public static int topics_tv = 1761738805;
        public static int v_top = 1761738806;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_call = 1761804288;
        public static int activity_call_match = 1761804289;
        public static int activity_call_match_intent_select = 1761804290;
        public static int fragment_call_gift_panel = 1761804291;
        public static int layout_call_match_intent_select = 1761804292;
        public static int layout_call_match_order = 1761804293;
        public static int layout_call_user_info = 1761804294;

        private layout() {
        }
    }

    public static final class string {
        public static int call_channel_name = 1761869824;
        public static int call_common_label = 1761869825;
        public static int call_end_chat_get_coins = 1761869826;
        public static int call_end_chat_get_diamonds = 1761869827;
        public static int call_end_chat_un_get_coins = 1761869828;
        public static int call_end_chat_un_get_diamonds = 1761869829;
        public static int call_entering_call = 1761869830;
        public static int call_leave = 1761869831;
        public static int call_match_chat_rule = 1761869832;
        public static int call_match_new_user_tip = 1761869833;
        public static int call_match_order_completed = 1761869834;
        public static int call_match_order_tip = 1761869835;
        public static int call_match_spend_coins_tip = 1761869836;
        public static int call_match_voice = 1761869837;
        public static int call_matching = 1761869838;
        public static int call_notification_back = 1761869839;
        public static int call_notification_running = 1761869840;
        public static int call_peer_label = 1761869841;
        public static int call_rejoin = 1761869842;
        public static int call_rejoin_tip = 1761869843;
        public static int call_send_diamond = 1761869844;
        public static int call_send_you = 1761869845;
        public static int call_sure_end_chat = 1761869846;
        public static int call_topic_item = 1761869847;
        public static int call_topic_recommend = 1761869848;
        public static int call_voice = 1761869849;
        public static int call_you_send = 1761869850;

        private string() {
        }
    }
}
