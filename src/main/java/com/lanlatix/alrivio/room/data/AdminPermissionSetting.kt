package com.lanlatix.alrivio.room.data

/**
 * 房间管理员权限设置类型
 */
enum class AdminPermissionSetting(val value: Int) {
    /** 禁麦 */
    FORBIDDEN_MIC(1),

    /** 邀请用户上麦 */
    INVITE_MIC(2),

    /** 踢用户下麦 */
    KICK_MIC_OFF(3),

    /** 踢用户出房间 */
    KICK_ROOM_OUT(4),

    /** 播放音乐 */
    PLAY_MUSIC(5),

    /** 公屏消息设置 */
    ROOM_TEXT_SETTING(6),

    /** 上麦模式设置 */
    MIC_MODE(7),

    /** 清屏 */
    CLEAR_ROOM_TEXT(8),

    /** 房间设置 */
    ROOM_TYPE_SETTING(9),

    /** 上麦模式，开麦或邀请上麦   */
    UP_MIC_MODE(10),

    /** 发起1v1pk */
    PK_1V1(11),

    /** 发起麦位PK  */
    MIC_PK(12),

    /** 发起团体PK  */
    GROUP_PK(13),


    /** 发起游戏PK  */
    GAME_PK(14),

    /** 发起幸运数字 */
    LUCKY_NUMBER(15),

    /** 发起送礼PK  */
    GIFTER_BATTLE(16),

    /** 语音变声设置 */
    VOICE_EFFECT(17)

}
