/*
 * A view model for the UNO game screen. It holds the chosen game type, mode, magic mode, player
 * count and per-mode fee, saves each choice through UnoLocalService, and exposes these together
 * with match, room, mic and game state as observable data. Server actions run in coroutines, and
 * each call returns a new ResultLiveData that later receives the outcome. Between onGameStart2 and
 * onGameStop it is registered as a listener on unoManager and cocosRoomManager, which push state
 * changes, players and session data back into it. Until loadConfigForType or getBetCoins fills the
 * per-mode maps, getBetCoinsForMode returns an empty list and getGameFeeForMode falls back to the
 * stored fee.
 */
package com.lanlatix.alrivio.uno.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import zalvovo.GameApi
import app.zalvovo.RalsatraSession
import app.zalvovo.GamePlayersInfo
import app.zalvovo.GameStartParams
import app.zalvovo.JoinCodeData as GameTeamInfo
import app.zalvovo.GameViewConfig as GameViewData
import app.zalvovo.OpMicStatusData
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import app.zalvovo.CocosErrorMapper
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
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
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.zalvovo.viewmodel.BaseCocosWebGameViewModel
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.commonui.ext.isGif
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.uno.data.UnoGameMode
import com.lanlatix.alrivio.module.uno.data.UnoGameType
import com.lanlatix.alrivio.module.uno.data.UnoMagicMode
import com.lanlatix.alrivio.module.uno.data.UnoMatchStatus
import com.lanlatix.alrivio.module.uno.data.UnoPlayerCount
import com.lanlatix.alrivio.uno.data.UnoGamePage
import com.lanlatix.alrivio.uno.datasource.local.UnoLocalService
import com.lanlatix.alrivio.uno.manager.unoManager
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.room.data.FlowStateInfo
import listener.ImageCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.log.Logger
import app.mic.UserMicStatus
import uno.GameState
import uno.GamingState
import uno.InitState
import betconfig.getDefaultBetCoins
import uno.callback.UnoView
import java.io.File
import java.util.HashMap

/**
 * Receives UnoView callbacks from unoManager and turns them into emissions on its own observable
 * fields, which the screen observes.
 */
class UnoViewModel : BaseCocosWebGameViewModel<UnoGameType, UnoGameMode, UnoMagicMode, UnoPlayerCount>(), UnoView {
    private val game = Game.UNO
    private val payersInfoLiveData = ObservableDataImpl<GamePlayersInfo>()
    private val resultLiveData = ObservableDataImpl<Any>()
    private val matchStatusLiveData = ObservableDataImpl<UnoMatchStatus>()

    private val gameStateLiveData = ObservableDataImpl<GameState>()
    /**
     * Before any state is emitted this returns a new InitState, so isLoading reports true until
     * the first onGameStateChanged.
     */
    fun getGameState(): GameState = getGameStateLiveData().value ?: InitState()
    fun getGameStateLiveData(): ObservableLiveData<GameState> = gameStateLiveData

    private val pageLiveData = ObservableDataImpl<UnoGamePage>()

    companion object {
        // The subclass keeps the generic HashMap<Int, List<Int>> type available at runtime, so
        // Gson can decode stored bet-coin JSON into a map keyed by UnoGameMode.mode.
        private class GameModeMapTypeToken : TypeToken<HashMap<Int, List<Int>>>()
    }

    /**
     * Applies a server-side config. If gameMode maps to no UnoGameMode, the whole call returns
     * early and changes nothing, not even the rewards. An unknown magic mode or player count keeps
     * the current value, which is then saved again.
     */
    private fun GameConfigInfo.applyGameConfig() {
        val mode = UnoGameMode.of(this.gameMode) ?: return
        setGameMode(mode)
        setMagicMode(UnoMagicMode.of(this.magicMode) ?: getMagicMode())
        val playerCount = UnoPlayerCount.of(this.maxPlayerCount) ?: getPlayerCount()
        setPlayerCount(playerCount)
        setGameFee(mode, this.gameFee)
        setRewards(gameRewardInfoList)
    }

