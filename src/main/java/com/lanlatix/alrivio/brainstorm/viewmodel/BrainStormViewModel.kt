/*
 * Holds the screen state for a BrainStorm match. At construction it registers itself as a listener
 * on brainStormManager and cocosRoomManager, and it turns their callbacks into updates of
 * observable fields that the UI watches. User actions such as starting, creating, answering,
 * restarting or muting each launch a coroutine that calls one manager method and return a fresh
 * ResultLiveData carrying that call's Resource. Bet-coin options and default stakes live in two
 * mode-keyed maps, with BrainStormLocalService as the fallback store. onCleared undoes the
 * listener registrations made in init.
 */
package com.lanlatix.alrivio.brainstorm.viewmodel

import androidx.lifecycle.LiveData
import app.brainstorm.BrainStormCallback
import app.zalvovo.CocosViewData
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import cocos.mapErrorCode
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.brainstorm.data.BrainStormGameMode
import com.lanlatix.alrivio.brainstorm.data.BrainStormGamePage
import com.lanlatix.alrivio.brainstorm.data.BrainStormGameType
import com.lanlatix.alrivio.brainstorm.data.getBetOptions
import com.lanlatix.alrivio.brainstorm.datasource.local.BrainStormLocalService
import com.lanlatix.alrivio.brainstorm.manager.brainStormManager
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatRepository
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.module.brainstorm.data.BrainAnswers
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameInfo
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameOver
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormMatchStatus
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormRound
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.room.data.FlowStateInfo
import app.redpacket2.GameBetCoinsReq
import zalvovo.GameApi as CommonGameHttpService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.mic.UserMicStatus
import app.room.state.RoomStateListener
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * BrainStorm 游戏 ViewModel。
 *
 * 负责管理 BrainStorm 游戏的状态流转、房间控制、玩家与奖励数据等，同时对外暴露 Chat/房间相关能力。
 */
