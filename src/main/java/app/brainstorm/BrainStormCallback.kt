/*
 * Callbacks a view receives during the brain-storm game mode, on top of the answer and
 * player-action callbacks it inherits. Of the members declared here, all but the two round
 * callbacks have empty default bodies. An implementer must therefore supply onGameRoundStart and
 * onGameRoundEnd, and may override the rest only as needed.
 */
package app.brainstorm

import com.lanlatix.frame.frame.BaseView
import listener.AnswerListener
import listener.PlayerActionListener
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameInfo
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameOver
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormMatchStatus
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormRound
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * 燃脑模式。
 */
interface BrainStormCallback : BaseView, AnswerListener, PlayerActionListener {

    fun onPlayerList(players: List<UserInfo>) {}

    /**
     * 游戏结束。
     */
    fun onGameOver(gameOver: BrainStormGameOver) {}

    /**
     * 游戏基本信息。
     */
    fun onGameInfo(gameInfo: BrainStormGameInfo) {}

    /**
     * 游戏匹配状态变化。
     */
    fun onMatchStatus(status: BrainStormMatchStatus) {}

    fun onRewards(rewards: List<GameRewardData>) {}

    fun onGameRoundEnd(round: BrainStormRound)

    fun onGameRoundStart(round: BrainStormRound)
}
