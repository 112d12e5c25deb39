package com.lanlatix.alrivio.moment;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int jackpot_down_arrow = 1493237760;

    public static int jackpot_up_arrow = 1493237761;

    public static int moment_add_photo_bg = 1493237762;

    public static int moment_item_jackpot_bg = 1493237763;

    public static int moment_item_jackpot_frame = 1493237764;

    public static int moment_item_jackpot_title_bg = 1493237765;

    public static int moment_item_jackpot_title_l_ic = 1493237766;

    public static int moment_item_jackpot_title_r_ic = 1493237767;

    public static int moment_item_like_comment_ic = 1493237768;

    public static int moment_item_like_nor_ic = 1493237769;

    public static int moment_item_like_pre_ic = 1493237770;

    public static int moment_item_more_operation_bg = 1493237771;

    public static int moment_item_photo_cancel = 1493237772;

    public static int moment_iv_back = 1493237773;

    public static int moment_like_avatar_more_bg = 1493237774;

    public static int moment_like_name_ic = 1493237775;

    public static int moment_more_operation_ic = 1493237776;

    public static int moment_msg_delete_bg = 1493237777;

    public static int moment_msg_ic = 1493237778;

    public static int moment_msg_item_bg = 1493237779;

    public static int moment_msg_press_bg = 1493237780;

    public static int moment_pic_default_ic = 1493237781;

    public static int moment_pub_add_ic = 1493237782;

    public static int moment_pub_btn_bg = 1493237783;

    public static int moment_pub_cancel = 1493237784;

    public static int moment_pub_cancel_ic = 1493237785;

    public static int moment_pub_ic = 1493237786;

    public static int moment_pub_visible_range_ic = 1493237787;

    public static int moment_pub_visible_range_select_ic = 1493237788;

    public static int moment_reply_operation_bg_content = 1493237789;

    public static int moment_reply_operation_bg_triangle = 1493237790;

    public static int moment_topic_position_edit_ic = 1493237791;

    public static int moment_user_follow_bg_nor = 1493237792;

    public static int moment_user_follow_bg_pre = 1493237793;

    public static int moment_visible_range_ic = 1493237794;

    public static int shape_scrollbar_thumb = 1493237795;
  }

  public static final class id {
    private id() {}

    public static int announcement_tv = 1493303296;

    public static int btn_cancel = 1493303297;

    public static int btn_confirm = 1493303298;

    public static int cl_add = 1493303299;

    public static int cl_avatar = 1493303300;

    public static int cl_bottom = 1493303301;

    public static int cl_comment = 1493303302;

    public static int cl_group = 1493303303;

    public static int cl_info = 1493303304;

    public static int cl_like = 1493303305;

    public static int cl_photo = 1493303306;

    public static int cl_pub_visible_rang = 1493303307;

    public static int cl_reply = 1493303308;

    public static int cl_title_container = 1493303309;

    public static int cl_top = 1493303310;

    public static int cl_visible_range_all = 1493303311;

    public static int cl_visible_range_friends = 1493303312;

    public static int cv_bot = 1493303313;

    public static int dot_view = 1493303314;

    public static int edit_text = 1493303315;

    public static int el_content = 1493303316;

    public static int empty_error_view = 1493303317;

    public static int et_content = 1493303318;

    public static int expand_content_tv = 1493303319;

    public static int expand_helper_tv = 1493303320;

    public static int expand_iv = 1493303321;

    public static int expand_ll = 1493303322;

    public static int expand_root_fl = 1493303323;

    public static int expand_tv = 1493303324;

    public static int fcv_content = 1493303325;

    public static int fl_root = 1493303326;

    public static int fv_bottom = 1493303327;

    public static int group_more = 1493303328;

    public static int il_like_comment = 1493303329;

    public static int il_user = 1493303330;

    public static int il_user_info = 1493303331;

    public static int im_moment_bg = 1493303332;

    public static int include_item_1_1 = 1493303333;

    public static int include_item_1_2 = 1493303334;

    public static int include_item_1_3 = 1493303335;

    public static int include_item_1_4 = 1493303336;

    public static int include_item_2_1 = 1493303337;

    public static int include_item_2_2 = 1493303338;

    public static int include_item_2_3 = 1493303339;

    public static int include_item_2_4 = 1493303340;

    public static int include_item_3_1 = 1493303341;

    public static int include_item_3_2 = 1493303342;

    public static int include_item_3_3 = 1493303343;

    public static int include_item_3_4 = 1493303344;

    public static int include_item_4_1 = 1493303345;

    public static int include_item_4_2 = 1493303346;

    public static int include_item_4_3 = 1493303347;

    public static int include_item_4_4 = 1493303348;

    public static int input_cl = 1493303349;

    public static int iv_arrow = 1493303350;

    public static int iv_avatar = 1493303351;

    public static int iv_avatar_frame = 1493303352;

    public static int iv_cancel = 1493303353;

    public static int iv_comment = 1493303354;

    public static int iv_gift = 1493303355;

    public static int iv_like = 1493303356;

    public static int iv_message = 1493303357;

    public static int iv_moment_bg = 1493303358;

    public static int iv_moment_photo = 1493303359;

    public static int iv_more_operation = 1493303360;

    public static int iv_msg_delete = 1493303361;

    public static int iv_offical = 1493303362;

    public static int iv_official = 1493303363;

    public static int iv_photo = 1493303364;

    public static int iv_pub_moment = 1493303365;

    public static int iv_see = 1493303366;

    public static int iv_selec_1 = 1493303367;

    public static int iv_selec_2 = 1493303368;

    public static int iv_single = 1493303369;

    public static int iv_single_official = 1493303370;

    public static int iv_title_end = 1493303371;

    public static int iv_title_start = 1493303372;

    public static int jackpot_ranking_view = 1493303373;

    public static int jackpot_user_rv = 1493303374;

    public static int ll_info = 1493303375;

    public static int ll_row_1 = 1493303376;

    public static int ll_row_2 = 1493303377;

    public static int ll_row_3 = 1493303378;

    public static int ll_row_4 = 1493303379;

    public static int message_dot_view = 1493303380;

    public static int mltv_like = 1493303381;

    public static int moment_list_view_page = 1493303382;

    public static int niv_photo = 1493303383;

    public static int refresh_layout = 1493303384;

    public static int rv_comment = 1493303385;

    public static int rv_detail = 1493303386;

    public static int rv_like_avatar = 1493303387;

    public static int rv_like_list = 1493303388;

    public static int rv_likes = 1493303389;

    public static int rv_moment = 1493303390;

    public static int rv_moment_photo = 1493303391;

    public static int rv_photo = 1493303392;

    public static int s_line = 1493303393;

    public static int send_btn = 1493303394;

    public static int siv_avatar_frame = 1493303395;

    public static int space_message_center = 1493303396;

    public static int space_status_bar = 1493303397;

    public static int svip_level = 1493303398;

    public static int tab_layout = 1493303399;

    public static int top_bar = 1493303400;

    public static int tv_age_sex = 1493303401;

    public static int tv_cancel = 1493303402;

    public static int tv_click_tips = 1493303403;

    public static int tv_comment_num = 1493303404;

    public static int tv_count_comment = 1493303405;

    public static int tv_count_like = 1493303406;

    public static int tv_delete = 1493303407;

    public static int tv_follow = 1493303408;

    public static int tv_like_count = 1493303409;

    public static int tv_like_more = 1493303410;

    public static int tv_like_num = 1493303411;

    public static int tv_msg_moment = 1493303412;

    public static int tv_msg_time = 1493303413;

    public static int tv_msg_tips = 1493303414;

    public static int tv_name = 1493303415;

    public static int tv_pub_visible_range = 1493303416;

    public static int tv_reply = 1493303417;

    public static int tv_reply2 = 1493303418;

    public static int tv_reply_1 = 1493303419;

    public static int tv_reply_2 = 1493303420;

    public static int tv_reply_content = 1493303421;

    public static int tv_reply_no = 1493303422;

    public static int tv_reply_time = 1493303423;

    public static int tv_report = 1493303424;

    public static int tv_send = 1493303425;

    public static int tv_sticky = 1493303426;

    public static int tv_time = 1493303427;

    public static int tv_title = 1493303428;

    public static int tv_visible_all = 1493303429;

    public static int tv_visible_friends = 1493303430;

    public static int v_line = 1493303431;

    public static int vip_level = 1493303432;

    public static int wealth_level_view = 1493303433;

    public static int wheel_day = 1493303434;

    public static int wheel_day2 = 1493303435;

    public static int wheel_hour = 1493303436;

    public static int wheel_hour2 = 1493303437;

    public static int wheel_minute = 1493303438;

    public static int wheel_minute2 = 1493303439;
  }

  public static final class layout {
    private layout() {}

    public static int activity_moment_detail = 1493368832;

    public static int activity_moment_like_list = 1493368833;

    public static int activity_moment_message_list = 1493368834;

    public static int activity_moment_personal = 1493368835;

    public static int activity_moment_publish = 1493368836;

    public static int activity_moment_publish_range = 1493368837;

    public static int dialog_moment_comment_input = 1493368838;

    public static int dialog_moment_operation = 1493368839;

    public static int dialog_moment_select_top_time = 1493368840;

    public static int dialog_reply_operation = 1493368841;

    public static int fragment_moment = 1493368842;

    public static int fragment_moment_square = 1493368843;

    public static int item_jackpot_ranking_user = 1493368844;

    public static int item_moment_comment_count_detail = 1493368845;

    public static int item_moment_comment_detail = 1493368846;

    public static int item_moment_info_detail = 1493368847;

    public static int item_moment_like_avatar = 1493368848;

    public static int item_moment_like_count_detail = 1493368849;

    public static int item_moment_like_detail = 1493368850;

    public static int item_moment_like_user = 1493368851;

    public static int item_moment_list_error_empty = 1493368852;

    public static int item_moment_msgs_list = 1493368853;

    public static int item_moment_photo_image = 1493368854;

    public static int item_moment_pub_photo = 1493368855;

    public static int item_moment_reply_list = 1493368856;

    public static int item_moment_square = 1493368857;

    public static int layout_expand_moment = 1493368858;

    public static int layout_expand_moment_topic_content = 1493368859;

    public static int layout_moment_content_expand = 1493368860;

    public static int layout_moment_detail = 1493368861;

    public static int layout_moment_item_like_comment = 1493368862;

    public static int layout_moment_member = 1493368863;

    public static int layout_moment_member_info_view = 1493368864;

    public static int layout_moment_photo_view = 1493368865;

    public static int tab_moment_list = 1493368866;

    public static int widget_jackpot_gift_ranking = 1493368867;
  }

  public static final class string {
    private string() {}

    public static int moment_activity_select_past_time = 1493434368;

    public static int moment_choose_photo_tips = 1493434369;

    public static int moment_collapse = 1493434370;

    public static int moment_comment_hint = 1493434371;

    public static int moment_comment_label = 1493434372;

    public static int moment_data_empty = 1493434373;

    public static int moment_data_msg_empty = 1493434374;

    public static int moment_detail_title = 1493434375;

    public static int moment_error_function_block = 1493434376;

    public static int moment_item_count_comment = 1493434377;

    public static int moment_item_count_like = 1493434378;

    public static int moment_item_jackpot_top_text = 1493434379;

    public static int moment_item_name_liked = 1493434380;

    public static int moment_item_user_followed = 1493434381;

    public static int moment_item_user_unfollow = 1493434382;

    public static int moment_like_avatar_more_label = 1493434383;

    public static int moment_like_label = 1493434384;

    public static int moment_like_list_title = 1493434385;

    public static int moment_list_operation_cancel = 1493434386;

    public static int moment_list_operation_delete = 1493434387;

    public static int moment_list_operation_report = 1493434388;

    public static int moment_list_operation_sticky = 1493434389;

    public static int moment_list_tab_following = 1493434390;

    public static int moment_list_tab_square = 1493434391;

    public static int moment_message_list_title = 1493434392;

    public static int moment_msg_list_title = 1493434393;

    public static int moment_msg_reply_deleted = 1493434394;

    public static int moment_reply_more_tips = 1493434395;

    public static int moment_reply_operation_delete = 1493434396;

    public static int moment_see_more = 1493434397;

    public static int moment_topic_add_reply_ellipse = 1493434398;

    public static int moment_topic_comment_command_self_label = 1493434399;

    public static int moment_topic_comment_hint_label = 1493434400;

    public static int moment_topic_comment_like_self_label = 1493434401;

    public static int moment_topic_comment_like_self_more_label = 1493434402;

    public static int moment_topic_comment_reply_label = 1493434403;

    public static int moment_topic_comment_reply_self_label = 1493434404;

    public static int moment_topic_comment_time_hour = 1493434405;

    public static int moment_topic_comment_time_minute = 1493434406;

    public static int moment_topic_confirm_label = 1493434407;

    public static int moment_topic_create_status_just = 1493434408;

    public static int moment_topic_delete_tips = 1493434409;

    public static int moment_topic_delete_warn_tips = 1493434410;

    public static int moment_topic_no_comment = 1493434411;

    public static int moment_topic_no_content = 1493434412;

    public static int moment_topic_no_like_comment = 1493434413;

    public static int moment_topic_pub_hint_tips = 1493434414;

    public static int moment_topic_pub_range_ok_label = 1493434415;

    public static int moment_topic_pub_range_title = 1493434416;

    public static int moment_topic_pub_title = 1493434417;

    public static int moment_topic_pub_visible_all_desc = 1493434418;

    public static int moment_topic_pub_visible_all_tips = 1493434419;

    public static int moment_topic_pub_visible_friend_desc = 1493434420;

    public static int moment_topic_pub_visible_friend_tips = 1493434421;

    public static int moment_topic_sticky_choose_label = 1493434422;

    public static int moment_topic_sticky_not_pinned_label = 1493434423;

    public static int moment_topic_sticky_position_enter_label = 1493434424;

    public static int moment_topic_sticky_top_position = 1493434425;

    public static int moment_topic_sticky_top_status = 1493434426;

    public static int moment_topic_sticky_top_time = 1493434427;

    public static int momnet_comment_more_than_time = 1493434428;
  }
}
