package com.lanlatix.alrivio.gift;

public final class R {
  private R() {}

  public static final class drawable {
    public static int customize_gift_frame_mine_ic = 2030108672;

    public static int gift_activity_banner_content_bg = 2030108673;

    public static int gift_activity_banner_go_ic = 2030108674;

    public static int gift_activity_gift_tab_selected_bg = 2030108675;

    public static int gift_activity_gift_tab_un_selected_bg = 2030108676;

    public static int gift_backpack_customize_ic = 2030108677;

    public static int gift_backpack_ic = 2030108678;

    public static int gift_backpack_type_bg = 2030108679;

    public static int gift_backpack_type_selected_bg = 2030108680;

    public static int gift_choose_custom_gift_tab_bg = 2030108681;

    public static int gift_choose_custom_gift_tab_text_col = 2030108682;

    public static int gift_choose_gift_style_bg = 2030108683;

    public static int gift_combo_background_bg = 2030108684;

    public static int gift_custom_add_ic = 2030108685;

    public static int gift_custom_delete_ic = 2030108686;

    public static int gift_custom_top_bg = 2030108687;

    public static int gift_customize_money_bg = 2030108688;

    public static int gift_finish_btn_bg = 2030108689;

    public static int gift_is_new_ic = 2030108690;

    public static int gift_item_select_bg = 2030108691;

    public static int gift_jackpot_btn_keep_sending_bg = 2030108692;

    public static int gift_jackpot_btn_ok_bg = 2030108693;

    public static int gift_jackpot_congrats_title = 2030108694;

    public static int gift_jackpot_dialog_bg = 2030108695;

    public static int gift_jackpot_gift_item_bg = 2030108696;

    public static int gift_jackpot_rank_rv_gifts_bg = 2030108697;

    public static int gift_jackpot_ranking_tag = 2030108698;

    public static int gift_jackpot_total_line_left = 2030108699;

    public static int gift_jackpot_total_line_right = 2030108700;

    public static int gift_jackpot_you_win_bg = 2030108701;

    public static int gift_left_time_bg = 2030108702;

    public static int gift_limit_time_bg = 2030108703;

    public static int gift_limit_time_exp = 2030108704;

    public static int gift_limit_time_lefticon = 2030108705;

    public static int gift_luck_gift_reward_coin_101_300 = 2030108706;

    public static int gift_luck_gift_reward_coin_1_100 = 2030108707;

    public static int gift_luck_gift_reward_coin_300 = 2030108708;

    public static int gift_money_item_selected_ic = 2030108709;

    public static int gift_panel_currency_bg = 2030108710;

    public static int gift_panel_join_vip_entry_ic = 2030108711;

    public static int gift_panel_send_bg = 2030108712;

    public static int gift_panel_send_btn_bg = 2030108713;

    public static int gift_panel_send_btn_jackpot_bg = 2030108714;

    public static int gift_panel_send_jackpot_bg = 2030108715;

    public static int gift_panel_sub_tab_bg = 2030108716;

    public static int gift_search_ic = 2030108717;

    public static int gift_tab_mask = 2030108718;

    public static int gift_upload_cover_bg = 2030108719;

    public static int jackpot_rank_coin_ic = 2030108720;

    public static int tab_sort_ascend_ic = 2030108721;

    public static int tab_sort_default_ic = 2030108722;

    public static int tab_sort_descend_ic = 2030108723;

    private drawable() {}
  }

  public static final class id {
    public static int anim_bg = 2030174208;

    public static int anim_title = 2030174209;

    public static int backpack_cl = 2030174210;

    public static int backpack_iv = 2030174211;

    public static int backpack_view_page = 2030174212;

    public static int bottom_operate_layout = 2030174213;

    public static int btn_clear = 2030174214;

    public static int btn_confirm = 2030174215;

    public static int btn_delete_custom_gift_effect = 2030174216;

    public static int btn_delete_gift_cover = 2030174217;

    public static int btn_finish = 2030174218;

    public static int btn_keep_sending = 2030174219;

    public static int btn_ok = 2030174220;

    public static int btn_search = 2030174221;

    public static int cl_add_custom_gift_effect = 2030174222;

    public static int cl_add_custom_gift_effect_frame = 2030174223;

    public static int cl_banner = 2030174224;

    public static int cl_bottom_btn = 2030174225;

    public static int cl_gift_container = 2030174226;

