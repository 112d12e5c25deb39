package com.lanlatix.alrivio.module.anchor.data

/**
 * Scene codes are explicit and sparse (e.g. 11, then 15, then 17), so they are not ordinals.
 */
enum class FromScene(val scene: Int) {

    IN_ROOM(0), // 房间内

    CHAT_MATCH(1), // 闲聊匹配
    VOICE_MATCH(2), //语音匹配

    COMMON_IM(3), // 私信会话
    QUICK_SAY_HI(4), // 快速打招呼
    STARTUP(5), // 开机
    CHARGE(6), // 充值

    HIGH_POTENTIAL_CHAT(7), // 高潜私信
    ACTIVITY_IM_NOTIFY_FANS(8), //1对N粉丝私信
    INITIATIVE_FOLLOW(9), // 主动关注
    RECOMMEND_FOLLOW(10),

    INITIATIVE_ROOM_TEXT(11), // 房间内文本关注
    MERCHANT_LIST(15),
    SCENE_USER_PK(17), // 用户主页PK
    CHAT_AI(18), // AI 聊天
    LIMIT_TIME(19),

    MIC_GRAB(21), // 抢麦
    NEW_AD_USER_SEND_GIFT(25),
    SCENE_PROTECT_RANK_BOARD(26), // 守护排行榜页面
    SCENE_CP_WALL(27), // CP墙

    SCENE_CP_PROPOSAL(29), // 用户主页结婚
    SCENE_WEEDING_INVITATIONS(30), // 婚礼邀请
    SCENE_GIFT_SEND_PROFILE(31), // 送礼弹窗中用户的主页
    SCENE_GIFT_SEND_ALL_ONLINE_USER(32), // 送礼弹窗中的房间在线成员

    /**
     * Code 36 follows 32; codes 33-35 have no entry here.
     */
    COCOS_GAME(36), // 游戏内游戏跳转

    SHARE_ROOM_INFO(37), // 房间分享

    LUCKY_GAME_RANK_TOP(38), // 幸运玩法连胜玩家点击

}
