/*
 * Gives the bet amounts allowed for a game type and mode.
 */
package ralsatra

import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameMode
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameType

/**
 * 奖励表
 */
object RalsatraRewardTable {
    /**
     * 获取模式和玩法允许的押注
     * @param gameType 模式
     * @param gameMode 玩法
     */
    fun getAllowedBets(gameType: RalsatraGameType, gameMode: RalsatraGameMode): List<Int> {
        // Neither when has an else branch, so each new game type or mode needs a branch here.
        // MATCH with CLASSIC allows only a bet of 100.
        return when (gameType) {
            RalsatraGameType.MATCH -> when (gameMode) {
                RalsatraGameMode.CLASSIC -> listOf(100)
            }
        }
    }
}
