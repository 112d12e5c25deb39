package app.guessgame

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswerGameOverData
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage

/**
 * onPlayersChanged passes the whole current set of ready player ids and onPlayerKicked the uid that
 * grabbed the answer; onCountdownChanged carries the ready countdown in seconds and onPlayerLeft
 * the room id of a match.
 */
interface GuessGameListener: BaseView {
    fun onGameCreated(data: GuessGameInfo)
    fun onGameJoined(data: GuessGameInfo)
    fun onLoadingChanged(isLoading: Boolean)
    fun onPanelVisibleChanged(isVisible: Boolean)
    fun onStageChanged(data: GuessGameStage)
    fun onPlayersChanged(players: Set<Long>)
    fun onPlayerLeft(playerId: Long)
    fun onPlayerKicked(playerId: Long)
    fun onGameUpdated(data: GuessGameInfo)
    fun onGameRoundSettlement(data: GuessGameInfo)
    fun onCountdownChanged(countdown: Long)
    fun onGameOver(data: GuessAnswerGameOverData)
    fun onGameReset(data: GuessGameInfo)
}
