/*
 * Lists the screens and banners from which a room can be entered, each tagged with a fixed
 * lowercase string.
 */
package com.lanlatix.alrivio.room.data

/**
 * The from tags do not always equal the lowercased constant name: LEVEL_UPGRADE_DIALOG uses
 * level_upgrade.
 */
enum class JoinRoomFrom(val from: String) {
    /*
    首页
     */
    HOME_TAB("home_tab"),
    /*
    创建房间页面
     */
    ROOM_CREATE("room_create"),

    /*
    房间列表
     */
    ROOM_LIST("room_list"),

    /*
    profile页面
     */
    PROFILE("profile"),
    /*
        deeplink
    */
    DEEPLINK("deeplink"),
    /*
        房间排行榜
    */
    RANK_LIST("rank_list"),
    /*
    等级升级成功弹窗
    */
    LEVEL_UPGRADE_DIALOG("level_upgrade"),
    /*
    直播结束页面
     */
    LIVE_END("live_end"),

    /**
     * 进入房间来自于全服送礼横幅
     */
    SEND_GIFT_HEADLINE("send_gift_headline"),

    /**
     * 进入房间来自于红包横幅
     */
    RED_PACKET_HEADLINE("red_packet_headline")
}
