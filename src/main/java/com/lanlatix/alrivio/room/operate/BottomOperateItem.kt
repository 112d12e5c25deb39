package com.lanlatix.alrivio.room.operate

/**
 * Ids are explicit from 1, so reordering entries leaves them unchanged.
 */
enum class BottomOperateItem(val id: Int) {
    SPEAKER(1), // 扬声器
    MIC(2), // 麦克风
    EMOJI(3), // 表情
    GIFT(4), // 礼物
    MESSAGE(5), // 消息
    PLAY_CENTER(6), // 玩法中心
    APPLY_ON_MIC(7), // 申请上麦
}
