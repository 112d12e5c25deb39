/*
 * Defines the view callbacks, extending BaseView, through which Okey 101 game events reach the UI:
 * player changes, table updates, game start and end, rewards and match status.
 */
package app.okey101

import app.zalvovo.RalsatraSession
import app.zalvovo.GamePlayersInfo
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.module.okey101.data.Okey101MatchStatus
import com.lanlatix.alrivio.okey101.data.Okey101GameOverNotify
import app.game.GameState

interface Okey101Callback : BaseView {
    /**
     * Gets both the previous and the new GameState so the view can compare them.
     */
    fun onPlayersUpdated(oldList: GameState, newList: GameState)
    
    fun onGameOver(notify: Okey101GameOverNotify)
    
    fun onTableUpdated(table: RalsatraSession)
    
    fun onGameStarted(gameInfo: GamePlayersInfo)
    
    fun onRewardsReceived(rewards: List<GameRewardData>)
    
    fun onMatchStatusChanged(status: Okey101MatchStatus)
}
