/*
 * Drives an Okey 101 game screen on top of the Cocos web game base view model, and receives
 * Okey101Callback events. Settings (game mode, magic mode, player count, fee) are read from live
 * data first, then from values stored in Okey101LocalService, then from fixed defaults, and the
 * setters write to both places. Actions such as createGame, joinGame, restartGame,
 * cancelSingleMatch and exitGame each return a new ResultLiveData that a coroutine fills from an
 * okey101Manager call. Callbacks from okey101Manager and cocosRoomManager are emitted into
 * observable fields that the page watches. Listeners are added in onGameStart2 and removed in
 * onGameStop, and enterGame joins the room and fills avatar and watcher data before starting the
 * game.
 */
package com.lanlatix.alrivio.okey101.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import app.okey1012.getBetAmounts
import app.zalvovo.RalsatraSession
import app.zalvovo.GamePlayersInfo
import app.zalvovo.GameStartParams
import app.zalvovo.GameViewConfig as GameViewData
import app.zalvovo.OpMicStatusData
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import app.zalvovo.CocosErrorMapper.mapServerError as mapCocosError
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.zalvovo.viewmodel.BaseCocosWebGameViewModel
import com.lanlatix.alrivio.zalvovo.viewmodel.ZalvoVoViewModel
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.okey101.data.Okey101GameMode
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType
import com.lanlatix.alrivio.module.okey101.data.Okey101MagicMode
import com.lanlatix.alrivio.module.okey101.data.Okey101MatchStatus
import com.lanlatix.alrivio.module.okey101.data.Okey101PlayerCount
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.okey101.data.Okey101GameOverNotify
import com.lanlatix.alrivio.okey101.datasource.local.Okey101LocalService
import com.lanlatix.alrivio.okey101.manager.okey101Manager
import app.game.GameState
import app.game.GameStateLoading
import app.game.GameStateWithFlag
import listener.ImageCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.log.Logger
import app.mic.UserMicStatus
import app.okey101.Okey101Callback
import zalvovo.api.GameMatchApi
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.room.data.FlowStateInfo

