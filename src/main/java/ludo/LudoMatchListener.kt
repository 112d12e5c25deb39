/*
 * Declares the event callbacks of a Ludo match view built on BaseView. Every method has an empty
 * default body, so implementers override only the events they need. The events cover step data,
 * rank rewards, round results, match status, player info, reset, state transitions and timeouts.
 */
package ludo

import app.zalvovo.RalsatraSession
import app.zalvovo.GamePlayersInfo
import app.zalvovo.JoinCodeData
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.module.newludo.data.LudoMatchStatus
import com.lanlatix.alrivio.module.newludo.data.GameState

public interface LudoMatchListener : BaseView {
    public fun onStepData(data: RalsatraSession): Unit {
    }

    public fun onRewardsReceived(rankRewards: List<GameRewardData>): Unit {
    }

    public fun onRoundResult(data: JoinCodeData): Unit {
    }

    public fun onMatchStatusChanged(matchStatus: LudoMatchStatus): Unit {
    }

    public fun onPayersInfo(payersInfo: GamePlayersInfo): Unit {
    }

    public fun onMatchReset(): Unit {
    }

    public fun onStateTransition(fromState: GameState, toState: GameState): Unit {
    }

    public fun onTimeout(timeout: Long): Unit {
    }
}