class BrainStormViewModel : BaseViewModel(), ZalvoVoChatRepository, BrainStormCallback,
    RoomStateListener {
    /**
     * Resolved from the app's network service on first use, so no service lookup happens until a
     * bet-coin request is made.
     */
    private val commonGameHttpService by createLazy {
        App.instance.networkService.getService(CommonGameHttpService::class.java)
    }

    val gamePageLiveData: ObservableLiveData<BrainStormGamePage> = ObservableDataImpl()
    /**
     * Every request and storage key in this class uses these two fixed values, so
     * getDefaultBetCoins and getModeBetCoins only ever read the CLASSIC entry.
     */
    private val gameType = BrainStormGameType.MATCH
    val gameMode = BrainStormGameMode.CLASSIC
    /**
     * Keyed by mode.mode. getBetCoins fills it, and autoStartGame only reads it as a fallback when
     * the server sends no list for a mode.
     */
    private var modeBetCoinsLists: HashMap<Int, List<Int>> = hashMapOf()
    /**
     * In-memory stake per mode. A missing key falls through to the value persisted by
     * BrainStormLocalService.
     */
    private var defaultBetCoinsByMode: HashMap<Int, Int> = hashMapOf()
    val rewardsLiveData: ObservableLiveData<List<GameRewardData>> = ObservableDataImpl()
    val matchStatusLiveData: ObservableLiveData<BrainStormMatchStatus> = ObservableDataImpl()
    val playersLiveData: ObservableLiveData<List<UserInfo>> = ObservableDataImpl()
    val changedPlayersLiveData: ObservableLiveData<List<UserMicStatus>> = ObservableDataImpl()
    val gameInfoLiveData: ObservableLiveData<BrainStormGameInfo> = ObservableDataImpl()
    private val gameOverLiveData: ObservableLiveData<BrainStormGameOver> = ObservableDataImpl()
    val roundStartLiveData: ObservableLiveData<BrainStormRound> = ObservableDataImpl()
    val roundEndLiveData: ObservableLiveData<BrainStormRound> = ObservableDataImpl()
    private val playerViewLiveData: ObservableLiveData<CocosViewData> = ObservableDataImpl()
    private val playerViewUpdateLiveData: ObservableLiveData<CocosViewData> = ObservableDataImpl()
    private val userMuteLiveData: ObservableLiveData<Boolean> = ObservableDataImpl()
    private val muteStateLiveData: ObservableLiveData<Boolean> = ObservableDataImpl()
    private val roomStateLiveData: ObservableLiveData<RoomState> = ObservableDataImpl()
    /**
     * Written only by onChannelStateChanged, which keeps just the target state of each transition.
     */
    override val channelStateLiveData: ObservableLiveData<ChannelState> = ObservableDataImpl()

    /**
     * Registration happens after brainStormManager.init(), so callbacks can only arrive once the
     * manager is initialised.
     */
    init {
        brainStormManager.init()
        brainStormManager.addListener(this)
        cocosRoomManager.addListener(this)
    }

    /**
     * 自动开始游戏
     *
     * 该方法会拉取投注金额配置，并为每个模式加载游戏配置
     */
    fun autoStartGame(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val type = gameType
            val request = GameBetCoinsReq(Game.BRAIN_STORM.type, type.type)
            val response = commonGameHttpService.getGameBetCoins(request)
            // A Failure is forwarded as is. Any other non-Success result ends the coroutine
            // without emitting, so the caller's LiveData stays empty.
            if (response !is Resource.Success) {
                if (response is Resource.Failure) {
                    liveData.emit2(response)
                }
                return@launch
            }

            val apiData = response.value.data
            // Two-level lookup: first by game type, then configMap keyed by mode. A null at any
            // step gives null here.
            val betCoins = apiData?.gameRoomTypeMap?.get(type.type)?.configMap
            // Both a missing map and an empty map are reported as CommonDataNullError, and no
            // config is loaded.
            if (betCoins.isNullOrEmpty()) {
                liveData.emit2(Resource.Failure(CommonDataNullError()))
                return@launch
            }

            // For each mode, the stake is the first entry of the server list, else of the cached
            // list, else getDefaultBetCoins. Example: configMap {1: [100, 500]} gives mode 1 a
            // stake of 100, while a mode with neither list uses the CLASSIC default.
            for (mode in BrainStormGameMode.values()) {
                val list = betCoins[mode.mode].orEmpty().ifEmpty {
                    modeBetCoinsLists[mode.mode]
                }
                val info = GameConfigInfo(
                    Game.BRAIN_STORM.type,
                    gameType.type,
                    mode.mode,
                    0,
                    2,
                    CocosRoomType.GAME_ROOM.type,
                    list?.firstOrNull() ?: getDefaultBetCoins()
                )

                // The result is emitted inside the loop, so the caller receives one result per
                // mode, and the last value reflects the last mode loaded.
                val loadConfigRes = brainStormManager.loadConfig(info)
                if (loadConfigRes !is Resource.Success) {
                    liveData.emit2(Resource.Failure(CommonDataNullError()))
                } else {
                    liveData.emit2(response)
                }
            }
        }
        return liveData
    }

    /**
     * 取消单人匹配游戏
     */
    fun cancelSingleMatch(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // Forwards the Resource from brainStormManager.fetchRoomId unchanged.
            val fetchResult = brainStormManager.fetchRoomId()
            liveData.emit2(fetchResult)
        }
        return liveData
    }

    /**
     * 观察BS游戏结束数据
     */
    val gameOverData: ObservableLiveData<BrainStormGameOver> get() = gameOverLiveData

    /**
     * 选择答案
     * @param round 轮次
     * @param answer 答案
     */
    fun chooseAnswer(round: Int, answer: BrainAnswers): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = brainStormManager.submitAnswer(round, answer)
            liveData.emit2(result)
        }
        return liveData
    }

    /**
     * 创建游戏房间
     */
    fun createGame(inBetsCoinsCount: Int? = null): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // Always builds a config for the CLASSIC mode. A null inBetsCoinsCount falls back to
            // getDefaultBetCoins.
            val info = GameConfigInfo(
                Game.BRAIN_STORM.type,
                gameType.type,
                gameMode.mode,
                0,
                2,
                CocosRoomType.GAME_ROOM.type,
                inBetsCoinsCount ?: getDefaultBetCoins()
            )

            val result = brainStormManager.loadConfig(info)
            liveData.emit2(result)
        }
        return liveData
    }

    /**
     * 退出游戏
     */
    fun exitGame(gameId: String): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        // Runs in a new background CoroutineScope rather than the scope used by the other methods,
        // so cancelling that scope does not cancel this request.
        CoroutineScope(Dispatcher.background()).launch {
            val result = brainStormManager.fetchQuestion(gameId)
            // Only Success and Failure are handled. A Failure's error goes through mapErrorCode
            // before being emitted, and any other result emits nothing.
            when (result) {
                is Resource.Success -> {
                    liveData.emit2(result)
                }

                is Resource.Failure -> {
                    liveData.emit2(Resource.Failure(result.error.mapErrorCode()))
                }
            }
        }
        return liveData
    }

    /**
     * 加载游戏投注金额模式
     */
    fun getBetCoins(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val laneBetCoins = GameModule.loadGameTeams(Game.BRAIN_STORM, gameType.type)
            // An empty map leaves modeBetCoinsLists and local storage unchanged and reports
            // CommonDataNullError.
            if (laneBetCoins.isEmpty()) {
                liveData.emit2(Resource.Failure(CommonDataNullError()))
                return@launch
            }

            // 为每个模式填充 BS游戏的投注金额列表
            for (mode in BrainStormGameMode.values()) {
                val list = laneBetCoins[mode.mode].orEmpty().ifEmpty {
                    modeBetCoinsLists[mode.mode]
                }
                // Fallback order: the server list, then the list already cached for that mode,
                // then getBetOptions for the type and mode. Every mode therefore ends up with an
                // entry after a successful load.
                modeBetCoinsLists[mode.mode] = list ?: getBetOptions(gameType, mode)
            }

            // Persists the raw server map, not the merged per-mode lists built above.
            BrainStormLocalService.saveTypeBetCoins(
                gameType,
                laneBetCoins.toJson2().orEmpty()
            )

            liveData.emit2(Resource.Success(Any()))
        }
        return liveData
    }

    /**
     * 获取模式下的投注金额
     */
    fun getModeBetCoins(): List<Int> {
        // Returns an empty list until getBetCoins has filled the CLASSIC entry.
        return modeBetCoinsLists[gameMode.mode] ?: emptyList()
    }

    /**
     * 返回当前的游戏 ID
     */
    fun getCurrentGameId(): String {
        return brainStormManager.getRoomTitle()
    }

    /**
     * 获取默认投注金额
     */
    fun getDefaultBetCoins(): Int {
        // The memory cache wins. After a restart the value saved by setDefaultBetCoins is read
        // back from local storage.
        return defaultBetCoinsByMode[gameMode.mode]
            ?: BrainStormLocalService.getModeBetCoins(gameType, gameMode)
    }

    /**
     * 进入游戏
     */
    fun enterGame(gameInfo: PlayerGameInfo) {
        // Order of steps: store the entry fee as the default stake, publish the reward list, call
        // cancelGame with the game meta, then send the join request for the player's channel. The
        // join result is not observed here.
        val configInfo = gameInfo.configInfo
        setDefaultBetCoins(gameMode, configInfo.gameFee)
        postGameRewards(configInfo.gameRewardInfoList)
        brainStormManager.cancelGame(gameInfo.gameMeta)
        scope.launch {
            cocosRoomManager.startGameRequest(
                SocketJoinRoomRequest(
                    Game.BRAIN_STORM,
                    gameInfo.channel
                )
            )
        }
    }

    override fun observeEmotions(): ObservableLiveData<CocosViewData> {
        return playerViewUpdateLiveData
    }

    override fun onGameInfo(data: BrainStormGameInfo) {
        gameInfoLiveData.update(data, false)
    }

    /**
     * 观察BS游戏信息
     */
    fun observeGameInfo(): ObservableLiveData<BrainStormGameInfo> = gameInfoLiveData

    /**
     * 观察BS玩家列表数据变化
     */
    fun observePlayers(): ObservableLiveData<List<UserInfo>> = playersLiveData

    /**
     * 玩家列表回调
     */
    override fun onPlayerList(players: List<UserInfo>) {
        playersLiveData.emit2(players)
    }

    /**
     * 观察当前需要展示的页面
     */
    fun observeGamePage(): ObservableLiveData<BrainStormGamePage> = gamePageLiveData

    /**
     * 设置当前需要展示的页面
     */
    fun setGamePage(page: BrainStormGamePage) {
        gamePageLiveData.update(page, false)
    }

    /**
     * 设置并保存模式的默认投注金额
     */
    fun setDefaultBetCoins(gameMode: BrainStormGameMode, betCoins: Int) {
        defaultBetCoinsByMode[gameMode.mode] = betCoins
        BrainStormLocalService.saveModeBetCoins(
            gameType,
            gameMode,
            betCoins
        )
    }

    override fun observeNewText(): ObservableLiveData<CocosViewData> {
        return playerViewLiveData
    }

    /**
     * Looks up the view registered through setPlayerView. An unknown player id yields
     * CommonDataNullError instead of null.
     */
    override fun loadMessage(playerId: Long): LiveData<Resource<CocosViewData>> {
        val liveData = ResultLiveData<Resource<CocosViewData>>()
        scope.launch {
            val data = playerViewMap[playerId]
            if (data == null) {
                liveData.emit2(Resource.Failure(CommonDataNullError()))
            } else {
                liveData.emit2(Resource.Success(data))
            }
        }
        return liveData
    }

    /** 玩家 ID 对应的头像视图 */
    private val playerViewMap = HashMap<Long, CocosViewData>(2)

    fun setPlayerView(uid: Long, view: CocosViewData) {
        playerViewMap[uid] = view
    }

    /**
     * 切换用户静音
     */
    fun toggleUserMute(uid: Long) = switchUserMute(uid, !cocosRoomManager.isUserMute(uid))

    /**
     * 返回当前房间 ID
     */
    override fun getRoomId() = cocosRoomManager.getRoomId()

    override fun observeLoading(): ObservableLiveData<Boolean> {
        return userMuteLiveData
    }

    fun observeChannelState(): ObservableLiveData<ChannelState> {
        return channelStateLiveData
    }

    override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        // fromState and flowStateInfo are dropped, so observers see only the resulting state.
        observeChannelState().update(toState, false)
    }

    override fun observeEnabled(): ObservableLiveData<Boolean> {
        return muteStateLiveData
    }

    fun postGameRewards(list: List<GameRewardData>?) {
        // Uses the one-argument update, unlike the rewards callback below. The list may be null.
        rewardsLiveData.update(list)
    }

    /**
     * 观察游奖励数据变化
     */
    fun observeRewards(): ObservableLiveData<List<GameRewardData>> = rewardsLiveData

    /**
     * 观察游戏匹配状态
     */
    fun observeMatchStatus(): ObservableLiveData<BrainStormMatchStatus> = matchStatusLiveData

    /**
     * 游戏匹配状态
     */
    override fun onMatchStatus(matchStatus: BrainStormMatchStatus) {
        matchStatusLiveData.update(matchStatus, false)
    }

    /**
     * 观察回合开始
     */
    fun observeRoundStart(): ObservableLiveData<BrainStormRound> = roundStartLiveData

    /**
     * 观察回合结束
     */
    fun observeRoundEnd(): ObservableLiveData<BrainStormRound> = roundEndLiveData

    override fun onGameRoundStart(roundData: BrainStormRound) {
        roundStartLiveData.update(roundData, false)
    }

    override fun onGameRoundEnd(roundData: BrainStormRound) {
        roundEndLiveData.update(roundData, false)
    }

    /**
     * 游戏奖励数据
     */
    override fun onRewards(rankRewards: List<GameRewardData>) {
        rewardsLiveData.update(rankRewards, false)
    }

    fun isUserMuted(uid: Long): Boolean {
        return cocosRoomManager.isUserMute(uid)
    }

    /**
     * 观察变化的玩家列表
     */
    fun observeChangedPlayers(): ObservableLiveData<List<UserMicStatus>> = changedPlayersLiveData

    override fun onMembersUpdated(changed: List<UserMicStatus>) {
        changedPlayersLiveData.update(changed, false)
    }

    /**
     * 游戏结束
     */
    override fun onGameOver(gameOverData: BrainStormGameOver) {
        // Publishes the result first and then nulls players, changed players, game info and both
        // round fields, so the next game starts without stale data. Rewards and match status are
        // left as they are.
        gameOverLiveData.update(gameOverData, false)
        playersLiveData.update(null, false)
        changedPlayersLiveData.update(null, false)
        gameInfoLiveData.update(null, false)
        roundStartLiveData.update(null, false)
        roundEndLiveData.update(null, false)
    }

    /**
     * 重新开始游戏
     */
    fun restartGame(gameId: String): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // Starts the game of the fixed match type with the given id and forwards the result.
            val result = brainStormManager.startGame(gameType, gameId)
            liveData.emit2(result)
        }
        return liveData
    }

    /**
     * 切换用户静音状态
     */
    fun switchUserMute(uid: Long, mute: Boolean): LiveData<Resource<Any?>> {
        val liveData = ResultLiveData<Resource<Any?>>()
        scope.launch {
            // Forwards cocosRoomManager's Resource unchanged. The current state can be read
            // synchronously through isUserMuted.
            val result = cocosRoomManager.setUserMute(uid, mute)
            liveData.emit2(result)
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // Removes itself from brainStormManager and then clears it, and afterwards removes itself
        // from cocosRoomManager, undoing each registration made in init.
        brainStormManager.removeListener(this)
        brainStormManager.clear()
        cocosRoomManager.removeListener(this)
    }
}
