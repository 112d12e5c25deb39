/*
 * Lists the contexts from which a profile can be requested, each paired with a scene string. In
 * every entry, the string is the constant's name in lowercase.
 */
package com.lanlatix.alrivio.module.profile.data

/**
 * Code that needs the label reads scene, not name. Renaming a constant without updating its string
 * therefore changes nothing that is passed on, but the two spellings will drift apart.
 */
enum class GetProfileScene(val scene: String) {
    UNDEFINED("undefined"),
    ROOM_SEAT("room_seat"),
    ROOM_CHAT("room_chat"),
    ROOM_ADMIN_LIST("room_admin_list"),
    ROOM_ONLINE_LIST("room_online_list"),
    ROOM_MEMBER_SELECT("room_member_select"), // 房间成员选择
    ROOM_INVITE_SINGLE_PK("room_invite_single_pk"),
    ROOM_SEAT_MATCHING("room_seat_matching"), // 麦位匹配
    ROOM_MEMBER("room_member"), // 房间成员
    ROOM_SEAT_INVITE("room_seat_invite"), // 房间麦位邀请
    ROOM_PK_MVP("room_pk_mvp"),
    ROOM_SEND_GIFT_FROM_CHAT("room_send_gift_from_chat"), // 房间送礼来自房间聊天
    ROOM_OWNER("room_owner"), // 房主
    ROOM_GUESS("room_guess"),
    ANCHOR_INVITE_MESSAGE("anchor_invite_message"),
    CALL_MATCH_NOTIFICATION("call_match_notification"),
    SAY_HI("say_hi"), // 打招呼
    NO_INTIMACY_REMIND("no_intimacy_remind"), // 无亲密度提示
    SEND_BACKPACK("send_backpack"), // 背包送礼
    NEWER_SEND_GIFT("newer_send_gift"),
    HEADLINE_SWITCH("headline_switch"),
    LEVEL_UPGRADE("level_upgrade"), // 等级升级
    LEVEL_PAGE("level_page"), // 等级页面
    MEDAL_LIST("medal_list"), // 勋章列表
    MESSAGE_LIST("message_list"), // 消息列表
    PROFILE_PAGE("profile_page"), // 个人资料页面
    LIVE_END("live_end"), // 直播结束
    RANK_LIST("rank_list"), // 排行榜
    RECEIVE_LUDO_INVITE("receive_ludo_invite"), // 接收Ludo邀请
    ROOM_SEAT_CP("room_seat_cp"), // 房间麦位CP
    ROOM_SEAT_LUCKY_GAME("room_seat_lucky_game") // 房间麦位幸运游戏
}
