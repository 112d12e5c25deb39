package app.ralsatra.listener

import app.ralsatra.state.RalsatraState
import app.zalvovo.RalsatraSession
import app.zalvovo.GamePlayersInfo
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraMatchStatus

/**
 * View side of a ralsatra game. updatePlayers gets both the old and the new RalsatraState so an
 * implementation can compare them.
 */
interface RalsatraCallback : BaseView {

    fun onGameEvent(msg: RalsatraSession)

    fun onGameMessage(msg: GamePlayersInfo)

    /**
     * 更新players
     */
    fun updatePlayers(oldState: RalsatraState, state: RalsatraState)

    /**
     * 更新match status
     */
    fun updateMatchStatus(status: RalsatraMatchStatus)

    /**
     * 显示奖励
     */
    fun showRewards(rewardList: List<GameRewardData>)
}
