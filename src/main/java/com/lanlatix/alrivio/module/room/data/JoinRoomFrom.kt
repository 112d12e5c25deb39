/*
 * Lists the ways a user can enter a room, each with a lowercase string tag; callers read the tag
 * through from, and it need not match the constant name, as LEVEL_UPGRADE_DIALOG carries
 * "level_upgrade".
 */
package com.lanlatix.alrivio.module.room.data

/**
 * 进房来源。最终是用的from，不会有重复添加的from
 */
enum class JoinRoomFrom(from: String) {
    HOME_TAB("home_tab"),
    ROOM_CREATE("room_create"),
    ROOM_LIST("room_list"),
    PROFILE("profile"),
    DEEPLINK("deeplink"),
    RANK_LIST("rank_list"),
    LEVEL_UPGRADE_DIALOG("level_upgrade"),
    LIVE_END("live_end"),
    SEND_GIFT_HEADLINE("send_gift_headline"),
    RED_PACKET_HEADLINE("red_packet_headline"),
    GIFTER_BATTLE_HEADLINE("gifter_battle_headline"),
    MINIMIZED_ROOM("minimized_room"),
    NEW_COMER_GO_CHAT("new_comer_go_chat"),
    PARTY_ACTIVITY("party_activity"), // 活动入口
    COUPLE_ONLINE_NOTIFY("couple_online_notify"), //点击情侣上线通知进房入口
    ROCKET_HEADLINE("rocket_headline"), // 火箭飘萍
    /**
     * The tag starts with a digit and differs from the constant name, so matching by string must
     * compare against from, not name.
     */
    SINGLE_PK_HEADLINE("1v1pk_headline"), //1V1 PK飘屏发起入口
    ACCEPT_SINGLE_PK("accept_1v1pk"), //1V1 PK接受入口
    INVITE_ON_MIC_DIALOG("invite_on_mic_dialog"), //上麦邀请框进房入口
    INVITE_LUDO_DIALOG("invite_ludo_dialog"),
    ROOM_LIST_MIC_GRAB("room_list_mic_grab"), //房间列表抢麦进房入口
    SEARCH_LIST("search_list"), //搜索列表进房入口
    LOVE_HOUSE("love_house"),
    WEDDING_RED_PACKET_HEADLINE("wedding_red_packet_headline"), //婚礼红包飘屏入口
    GUESS_ANSWER_RECOVER("guess_answer_recover"), //断线重连
    GUESS_ANSWER("guess_answer"),
    SHARE_ROOM_IM_GO_CHAT("share_room_im_go_chat"), //房间分享消息
    LUCKY_GIFT_HEADLINE("lucky_gift_headline"); //LuckyGift中奖飘屏入口

    /**
     * The constructor parameter is not a property, so this field, set once in init, is the only
     * way to read the tag.
     */
    val from: String

    init {
        this.from = from
    }
}
