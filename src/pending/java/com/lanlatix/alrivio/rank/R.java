package com.lanlatix.alrivio.rank;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int layoutId = 1962999808;

        private attr() {
        }
    }

    public static final class color {
        public static int color_01142e = 1963065344;
        public static int color_02291a = 1963065345;
        public static int color_26010d = 1963065346;

        private color() {
        }
    }

    public static final class drawable {
        public static int activity_time_bg = 1963130880;
        public static int avatar_seat_top1 = 1963130881;
        public static int avatar_seat_top2 = 1963130882;
        public static int avatar_seat_top3 = 1963130883;
        public static int billionaire_rank_bg = 1963130884;
        public static int couple_rank_list_item_bg = 1963130885;
        public static int couple_rank_none_couple_ic = 1963130886;
        public static int couple_rank_other_bg = 1963130887;
        public static int couple_rank_ring_heart_ic = 1963130888;
        public static int couple_rank_top_one_bg = 1963130889;
        public static int couple_rank_top_one_value_bg = 1963130890;
        public static int couple_rank_top_position_value_bg = 1963130891;
        public static int couple_rank_total_list_bottom_bg = 1963130892;
        public static int couple_rank_weekly_list_bottom_bg = 1963130893;
        public static int couple_rank_wish_list_bottom_bg = 1963130894;
        public static int couple_red_heart_ic = 1963130895;
        public static int couple_total_happiness_list_bg = 1963130896;
        public static int couple_weekly_happiness_list_bg = 1963130897;
        public static int icon_diamond_ic = 1963130898;
        public static int rank_arc_bg = 1963130899;
        public static int rank_base_bottom_gift = 1963130900;
        public static int rank_base_bottom_party = 1963130901;
        public static int rank_base_bottom_star = 1963130902;
        public static int rank_billionaire_item_bg = 1963130903;
        public static int rank_calendar_ic = 1963130904;
        public static int rank_coin_ic = 1963130905;
        public static int rank_countdown_start_ic = 1963130906;
        public static int rank_diamond_ic = 1963130907;
        public static int rank_global_avatar_1_bg = 1963130908;
        public static int rank_global_avatar_2_bg = 1963130909;
        public static int rank_global_avatar_3_bg = 1963130910;
        public static int rank_gradient_7c5408_d1a817_radius_center_4_bg = 1963130911;
        public static int rank_gradient_7c5408_d1a817_radius_left_4_bg = 1963130912;
        public static int rank_gradient_7c5408_d1a817_radius_right_4_bg = 1963130913;
        public static int rank_in_room_wave = 1963130914;
        public static int rank_item_bg_type_1 = 1963130915;
        public static int rank_item_bg_type_2 = 1963130916;
        public static int rank_item_bg_type_3 = 1963130917;
        public static int rank_live_ic = 1963130918;
        public static int rank_my_billionaire_item_bg = 1963130919;
        public static int rank_my_rank_type_1 = 1963130920;
        public static int rank_my_rank_type_2 = 1963130921;
        public static int rank_my_rank_type_3 = 1963130922;
        public static int rank_right1_topgifter = 1963130923;
        public static int rank_right1_topparty = 1963130924;
        public static int rank_right1_topstar = 1963130925;
        public static int rank_tab_bottom = 1963130926;
        public static int rank_tab_indicator = 1963130927;
        public static int rank_tab_top = 1963130928;
        public static int rank_tab_vertical_line = 1963130929;
        public static int rank_top5_bottom_desc_1 = 1963130930;
        public static int rank_top5_bottom_desc_2 = 1963130931;
        public static int rank_top5_bottom_desc_3 = 1963130932;
        public static int rank_top5_bottom_desc_4 = 1963130933;
        public static int rank_top5_indicator = 1963130934;
        public static int rank_top5_title_bg = 1963130935;
        public static int rank_top5_title_left = 1963130936;
        public static int rank_top5_title_right = 1963130937;
        public static int rank_top_gift_bg = 1963130938;
        public static int rank_top_mask = 1963130939;
        public static int rank_top_party_bg = 1963130940;
        public static int rank_top_star_bg = 1963130941;

        private drawable() {
        }
    }

    public static final class id {
        public static int aiv_start_ic = 1963196416;
        public static int anim_view = 1963196417;
        public static int anim_view_avatar_frame_1 = 1963196418;
        public static int anim_view_avatar_frame_2 = 1963196419;
        public static int anim_view_avatar_frame_3 = 1963196420;
        public static int app_bar_layout = 1963196421;
        public static int btn_confirm = 1963196422;
        public static int cl_content = 1963196423;
        public static int cl_rank = 1963196424;
        public static int cl_rank_boom_bg = 1963196425;
        public static int cl_top5_title = 1963196426;
        public static int couple_rank_bottom = 1963196427;
        public static int couple_rank_five = 1963196428;
        public static int couple_rank_four = 1963196429;
        public static int couple_rank_three = 1963196430;
        public static int couple_rank_two = 1963196431;
        public static int empty_error_view = 1963196432;
        public static int gtv_mark = 1963196433;
        public static int iv_avatar = 1963196434;
        public static int iv_avatar_1 = 1963196435;
        public static int iv_avatar_2 = 1963196436;
        public static int iv_avatar_3 = 1963196437;
        public static int iv_avatar_bg = 1963196438;
        public static int iv_avatar_bg_1 = 1963196439;
        public static int iv_avatar_bg_2 = 1963196440;
        public static int iv_avatar_bg_3 = 1963196441;
        public static int iv_avatar_female = 1963196442;
        public static int iv_avatar_male = 1963196443;
        public static int iv_avatar_seat_top1 = 1963196444;
        public static int iv_avatar_seat_top2 = 1963196445;
        public static int iv_avatar_seat_top3 = 1963196446;
        public static int iv_base_bottom = 1963196447;
        public static int iv_billionaire_bg = 1963196448;
        public static int iv_blur = 1963196449;
        public static int iv_bottom_bg = 1963196450;
        public static int iv_couple_avatar_frame = 1963196451;
        public static int iv_couple_diamond = 1963196452;
        public static int iv_couple_diamond_static = 1963196453;
        public static int iv_couple_female = 1963196454;
        public static int iv_couple_male = 1963196455;
        public static int iv_cp_top_bg = 1963196456;
        public static int iv_end_ic = 1963196457;
        public static int iv_my_rank_bg = 1963196458;
        public static int iv_national_flag = 1963196459;
        public static int iv_national_flag_1 = 1963196460;
        public static int iv_national_flag_2 = 1963196461;
        public static int iv_national_flag_3 = 1963196462;
        public static int iv_page_bg = 1963196463;
        public static int iv_rank_bottom_location_display = 1963196464;
        public static int iv_rank_bottom_location_display_left = 1963196465;
        public static int iv_rank_bottom_location_display_right = 1963196466;
        public static int iv_rank_female = 1963196467;
        public static int iv_rank_male = 1963196468;
        public static int iv_rank_other_bg = 1963196469;
        public static int iv_rank_postion_bg = 1963196470;
        public static int iv_red_heart = 1963196471;
        public static int iv_start_ic = 1963196472;
        public static int iv_top_bg = 1963196473;
        public static int iv_top_one_diamond = 1963196474;
        public static int layout_billionaire_top_three = 1963196475;
        public static int layout_rank_item = 1963196476;
        public static int layout_top_five_bottom_topgifters = 1963196477;
        public static int layout_top_five_bottom_topparty = 1963196478;
        public static int layout_top_five_mid = 1963196479;
        public static int layout_top_three = 1963196480;
        public static int live_mark = 1963196481;
        public static int live_mark_1 = 1963196482;
        public static int live_mark_2 = 1963196483;
        public static int live_mark_3 = 1963196484;
        public static int live_mark_female = 1963196485;
        public static int live_mark_male = 1963196486;
        public static int niv_top_bg = 1963196487;
        public static int refresh_layout = 1963196488;
        public static int rv_cp_rank_list = 1963196489;
        public static int rv_rank_list = 1963196490;
        public static int tab_layout_time = 1963196491;
        public static int tab_title = 1963196492;
        public static int time_tab_layout = 1963196493;
        public static int tl_layout1 = 1963196494;
        public static int tl_layout2 = 1963196495;
        public static int top_bar = 1963196496;
        public static int top_one_heart_ic = 1963196497;
        public static int top_tab_layout = 1963196498;
        public static int tv_activity_time = 1963196499;
        public static int tv_billionaire_activity_time = 1963196500;
        public static int tv_countdown = 1963196501;
        public static int tv_couple_name_female = 1963196502;
        public static int tv_couple_name_male = 1963196503;
        public static int tv_couple_sweet_value = 1963196504;
        public static int tv_nickname = 1963196505;
        public static int tv_nickname_1 = 1963196506;
        public static int tv_nickname_2 = 1963196507;
        public static int tv_nickname_3 = 1963196508;
        public static int tv_rank = 1963196509;
        public static int tv_rank_1 = 1963196510;
        public static int tv_rank_2 = 1963196511;
        public static int tv_rank_3 = 1963196512;
        public static int tv_rank_position = 1963196513;
        public static int tv_top5_bottom_desc = 1963196514;
        public static int tv_top5_bottom_desc_bottom = 1963196515;
        public static int tv_top5_bottom_title = 1963196516;
        public static int tv_top5_title = 1963196517;
        public static int tv_top_one = 1963196518;
        public static int tv_top_one_sweet_value = 1963196519;
        public static int tv_top_position = 1963196520;
        public static int tv_top_position_sweet_value = 1963196521;
        public static int tv_value = 1963196522;
        public static int tv_value_1 = 1963196523;
        public static int tv_value_2 = 1963196524;
        public static int tv_value_3 = 1963196525;
        public static int type_tab_layout = 1963196526;
        public static int ucv_user_top_1 = 1963196527;
        public static int ucv_user_top_2 = 1963196528;
        public static int ucv_user_top_3 = 1963196529;
        public static int ucv_user_top_4 = 1963196530;
        public static int ucv_user_top_5 = 1963196531;
        public static int v = 1963196532;
        public static int v_line = 1963196533;
        public static int v_top_mask = 1963196534;
        public static int v_vertical_line1 = 1963196535;
        public static int v_vertical_line2 = 1963196536;
        public static int view_bg = 1963196537;
        public static int view_rank_bottom_bg = 1963196538;
        public static int view_sweet_value_top_one_bg = 1963196539;
        public static int view_sweet_value_top_position_bg = 1963196540;
        public static int vp_rank = 1963196541;
        public static int vp_rank_bottom = 1963196542;
        public static int wheel_day = 1963196543;
        public static int wheel_month = 1963196544;
        public static int wheel_year = 1963196545;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_rank = 1963261952;
        public static int billionaire_rank_top_three_layout = 1963261953;
        public static int fragment_billionaire_rank_list = 1963261954;
        public static int fragment_couple_rank_list = 1963261955;
        public static int fragment_rank_bottom_dialog = 1963261956;
        public static int fragment_rank_list = 1963261957;
        public static int fragment_rank_top5_detail = 1963261958;
        public static int fragment_wheel_date_picker = 1963261959;
        public static int item_billionaire_rank = 1963261960;
        public static int item_rank = 1963261961;
        public static int layout_couple_rank_list_item = 1963261962;
        public static int layout_couple_rank_other_item = 1963261963;
        public static int layout_couple_rank_top_item = 1963261964;
        public static int layout_rank_top5_user_top_1 = 1963261965;
        public static int layout_rank_top5_user_top_2 = 1963261966;
        public static int layout_rank_top5_user_top_3 = 1963261967;
        public static int layout_rank_top5_user_top_4 = 1963261968;
        public static int layout_rank_top5_user_top_5 = 1963261969;
        public static int layout_rank_topgifiters_bottom = 1963261970;
        public static int layout_rank_topparty_bottom = 1963261971;
        public static int rank_list_error_empty = 1963261972;
        public static int rank_top_five_layout = 1963261973;
        public static int rank_top_three_layout = 1963261974;
        public static int tab_rank_area = 1963261975;
        public static int tab_rank_time = 1963261976;
        public static int tab_rank_type = 1963261977;

        private layout() {
        }
    }

    public static final class string {
        public static int couple_rank_blessing_list = 1963327488;
        public static int couple_rank_top = 1963327489;
        public static int rank_activity_end_time = 1963327490;
        public static int rank_billionaire = 1963327491;
        public static int rank_billionaire_rank_text = 1963327492;
        public static int rank_congratulations_topgifters = 1963327493;
        public static int rank_congratulations_topparty = 1963327494;
        public static int rank_congratulations_topstar = 1963327495;
        public static int rank_cp = 1963327496;
        public static int rank_daily_capital_first = 1963327497;
        public static int rank_exclusive_title = 1963327498;
        public static int rank_exclusive_title_gifters_desc_1 = 1963327499;
        public static int rank_exclusive_title_gifters_desc_2 = 1963327500;
        public static int rank_exclusive_title_party_desc = 1963327501;
        public static int rank_global_capital_first = 1963327502;
        public static int rank_ksa_capital = 1963327503;
        public static int rank_lama_right = 1963327504;
        public static int rank_monthly_capital_first = 1963327505;
        public static int rank_no_ranking = 1963327506;
        public static int rank_switch_to_the_list_date = 1963327507;
        public static int rank_title = 1963327508;
        public static int rank_top_gifters = 1963327509;
        public static int rank_top_party = 1963327510;
        public static int rank_top_star = 1963327511;
        public static int rank_total_capital_first = 1963327512;
        public static int rank_weekly_capital_first = 1963327513;

        private string() {
        }
    }

    public static final class styleable {
        public static int[] UserCardView = {1962999808};
        public static int UserCardView_layoutId = 0;

        private styleable() {
        }
    }
}
