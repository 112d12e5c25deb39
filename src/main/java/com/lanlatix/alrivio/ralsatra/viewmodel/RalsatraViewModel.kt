/*
 * Backs a web-rendered game screen for Game.RALSATRA. It holds observable state for the UI: game
 * state, page, match status, players, mic changes, rewards and fee choices. User actions (create,
 * join, cancel match, restart, exit, mute) go to the ralsatra manager or cocosRoomManager, and
 * each result is handed back through a fresh ResultLiveData. The manager callbacks (updatePlayers,
 * updateMatchStatus, onGameEvent, onMembersUpdated, showRewards, onGameMessage) write into those
 * observables. The class registers itself as a listener in onGameStart2 and unregisters in
 * onGameStop. Game mode, magic mode and per-mode fee are persisted through RalsatraLocalService,
 * keyed by game type; player count is persisted only for non-user changes.
 */
package com.lanlatix.alrivio.ralsatra.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import ralsatra.RalsatraRewardTable.getAllowedBets
import zalvovo.GameApi as RalsatraHttpService
import app.ralsatra.listener.RalsatraCallback
import app.ralsatra.state.RalsatraState
import app.ralsatra.state.GamingState
import app.ralsatra.state.InitState
import app.ralsatra.state.WaitingState
import app.zalvovo.RalsatraSession
import app.zalvovo.GameViewConfig as GameBindData
import app.zalvovo.GamePlayersInfo
import app.zalvovo.GameStartParams
import app.zalvovo.JoinCodeData
import app.zalvovo.OpMicStatusData
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import app.profile.mapServerError
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.ralsatra.data.RalsatraGamePage
import com.lanlatix.alrivio.ralsatra.datasource.local.RalsatraLocalService
import com.lanlatix.alrivio.ralsatra.manager.getRalsatraManager
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatRepository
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
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameMode
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameType
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraMagicMode
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraMatchStatus
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraPlayerCount
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.room.data.FlowStateInfo
import listener.ImageCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.log.Logger
import app.mic.UserMicStatus

/**
 * The instance itself is passed to addListener on cocosRoomManager and on the ralsatra manager,
 * which is how the callback overrides below get called.
 */
