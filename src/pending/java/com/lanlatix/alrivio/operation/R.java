package com.lanlatix.alrivio.operation;

public final class R {
  private R() {}

  public static final class anim {
    public static int sign_in_dialog_enter_anim=0x70010000;

    public static int sign_in_dialog_exit_anim=0x70010001;

    private anim() {}
  }

  public static final class dimen {
    public static int operation_recharge_package_horizontal_margin=0x70020000;

    private dimen() {}
  }

  public static final class drawable {
    public static int operation_become_super_supporter_bg=0x70030000;

    public static int operation_count_down_filed=0x70030001;

    public static int operation_first_charge_package_bg=0x70030002;

    public static int operation_gift_wish_complete_bg=0x70030003;

    public static int operation_gift_wish_dialog_bg=0x70030004;

    public static int operation_gift_wish_finish_btn_bg=0x70030005;

    public static int operation_gift_wish_gift_bg=0x70030006;

    public static int operation_gift_wish_selected_bg=0x70030007;

    public static int operation_gift_wish_selected_mark_ic=0x70030008;

    public static int operation_gift_wish_unselected_mark_ic=0x70030009;

    public static int operation_gift_wishes_send_btn_bg=0x7003000a;

    public static int operation_gold_coin_ic=0x7003000b;

    public static int operation_had_signed_in_tick_ic=0x7003000c;

    public static int operation_invite_play_light_bg=0x7003000d;

    public static int operation_new_comer_package_bar_ic=0x7003000e;

    public static int operation_new_comer_package_btn_bg=0x7003000f;

    public static int operation_new_comer_package_dialog_bg=0x70030010;

    public static int operation_new_comer_package_item_bg=0x70030011;

    public static int operation_new_comer_top_gift_ic=0x70030012;

    public static int operation_no_today_sign_in_badge_ic=0x70030013;

    public static int operation_recharge_btn_bg=0x70030014;

    public static int operation_recharge_package_bg=0x70030015;

    public static int operation_recharge_package_btn_bg=0x70030016;

    public static int operation_recharge_package_close_ic=0x70030017;

    public static int operation_recharge_package_reward_item_bg=0x70030018;

    public static int operation_recharge_package_title_ic=0x70030019;

    public static int operation_reward_mask=0x7003001a;

    public static int operation_reward_no_today_sign_in_bg=0x7003001b;

    public static int operation_reward_today_sign_in_bg=0x7003001c;

    public static int operation_sign_in_bg=0x7003001d;

    public static int operation_sign_in_btn_bg=0x7003001e;

    public static int operation_sign_in_dialog_bg=0x7003001f;

    public static int operation_sign_in_entry=0x70030020;

    public static int operation_sign_in_reward_flash=0x70030021;

    public static int operation_sign_in_reward_get_reward_bg=0x70030022;

    public static int operation_sign_in_reward_top_ic=0x70030023;

    public static int operation_sign_in_treasure_box=0x70030024;

    public static int operation_super_support_reward_bg=0x70030025;

    public static int operation_supporter_btn_ic=0x70030026;

    public static int operation_today_sign_in_badge_ic=0x70030027;

    public static int operation_treasure_chest_close_state_ic=0x70030028;

    public static int operation_treasure_chest_light_bg=0x70030029;

    public static int operation_treausre_chest_close_ic=0x7003002a;

    public static int operation_user_return_bg_ic=0x7003002b;

    public static int operation_user_return_button_ic=0x7003002c;

    public static int operation_user_return_decoration_ic=0x7003002d;

    public static int operation_user_return_gift_rect_ic=0x7003002e;

    public static int operation_user_return_tips_ic=0x7003002f;

    public static int operation_user_return_title_ic=0x70030030;

    public static int opertaion_treasure_cheat_open_btn_bg=0x70030031;

    public static int room_email_bind_bg=0x70030032;

    public static int room_email_bind_skip_bg=0x70030033;

    private drawable() {}
  }

  public static final class id {
    public static int award_expire_time=0x70040000;

    public static int award_icon=0x70040001;

    public static int award_value_coins=0x70040002;

    public static int banner=0x70040003;

    public static int btn_close=0x70040004;

    public static int btn_come_to_chat=0x70040005;

    public static int btn_finish=0x70040006;

    public static int btn_go=0x70040007;

    public static int btn_ok=0x70040008;

    public static int btn_open=0x70040009;

    public static int btn_send=0x7004000a;

    public static int btn_sign_in=0x7004000b;

    public static int cl_content=0x7004000c;

    public static int cl_content_1=0x7004000d;

    public static int cl_content_2=0x7004000e;

    public static int cl_content_3=0x7004000f;

    public static int cl_content_4=0x70040010;

    public static int cl_guild_master_country=0x70040011;

    public static int cl_guild_master_has_payonner=0x70040012;

    public static int cl_receive_content=0x70040013;

    public static int cl_reward_item=0x70040014;

    public static int cl_work_in_app=0x70040015;

    public static int cl_work_other=0x70040016;

    public static int claim_btn=0x70040017;

    public static int close_btn=0x70040018;

