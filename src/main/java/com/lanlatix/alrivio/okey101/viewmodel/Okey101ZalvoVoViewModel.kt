/*
 * Drives the Okey101 guide game in a web game view by forwarding lifecycle steps to okey101Manager
 * and republishing the player states it receives as the manager's listener. It registers on
 * onGameStart2 and unregisters on onGameStop, so gameStateLiveData only changes between those
 * calls. Starting goes through the manager with gameKey and the resolved game mode, while the
 * readiness and creator checks read the manager's stateFlow. Of the callbacks it overrides, only
 * onPlayersUpdated does anything.
 */
package com.lanlatix.alrivio.okey101.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import kotlinx.coroutines.launch
import android.view.View
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.zalvovo.viewmodel.BaseCocosWebGameViewModel
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.okey101.data.Okey101GameMode
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType
import com.lanlatix.alrivio.module.okey101.data.Okey101MagicMode
import com.lanlatix.alrivio.module.okey101.data.Okey101MatchStatus
import com.lanlatix.alrivio.module.okey101.data.Okey101PlayerCount
import com.lanlatix.alrivio.okey101.data.Okey101GameOverNotify
import com.lanlatix.alrivio.okey101.data.Okey101GuidePage
import com.lanlatix.alrivio.okey101.datasource.local.Okey101LocalService
import com.lanlatix.alrivio.okey101.manager.okey101Manager
import com.lanlatix.frame.base.Resource
import app.zalvovo.RalsatraSession
import app.zalvovo.GameViewConfig as CocosGameData
import app.zalvovo.GamePlayersInfo
import app.game.GameState
import app.game.GameStateLoading
import app.game.GameStateWithFlag
import app.okey101.Okey101Callback

class Okey101ZalvoVoViewModel : BaseCocosWebGameViewModel<Okey101GameType, Okey101GameMode, Okey101MagicMode, Okey101PlayerCount>(), Okey101Callback {
    override fun getGame(): Game = Game.OKEY101
    /**
     * Holds the latest player state from the manager. It stays empty until the first
     * onPlayersUpdated, and getGameState treats that empty state as loading.
     */
    private val gameStateLiveData: ObservableLiveData<GameState> = ObservableDataImpl()
    /**
     * Holds the guide page to show, and is set only through showGuidePage.
     */
    private val guidePageLiveData: ObservableLiveData<Okey101GuidePage> = ObservableDataImpl()

    override val channelStateLiveData: ObservableLiveData<ChannelState>
        get() = ObservableDataImpl()

    override fun onTableUpdated(data: RalsatraSession) {}

    override fun onMatchStatusChanged(matchStatus: Okey101MatchStatus) {}

    override fun onPlayersUpdated(fromState: GameState, toState: GameState) {
        // Only the target state is kept; fromState is dropped.
        emitDefault(gameStateLiveData, toState)
    }

    override fun onGameStarted(payersInfo: GamePlayersInfo) {}

    override fun onGameOver(data: Okey101GameOverNotify) {}

    override fun onRewardsReceived(rankRewards: List<GameRewardData>) {}

    // The guide plays with its own fixed seats: a chosen player count is not used.
    override fun setPlayerCount(playerCount: Okey101PlayerCount, force: Boolean) {}

    /** The result dialog's restart: the guide round again, through the manager. */
    override val loadingLiveData: LiveData<Resource<Any>>
        get() {
            // Each read of this property starts a new restart request, and its result arrives
            // through emit2 on the returned live data.
            val data = ResultLiveData<Resource<Any>>()
            viewModelScope.launch { data.emit2(okey101Manager.restartGame(getGameType(), gameKey)) }
            return data
        }

    /**
     * This also returns true before any state has arrived, because getGameState defaults to
     * GameStateLoading.
     */
    override fun isLoading(): Boolean = getGameState() is GameStateLoading

    /** The guide round is the self user's own once the manager runs the round this page started. */
    override fun isIAmCreator(): Boolean = (okey101Manager.stateFlow as? GameStateWithFlag)?.gameId == gameKey

    override fun startGame() {
        // Uses getGameMode, so when no mode is set the saved mode is used, or CLASSIC.
        okey101Manager.startGame(gameKey, getGameMode())
    }

    override fun release() {
        // Only the web game is destroyed here; the manager is released separately in onGameExit.
        zalvoVoManager.destroyGame()
    }

    /** Leaves the guide's game through the manager, as a match page does. */
    override fun getActionResultLiveData(enable: Boolean): LiveData<Resource<Any>> {
        // Each call starts its own exit request with the given flag.
        val data = ResultLiveData<Resource<Any>>()
        viewModelScope.launch { data.emit2(okey101Manager.exitGame(gameKey, enable)) }
        return data
    }

    override fun bindGameView(
        gameContainer: ZalvoVoWebView,
        boardView: View,
        data: CocosGameData
    ) {
        super.bindGameView(gameContainer, boardView, data)
        // The manager is reset after the base binding, every time a view is bound.
        okey101Manager.reset()

    }

    /**
     * This view model has no room, so every caller gets a Failure with CommonDataNullError.
     */
    override fun getRoomId(): Resource<Long> = Resource.Failure(CommonDataNullError())

    // Falls back to the locally saved mode for the current game type, then to CLASSIC
    fun getGameMode() = gameModeLiveData.value
        ?: Okey101GameMode.fromValue(Okey101LocalService.getLastGameMode(getGameType()))
        ?: Okey101GameMode.CLASSIC

    /**
     * MATCH is used while no game type has been set, and the same fallback feeds getGameMode's
     * lookup of the saved mode.
     */
    fun getGameType() = gameTypeLiveData.value ?: Okey101GameType.MATCH

    fun getGameState() = gameStateLiveData.value ?: GameStateLoading()

    fun getGameStateLiveData(): ObservableLiveData<GameState> = gameStateLiveData

    fun getGuidePageLiveData(): ObservableLiveData<Okey101GuidePage> = guidePageLiveData

    fun showGuidePage(page: Okey101GuidePage) {
        emitDefault(guidePageLiveData, page)
    }

    override fun isGameReady(): Boolean {
        // The game is ready once the manager's state carries a flag. isIAmCreator reads the same
        // state but also needs its gameId to equal gameKey.
        return okey101Manager.stateFlow is GameStateWithFlag
    }

    override fun onGameStart() {
        super.onGameStart()
        // After the base start, asks the manager to start with gameKey and the resolved mode, just
        // as startGame does.
        okey101Manager.startGame(gameKey, getGameMode())
    }

    override fun onGameStart2() {
        // From here until onGameStop, manager callbacks reach this object, which lets
        // onPlayersUpdated feed gameStateLiveData.
        okey101Manager.addListener(this)
    }

    override fun onGameStop() {
        okey101Manager.removeListener(this)
    }

    override fun onGameExit() {
        super.onGameExit()
        // Releases what the manager holds after the base exit handling, whereas release only
        // destroys the web game.
        okey101Manager.releaseAll()
    }
}