    private val startGameDataLiveData = ObservableDataImpl<GameStartParams>()
    /**
     * Holds session-derived start params built in onGameStart; enterGame clears it to null once
     * the params are used.
     */
    private val roomDataLiveData = ObservableDataImpl<GameStartParams?>()
    private val roomInfoLiveData = ObservableDataImpl<GameTeamInfo>()
    private val micStatusLiveData = ObservableDataImpl<List<UserMicStatus>>()
    private val coinsLiveData = ObservableDataImpl<Long>()
    private val rewardsLiveData = ObservableDataImpl<List<GameRewardData>>()
    /**
     * Allowed fees per mode, keyed by UnoGameMode.mode; modeFeeMap holds the single fee currently
     * chosen for each mode.
     */
    private var modeBetCoinsMap = HashMap<Int, List<Int>>()
    private var modeFeeMap = HashMap<Int, Int>()

    private val roomStateLiveData = ObservableDataImpl<RoomState>()
    private val channelState = ObservableDataImpl<ChannelState>()

    private class AvatarLoadCallback : ImageCallback

    /**
     * Rewrites each player's playerAvatarUrl into an image-cache key at the avatar size, then
     * fetches every cached file in parallel on the IO dispatcher. It suspends until all fetches
     * finish. A player with no file gets an empty playerAvatarPath. If two players share an id,
     * playerMap keeps the last one.
     */
    private suspend fun GameStartParams.completeStartGameData() {
        val gps = players

        val players = HashMap<Long, GamePlayerInfo>()
        val downloadImages = mutableListOf<Deferred<Pair<Long, File?>>>()
        gps.forEachIndexed { _, it ->
            val originPath = imageService.getCacheKey(it.playerAvatarUrl, zalvoVoManager.avatarSize, zalvoVoManager.avatarSize)

            // A GIF avatar gets an AvatarLoadCallback registered under the same cache key that
            // later replaces the URL.
            if (it.avatarUrl.isGif()) imageService.registerCallback(originPath, AvatarLoadCallback())
            it.playerAvatarUrl = originPath
            downloadImages.add(CoroutineScope(Dispatcher.io()).async {
                it.playerId to imageService.getCacheFile(originPath)
            })
            players[it.playerId] = it
        }

        downloadImages.awaitAll().forEach {
            val player = players[it.first] ?: return@forEach
            // The pair's first value is the player id captured when the fetch started, so each
            // path goes back to the right player even though fetches finish in any order.
            player.playerAvatarPath = it.second?.absolutePath ?: ""
        }

        this.playerMap = players
        val currentUserId = ProfileModule.getSelfUserId()
        // Not among the players: the current user only watches
        val isSpectator = gps.find { it.playerId == currentUserId } == null
        // For example, if the list holds ids 7 and 9 and the current user is 12, onlyWatch becomes
        // true.
        this.onlyWatch = isSpectator
        this.extraData = null
    }

    private fun onRoomIn(flowStateInfo: FlowStateInfo) {

    }

    private fun onRoomLeave(flowStateInfo: FlowStateInfo) {

    }

    private fun setRewards(list: List<GameRewardData>) {
        rewardsLiveData.emit(list)
    }

    private val unoHttpService: GameApi by lazy {
        App.getInstance().networkService.create(GameApi::class.java)
    }



    override fun getGame() = game
    /**
     * Falls back to MATCH when no type has been emitted; every read and write in UnoLocalService
     * is keyed by this value.
     */
    fun getGameType(): UnoGameType = gameTypeLiveData.value ?: UnoGameType.MATCH
    /**
     * Resolves in order: the live value, then the magic mode last saved for the current type, then
     * CLOSE.
     */
    fun getMagicMode(): UnoMagicMode = magicModeLiveData.value
        ?: UnoMagicMode.of(UnoLocalService.getLastMagicMode(getGameType()))
        ?: UnoMagicMode.CLOSE

    fun getMatchStatusLiveData(): ObservableLiveData<UnoMatchStatus> = matchStatusLiveData
    fun getPageLiveData() = pageLiveData

    fun getPayersInfoLiveData(): ObservableLiveData<GamePlayersInfo> = payersInfoLiveData
    fun getRewards() = rewardsLiveData.value ?: emptyList()
    fun getRewardsLiveData() = rewardsLiveData
    /**
     * Returns an empty string when no room info has been emitted.
     */
    fun getRoomCode() = roomInfoLiveData.value?.code ?: ""

    override fun bindGameView(
        gameContainer: ZalvoVoWebView,
        boardView: View,
        data: GameViewData
    ) {
        super.bindGameView(gameContainer, boardView, data)
        // The manager is reset only after the base class has bound the new web view and board.
        unoManager.reset()
    }