    public static int complete_btn=0x70040019;

    public static int content_cl=0x7004001a;

    public static int count_down_group=0x7004001b;

    public static int divide_space_1=0x7004001c;

    public static int divide_space_2=0x7004001d;

    public static int divide_space_3=0x7004001e;

    public static int et_other=0x7004001f;

    public static int finger_svga=0x70040020;

    public static int fl_effect_bg=0x70040021;

    public static int fl_web=0x70040022;

    public static int guild_level_screenshot_title=0x70040023;

    public static int indicator=0x70040024;

    public static int info_et=0x70040025;

    public static int info_title=0x70040026;

    public static int iv_arrow=0x70040027;

    public static int iv_badge=0x70040028;

    public static int iv_bg=0x70040029;

    public static int iv_close=0x7004002a;

    public static int iv_close_btn=0x7004002b;

    public static int iv_flash=0x7004002c;

    public static int iv_gift=0x7004002d;

    public static int iv_gift_bg=0x7004002e;

    public static int iv_had_signed_in_tick=0x7004002f;

    public static int iv_icon=0x70040030;

    public static int iv_item_1=0x70040031;

    public static int iv_item_2=0x70040032;

    public static int iv_item_3=0x70040033;

    public static int iv_item_4=0x70040034;

    public static int iv_limit_time=0x70040035;

    public static int iv_reward=0x70040036;

    public static int iv_select_mark=0x70040037;

    public static int iv_sign_in=0x70040038;

    public static int iv_title=0x70040039;

    public static int iv_top_gift=0x7004003a;

    public static int iv_treasure_chest_ic=0x7004003b;

    public static int layout_guild_master_whatsapp_account=0x7004003c;

    public static int layout_guild_name=0x7004003d;

    public static int layout_your_whatsapp_account=0x7004003e;

    public static int letter_init=0x7004003f;

    public static int letter_normal=0x70040040;

    public static int letter_open=0x70040041;

    public static int level_screen_shot_pictures=0x70040042;

    public static int net_award_frame=0x70040043;

    public static int net_btn_recharge_bg=0x70040044;

    public static int net_close_ic=0x70040045;

    public static int net_day_count_down_bg=0x70040046;

    public static int net_dialog_bg=0x70040047;

    public static int net_hour_count_down_bg=0x70040048;

    public static int net_minute_count_down_bg=0x70040049;

    public static int net_promote_sales=0x7004004a;

    public static int net_second_count_down_bg=0x7004004b;

    public static int next_free_open=0x7004004c;

    public static int package_count_down=0x7004004d;

    public static int purchase_btn=0x7004004e;

    public static int recharge_tip=0x7004004f;

    public static int rules=0x70040050;

    public static int rules_tip=0x70040051;

    public static int rv_gift_wish=0x70040052;

    public static int rv_package=0x70040053;

    public static int rv_reward=0x70040054;

    public static int scroll_content=0x70040055;

    public static int scroll_view=0x70040056;

    public static int sign_in_dot_view=0x70040057;

    public static int svga_gift=0x70040058;

    public static int svga_recharge=0x70040059;

    public static int svga_reward=0x7004005a;

    public static int title_icon=0x7004005b;

    public static int top_bar=0x7004005c;

    public static int top_bar_1=0x7004005d;

    public static int top_bar_2=0x7004005e;

    public static int top_space=0x7004005f;

    public static int treasure_chest_container=0x70040060;

    public static int tv_can_multiple_choices=0x70040061;

    public static int tv_completed=0x70040062;

    public static int tv_congratulations=0x70040063;

    public static int tv_content=0x70040064;

    public static int tv_count_down=0x70040065;

    public static int tv_count_down_day=0x70040066;

    public static int tv_count_down_hour=0x70040067;

    public static int tv_count_down_minute=0x70040068;

    public static int tv_count_down_second=0x70040069;

    public static int tv_count_down_separate_1=0x7004006a;

    public static int tv_count_down_separate_2=0x7004006b;

    public static int tv_count_down_separate_day=0x7004006c;

    public static int tv_current_work_app=0x7004006d;

    public static int tv_day_num=0x7004006e;

    public static int tv_duration=0x7004006f;

    public static int tv_guild_master_country=0x70040070;

    public static int tv_guild_master_country_title=0x70040071;

    public static int tv_guild_master_has_payonner_title=0x70040072;

    public static int tv_have_been_issued=0x70040073;

    public static int tv_item_1=0x70040074;

    public static int tv_item_2=0x70040075;

    public static int tv_item_3=0x70040076;

    public static int tv_item_4=0x70040077;

    public static int tv_next_free_chest_time=0x70040078;

    public static int tv_no=0x70040079;

    public static int tv_open_btn=0x7004007a;

    public static int tv_other=0x7004007b;

    public static int tv_recharge=0x7004007c;

    public static int tv_reward_desc=0x7004007d;

    public static int tv_reward_get=0x7004007e;

    public static int tv_reward_receive_tomorrow=0x7004007f;

    public static int tv_see_more=0x70040080;

    public static int tv_sub_title=0x70040081;

    public static int tv_title=0x70040082;

