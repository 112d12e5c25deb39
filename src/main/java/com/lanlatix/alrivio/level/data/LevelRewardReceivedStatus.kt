/*
 * Reward claim states, each carrying an integer status code.
 */
package com.lanlatix.alrivio.level.data

/**
 * 奖励的领取状态
 */
enum class LevelRewardReceivedStatus(val status: Int) {
    CAN_GET(0),
    GOT(1),
    CAN_NOT_GET(2);

    companion object {
    }
}