    fun getRoomStateLiveData(): ObservableLiveData<RoomState> = roomStateLiveData

    /**
     * Keeps only the current user's entry, matched by AccountModule uid, so validPlayersCount
     * becomes 0 or 1. Creator and group stay the same. Nothing is emitted when no player info
     * exists yet.
     */
    fun resetPlayersToSelf() {
        getPayersInfoLiveData().value?.let { info ->
            val currentUserInfo = info.players.find { it.playerId == AccountModule.getUid() }?.let { listOf(it) }
                ?: emptyList()
            getPayersInfoLiveData().emit(
                GamePlayersInfo(
                    players = currentUserInfo,
                    creatorUid = info.creatorUid,
                    validPlayersCount = currentUserInfo.size,
                    groupId = info.groupId
                )
            )
        }
    }

    fun navigateTo(page: UnoGamePage) {
        pageLiveData.emit(page)
    }

    /**
     * The config is applied before the player notice is handled. If the manager already holds a
     * game bridge session, the room start data is built from it right away.
     */
    fun applyGameInfo(gameInfo: PlayerGameInfo) {
        gameInfo.configInfo.applyGameConfig()
        unoManager.handlePlayerChangedNotify(gameInfo.playerChangedNotify)
        unoManager.getGameBridge()?.let { onGameStart(it) }
    }

    override fun onGameStateChanged(
        fromState: GameState,
        toState: GameState
    ) {
        getGameStateLiveData().emit(toState)
    }

    /**
     * These registrations are undone in onGameStop; until then manager callbacks reach this view
     * model.
     */
    override fun onGameStart2() {
        cocosRoomManager.addListener(this)
        unoManager.addListener(this)
    }

    /**
     * Reads the manager's own state rather than gameStateLiveData, so the answer can differ from
     * getGameState.
     */
    override fun isGameReady() = unoManager.getGameState() is GamingState

    override fun onGameStop() {
        cocosRoomManager.removeListener(this)
        unoManager.removeListener(this)
        // The listeners are removed before the game view is destroyed and the manager is stopped,
        // so no callback arrives during teardown.
        closeGame()
        unoManager.stop()
    }

    fun isOwner() = isIAmCreator()

    fun joinGameRoom(roomId: Long) {
        scope.launch {
            Logger.info("tag_game_uno_media", "joinGameRoom, roomId:$roomId")
            cocosRoomManager.startGameRequest(
                SocketJoinRoomRequest(getGame(), roomId)
            )
        }
    }

    override fun onMatchStatusChanged(matchStatus: UnoMatchStatus) {
        getMatchStatusLiveData().emit(matchStatus)
    }

    /**
     * The mode is saved under the current game type, so the type must be set first if it is to key
     * the saved value.
     */
    fun setGameMode(mode: UnoGameMode) {
        gameModeLiveData.emit(mode)
        UnoLocalService.setLastGameMode(getGameType(), mode)
    }

    /**
     * Updates the in-memory fee and saves it for the current type and the given mode.
     */
    fun setGameFee(gameMode: UnoGameMode, fee: Int) {
        modeFeeMap[gameMode.mode] = fee
        UnoLocalService.setModeBetCoins(getGameType(), gameMode, fee)
    }

