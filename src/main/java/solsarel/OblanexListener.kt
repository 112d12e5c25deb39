/*
 * Callback contract for the Oblanex game screen, which also extends BaseView. It reports match
 * status, both teams' status, scores keyed by string, round info, turn changes and the game-over
 * notice.
 */
package solsarel

import app.zalvovo.RalsatraSession
import app.zalvovo.GamePlayersInfo
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.oblanex.data.OblanexGameOverNotify
import com.lanlatix.alrivio.module.oblanex.data.OblanexMatchStatus
import oblanex.model.GameStatus

/**
 * Oblanex 游戏接口类
 *
 */
interface OblanexListener: BaseView {
    /**
     * Callbacks the Oblanex game screen implements.
     */
    fun onMatchStatusChanged(state: OblanexMatchStatus)

    /**
     * Both teams' statuses arrive together in one call, never one team alone.
     */
    fun onPlayerPairChanged(team1Status: GameStatus, team2Status: GameStatus)

    fun onScoreUpdated(score: Map<String, Int>)

    fun onRoundInfo(roundInfo: RalsatraSession)

    fun onTurnChanged(gamePlayersInfo2: GamePlayersInfo)

    fun onGameOver(notify: OblanexGameOverNotify)
}