    public static int tv_top_desc=0x70040083;

    public static int tv_treasure_chest_open_gold_num=0x70040084;

    public static int tv_yes=0x70040085;

    public static int v_light=0x70040086;

    public static int v_mask=0x70040087;

    public static int view_gift_wish_selected_border=0x70040088;

    public static int view_recharge_click_area=0x70040089;

    public static int work_app_choice=0x7004008a;

    private id() {}
  }

  public static final class layout {
    public static int activity_guild_recommend=0x70050000;

    public static int dialog_banner=0x70050001;

    public static int dialog_new_user_invite_play_game=0x70050002;

    public static int dialog_new_year_recharge_gift=0x70050003;

    public static int dialog_user_return_reward=0x70050004;

    public static int fragment_big_r_mystery_package=0x70050005;

    public static int fragment_gift_wish=0x70050006;

    public static int fragment_new_comer_package=0x70050007;

    public static int fragment_recharge_package=0x70050008;

    public static int fragment_sign_in_entry=0x70050009;

    public static int fragment_sign_in_reward=0x7005000a;

    public static int fragment_treasure_chest=0x7005000b;

    public static int item_new_comer_package=0x7005000c;

    public static int item_sign_in_reward=0x7005000d;

    public static int item_super_supporter_reward=0x7005000e;

    public static int layout_become_super_supporter=0x7005000f;

    public static int layout_fill_guild_info_et=0x70050010;

    public static int layout_gift_wish_item=0x70050011;

    public static int layout_input_whatsapp_et=0x70050012;

    public static int layout_new_year_recharge_gift_count_down=0x70050013;

    public static int layout_new_year_recharge_gift_item=0x70050014;

    public static int layout_recharge_package_count_down=0x70050015;

    public static int layout_recharge_package_item=0x70050016;

    private layout() {}
  }

  public static final class string {
    public static int operation_activity_cannot_start_cp_no_group=0x70060000;

    public static int operation_activity_cannot_start_cp_no_signup=0x70060001;

    public static int operation_activity_no_start=0x70060002;

    public static int operation_activity_out_of_time_range=0x70060003;

    public static int operation_click_to_claim=0x70060004;

    public static int operation_count_down=0x70060005;

    public static int operation_daily_reward=0x70060006;

    public static int operation_email_bind=0x70060007;

    public static int operation_email_bind_dialog_title=0x70060008;

    public static int operation_email_unbind_str=0x70060009;

    public static int operation_gift_wish_completed=0x7006000a;

    public static int operation_gift_wish_help_num=0x7006000b;

    public static int operation_gift_wish_my_wish=0x7006000c;

    public static int operation_gift_wish_others_wish=0x7006000d;

    public static int operation_gift_wish_set_wish=0x7006000e;

    public static int operation_gift_wish_wish=0x7006000f;

    public static int operation_guild_info_collect=0x70060010;

    public static int operation_guild_level_screenshot=0x70060011;

    public static int operation_guild_master_country=0x70060012;

    public static int operation_guild_master_has_payonner_account=0x70060013;

    public static int operation_guild_master_whatsapp_account=0x70060014;

    public static int operation_guild_name=0x70060015;

    public static int operation_guild_recommend_please_upload_level_picture=0x70060016;

    public static int operation_guild_recommend_thank_you=0x70060017;

    public static int operation_guild_work_app=0x70060018;

    public static int operation_input_whatsapp=0x70060019;

    public static int operation_invite_play_game_title=0x7006001a;

    public static int operation_more_rules=0x7006001b;

    public static int operation_multiple_choices=0x7006001c;

    public static int operation_new_comer_package=0x7006001d;

    public static int operation_new_comer_package_come_to_chat=0x7006001e;

    public static int operation_new_comer_package_have_been_issued=0x7006001f;

    public static int operation_new_year_recharge_count_down_separate_day=0x70060020;

    public static int operation_new_year_recharge_countdown=0x70060021;

    public static int operation_official_thanks_letter=0x70060022;

    public static int operation_other=0x70060023;

    public static int operation_receive_reward_today=0x70060024;

    public static int operation_receive_reward_tomorrow=0x70060025;

    public static int operation_recharge_count_down_separate=0x70060026;

    public static int operation_recharge_package_charge_tip=0x70060027;

    public static int operation_recharge_purchase=0x70060028;

    public static int operation_rules=0x70060029;

    public static int operation_sign_in=0x7006002a;

    public static int operation_sign_in_7_day=0x7006002b;

    public static int operation_sign_reward_desc=0x7006002c;

    public static int operation_sign_reward_num=0x7006002d;

    public static int operation_sign_reward_surprise=0x7006002e;

    public static int operation_super_supporter=0x7006002f;

    public static int operation_treasure_chest_next_free_chest=0x70060030;

    public static int operation_treasure_chest_reward_num=0x70060031;

    public static int operation_user_return_reward_sub_title=0x70060032;

    public static int operation_your_whatsapp_account=0x70060033;

    private string() {}
  }

  public static final class style {
    public static int SignInDialogAnim=0x70070000;

    private style() {}
  }
}