    public static int cl_gift_effect_preview = 2030174227;

    public static int cl_gift_type_tab = 2030174228;

    public static int cl_modify = 2030174229;

    public static int cl_postpone = 2030174230;

    public static int cl_search = 2030174231;

    public static int cl_tab_content = 2030174232;

    public static int cl_total_coins = 2030174233;

    public static int cl_upload_gift_cover = 2030174234;

    public static int combo_mask = 2030174235;

    public static int corner_mark_horizontal_group = 2030174236;

    public static int corner_mark_vertical_group = 2030174237;

    public static int count = 2030174238;

    public static int currency_layout = 2030174239;

    public static int custom_video_tab = 2030174240;

    public static int default_style_tab = 2030174241;

    public static int empty_error_view = 2030174242;

    public static int et_search = 2030174243;

    public static int gift_frame_net = 2030174244;

    public static int gift_frame_svga = 2030174245;

    public static int gift_iv = 2030174246;

    public static int gift_list = 2030174247;

    public static int gift_panel_fcv = 2030174248;

    public static int gold_arrow = 2030174249;

    public static int gold_count = 2030174250;

    public static int gold_icon = 2030174251;

    public static int hsv_tab = 2030174252;

    public static int icon = 2030174253;

    public static int icon_cl = 2030174254;

    public static int iv_back = 2030174255;

    public static int iv_banner = 2030174256;

    public static int iv_banner_go = 2030174257;

    public static int iv_coin = 2030174258;

    public static int iv_corner_mark = 2030174259;

    public static int iv_dialog_bg = 2030174260;

    public static int iv_effect_preview_bg = 2030174261;

    public static int iv_gift = 2030174262;

    public static int iv_gift_cover = 2030174263;

    public static int iv_icon = 2030174264;

    public static int iv_mark = 2030174265;

    public static int iv_rank = 2030174266;

    public static int iv_ranking_tag = 2030174267;

    public static int iv_reward_img = 2030174268;

    public static int iv_rv_bg = 2030174269;

    public static int iv_search = 2030174270;

    public static int iv_selected = 2030174271;

    public static int iv_title = 2030174272;

    public static int jackpot_send_gift_combo_view = 2030174273;

    public static int ll_buttons = 2030174274;

    public static int mine_iv = 2030174275;

    public static int name = 2030174276;

    public static int price = 2030174277;

    public static int rank_percent_tv = 2030174278;

    public static int record_rv = 2030174279;

    public static int reward_coins_tv = 2030174280;

    public static int rv_gifts = 2030174281;

    public static int rv_money = 2030174282;

    public static int select_arrow = 2030174283;

    public static int select_count = 2030174284;

    public static int send_btn = 2030174285;

    public static int send_gift_combo_view = 2030174286;

    public static int send_layout = 2030174287;

    public static int send_tv = 2030174288;

    public static int space_status_bar = 2030174289;

    public static int svga_default_custom_gift = 2030174290;

    public static int tab_layout = 2030174291;

    public static int tab_sorter = 2030174292;

    public static int tab_title = 2030174293;

    public static int theme_icon = 2030174294;

    public static int time_tv = 2030174295;

    public static int title_tv = 2030174296;

    public static int top_bar = 2030174297;

    public static int tvCancel = 2030174298;

    public static int tvPay = 2030174299;

    public static int tv_activity_name = 2030174300;

    public static int tv_banner_name = 2030174301;

    public static int tv_choose_gift_style = 2030174302;

    public static int tv_coins = 2030174303;

    public static int tv_congratulations = 2030174304;

    public static int tv_content = 2030174305;

    public static int tv_custom_video_size = 2030174306;

    public static int tv_exp = 2030174307;

    public static int tv_exp_value = 2030174308;

    public static int tv_get_reward = 2030174309;

    public static int tv_left_time = 2030174310;

    public static int tv_limit_time = 2030174311;

    public static int tv_modify_coin = 2030174312;

    public static int tv_modify_title = 2030174313;

    public static int tv_money = 2030174314;

    public static int tv_postpone = 2030174315;

    public static int tv_rank_desc = 2030174316;

    public static int tv_reward_desc = 2030174317;

    public static int tv_reward_times = 2030174318;

    public static int tv_time = 2030174319;

    public static int tv_tips = 2030174320;

    public static int tv_total_coins = 2030174321;

    public static int tv_total_label = 2030174322;

    public static int tv_upload_cover = 2030174323;

