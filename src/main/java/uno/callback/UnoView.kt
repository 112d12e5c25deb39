package uno.callback

import app.zalvovo.RalsatraSession
import app.zalvovo.GamePlayersInfo
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.uno.data.UnoMatchStatus
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import uno.GameState

/**
 * What the UNO manager tells its listeners (UnoManager dispatches each): state and match changes,
 * the table's rank rewards and seats, the start of matching and of a game. Every callback has an
 * empty default body, so implementers override only the events they handle.
 */
interface UnoView : BaseView {
    /** Receives both ends of a state change, old state first. */
    fun onGameStateChanged(fromState: GameState, toState: GameState) {
    }

    fun onMatchStatusChanged(matchStatus: UnoMatchStatus) {
    }

    fun setRewardInfoList(rankRewards: List<GameRewardData>) {
    }

    fun setGamePlayersInfo(payersInfo: GamePlayersInfo) {
    }

    fun onMatchStarted() {
    }

    fun onGameStart(data: RalsatraSession) {
    }
}
