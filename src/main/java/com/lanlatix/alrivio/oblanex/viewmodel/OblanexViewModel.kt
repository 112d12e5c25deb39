/*
 * Drives an Oblanex web game screen as a view model. It turns callbacks from the Oblanex manager
 * and `cocosRoomManager` into observable fields for the UI: match status, game state, turn,
 * scores, mic changes and game over. It also forwards UI actions to those managers in coroutines:
 * create, join, exit, cancel match, restart and mute. Each of those actions returns a new result
 * LiveData. The selected type, mode, magic mode, player count and fee live in live data and are
 * mirrored to `OblanexLocalService`, so the getters fall back to the last stored values. The view
 * model registers as a listener in `onGameStart2` and unregisters in `onGameStop`.
 */
package com.lanlatix.alrivio.oblanex.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import app.zalvovo.RalsatraSession
import app.zalvovo.CocosErrorMapper
import app.zalvovo.GameViewConfig as GameBindData
import app.zalvovo.GamePlayersInfo
import app.zalvovo.GameStartParams
import app.zalvovo.OpMicStatusData
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import app.mic.UserMicStatus
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.mvvm.livedata.ResultLiveData as MutableResultLiveData
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatRepository
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.zalvovo.viewmodel.BaseCocosWebGameViewModel
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.oblanex.data.OblanexGameOverNotify
import com.lanlatix.alrivio.oblanex.data.OblanexGamePage
import com.lanlatix.alrivio.oblanex.datasource.local.OblanexLocalService
import com.lanlatix.alrivio.oblanex.manager.getOblanexManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.oblanex.OblanexModule
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameMode
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameType
import com.lanlatix.alrivio.module.oblanex.data.OblanexMagicMode
import com.lanlatix.alrivio.module.oblanex.data.OblanexMatchStatus
import com.lanlatix.alrivio.module.oblanex.data.OblanexPlayerCount
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.reflect.TypeToken
import app.log.Logger as AppLogger
import oblanex.getScoreOptions
import oblanex.model.GameStatus
import oblanex.model.GamingState
import oblanex.model.InitState
import oblanex.model.ReadyState
import solsarel.OblanexListener
import com.lanlatix.frame.room.data.FlowStateInfo
import app.AppHolder
import com.lanlatix.frame.base.Resource
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class OblanexViewModel : BaseCocosWebGameViewModel<OblanexGameType, OblanexGameMode, OblanexMagicMode, OblanexPlayerCount>(),
    ZalvoVoChatRepository,
    OblanexListener{
    override fun getGame(): Game = Game.OBLANEX

    // UI 状态
    val payersInfo: ObservableLiveData<GamePlayersInfo> = ObservableDataImpl()
    private val actionResult: ObservableLiveData<Any> = ObservableDataImpl()
    val matchStatus: ObservableLiveData<OblanexMatchStatus> = ObservableDataImpl()
    val gameState: ObservableLiveData<GameStatus> = ObservableDataImpl()
    val gamePage: ObservableLiveData<OblanexGamePage> = ObservableDataImpl()
    val enterData: ObservableLiveData<GameStartParams> = ObservableDataImpl()
    val startData: ObservableLiveData<GameStartParams?> = ObservableDataImpl()
    val gameOverNotify: ObservableLiveData<OblanexGameOverNotify> = ObservableDataImpl()
    private val micStatusList: ObservableLiveData<List<UserMicStatus>> = ObservableDataImpl()
    private val coinsLiveData: ObservableLiveData<Long> = ObservableDataImpl()
    
    /**
     * Option lists keyed by `OblanexGameMode.mode`, filled by `getBetCoins` and `switchGameType`
     * from server teams, stored JSON or `getScoreOptions`; `switchGameType` treats each list as
     * the allowed fees for that mode.
     */
    private var playerCountsByMode = HashMap<Int, List<Int>>()

    /**
     * In-memory fee per mode; `saveGameFee` writes here and to local storage, and `getGameFee`
     * reads here before falling back to storage.
     */
    private var gameFeesByMode = HashMap<Int, Int>()

    private val topRewardsMap: ObservableLiveData<Map<String, Int>> = ObservableDataImpl()


    /**
     * Defaults to MATCH; the magic mode, game mode, fee and persisted selections are all stored
     * per this type, so changing it changes which stored values are read.
     */
    val currentGameType: OblanexGameType
        get() = gameTypeLiveData.value ?: OblanexGameType.MATCH


    /**
     * Falls back from the live value to the last stored magic mode for the current type, then to
     * CLOSE when nothing is stored or the stored value does not map to an entry.
     */
    val currentMagicMode: OblanexMagicMode
        get() = magicModeLiveData.value ?: OblanexMagicMode.fromValue(OblanexLocalService.getLastMagicMode(currentGameType)) ?: OblanexMagicMode.CLOSE


    /**
     * Same fallback chain as the magic mode: live value, then the last stored mode for the current
     * type, then CLASSIC.
     */
    val currentGameMode: OblanexGameMode
        get() = gameModeLiveData.value ?: OblanexGameMode.fromValue(OblanexLocalService.getLastGameMode(currentGameType)) ?: OblanexGameMode.CLASSIC

    val currentPlayerCount: OblanexPlayerCount
        get() = playerCountLiveData.value ?: OblanexPlayerCount.PLAYER_4

    val currentGameState: GameStatus
        get() = gameState.value ?:  InitState()

    /**
     * Stays empty until `getBetCoins` or `switchGameType` has filled `playerCountsByMode` for the
     * current mode.
     */
    val playerCounts: List<Int>
        get() = playerCountsByMode[currentGameMode.mode] ?: emptyList()

    val topRewards: Map<String, Int>
        get() = topRewardsMap.value ?: emptyMap()


    private val roomState: ObservableLiveData<RoomState> = ObservableDataImpl()

    private val channelState: ObservableLiveData<ChannelState> = ObservableDataImpl()
    /**
     * 观察对局状态
     * */
    override fun onMatchStatusChanged(matchStatus: OblanexMatchStatus) {
        this.matchStatus.emit(matchStatus)
    }

    /**
     * 游戏状态变化
     */
    override fun onPlayerPairChanged(fromState: GameStatus, toState: GameStatus) {
       gameState.emit(toState)
    }

    override fun bindGameView(
        gameContainer: ZalvoVoWebView,
        boardView: View,
        data: GameBindData
    ) {
        super.bindGameView(gameContainer, boardView, data)
        // The manager is reset only after the base class has bound the container, the board and
        // the config.
        getOblanexManager().reset()
    }

    fun postGamePage(page: OblanexGamePage) {
        gamePage.emit(page)
    }

    /**
     * Applies config and players first so mode, fee and player count are current, then passes the
     * change notify to the manager; if the manager holds `currentData`, `onRoundInfo` rebuilds
     * start params from it and emits them on `startData`.
     */
    fun onPlayerGameInfo(gameInfo: PlayerGameInfo) {
        applyGameConfig(gameInfo.configInfo, gameInfo.players)
        getOblanexManager().onPlayerChanged(gameInfo.playerChangedNotify)
        getOblanexManager().currentData?.also {
            onRoundInfo(it)
        }
    }

    override fun onGameStart2() {
        cocosRoomManager.addListener(this)
        getOblanexManager().addListener(this)
    }

    /**
     * Order: both listeners are removed, then the game is destroyed through `leaveGameRoom`, then
     * the manager is paused.
     */
    override fun onGameStop() {
        cocosRoomManager.removeListener(this)
        getOblanexManager().removeListener(this)
        leaveGameRoom()
        getOblanexManager().pause()
    }

    /**
     * 应用startgame参数
     */
    private fun applyStartGameConfig(info: GameConfigInfo) {
        applyGameConfig(info, info.gamePlayers)
    }

     /**
      * An unknown `gameMode` returns before anything else is touched, so magic mode, player count,
      * fee and rewards keep their old values. An unknown magic mode or player list size re-saves
      * the current value, which also persists it. The player count comes from `players.size`, and
      * `false` for `isCheck` stores it. A null reward map is posted as an empty map.
      */
     fun applyGameConfig(info: GameConfigInfo,players:List<GamePlayerInfo>){
        val mode = OblanexGameMode.fromValue(info.gameMode)?.also {
            postGameMode(it)
        } ?: return
        OblanexMagicMode.fromValue(info.magicMode)?.also {
            saveMagicMode(it)
        } ?: saveMagicMode(currentMagicMode)
        OblanexPlayerCount.fromValue(players.size)?.also {
            setPlayerCount(it, false)
        } ?: setPlayerCount(currentPlayerCount, false)
        saveGameFee(mode, info.gameFee)
        postTopRewards(info.playerCount2FirstCoinRewardMap ?: emptyMap())
    }

    private fun onRoomIn(flowStateInfo: FlowStateInfo) {

    }

    private fun onRoomLeave(flowStateInfo: FlowStateInfo) {

    }

    /**
     * True only in GamingState as reported by `OblanexModule`, while `isGameLoaded` asks
     * `zalvoVoManager` instead.
     */
    override fun isGameReady(): Boolean {
        return OblanexModule.currentState() is GamingState
    }

    fun isGameLoaded(): Boolean {
        return zalvoVoManager.isGameReady()
    }

    override fun onGameStart() {
        super.onGameStart()
        // The room is entered with the current mode after the base start has run.
        getOblanexManager().enterRoom(gameKey,currentGameMode)
    }

    /**
     * 加入游戏语音房
     */
    fun joinGameRoom(roomId: Long) {
        // Runs as fire-and-forget; the result of `startGameRequest` is not observed.
        scope.launch {
            AppLogger.info("tag_game_oblanex_media", "joinGameRoom, roomId:$roomId")
            cocosRoomManager.startGameRequest(SocketJoinRoomRequest(Game.OBLANEX, roomId))
        }
    }

    fun leaveGameRoom() {
        zalvoVoManager.destroyGame()
    }

    /**
     * Only the MATCH type sends a request: it builds a config from the current selections and
     * emits the result of `startSingleMatch`; other types emit nothing.
     */
    fun createGame():LiveData<Resource<Any>>{
        val error = MutableResultLiveData<Resource<Any>>()
        scope.launch {
            when(currentGameType){
                OblanexGameType.MATCH->{
                    val info = buildGameConfig(OblanexGameType.MATCH)
                    error.emit(getOblanexManager().startSingleMatch(info))

                }
                else -> {}
            }
        }
        return error
    }

    /**
     * 通过邀请码加入游戏
     */
    fun joinGame(code: String): LiveData<Resource<Any>> {
        val liveData = MutableResultLiveData<Resource<Any>>()
        scope.launch {
            val res = getOblanexManager().joinGame(currentGameType, code)
            // On success, the returned config is applied, so the local mode, magic mode, player
            // count and fee match the joined game; on failure, the server error is mapped through
            // `CocosErrorMapper`.
            val result = when (res) {
                is Resource.Success -> {
                    applyStartGameConfig(res.data)
                    res
                }
                is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(res.error))
            }
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * Takes a snapshot of the current selections; the fee is the one stored for the current mode
     * via `getGameFee`.
     */
    private fun buildGameConfig(type: OblanexGameType): GameConfigInfo {
        return GameConfigInfo(
            game = Game.OBLANEX.type,
            gameType = type.type,
            gameMode = currentGameMode.mode,
            magicMode = currentMagicMode.mode,
            playerCount = currentPlayerCount.count,
            channelType = CocosRoomType.GAME_ROOM.type,
            gameFee = getGameFee()
        )
    }

    /**
     * Order: join the voice room, reset `startData` to null, update the countdown, publish
     * `enterData`, then suspend until every avatar is fetched, and only then start the game.
     */
    fun enterGame(data: GameStartParams){
        scope.launch {
            joinGameRoom(data.roomId)
            startData.emit(null)
            getOblanexManager().updateCountdown(data.gameId,data.roomId)
            enterData.emit(data)
            data.completeStartGameData()
            zalvoVoManager.startGame(data)
        }
    }

    /**
     * Rewrites each player's avatar URL to the cache key sized by `zalvoVoManager.avatarSize` and
     * fetches all files in parallel on the IO dispatcher. It then stores the absolute paths,
     * `playerMap`, the watcher flag and a cleared `extraData` on the params. If two players share
     * an id, the later one replaces the earlier one in `playerMap`.
     */
    private suspend fun GameStartParams.completeStartGameData() {
        val playerInfoList = players
        val playerMap = HashMap<Long, GamePlayerInfo>()
        val tasks = mutableListOf<Deferred<Pair<Long, File?>>>()
        playerInfoList.forEach {
            // 获取头像cdn地址
            val avatarUrl = getImageService().getCacheKey(it.playerAvatarUrl, zalvoVoManager.avatarSize, zalvoVoManager.avatarSize)
            // 替换原先的头像cdn地址
            it.playerAvatarUrl = avatarUrl
            // 使用头像cdn地址下载头像
            tasks += CoroutineScope(Dispatcher.io).async {
                it.playerId to getImageService().getCacheFile(avatarUrl)
            }
            playerMap[it.playerId] = it
        }
        // 等待所有头像下载完成
        tasks.awaitAll().forEach { pair ->
            val playerInfo = playerMap[pair.first] ?: return@forEach
            // A fetch that yields no file leaves an empty path rather than null.
            playerInfo.playerAvatarPath = pair.second?.absolutePath ?: ""
        }
        this.playerMap = playerMap
        // 以下处理下是否观察者
        val uid = ProfileModule.getSelfUserId()
        // Example: players with ids 10 and 20 and self uid 30 give `onlyWatch = true`; self uid 20
        // gives false.
        onlyWatch = (playerInfoList.firstOrNull { gamePlayerInfo -> uid == gamePlayerInfo.playerId } == null)
        extraData = null
    }

    override fun getActionResultLiveData(self: Boolean): LiveData<Resource<Any>> {
        // The `self` flag is passed on as `checkExit`, and the game id is the current `gameKey`.
        return exitGame(gameKey, self)
    }


    /**
     * 退出游戏
     */
    fun exitGame(gameId:String,checkExit:Boolean):LiveData<Resource<Any>>{
        val result = MutableResultLiveData<Resource<Any>>()
        // With `checkExit`, the game is destroyed right away on the calling thread, before the
        // exit request is sent.
        if(checkExit){
            zalvoVoManager.destroyGame()
        }
        // The request runs on a newly created `Dispatcher.Default` scope rather than on `scope`.
        val scope = CoroutineScope(Dispatcher.Default)
        scope.launch {
            val res = getOblanexManager().exitGame(gameId,checkExit)
            when(res){
                is Resource.Failure->{
                    result.emit(Resource.Failure(CocosErrorMapper.mapServerError(res.error)))
                }
                is Resource.Success->{
                    result.emit(res)
                }
            }
        }
        return result
    }

    /**
     * 取消匹配
     */
    fun cancelSingleMatch():LiveData<Resource<Any>>{
        val result = MutableResultLiveData<Resource<Any>>()
        // The result is emitted as returned, without the error mapping that `joinGame` and
        // `exitGame` apply.
        scope.launch {
            val res = getOblanexManager().cancelSingleMatch()
            result.emit(res)
        }
        return result
    }


    /**
     * 重新开始游戏
     */
    override val loadingLiveData: LiveData<Resource<Any>> get() {
        // Every read of this property launches a new `restartGame` call with the current type and
        // `gameKey` and returns a new LiveData for that call.
        val res = MutableResultLiveData<Resource<Any>>()
        scope.launch {
            val result = getOblanexManager().restartGame(currentGameType,gameKey)
            res.emit(result)
        }
        return res
    }

    /** Between a create/join and the game's start push (ReadyState). */
    override fun isLoading(): Boolean = currentGameState is ReadyState

    /**
     * Compares `creatorUid` from the last emitted players info with the account uid.
     */
    override fun isIAmCreator(): Boolean = payersInfo.value?.creatorUid == AccountModule.getUid()

    override fun startGame() {
        createGame()
    }

    fun postTopRewards(topRewards:Map<String,Int>){
        topRewardsMap.emit(topRewards)
    }

    /**
     * Score updates from the manager replace the whole top reward map.
     */
    override fun onScoreUpdated(topRewardsMap: Map<String, Int>) {
        postTopRewards(topRewardsMap)
    }

    override fun onRoundInfo(data: RalsatraSession) {
        // The channel is passed twice, once as is and once as its string. Players and config come
        // from `playerChangedNotify`, and the uid comes from `AccountModule`.
        val params= GameStartParams(
            data.channel,
            data.channel.toString(),
            data.gameId,
            AccountModule.getUid(),
            data.gameMeta,
            data.playerChangedNotify.gamePlayerInfoList,
            data.playerChangedNotify.configInfo,
            data.roomType
        )
        startData.emit(params)
    }


    override fun onTurnChanged(payersInfo: GamePlayersInfo) {
        // An unmapped `validPlayersCount` falls back to PLAYER_4. Either way the count is
        // persisted before the players info is emitted.
        OblanexPlayerCount.fromValue(payersInfo.validPlayersCount)?.also {
            setPlayerCount(it,false)
        } ?: setPlayerCount(OblanexPlayerCount.PLAYER_4, isCheck = false)
        this.payersInfo.emit(payersInfo)
    }

    override fun onGameOver(data: OblanexGameOverNotify) {
        gameOverNotify.emit(data)
    }

    override fun onMembersUpdated(changed: List<UserMicStatus>) {
        // Mic changes reach the game only in GamingState, one op per user, with the status sent as
        // its enum ordinal; the list is emitted to `micStatusList` in every state.
        if (currentGameState is GamingState) {
            changed.forEach {
                onNativeOp(NativeToGameOp.MIC_STATUS, OpMicStatusData(it.uid, it.micStatus.ordinal))
            }
        }
        micStatusList.emit(changed)
    }

    override fun onGameExit() {
        super.onGameExit()
        // The manager is released only after the base exit handling.
        getOblanexManager().release()
    }

    override fun release() {
        zalvoVoManager.destroyGame()
    }

    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        // After the base handling, the new state is published to `roomState` before the per-state
        // branch runs.
        getRoomStateLiveData().emit(toState)
        when (toState) {
            RoomState.ROOM_IN -> onRoomIn(flowStateInfo)
            RoomState.ROOM_LEAVE -> onRoomLeave(flowStateInfo)
            else -> {}
        }
    }

    /**
     * 获取投注数据
     */
    fun getBetCoins(): LiveData<Resource<Any>> {
        // Loads teams for the current type; an empty result emits `CommonDataNullError`.
        val result = MutableResultLiveData<Resource<Any>>()
        scope.launch {
            val type = currentGameType
            val teams = GameModule.loadGameTeams(Game.OBLANEX, type.type)
            if (teams.isEmpty()) {
                result.emit(Resource.Failure(CommonDataNullError()))
            } else {
                // For each mode, a non-empty server list replaces the entry. Otherwise an existing
                // entry is kept, or `getScoreOptions` fills it. Example: teams {1: [100, 200]} set
                // mode 1 to [100, 200], and a missing mode 2 keeps its prior list.
                OblanexGameMode.entries.forEach {
                    val currentTeams = teams[it.mode]
                    if (currentTeams.isNullOrEmpty()) {
                        playerCountsByMode[it.mode] = playerCountsByMode[it.mode] ?: getScoreOptions(type, it)
                    } else {
                        playerCountsByMode[it.mode] = currentTeams
                    }
                }
                // The raw teams JSON is stored per type, and `switchGameType` later parses it with
                // `HashMapTypeToken`; a null serialization is stored as an empty string.
                OblanexLocalService.setBetCoins(type, teams.toJson2() ?: "")
                result.emit(Resource.Success(Any()))
            }
        }
        return result
    }


    /**
     * 发布了当前选择的游戏模式（提醒UI更新）
     */
    fun postGameMode(mode: OblanexGameMode) {
        // The mode is stored under the current game type, so it must be posted after the type it
        // belongs to.
        gameModeLiveData.emit(mode)
        // 保存到本地存储
        OblanexLocalService.setLastGameMode(currentGameType, mode)

    }

    fun saveGameFee(gameMode:OblanexGameMode,fee:Int){
        gameFeesByMode[gameMode.mode] = fee
        OblanexLocalService.setBetCoinsByMode(currentGameType,gameMode, fee)
    }

    fun getGameFee():Int{
       // Falls back to the stored fee for the current type and mode when no fee is cached for that
       // mode.
       return gameFeesByMode[currentGameMode.mode] ?:  OblanexLocalService.getBetCoinsByMode(currentGameType, currentGameMode)
    }


    /**
     * 切换游戏类型
     */
    fun switchGameType(type: OblanexGameType) {
        gameTypeLiveData.emit(type)
        val jsonStr = OblanexLocalService.getBetCoins(type)
        // A parse failure is logged and yields null, and every mode then takes its options from
        // `getScoreOptions`.
        val betCoinsByMode: HashMap<Int, List<Int>>? = try {
            getGson().fromJson(jsonStr, HashMapTypeToken().type)
        } catch (e: Exception) {
            AppHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        OblanexGameMode.entries.forEach {
            val list =
                if (betCoinsByMode != null && !betCoinsByMode[it.mode].isNullOrEmpty()) betCoinsByMode[it.mode]!!
                else getScoreOptions(type, it)
            playerCountsByMode[it.mode] = list
            // The fee is read for this type and the mode in `it`, so each mode starts from its own
            // stored value. It is kept only if that mode's list
            // offers it. Otherwise the first option is used. For example, with a stored fee of 500
            // and options [100, 200], 100 is saved for that mode.
            var fee = OblanexLocalService.getBetCoinsByMode(type, it)
            if (!list.contains(fee)) {
                fee = list[0]
            }
            saveGameFee(it, fee)
        }
    }

    /**
     * 发布了当前选择的玩家数量（提醒UI更新）
     */
    override fun setPlayerCount(count: OblanexPlayerCount, isCheck: Boolean) {
        // With `isCheck` true, the count is only published and not persisted.
        playerCountLiveData.emit(count)
        if (!isCheck) {
            // 保存到本地存储
            OblanexLocalService.setLastPlayerCount(currentGameType, count)
        }
    }

    /**
     * 发布了当前选择的魔法模式（提醒UI更新）
     */
    fun saveMagicMode(mode: OblanexMagicMode) {
        magicModeLiveData.emit(mode)
        // 保存到本地存储
        OblanexLocalService.setLastMagicMode(currentGameType, mode)
    }


    /**
     * A concrete subclass keeps the generic `HashMap<Int, List<Int>>` type available to Gson at
     * runtime.
     */
    private class HashMapTypeToken : TypeToken<HashMap<Int, List<Int>>>()

    fun getRoomStateLiveData(): ObservableLiveData<RoomState> = roomState

    override val channelStateLiveData: ObservableLiveData<ChannelState> get() = channelState


    /**
     * 获取当前房间id
     */
    override fun getRoomId(): Resource<Long> = cocosRoomManager.getRoomId()

    /**
     * 切换麦克风状态
     */
    override fun toggleUserMute(uid:Long):LiveData<Resource<Any>>{
        // Reads the user's current mute state and requests the opposite. The manager's result is
        // cast unchecked to `Resource<Any>`.
        val result = MutableResultLiveData<Resource<Any>>()
        scope.launch {
            val isMute = cocosRoomManager.isUserMute(uid)
            @Suppress("UNCHECKED_CAST")
            result.emit(cocosRoomManager.setUserMute(uid,!isMute) as Resource<Any>)
        }
        return result
    }


}