class RalsatraViewModel : BaseCocosWebGameViewModel<RalsatraGameType, RalsatraGameMode,
        RalsatraMagicMode, RalsatraPlayerCount>(),
    ZalvoVoChatRepository,
    RalsatraCallback {

    private val game: Game = Game.RALSATRA

    /**
     * Filled only by onGameMessage; isIAmCreator reads its creatorUid, so that check stays
     * false-leaning until the first players message arrives.
     */
    val payersInfo = ObservableDataImpl<GamePlayersInfo>()
    val anyLiveData = ObservableDataImpl<Any>()

    // 获取比赛状态
    private val matchStatus = ObservableDataImpl<RalsatraMatchStatus>()

    /**
     * Written only by updatePlayers; getGameState substitutes a new InitState while it is empty,
     * and isLoading and onMembersUpdated branch on its type.
     */
    private val gameState = ObservableDataImpl<RalsatraState>()

    // 当前游戏页面
    private val gamePage = ObservableDataImpl<RalsatraGamePage>()

    /**
     * Emitted by enterGame before completeStartGameData has filled in the player map and avatar
     * paths.
     */
    private val enterGameData = ObservableDataImpl<GameStartParams>()

    /**
     * Built from the manager's session in onGameEvent and exposed as the exit-game live data;
     * enterGame clears it with update(null).
     */
    private val joinRoomData = ObservableDataImpl<GameStartParams>()

    private val teamInfo = ObservableDataImpl<JoinCodeData>()
    /**
     * Returns an empty string when no team info is held; exitGame sends this value as the team
     * code.
     */
    fun getTeamCode(): String = teamInfo.value?.code ?: ""

    /**
     * Holds the list last passed to onMembersUpdated, i.e. only the changed entries, not a full
     * roster.
     */
    val micStatusList = ObservableDataImpl<List<UserMicStatus>>()
    val coins = ObservableDataImpl<Long>()

    private val rewardList = ObservableDataImpl<List<GameRewardData>>()

    /**
     * Never null for callers: before any state is emitted a new InitState is returned on each
     * call.
     */
    fun getGameState(): RalsatraState {
        return gameState.value ?: InitState()
    }

    fun getGameStateLiveData(): ObservableLiveData<RalsatraState> = gameState

    /**
     * Fee option lists keyed by mode.mode; setGameType and getBetCoins fill it, and
     * getFeeOptionsForMode returns an empty list for a mode not yet loaded.
     */
    private var feeOptions: HashMap<Int, List<Int>> = HashMap()

    /**
     * Chosen fee keyed by mode.mode; setGameFee writes it together with the persisted copy, so the
     * two stay in step.
     */
    var selectedFee = HashMap<Int, Int>()

    private val roomState = ObservableDataImpl<RoomState>()
    val channelState: ObservableLiveData<ChannelState> = ObservableDataImpl()

    private val ralsatraHttpService by createLazy {
        App.getInstance().networkService.create(RalsatraHttpService::class.java)
    }

    fun getEnterGameLiveData(): ObservableLiveData<GameStartParams> = enterGameData

    fun getExitGameLiveData(): ObservableLiveData<GameStartParams> = joinRoomData

    fun getGamePageLiveData(): ObservableLiveData<RalsatraGamePage> {
        return gamePage
    }

    fun getPayersInfoLiveData(): ObservableLiveData<GamePlayersInfo> = payersInfo

    /**
     * Listeners are removed first so no manager callbacks reach this object while the game is
     * destroyed and the manager is reset.
     */
    override fun onGameStop() {
        // 注销
        cocosRoomManager.removeListener(this)
        getRalsatraManager().removeListener(this)
        leaveGame()
        getRalsatraManager().reset()
    }

    /**
     * The in-memory choice wins; when none exists for the current mode, the fee persisted for the
     * current game type and mode is used.
     */
    fun getSelectedFee(): Int {
        return selectedFee[getGameMode().mode] ?: RalsatraLocalService.getModeBetCoins(getCurrentGameType(), getGameMode())
    }

    fun getMatchStatusLiveData(): ObservableLiveData<RalsatraMatchStatus> {
        return matchStatus
    }

    fun getRewardList(): List<GameRewardData> = rewardList.value?: emptyList()

    fun getRewardListLiveData(): ObservableLiveData<List<GameRewardData>> = rewardList

    private fun applyRewardList(rewardList: List<GameRewardData>) {
        emit(this.rewardList, rewardList)
    }

    fun getRoomStateLiveData(): ObservableLiveData<RoomState> {
        return roomState
    }

    override fun updateMatchStatus(matchStatus: RalsatraMatchStatus) {
        emit(getMatchStatusLiveData(), matchStatus)
    }

    fun setGamePage(page: RalsatraGamePage) {
        emit(this.gamePage, page)
    }

    /**
     * After applying the config and passing the player change to the manager, a session held by
     * the manager is re-published through onGameEvent so the exit-game data matches it.
     */
    fun onPlayerGameInfo(gameInfo: PlayerGameInfo) {
        applyConfig(gameInfo.configInfo)

        val onlineInfo = gameInfo.playerChangedNotify
        getRalsatraManager().onPlayerChanged(onlineInfo)

        val updateInfo = getRalsatraManager().getSession()
        if (updateInfo != null) {
            onGameEvent(updateInfo)
        }
    }

    override fun onGameStart2() {
        cocosRoomManager.addListener(this)
        getRalsatraManager().addListener(this)
    }

    /**
     * An unknown gameMode returns at once, so nothing is applied, not even the reward list. An
     * unknown magic mode or player count keeps the current value instead.
     */
    fun applyConfig(info: GameConfigInfo) {
        val gameMode = RalsatraGameMode.fromValue(info.gameMode) ?: return
        setGameMode(gameMode)

        val magicMode = RalsatraMagicMode.fromValue(info.magicMode) ?: getCurrentMagicMode()
        setMagicMode(magicMode)

        val playerCount = RalsatraPlayerCount.fromValue(info.maxPlayerCount) ?: getPlayerCount()
        setPlayerCount(playerCount)

        setGameFee(gameMode, info.gameFee)

        applyRewardList(info.gameRewardInfoList)
    }

    /**
     * Readiness comes from the manager's renderer, not from this class's gameState.
     */
    override fun isGameReady() = getRalsatraManager().getRenderer() is GamingState

    fun isCurrentUserHost(): Boolean {
        return isIAmCreator()
    }

    /**
     * Runs in its own coroutine, so callers such as enterGame do not wait for the join request to
     * finish.
     */
    fun joinGameRoom(roomId: Long) {
        scope.launch {
            // 加入房间
            Logger.info("tag_game_ralsatra_media", "joinGameRoom, roomId:$roomId")
            cocosRoomManager.startGameRequest(
                SocketJoinRoomRequest(
                    Game.RALSATRA,
                    roomId
                )
            )
        }
    }

    /**
     * The mode is remembered per game type, keyed by whatever getCurrentGameType returns at the
     * time of the call.
     */
    fun setGameMode(mode: RalsatraGameMode) {
        emit(gameModeLiveData, mode)
        RalsatraLocalService.setLastGameMode(getCurrentGameType(), mode)
    }

    /**
     * Cached option lists come from the JSON saved by getBetCoins. A parse failure is logged and
     * handled like a missing cache. A mode with no or empty cached list falls back to
     * getAllowedBets. Example: cached options [100, 500] and a remembered fee of 200 set the fee
     * to 100.
     */
    fun setGameType(type: RalsatraGameType) {
        emit(gameTypeLiveData, type)
        val json = RalsatraLocalService.getBetCoins(type)
        // HashMapTypeToken supplies the generic map type that Gson needs to restore Int keys and
        // List<Int> values.
        val betCoins: HashMap<Int, List<Int>>? = try {
            getGson().fromJson(json, HashMapTypeToken().type)
        } catch (e: Exception) {
            AppHolder.getLogger().error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        for (mode in RalsatraGameMode.values()) {
            val fees = if (betCoins == null) {
                getAllowedBets(type, mode)
            } else {
                betCoins[mode.mode].takeIf { !it.isNullOrEmpty() } ?: getAllowedBets(type, mode)
            }
            feeOptions[mode.mode] = fees
            var fee = RalsatraLocalService.getModeBetCoins(getCurrentGameType(), mode)
            // The remembered fee is read for each mode on its own pass. If it is not one of
            // this mode's options, the first option is used, so the options list must not be
            // empty.
            if (!fees.contains(fee)) {
                fee = fees[0]
            }
            setGameFee(mode, fee)
        }
    }

    /**
     * Each avatar URL is replaced by an image-service cache key at avatarSize, and each cache-file
     * lookup runs in parallel on the io dispatcher. All lookups are awaited before paths are set;
     * a player with no cached file gets an empty path. Players sharing a playerId keep only the
     * last entry in playerMap.
     */
    private suspend fun completeStartGameData(info: GameStartParams) {
        val playerList = info.players
        val playerMap = HashMap<Long, GamePlayerInfo>()
        val list = mutableListOf<Deferred<Pair<Long, File?>>>()
        for (player in playerList) {
            val avatarUrl = getImageService().getCacheKey(player.playerAvatarUrl, zalvoVoManager.avatarSize, zalvoVoManager.avatarSize)
            // A new AvatarListener is registered for each gif avatar, keyed by the cache key just
            // built.
            if (player.avatarUrl.isGif()) getImageService().registerCallback(avatarUrl, AvatarListener())
            player.playerAvatarUrl = avatarUrl
            list += CoroutineScope(Dispatcher.io()).async {
                player.playerId to getImageService().getCacheFile(avatarUrl)
            }
            playerMap[player.playerId] = player
        }
        val result = list.awaitAll()
        result.forEach {
            val player = playerMap[it.first]
            player?.playerAvatarPath = it.second?.absolutePath ?: ""
        }
        info.playerMap = playerMap
        val selfUserId = ProfileModule.getSelfUserId()
        // True when the current user is not among the players, i.e. the user only spectates.
        info.onlyWatch = (playerList.firstOrNull { it.playerId == selfUserId } == null)

        info.extraData = null
    }

    /**
     * Every fee change is also persisted per current game type and mode, so getSelectedFee can
     * restore it later.
     */
    fun setGameFee(gameMode: RalsatraGameMode, fee: Int) {
        selectedFee[gameMode.mode] = fee
        RalsatraLocalService.setModeBetCoins(getCurrentGameType(), gameMode, fee)
    }

    /**
     * An empty server result emits a failure and leaves feeOptions and the cache untouched.
     * Otherwise each mode prefers the server list, then the current options, then getAllowedBets.
     * The server map is then saved as JSON, or as an empty string when toJson gives null.
     */
    fun getBetCoins(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val gameType = getCurrentGameType()
            val gameTeams = GameModule.loadGameTeams(Game.RALSATRA, gameType.type)
            if (gameTeams.isEmpty()) {
                emit(liveData, Resource.Failure(CommonDataNullError()))
                return@launch
            }
            for (mode in RalsatraGameMode.values()) {
                val fees = gameTeams[mode.mode].takeIf { !it.isNullOrEmpty() }
                    ?: feeOptions[mode.mode] ?: getAllowedBets(gameType, mode)
                feeOptions[mode.mode] = fees
            }
            val json = gameTeams.toJson()
            RalsatraLocalService.setBetCoins(gameType, json ?: "")
            emit(liveData, Resource.Success(Any()))
        }
        return liveData
    }

    /**
     * Only MATCH starts anything; for any other game type the returned live data never receives a
     * value.
     */
    fun createGame(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val gameType = getCurrentGameType()
            when(gameType) {
                RalsatraGameType.MATCH -> {
                    val gameConfigInfo = buildGameConfig(RalsatraGameType.MATCH)
                    val result = getRalsatraManager().startSingleMatch(gameConfigInfo)
                    emit(liveData, result)
                }
                else -> {}
            }
        }
        return liveData
    }

    /**
     * The manager's result is emitted unchanged, without the server-error mapping used by join and
     * exit.
     */
    fun cancelSingleMatch(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = getRalsatraManager().cancelSingleMatch()
            emit(liveData, result)
        }
        return liveData
    }

    /**
     * The result dialog's restart: each read asks the server to restart the game.
     */
    override val loadingLiveData: LiveData<Resource<Any>>
        get() = restartGame()

    /** Between a create/join and the game's start push (WaitingState). */
    override fun isLoading(): Boolean = getGameState() is WaitingState

    /**
     * Compares the creator uid from the last players message with the logged-in account's uid.
     */
    override fun isIAmCreator(): Boolean = payersInfo.value?.creatorUid == AccountModule.getUid()

    /**
     * The live data returned by createGame is discarded here, so a failure is not reported through
     * this path.
     */
    override fun startGame() {
        createGame()
    }

    /**
     * Sends the current game type and gameKey; each call issues a new request, including every
     * read of loadingLiveData.
     */
    fun restartGame(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = getRalsatraManager().restartGame(getCurrentGameType(), gameKey)
            emit(liveData, result)
        }
        return liveData
    }

    /**
     * Order inside the coroutine: the room join is launched, the exit data cleared, the manager's
     * timer updated, and the start params emitted. Only after all avatars have resolved does
     * zalvoVoManager.startGame receive the completed data.
     */
    fun enterGame(data: GameStartParams) {
        scope.launch {
            joinGameRoom(data.roomId)
            getExitGameLiveData().update(null)
            getRalsatraManager().updateTimer(data.gameId, data.roomId)
            emit(getEnterGameLiveData(), data)
            completeStartGameData(data)
            zalvoVoManager.startGame(data)
        }
    }

    /**
     * A user-made choice is only emitted; only choices from other callers, such as applyConfig,
     * are persisted as the last player count.
     */
    override fun setPlayerCount(count: RalsatraPlayerCount, changedByUser: Boolean) {
        emit(playerCountLiveData, count)
        if (!changedByUser) {
            RalsatraLocalService.setLastPlayerCount(getCurrentGameType(), count)
        }
    }

    fun setMagicMode(mode: RalsatraMagicMode) {
        emit(magicModeLiveData, mode)
        RalsatraLocalService.setLastMagicMode(getCurrentGameType(), mode)
    }

    override fun bindGameView(gameContainer: ZalvoVoWebView, boardView: View, data: GameBindData) {
        super.bindGameView(gameContainer, boardView, data)
        // The ralsatra manager leaves any previous game after the base class has bound the view.
        getRalsatraManager().leaveGame()
    }

    /**
     * Every field is read through the getters, so unset values fall back to stored or default
     * ones; the fee comes from getSelectedFee.
     */
    fun buildGameConfig(gameType: RalsatraGameType): GameConfigInfo {
        return GameConfigInfo(
            Game.RALSATRA.type,
            gameType.type,
            getGameMode().mode,
            getCurrentMagicMode().mode,
            getPlayerCount().count,
            CocosRoomType.GAME_ROOM.type,
            getSelectedFee()
        )
    }

    override fun getRoomId(): Resource<Long> {
        return cocosRoomManager.getRoomId()
    }

    override val channelStateLiveData: ObservableLiveData<ChannelState> get() = channelState

    /**
     * Only the target state is published; fromState is ignored.
     */
    override fun updatePlayers(fromState: RalsatraState, toState: RalsatraState) {
        emit(getGameStateLiveData(), toState)
    }

    /**
     * MATCH is the default until a type is emitted, and every persisted setting is keyed by this
     * value.
     */
    fun getCurrentGameType(): RalsatraGameType {
        return gameTypeLiveData.value ?: RalsatraGameType.MATCH
    }

    /**
     * The fallback order is the live value, then the value last stored for the current game type,
     * then CLOSE.
     */
    fun getCurrentMagicMode(): RalsatraMagicMode {
        return magicModeLiveData.value
            ?: RalsatraMagicMode.fromValue(RalsatraLocalService.getLastMagicMode(getCurrentGameType()))
            ?: RalsatraMagicMode.CLOSE
    }

    /**
     * On success the returned config is applied before the result is emitted, so observers see the
     * joined game's settings. On failure the error goes through mapServerError.
     */
    private fun joinGame(
        liveData: ResultLiveData<Resource<Any>>,
        code: String
    ) {
        scope.launch {
            val ralsatraManager = getRalsatraManager()
            val result = getRalsatraManager().joinGame(getCurrentGameType(), code)
            val temp = when(result) {
                is Resource.Success -> {
                    applyConfig(result.value)
                    result
                }
                is Resource.Failure -> {
                    Resource.Failure(result.error.mapServerError())
                }
            }
            emit(liveData, temp)
        }
    }

    /**
     * Mic changes are forwarded to the game only while it is in GamingState, one op per user, with
     * the status sent as its enum ordinal.
     */
    override fun onMembersUpdated(changed: List<UserMicStatus>) {
        if (getGameState() is GamingState) {
            changed.forEach {
                onNativeOp(NativeToGameOp.MIC_STATUS, OpMicStatusData(it.uid, it.micStatus.ordinal))
            }
        }
        emit(micStatusList, changed)
    }

    override fun showRewards(rankRewards: List<GameRewardData>) {
        applyRewardList(rankRewards)
    }

    /**
     * The base class runs first; then every new state is published, and only ROOM_IN and
     * ROOM_LEAVE get further handling.
     */
    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        emit(getRoomStateLiveData(), toState)
        when (toState) {
            RoomState.ROOM_IN -> onRoomIn(flowStateInfo)
            RoomState.ROOM_LEAVE -> onRoomLeave(flowStateInfo)
            else -> {}
        }
    }

    private fun onRoomIn(flowStateInfo: FlowStateInfo) {
    }

    private fun onRoomLeave(flowStateInfo: FlowStateInfo) {
    }

    /**
     * The action flag becomes exitUI, which decides whether the game view is destroyed.
     */
    override fun getActionResultLiveData(action: Boolean): LiveData<Resource<Any>> {
        return exitGame(getTeamCode(), gameKey, action)
    }

    /**
     * With exitUI the game view is destroyed synchronously before the request. The request runs in
     * a new background CoroutineScope, so cancelling the view model's scope does not stop it.
     */
    fun exitGame(teamCode:String, gameId: String, exitUI:Boolean): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        if (exitUI) {
            zalvoVoManager.destroyGame()
        }
        CoroutineScope(Dispatcher.background()).launch {
            val result = getRalsatraManager().exitGame(teamCode, gameId, exitUI)
            val temp = when(result) {
                is Resource.Success -> {
                    result
                }
                is Resource.Failure -> {
                    Resource.Failure(result.error.mapServerError())
                }
            }
            emit(liveData, temp)
        }
        return liveData
    }

    /**
     * The fallback order is the live value, then the mode last stored for the current game type,
     * then CLASSIC.
     */
    fun getGameMode(): RalsatraGameMode {
        return (gameModeLiveData.value)
            ?: RalsatraGameMode.fromValue(RalsatraLocalService.getLastGameMode(getCurrentGameType()))
            ?: RalsatraGameMode.CLASSIC
    }

    /**
     * The fallback order is the live value, then the stored count for the current game type, then
     * PLAYER_2.
     */
    fun getPlayerCount(): RalsatraPlayerCount = playerCountLiveData.value
        ?: RalsatraPlayerCount.fromValue(RalsatraLocalService.getLastPlayerCount(getCurrentGameType()))
        ?: RalsatraPlayerCount.PLAYER_2

    fun getFeeOptionsForMode(): List<Int> = feeOptions[getGameMode().mode] ?: emptyList()

    /**
     * The session's channel is passed both as itself and as its string form, and the current
     * account uid is used as the local player.
     */
    override fun onGameEvent(data: RalsatraSession) {
        emit(
            joinRoomData,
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

    /**
     * The base exit handling runs before the manager stops the game.
     */
    override fun onGameExit() {
        super.onGameExit()
        getRalsatraManager().stopGame()
    }

    /**
     * The manager enters the room with gameKey and the mode resolved at this moment.
     */
    override fun onGameStart() {
        super.onGameStart()
        getRalsatraManager().enterRoom(gameKey, getGameMode())
    }

    fun leaveGame() {
        zalvoVoManager.destroyGame()
    }

    override fun release() {
        zalvoVoManager.destroyGame()
    }

    /**
     * The current mute state is read first and its opposite is sent; the typed result is cast to
     * Resource<Any> to fit the shared return type.
     */
    override fun toggleUserMute(uid: Long): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val isUserMute = cocosRoomManager.isUserMute(uid)
            emit(
                liveData,
                @Suppress("UNCHECKED_CAST")
                (cocosRoomManager.setUserMute(uid, !isUserMute) as Resource<Any>)
            )
        }
        return liveData
    }

    /**
     * Each players message replaces the stored info, which also drives isIAmCreator.
     */
    override fun onGameMessage(payersInfo: GamePlayersInfo) {
        emit(getPayersInfoLiveData(), payersInfo)
    }

    override fun getGame(): Game = game

    class AvatarListener : ImageCallback

    class HashMapTypeToken : TypeToken<HashMap<Int, List<Int>>>()
}