abstract class BaseOkey101ViewModel<Page> :
    BaseCocosWebGameViewModel<Okey101GameType, Okey101GameMode, Okey101MagicMode, Okey101PlayerCount>(),
    Okey101Callback {

    override fun getGame(): Game = Game.OKEY101

    // region Data
    open val payersInfoLiveData: ObservableLiveData<GamePlayersInfo> = ObservableDataImpl()
    private val genericData: ObservableLiveData<Any> = ObservableDataImpl()

    /**
     * Emitted by onMatchStatusChanged; startGame and createGame report their progress here rather
     * than through their return value.
     */
    open val matchStatusLiveData: ObservableLiveData<Okey101MatchStatus> = ObservableDataImpl()
    /**
     * Emitted by onPlayersUpdated and read through the gameState getter.
     */
    open val gameStateLiveData: ObservableLiveData<GameState> = ObservableDataImpl()
    val pageLiveData: ObservableLiveData<Page> = ObservableDataImpl()
    val enterGameData: ObservableLiveData<GameStartParams> = ObservableDataImpl()
    /**
     * Holds a snapshot built by onTableUpdated; enterGame sets it back to null once the room join
     * has been started.
     */
    val roomData: ObservableLiveData<GameStartParams?> = ObservableDataImpl()
    val gameOverLiveData: ObservableLiveData<Okey101GameOverNotify> = ObservableDataImpl()
    /**
     * Last member list passed to onMembersUpdated.
     */
    private val micStatus: ObservableLiveData<List<UserMicStatus>> = ObservableDataImpl()
    private val gameFeeLiveData: ObservableLiveData<Long> = ObservableDataImpl()
    val gameRewardsLiveData: ObservableLiveData<List<GameRewardData>> = ObservableDataImpl()

    /**
     * Bet lists keyed by Okey101GameMode.mode, filled only by getBetCoins.
     */
    private var betCoinsByMode = HashMap<Int, List<Int>>()
    /**
     * In-memory fee per mode written by setGameFee; the gameFee getter falls back to the stored
     * value for modes missing here.
     */
    private var gameFeeByMode = HashMap<Int, Int>()

    open val roomState: ObservableLiveData<RoomState> = ObservableDataImpl()
    override val channelStateLiveData: ObservableLiveData<ChannelState> = ObservableDataImpl()

    /**
     * Also stores the mode per game type, so the gameMode getter can restore it when no live value
     * exists.
     */
    open fun setGameMode(gameMode: Okey101GameMode) {
        emit(gameModeLiveData, gameMode)
        Okey101LocalService.setLastGameMode(gameType, gameMode)
    }

    open fun setGameFee(gameMode: Okey101GameMode, gameFee: Int) {
        gameFeeByMode[gameMode.mode] = gameFee
        Okey101LocalService.setBetCoinsForMode(gameType, gameMode, gameFee)
    }


    open fun setMagicMode(magicMode: Okey101MagicMode) {
        emit(magicModeLiveData, magicMode)
        Okey101LocalService.setLastMagicMode(gameType, magicMode)
    }

    /**
     * When end is true only the live value changes, and the stored last player count is kept.
     */
    override fun setPlayerCount(playerCount: Okey101PlayerCount, end: Boolean) {
        emit(playerCountLiveData, playerCount)
        if (!end) {
            Okey101LocalService.setLastPlayerCount(gameType, playerCount)
        }
    }

    /**
     * Returns an empty list until getBetCoins has filled the entry for the current mode.
     */
    open fun getBetCoinsForMode(): List<Int> {
        return betCoinsByMode[gameMode.mode] ?: emptyList()
    }

    open val gameFee: Int
        get() = gameFeeByMode[gameMode.mode] ?: Okey101LocalService.getBetCoinsForMode(gameType, gameMode)

    open val gameType: Okey101GameType
        get() = gameTypeLiveData.value ?: Okey101GameType.MATCH

    /**
     * Lookup order: the live value, then the stored last mode for the current gameType mapped by
     * fromValue, then CLASSIC when fromValue yields null.
     */
    open val gameMode: Okey101GameMode
        get() = gameModeLiveData.value ?: Okey101GameMode.fromValue(Okey101LocalService.getLastGameMode(gameType))
        ?: Okey101GameMode.CLASSIC

    open val magicMode: Okey101MagicMode
        get() = magicModeLiveData.value ?: Okey101MagicMode.fromValue(Okey101LocalService.getLastMagicMode(gameType))
        ?: Okey101MagicMode.CLOSE

    open val playerCount: Okey101PlayerCount
        get() = playerCountLiveData.value ?: Okey101PlayerCount.fromValue(Okey101LocalService.getLastPlayerCount(gameType))
        ?: Okey101PlayerCount.PLAYER_4

    val gameRewards: List<GameRewardData>
        get() = gameRewardsLiveData.value ?: emptyList()

    private fun updateGameRewards(rewards: List<GameRewardData>) {
        emit(gameRewardsLiveData, rewards)
    }

    /**
     * Falls back to GameStateLoading when nothing has been emitted yet, so isLoading is true
     * before the first player update.
     */
    val gameState: GameState
        get() = gameStateLiveData.value ?: GameStateLoading()

    override fun onMatchStatusChanged(status: Okey101MatchStatus) {
        emit(matchStatusLiveData, status)
    }

    /**
     * The base handler runs first, then the new state is emitted; only ROOM_IN and ROOM_LEAVE
     * reach a hook and every other state is ignored.
     */
    override fun onRoomStateChanged(oldState: RoomState, newState: RoomState, data: FlowStateInfo) {
        super.onRoomStateChanged(oldState, newState, data)
        emit(roomState, newState)
        when (newState) {
            RoomState.ROOM_IN -> onRoomIn(data)
            RoomState.ROOM_LEAVE -> onRoomLeave(data)

            else -> {
            }
        }
    }

    private fun onRoomIn(flowStateInfo: FlowStateInfo) = Unit

    private fun onRoomLeave(flowStateInfo: FlowStateInfo) = Unit

    override fun onMembersUpdated(members: List<UserMicStatus>) {
        // Mic changes are forwarded to the game only while it is in a GameStateWithFlag state, one
        // MIC_STATUS op per member carrying the status ordinal; the list is emitted in every case.
        if (gameState is GameStateWithFlag) {
            for (member in members)
                onNativeOp(NativeToGameOp.MIC_STATUS, OpMicStatusData(member.uid, member.micStatus.ordinal))

        }
        emit(micStatus, members)
    }


    /**
     * Exits the current gameKey; destroy decides whether the game view is torn down as well.
     */
    override fun getActionResultLiveData(destroy: Boolean): LiveData<Resource<Any>> {
        return exitGame(gameKey, destroy)
    }

    /**
     * The result dialogs' restart: each read asks the server to restart the game.
     */
    override val loadingLiveData: LiveData<Resource<Any>>
        get() = restartGame()

    /**
     * Each call sends a separate restart request with the current game type and key, and returns
     * its own result holder.
     */
    open fun restartGame(): LiveData<Resource<Any>> {
        val data = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = okey101Manager.restartGame(gameType, gameKey)
            emit(data, result)
        }
        return data
    }

    override fun onRewardsReceived(rankRewards: List<GameRewardData>) {
        updateGameRewards(rankRewards)
    }

    override fun bindGameView(gameContainer: ZalvoVoWebView, boardView: View, data: GameViewData) {
        super.bindGameView(gameContainer, boardView, data)
        // The manager is reset after the base class has bound the views, so each bound game starts
        // from a clean manager state.
        okey101Manager.reset()
    }

    override fun onGameStart() {
        super.onGameStart()
        okey101Manager.startGame(gameKey, gameMode)
    }

    override fun onGameStart2() {
        // Registers for room and game callbacks; onGameStop removes both registrations.
        cocosRoomManager.addListener(this)
        okey101Manager.addListener(this)
    }

    override fun onGameStop() {
        // Listeners are removed before the state is cleared and the manager disposed, so no
        // callback arrives during teardown.
        cocosRoomManager.removeListener(this)
        okey101Manager.removeListener(this)
        clearGameState()
        okey101Manager.dispose()
    }

    open fun stopGame() {
        zalvoVoManager.destroyGame()
    }

    override fun onGameExit() {
        super.onGameExit()
        okey101Manager.releaseAll()
    }

    /**
     * Readiness comes from the manager's stateFlow, not from gameStateLiveData.
     */
    override fun isGameReady(): Boolean = okey101Manager.stateFlow is GameStateWithFlag

    open val isRoomReady: Boolean
        get() = zalvoVoManager.isGameReady()

    open fun cancelSingleMatch(): LiveData<Resource<Any>> {
        val data = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = okey101Manager.cancelSingleMatch()
            emit(data, result)
        }
        return data
    }

    /**
     * The room id is the table channel, passed both as a number and as its string form; the user
     * id is the current account, and players and config come from the table's player-changed
     * notification.
     */
    override fun onTableUpdated(table: RalsatraSession) {
        emit(
            roomData,
            GameStartParams(
                table.channel,
                table.channel.toString(),
                table.gameId,
                AccountModule.getUid(),
                table.gameMeta,
                table.playerChangedNotify.gamePlayerInfoList,
                table.playerChangedNotify.configInfo,
                table.roomType
            )
        )
    }

    override fun getRoomId(): Resource<Long> {
        return cocosRoomManager.getRoomId()
    }

    fun setPage(page: Page) {
        emit(pageLiveData, page)
    }

    /**
     * Rewrites each player's avatar URL to the resized cache key and starts one IO fetch per
     * player for the cached file. After all fetches finish it sets the avatar path, or "" when no
     * file came back. The player is marked as a watcher when the own id is missing from the list;
     * for example, three players none of whom is the current user gives onlyWatch true.
     */
    private suspend fun completeStartGameData(data: GameStartParams) {
        val players = data.players
        val playerMap = HashMap<Long, GamePlayerInfo>()
        val jobs = mutableListOf<Deferred<Pair<Long, File?>>>()
        players.onEach {
            val avatarUrl = it.playerAvatarUrl
            val resizeAvatarUrl = imageService.getCacheKey(avatarUrl, zalvoVoManager.avatarSize, zalvoVoManager.avatarSize)
            // A callback is registered only for players with a dynamic avatar URL.
            if (!it.avatarDynamicUrl.isNullOrEmpty()) {
                imageService.registerCallback(resizeAvatarUrl, DefaultCallback())
            }
            it.playerAvatarUrl = resizeAvatarUrl
            jobs.add(CoroutineScope(Dispatcher.io()).async { it.playerId to imageService.getCacheFile(resizeAvatarUrl) })
            playerMap[it.playerId] = it
        }
        jobs.awaitAll().forEach {
            // Results whose player id has no map entry are skipped.
            val info = playerMap[it.first] ?: return@forEach
            info.playerAvatarPath = it.second?.absolutePath ?: ""
        }
        data.playerMap = playerMap
        // uid是在房间里的，但是不在游戏里的玩家
        val selfUid = ProfileModule.selfUserId
        val hasSelf = players.find { it.playerId == selfUid } != null
        data.onlyWatch = !hasSelf
        data.extraData = null
    }

    internal class DefaultCallback : ImageCallback

    override fun onPlayersUpdated(oldState: GameState, newState: GameState) {
        emit(gameStateLiveData, newState)
    }

    override fun onGameStarted(data: GamePlayersInfo) {
        emit(payersInfoLiveData, data)
    }

    /**
     * Built from the current getters, with the room type fixed to GAME_ROOM.
     */
    private fun buildGameConfig(gameType: Okey101GameType): GameConfigInfo {
        return GameConfigInfo(
            Game.OKEY101.type,
            gameType.type,
            gameMode.mode,
            magicMode.mode,
            playerCount.count,
            CocosRoomType.GAME_ROOM.type,
            gameFee,
        )
    }

    /**
     * An unknown game mode ends the method before anything is applied. Unknown magic mode or
     * player count keep the current values, and the fee is stored under the mode from the config.
     */
    private fun applyGameConfig(config: GameConfigInfo) {
        val mode = Okey101GameMode.fromValue(config.gameMode) ?: return
        setGameMode(mode)
        val magicMode = Okey101MagicMode.fromValue(config.magicMode)
        setMagicMode(magicMode ?: this.magicMode)
        val playCount = Okey101PlayerCount.fromValue(config.maxPlayerCount)
        setPlayerCount(playCount ?: playerCount)
        setGameFee(mode, config.gameFee)
        updateGameRewards(config.gameRewardInfoList)
    }

    /**
     * Emitted as received; the page decides how to show the result.
     */
    override fun onGameOver(data: Okey101GameOverNotify) {
        emit(gameOverLiveData, data)
    }

    open fun enterGame(data: GameStartParams) {
        // joinGameRoom only launches its own coroutine, so the join is not awaited here.
        // enterGameData is emitted before completeStartGameData runs, so observers get the object
        // before its player map, avatar paths and watcher flag are filled.
        scope.launch {
            joinGameRoom(data.roomId, data.gameId)
            emit(roomData, null)
            okey101Manager.updateCountdown(data.gameId, data.roomId)
            emit(enterGameData, data)
            completeStartGameData(data)
            // The game starts only after all avatar fetches have completed.
            zalvoVoManager.startGame(data)
        }
    }

    open fun exitGame(gameId: String, exitUI: Boolean): LiveData<Resource<Any>> {
        val data = ResultLiveData<Resource<Any>>()
        // With exitUI the game view is destroyed at once, before the server answers.
        if (exitUI) zalvoVoManager.destroyGame()
        // This runs in a new background scope rather than the view model scope, so it does not
        // stop when that scope is cancelled; failures are mapped through mapCocosError.
        CoroutineScope(Dispatcher.background()).launch {
            val result = when (val response = okey101Manager.exitGame(gameId, exitUI)) {
                is Resource.Success -> response
                is Resource.Failure -> Resource.Failure(mapCocosError(response.error))
            }
            emit(data, result)
        }
        return data
    }

    open fun joinGame(code: String): LiveData<Resource<Any>> {
        val data = ResultLiveData<Resource<Any>>()
        scope.launch {
            val finalResult = when (val result = okey101Manager.joinGame(gameType, code)) {
                is Resource.Success -> {
                    // The config from the server is applied before the result is emitted, so
                    // settings observers have updated when the caller sees success.
                    applyGameConfig(result.data)
                    result
                }
                is Resource.Failure -> Resource.Failure(mapCocosError(result.error))
            }
            emit(data, finalResult)
        }
        return data
    }

    override fun isLoading(): Boolean = gameState is GameStateLoading

    /**
     * Returns false when no game has been entered yet, unless getUid itself returns null.
     */
    override fun isIAmCreator(): Boolean = enterGameData.value?.creatorUid == AccountModule.getUid()

    /**
     * Starts a match with the chosen settings (the result reaches the match status listener).
     */
    override fun startGame() {
        // The LiveData returned by createGame is dropped here.
        createGame()
    }

    override fun release() = clearGameState()

    open fun clearGameState() {
        zalvoVoManager.destroyGame()
    }

    private val okey101HttpService by lazy {
        App.instance.networkService.create(GameMatchApi::class.java)
    }

    /**
     * Only MATCH sends a request; for any other type the returned LiveData never gets a value.
     */
    open fun createGame(): LiveData<Resource<Any>> {
        val data = ResultLiveData<Resource<Any>>()
        scope.launch {
            when (gameType) {
                Okey101GameType.MATCH -> {
                    val config = buildGameConfig(Okey101GameType.MATCH)
                    val result = okey101Manager.startSingleMatch(config)
                    emit(data, result)
                }

                else -> {
                }
            }
        }
        return data
    }

    /**
     * For each mode the server list is used first, then any list already in memory, then the
     * getBetAmounts defaults. For example, when the server returns only mode 1, mode 1 takes the
     * server list and other modes keep earlier or default values. An empty server map emits
     * CommonDataNullError and changes nothing.
     */
    open fun getBetCoins(): LiveData<Resource<Any>> {
        val data = ResultLiveData<Resource<Any>>()
        scope.launch {
            val type = gameType
            val betCoinsMap = GameModule.loadGameTeams(Game.OKEY101, type.type)
            if (betCoinsMap.isEmpty()) {
                emit(data, Resource.Failure(CommonDataNullError()))
            } else {
                Okey101GameMode.entries.forEach {
                    var value = betCoinsMap[it.mode]
                    if (value.isNullOrEmpty()) value = betCoinsByMode[it.mode]
                    betCoinsByMode[it.mode] = value ?: getBetAmounts(type, it)
                }
                // Only the raw server map is saved, without the merged fallbacks; "" is stored
                // when serialization returns null.
                val json = betCoinsMap.toJson()
                Okey101LocalService.setBetCoins(type, json ?: "")
                emit(data, Resource.Success(Any()))
            }
        }
        return data
    }

    /**
     * Returns at once; the request carries only the game and room id.
     */
    open fun joinGameRoom(roomId: Long, gameId: String?) {
        scope.launch {
            Logger.info("tag_game_okey101_media", "joinGameRoom, roomId:" + roomId)
            cocosRoomManager.startGameRequest(
                SocketJoinRoomRequest(
                    Game.OKEY101,
                    roomId,
                )
            )
        }
    }
}