    /**
     * The type is emitted first because every later save and read in this method keys on
     * getGameType. The stored JSON is decoded, and a parse failure is logged and treated as no
     * data. Each mode takes its stored list if it is not empty, else the default list. The saved
     * fee is kept only if that list contains it. For example, with the list [100, 500, 1000] and a
     * saved fee of 200, the fee becomes 100.
     */
    fun loadConfigForType(type: UnoGameType) {
        gameTypeLiveData.emit(type)

        val json = UnoLocalService.getBetCoins(type)
        val decodeMap = try {
            gson.fromJson<HashMap<Int, List<Int>>>(json, GameModeMapTypeToken().type)
        } catch (e: Exception) {
            AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        UnoGameMode.values().forEach {
            val list = decodeMap?.get(it.mode)?.takeIf { it.isNotEmpty() } ?: getDefaultBetCoins(type, it)
            modeBetCoinsMap[it.mode] = list
            var lastFee = UnoLocalService.getModeBetCoins(getGameType(), it)
            if (!list.contains(lastFee)) lastFee = list[0]
            setGameFee(it, lastFee)
        }

    }

    fun setMagicMode(mode: UnoMagicMode) {
        magicModeLiveData.emit(mode)
        UnoLocalService.setLastMagicMode(getGameType(), mode)
    }

    override fun release() {
        zalvoVoManager.destroyGame()
    }

    /**
     * Mic states are forwarded to the game only while it is in GamingState, but the changed list
     * is emitted to observers in every state.
     */
    override fun onMembersUpdated(changed: List<UserMicStatus>) {
        if (getGameState() is GamingState) {
            changed.forEach {
                // 同步麦位状态到游戏引擎
                onNativeOp(
                    NativeToGameOp.MIC_STATUS,
                    OpMicStatusData(it.uid, it.micStatus.ordinal)
                )
            }
        }
        micStatusLiveData.emit(changed)
    }

    /**
     * When fromLocal is true the count came from storage, so it is not written back.
     */
    override fun setPlayerCount(count: UnoPlayerCount, fromLocal: Boolean) {
        playerCountLiveData.emit(count)
        if (!fromLocal) UnoLocalService.setLastPlayerCount(getGameType(), count)
    }

    override val channelStateLiveData: ObservableLiveData<ChannelState>
        get() = channelState

    override fun getRoomId(): Resource<Long> {
        return cocosRoomManager.getRoomId()
    }

    /**
     * The channel is passed both as its own value and as a string; the current uid, player list
     * and config come from the session's player notice.
     */
    override fun onGameStart(data: RalsatraSession) {
        roomDataLiveData.emit(
            GameStartParams(
                data.channel,
                data.channel.toString(),
                data.gameId,
                AccountModule.getUid(),
                data.gameMeta,
                data.playerChangedNotify.gamePlayerInfoList,
                data.playerChangedNotify.configInfo,
                data.roomType
            )
        )
    }

    override fun setGamePlayersInfo(payersInfo: GamePlayersInfo) {
        getPayersInfoLiveData().emit(payersInfo)
    }

    fun closeGame() {
        zalvoVoManager.destroyGame()
    }

    /**
     * Each call makes a new LiveData, which receives exactly one result when the request returns.
     */
    fun cancelSingleMatch(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = unoManager.cancelSingleMatch()
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * For MATCH, a single match is started with a config snapshot of the current selections.
     */
    fun createGame(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            when (getGameType()) {
                UnoGameType.MATCH -> {
                    liveData.emit(unoManager.startSingleMatch(buildGameConfigInfo(UnoGameType.MATCH)))
                }

                else -> {

                }
            }
        }
        return liveData
    }

    /**
     * On success the returned config is applied before the result is emitted, so observers see the
     * updated selections. On failure the server error is mapped through CocosErrorMapper.
     */
    fun joinGame(code: String): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = unoManager.joinGame(getGameType(), code)
            val joinResult = when (result) {
                is Resource.Success -> {
                    result.data.applyGameConfig()
                    result
                }

                is Resource.Failure -> {
                    Resource.Failure(CocosErrorMapper.mapServerError(result.error))
                }
            }
            liveData.emit(joinResult)
        }
        return liveData
    }

    override fun setRewardInfoList(rankRewards: List<GameRewardData>) {
        setRewards(rankRewards)
    }

    /**
     * Snapshots the current game, mode, magic mode, player count and fee, always using the
     * GAME_ROOM room type.
     */
    private fun buildGameConfigInfo(type: UnoGameType) =
        GameConfigInfo(
            getGame().type,
            type.type,
            getGameMode().mode,
            getMagicMode().mode,
            getPlayerCount().count,
            CocosRoomType.GAME_ROOM.type,
            getGameFeeForMode()
        )

    fun getBetCoinsForMode(): List<Int> = modeBetCoinsMap[getGameMode().mode] ?: emptyList()
    /**
     * Without an in-memory fee for the mode, the value last saved for the type and mode is used.
     */
    fun getGameFeeForMode(): Int = modeFeeMap[getGameMode().mode] ?: UnoLocalService.getModeBetCoins(getGameType(), getGameMode())

    /**
     * joinGameRoom launches its own coroutine, so it is not awaited here. Clearing
     * roomDataLiveData stops the same session from being used twice. The start params are emitted
     * before completeStartGameData fills the player map and avatar paths, so the game starts only
     * after the avatars are resolved.
     */
    fun enterGame(data: GameStartParams) {
        scope.launch {
            joinGameRoom(data.roomId)

            roomDataLiveData.emit(null)
            unoManager.updateRoundTime(data.gameId, data.roomId)
            startGameDataLiveData.emit(data)

            data.completeStartGameData()
            zalvoVoManager.startGame(data)
        }
    }

    override fun onGameExit() {
        super.onGameExit()
        // The base exit runs before the manager leaves.
        unoManager.leave()
    }

    /**
     * With exitUI the game view is destroyed at once, before the server replies. The request runs
     * in a standalone background scope rather than scope.
     */
    fun exitGame(teamCode: String, gameId: String, exitUI: Boolean): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        if (exitUI) zalvoVoManager.destroyGame()
        CoroutineScope(Dispatcher.background()).launch {
            val result = unoManager.exitGame(teamCode, gameId, exitUI)
            val queryResult = when (result) {
                is Resource.Success -> result
                is Resource.Failure -> {
                    Resource.Failure(CocosErrorMapper.mapServerError(result.error))
                }
            }
            liveData.emit(queryResult)
        }
        return liveData
    }


    /**
     * Uses the current room code, which is an empty string when none is known.
     */
    override fun getActionResultLiveData(exitUI: Boolean) = exitGame(getRoomCode(), gameKey, exitUI)

    /**
     * The result dialog's restart: each read asks the server to restart the game.
     */
    override val loadingLiveData: LiveData<Resource<Any>>
        get() = restartGame()

    fun restartGame(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            liveData.emit(unoManager.restartGame(getGameType(), gameKey))
        }
        return liveData
    }

    /**
     * The base start runs first; the manager then enters with gameKey and the current mode.
     */
    override fun onGameStart() {
        super<BaseCocosWebGameViewModel>.onGameStart()
        unoManager.enterGame(gameKey, getGameMode())
    }

    /**
     * The base class handles the change first, then the new state is emitted and routed by its
     * value.
     */
    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        getRoomStateLiveData().emit(toState)
        when(toState) {
            RoomState.ROOM_IN -> {
                onRoomIn(flowStateInfo)
            }

            RoomState.ROOM_LEAVE -> {
                onRoomLeave(flowStateInfo)
            }

            else -> {}
        }
    }

    /**
     * Fetches the server's fee lists for the current type. An empty response emits
     * CommonDataNullError and leaves the maps untouched. Each mode takes the server list if it is
     * not empty, else keeps its current list, else the default. The raw server map is saved as
     * JSON, or as an empty string if it cannot be serialized. Chosen fees are not checked again
     * here.
     */
    fun getBetCoins(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val type = getGameType()

            val coins = GameModule.loadGameTeams(getGame(), type.type)
            if (coins.isEmpty()) {
                liveData.emit(Resource.Failure(CommonDataNullError()))
                return@launch
            }

            UnoGameMode.values().forEach {
                val data = coins[it.mode].takeIf { it?.isNotEmpty() == true } ?: modeBetCoinsMap[it.mode]
                modeBetCoinsMap[it.mode] = data ?: getDefaultBetCoins(type, it)
            }
            UnoLocalService.setBetCoins(type, coins.toJson() ?: "")
            liveData.emit(Resource.Success(Any()))
        }
        return liveData
    }

    fun getStartGameDataLiveData() = startGameDataLiveData

    /**
     * Resolves in order: the live value, then the mode last saved for the current type, then
     * CLASSIC.
     */
    fun getGameMode(): UnoGameMode = gameModeLiveData.value
        ?: UnoGameMode.of(UnoLocalService.getLastGameMode(getGameType()))
        ?: UnoGameMode.CLASSIC

    /**
     * Resolves in order: the live value, then the count last saved for the current type, then
     * PLAYER_4.
     */
    fun getPlayerCount(): UnoPlayerCount = playerCountLiveData.value
        ?: UnoPlayerCount.of(UnoLocalService.getLastPlayerCount(getGameType()))
        ?: UnoPlayerCount.PLAYER_4

    fun getRoomDataLiveData() = roomDataLiveData

    /** The game is being set up (the start has not reached the table yet). */
    override fun isLoading(): Boolean = getGameState() is InitState

    /**
     * Returns false when no player info has been emitted.
     */
    override fun isIAmCreator(): Boolean = payersInfoLiveData.value?.creatorUid == AccountModule.getUid()

    /**
     * Starts a match with the chosen settings (the result reaches the match status listener).
     */
    override fun startGame() {
        createGame()
    }
}