    public static int tv_upload_cover_size = 2030174324;

    public static int tv_win_ratio = 2030174325;

    public static int type = 2030174326;

    public static int v_line_left = 2030174327;

    public static int v_line_right = 2030174328;

    public static int valid_day = 2030174329;

    public static int video_view_custom_gift = 2030174330;

    public static int view_pager = 2030174331;

    public static int view_upgradeable_lock = 2030174332;

    public static int vip_entrance = 2030174333;

    public static int win_coins_tv = 2030174334;

    public static int win_ratio_anim = 2030174335;

    public static int win_times_tv = 2030174336;

    private id() {}
  }

  public static final class layout {
    public static int activity_custom_gift = 2030239744;

    public static int activity_lucky_gift_record = 2030239745;

    public static int dialog_customize_gift_op = 2030239746;

    public static int dialog_jackpot_rank_reward = 2030239747;

    public static int fragment_activity_gift_page = 2030239748;

    public static int fragment_gift_backpack = 2030239749;

    public static int fragment_gift_backpack_type = 2030239750;

    public static int fragment_gift_page = 2030239751;

    public static int fragment_gift_panel = 2030239752;

    public static int fragment_gift_recent = 2030239753;

    public static int fragment_lucky_gift_ranking_record = 2030239754;

    public static int fragment_lucky_gift_reward = 2030239755;

    public static int fragment_lucky_gift_sending_record = 2030239756;

    public static int fragment_send_gift_panel = 2030239757;

    public static int item_activity_banner = 2030239758;

    public static int item_activity_gift_tab = 2030239759;

    public static int item_backpack_type = 2030239760;

    public static int item_customize_gift_postpone_money = 2030239761;

    public static int item_empty_gift = 2030239762;

    public static int item_gift_backpack = 2030239763;

    public static int item_gift_corner_mark = 2030239764;

    public static int item_gift_sub_tab = 2030239765;

    public static int item_gift_tab = 2030239766;

    public static int item_gift_tab_empty = 2030239767;

    public static int item_jackpot_ranking_record = 2030239768;

    public static int item_jackpot_reward_gift = 2030239769;

    public static int item_limit_time_gift = 2030239770;

    public static int item_lucky_gift_record = 2030239771;

    public static int item_normal_gift = 2030239772;

    public static int item_recharge = 2030239773;

    public static int item_search_gift = 2030239774;

    public static int layout_activity_gift_page = 2030239775;

    public static int layout_gift_list_empty = 2030239776;

    public static int layout_gift_panel_bottom_operate = 2030239777;

    private layout() {}
  }

  public static final class string {
    public static int gift_activity_gift_title = 2030305280;

    public static int gift_choose_gift_type = 2030305281;

    public static int gift_country_title = 2030305282;

    public static int gift_custom_search_hint = 2030305283;

    public static int gift_custom_video = 2030305284;

    public static int gift_customize_gift = 2030305285;

    public static int gift_customize_gift_modify_pay = 2030305286;

    public static int gift_customize_gift_title = 2030305287;

    public static int gift_default_style = 2030305288;

    public static int gift_exclusive_title = 2030305289;

    public static int gift_jackpot_keep_sending = 2030305290;

    public static int gift_jackpot_rank_desc = 2030305291;

    public static int gift_jackpot_reward_tips = 2030305292;

    public static int gift_jackpot_tag = 2030305293;

    public static int gift_lucky_gift_jackpot = 2030305294;

    public static int gift_lucky_title = 2030305295;

    public static int gift_normal_gift_title = 2030305296;

    public static int gift_not_found = 2030305297;

    public static int gift_only_one_ring = 2030305298;

    public static int gift_pay = 2030305299;

    public static int gift_please_upload_cover = 2030305300;

    public static int gift_postpone = 2030305301;

    public static int gift_recent_title = 2030305302;

    public static int gift_send_all_user_tip = 2030305303;

    public static int gift_trick_gift_title = 2030305304;

    public static int gift_upload_custom_gift_success_tip = 2030305305;

    public static int gift_upload_gift_cover = 2030305306;

    public static int gift_upload_gift_cover_size = 2030305307;

    public static int gift_video_duration_limit = 2030305308;

    public static int gift_video_size_limit = 2030305309;

    public static int gift_video_size_limit_tip = 2030305310;

    public static int gift_vip_gift_title = 2030305311;

    private string() {}
  }
}
