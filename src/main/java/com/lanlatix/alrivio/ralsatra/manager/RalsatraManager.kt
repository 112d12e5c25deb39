/*
 * Tracks the local player's ralsatra game on the client. It turns server push notices and HTTP
 * results into a RalsatraState, a padded list of player slots and match-status events, and hands
 * them to RalsatraCallback listeners through dispatch. The game-start subscription is made once in
 * init. The seven PlayerChangedNotify subscriptions are added when the state becomes InitState
 * with first set, and removed when it becomes NoneState. Each state change after construction goes
 * through changeGameState, and player lists go through onPlayerChanged, which drops notices whose
 * seqId is not above the last accepted one.
 */
package com.lanlatix.alrivio.ralsatra.manager

import app.zalvovo.RalsatraSession
import app.zalvovo.CocosErrorMapper
import app.zalvovo.ExitGameReq as ExitGameRequest
import app.zalvovo.GameConfigReq as GameConfigRequest
import app.zalvovo.GamePlayersInfo
import app.zalvovo.JoinCodeReq
import app.zalvovo.RestartGameReq as RestartGameRequest
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.ralsatra.datasource.local.RalsatraLocalService
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameMode
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameType
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraMatchStatus
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.frame.base.createLazy
import zalvovo.GameApi as CarromHttpService
import kotlinx.coroutines.launch
import app.ralsatra.listener.RalsatraCallback
import app.log.Logger
import app.ralsatra.state.RalsatraState
import app.ralsatra.state.ErrorState
import app.ralsatra.state.GamingState
import app.ralsatra.state.InitState
import app.ralsatra.state.NoneState
import app.ralsatra.state.WaitingState
import app.toast2.Toaster
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.frame.base.Resource

/**
 * The unqualified launch calls make this class its own coroutine scope, so work inside launch may
 * finish after the calling method returns. dispatch, inherited from BaseFrame, is how every event
 * reaches RalsatraCallback listeners here.
 */
class RalsatraManagerImpl : BaseFrame<RalsatraCallback>(), RalsatraManager {

    /**
     * Starts at 0, so a notice with seqId 0 or below is always dropped. clearGameState does not
     * reset it, so numbering must keep rising across games for notices to be accepted.
     */
    private var lastSeqId = 0L // 上一次PlayerChangedNotify的编号

    private var pendingGameId: String? = null

    private var gameId: String? = null // 当前正在进行的游戏编号

    /**
     * Set together with gameId in updateTimer and cleared with it in clearGameState when the state
     * becomes NoneState.
     */
    private var gameTimestamp: Long? = null

    /**
     * Set by handleGameStart, cleared by updateTimer and left alone by clearGameState; getSession
     * returns it.
     */
    private var gameStartData: RalsatraSession? = null // 当前正在进行的游戏开始时的数据

    private val ralsatraHttpService: CarromHttpService by createLazy {
        App.instance.networkService.getService(CarromHttpService::class.java)
    }

    /**
     * Every HTTP call below, six in all, goes through this getter.
     */
    private fun getHttpService(): CarromHttpService = ralsatraHttpService

    /**
     * Assigned directly here rather than through changeGameState, so no notice listeners are
     * registered at construction.
     */
    private var gameState: RalsatraState = InitState() // 游戏状态

    /**
     * Keyed by RalsatraGameMode.mode. True means that mode has been played on this device.
     */
    private val modeEnabled = hashMapOf<Int, Boolean>()

    // <editor-fold defaultstate="collapsed" desc="监听器">

    private val gameStartListener = object : UriSubscriber<RalsatraSession>() {
        // Subscribed once in init and never unsubscribed in this class, so game starts are heard
        // in every state, NoneState included.
        override val uri: String = "game_ralsatra_start"

        override fun filter(data: RalsatraSession?): Boolean {
            // Only a logged-in user's ralsatra game in a game room starts play here.
            return data != null && AccountModule.isLoggedIn() && data.gameType == Game.RALSATRA.type && data.roomType == CocosRoomType.GAME_ROOM.type
        }

        override fun onReceive(data: RalsatraSession) {
            handleGameStart(data)
        }
    }

    /**
     * First of seven PlayerChangedNotify subscribers that registerListeners adds and
     * clearGameState removes together. All of them except the match-start one feed player lists
     * through onPlayerChanged.
     */
    private val playerChangedListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_PLAYER_CHANGE"

        override fun filter(data: PlayerChangedNotify?): Boolean {
            // Only notifications whose config names the ralsatra game pass through.
            return data != null && data.configInfo.game == Game.RALSATRA.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            onPlayerChanged(data)
        }
    }

    private val matchStartListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_MATCH_START"

        override fun filter(data: PlayerChangedNotify?): Boolean {
            return data != null && data.configInfo.game == Game.RALSATRA.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchStarted(data)
        }
    }

    private val matchSuccessListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_MATCH_SUCCESS"

        override fun filter(data: PlayerChangedNotify?): Boolean {
            return data != null && data.configInfo.game == Game.RALSATRA.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchSuccess(data)
        }
    }

    private val matchCancelListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_MATCH_CANCEL"

        override fun filter(data: PlayerChangedNotify?): Boolean {
            return data != null && data.configInfo.game == Game.RALSATRA.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchCanceled(data)
        }
    }

    private val matchFailListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_MATCH_FAIL"

        override fun filter(data: PlayerChangedNotify?): Boolean {
            return data != null && data.configInfo.game == Game.RALSATRA.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchFailed(data)
        }
    }

    private val startFailListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_START_FAIL"

        override fun filter(data: PlayerChangedNotify?): Boolean {
            return data != null && data.configInfo.game == Game.RALSATRA.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleGameStartFailed(data)
        }
    }

    private val restartListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_RESTART"

        override fun filter(data: PlayerChangedNotify?): Boolean {
            return data != null && data.configInfo.game == Game.RALSATRA.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleGameRestart(data)
        }
    }

    // </editor-fold>

    init {
        App.instance.networkService.subscribe(gameStartListener)
        // Loads every mode's played flag from local storage so that isModeEnabled answers from
        // memory. After this, enableMode keeps the map and the storage in step.
        RalsatraGameMode.values().forEach { mode ->
            modeEnabled[mode.mode] = RalsatraLocalService.hasPlayedMode(mode)
        }
    }

    // <editor-fold defaultstate="collapsed" desc="状态处理">

    private fun handleGameStart(data: RalsatraSession) {
        launch {
            Logger.info(TAG, "handleGameStart, data:$data")
            // onPlayerChanged launches its own coroutine, so the slot update may land before or
            // after the state change below.
            onPlayerChanged(data.playerChangedNotify)
            // fromEngine is false here, so onGameReady returns at once: no mode is marked played
            // and the cocos room is kept.
            changeGameState(GamingState(false, data.gameId, RalsatraGameMode.fromMode(data.gameMode)))
            // Stored after changeGameState has dispatched updatePlayers, so a listener that reads
            // getSession during that event still sees the previous session.
            gameStartData = data
            dispatch { it.onGameEvent(data) }
        }
    }

    /**
     * A null notice is the local path used after a successful startSingleMatch or a MATCH
     * restartGame, and it skips the type check. Neither path touches the player slots.
     */
    private fun handleMatchStarted(notify: PlayerChangedNotify?) {
        launch {
            if (notify == null) {
                changeGameState(WaitingState)
                changeMatchState(RalsatraMatchStatus.START)
                return@launch
            }
            val gameType = RalsatraGameType.fromType(notify.configInfo.gameType)
            if (gameType == null) {
                Logger.error(TAG, "handleMatchStarted, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.info(TAG, "handleMatchStarted, notify:$notify")
            changeGameState(WaitingState)
            changeMatchState(RalsatraMatchStatus.START)
        }
    }

    /**
     * Updates the player slots and reports SUCCESS but leaves gameState unchanged.
     */
    private fun handleMatchSuccess(notify: PlayerChangedNotify) {
        launch {
            val gameType = RalsatraGameType.fromType(notify.configInfo.gameType)
            if (gameType == null) {
                Logger.error(TAG, "handleMatchSuccess, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.info(TAG, "handleMatchSuccess, notify:$notify")
            onPlayerChanged(notify)
            changeMatchState(RalsatraMatchStatus.SUCCESS)
        }
    }

    /**
     * Resets to InitState() before reporting FAILED, so listeners get the state event first and
     * the status second.
     */
    private fun handleMatchFailed(notify: PlayerChangedNotify) {
        launch {
            val gameType = RalsatraGameType.fromType(notify.configInfo.gameType)
            if (gameType == null) {
                Logger.error(TAG, "handleMatchFailed, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.info(TAG, "handleMatchFailed, notify:$notify")
            onPlayerChanged(notify)
            changeGameState(InitState())
            changeMatchState(RalsatraMatchStatus.FAILED)
        }
    }

    /**
     * Unlike the other handlers, this one runs directly on the caller rather than inside launch.
     * Its onPlayerChanged call still runs in a coroutine, but the state change happens before
     * onReceive returns.
     */
    private fun handleMatchCanceled(notify: PlayerChangedNotify) {
        val gameType = RalsatraGameType.fromType(notify.configInfo.gameType)
        if (gameType == null) {
            Logger.error(TAG, "handleMatchFailed, gameType:${notify.configInfo.gameType} not support")
            return
        }
        Logger.info(TAG, "handleMatchCanceled, notify:$notify")
        onPlayerChanged(notify)
        changeGameState(InitState())
        changeMatchState(RalsatraMatchStatus.CANCEL)
    }

    /**
     * Shows the server message as a toast. Only MATCH games return to InitState; other types keep
     * their current state, and an unsupported type shows no toast.
     */
    private fun handleGameStartFailed(notify: PlayerChangedNotify) {
        launch {
            val gameType = RalsatraGameType.fromType(notify.configInfo.gameType)
            if (gameType == null) {
                Logger.error(TAG, "handleGameStartFailed, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.info(TAG, "handleGameStartFailed, notify:$notify} not support")
            onPlayerChanged(notify)
            Toaster.toastText(notify.message)
            when (gameType) {
                RalsatraGameType.MATCH ->
                    changeGameState(InitState())
                else -> {
                }
            }
        }
    }

    private fun handleGameRestart(notify: PlayerChangedNotify) {
        launch {
            val gameType = RalsatraGameType.fromType(notify.configInfo.gameType)
            if (gameType == null) {
                Logger.error(TAG, "handleGameRestart, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.info(TAG, "handleGameRestart, notify:$notify")
            onPlayerChanged(notify)
            // If the local uid is not in the notice, no socket join is sent, but the state still
            // becomes WaitingState below.
            notify.getSelfPlayerInfo(AccountModule.getUid())?.let { player ->
                cocosRoomManager.startGameRequest(SocketJoinRoomRequest(Game.RALSATRA, player.channel))
            }
            changeGameState(WaitingState)
        }
    }

    /**
     * Rebuilds the slot list from a notice. Example: with lastSeqId 5, a notice with seqId 5 is
     * dropped, while seqId 6 is accepted and sets lastSeqId to 6 even if its gameType then turns
     * out to be unsupported.
     */
    override fun onPlayerChanged(notify: PlayerChangedNotify) {
        launch {
            if (notify.seqId <= lastSeqId) {
                val message = buildString {
                    append("handlePlayerChangedNotify")
                    append(", less seqId")
                    append(", notify:$notify")
                    append(", lastPlayerChangedSeqId:$lastSeqId")
                }
                Logger.error(TAG, message)
                return@launch
            }
            lastSeqId = notify.seqId
            Logger.info(TAG, "handlePlayerChangedNotify, notify:$notify")
            val config = notify.configInfo
            val players = notify.gamePlayerInfoList
            val gameType = RalsatraGameType.fromType(config.gameType)
            if (gameType == null) {
                Logger.error(TAG, "handlePlayerChangedNotify, gameType:${config.gameType} not support")
                return@launch
            }
            val newPlayers = arrayListOf<GamePlayerInfo>()
            // Counts every player that is not empty.
            var readyCount = 0
            // Taken from the local player's record only, and stays 0 if the local uid is not in
            // the list.
            var creatorUid = 0L
            var teamGroup = 0
            var selfPlayerInfo: GamePlayerInfo? = null
            players.forEach { player ->
                val isSelf = readSelfUid() == player.playerId
                player.isCreator()
                if (isSelf) {
                    creatorUid = player.creatorUid
                    selfPlayerInfo = player
                }
                if (!player.isEmpty()) {
                    readyCount++
                }
                when (gameType) {
                    RalsatraGameType.MATCH -> {
                        if (isSelf) {
                            // In MATCH games the local player always takes slot 0 and the others
                            // keep server order. Other game types keep server order for every
                            // player.
                            newPlayers.add(0, player)
                        } else {
                            newPlayers.add(player)
                        }
                    }
                    else -> {
                        newPlayers.add(player)
                    }
                }
            }
            // Pads to maxPlayerCount with empty slots: a max of 4 with 3 players adds one empty
            // slot. If the server lists more players than the max, the count is negative, repeat
            // runs zero times and the extra players stay in the list.
            val emptyCount = config.maxPlayerCount - newPlayers.size
            repeat(emptyCount) {
                newPlayers.add(GamePlayerInfo.empty())
            }
            // Listeners receive the rewards before the slot list.
            dispatch {
                it.showRewards(config.gameRewardInfoList)
                it.onGameMessage(GamePlayersInfo(newPlayers, readyCount, creatorUid, teamGroup))
            }
            // The same list object handed to onGameMessage also goes to the room manager.
            cocosRoomManager.updatePlayers(newPlayers)
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="游戏处理">

    override fun changeGameState(gameState: RalsatraState) {
        Logger.info(TAG, "changeGameState, gameState:$gameState")
        // The previous state is kept so listeners see both ends of the change. The side effect for
        // the new state runs before they are told.
        val from = this.gameState
        this.gameState = gameState
        when (gameState) {
            is InitState -> registerListeners(gameState.first)
            is ErrorState -> onPlaying()
            is WaitingState -> onIdle()
            is GamingState -> onGameReady(gameState.fromEngine, gameState.gameMode)
            is NoneState -> clearGameState()
        }
        dispatch { it.updatePlayers(from, gameState) }
    }

    private fun onIdle() {
    }

    private fun onPlaying() {
    }

    /**
     * Only an entry through enterRoom (fromGame true) marks the mode played and releases the cocos
     * room. A null mode still releases the room.
     */
    private fun onGameReady(fromGame: Boolean, gameMode: RalsatraGameMode?) {
        if (!fromGame) {
            return
        }
        gameMode?.let {
            enableMode(it)
        }
        cocosRoomManager.releaseRoom()
    }

    /**
     * Clears the ids and drops all seven notice subscriptions. gameStartListener and lastSeqId
     * stay as they are, so a later game start is still received and its seqId must exceed the old
     * one.
     */
    private fun clearGameState() {
        pendingGameId = null
        gameId = null
        gameTimestamp = null
        App.instance.networkService.unsubscribe(playerChangedListener)
        App.instance.networkService.unsubscribe(matchStartListener)
        App.instance.networkService.unsubscribe(matchSuccessListener)
        App.instance.networkService.unsubscribe(matchCancelListener)
        App.instance.networkService.unsubscribe(matchFailListener)
        App.instance.networkService.unsubscribe(startFailListener)
        App.instance.networkService.unsubscribe(restartListener)
    }

    /**
     * Subscribes only when first is true; a plain InitState() leaves the current subscriptions
     * unchanged.
     */
    private fun registerListeners(first: Boolean) {
        if (first) {
            App.instance.networkService.subscribe(playerChangedListener)
            App.instance.networkService.subscribe(matchStartListener)
            App.instance.networkService.subscribe(matchSuccessListener)
            App.instance.networkService.subscribe(matchCancelListener)
            App.instance.networkService.subscribe(matchFailListener)
            App.instance.networkService.subscribe(startFailListener)
            App.instance.networkService.subscribe(restartListener)
        }
    }

    /**
     * Status events go straight to listeners and do not change gameState.
     */
    private fun changeMatchState(state: RalsatraMatchStatus) {
        dispatch { it.updateMatchStatus(state) }
    }

    /**
     * Returns the state last set, which is InitState before any change.
     */
    override fun getRenderer(): RalsatraState {
        return gameState
    }

    override fun isPlaying(): Boolean {
        return gameState is GamingState
    }

    override fun reset() {
    }

    /**
     * fromEngine true means onGameReady marks this mode played and releases the cocos room.
     */
    override fun enterRoom(gameId: String, gameMode: RalsatraGameMode) {
        changeGameState(GamingState(true, gameId, gameMode))
    }

    /**
     * NoneState clears the ids and unsubscribes the notice listeners; leaveGame's InitState(true)
     * subscribes them again.
     */
    override fun stopGame() {
        changeGameState(NoneState)
    }

    override fun leaveGame() {
        changeGameState(InitState(true))
    }

    override fun getSession(): RalsatraSession? = gameStartData

    /**
     * A mode already marked played is not written to local storage again.
     */
    override fun enableMode(gameMode: RalsatraGameMode) {
        if (isModeEnabled(gameMode)) {
            return
        }
        modeEnabled[gameMode.mode] = true
        RalsatraLocalService.markModePlayed(gameMode)
    }

    /**
     * A mode missing from the map counts as not played.
     */
    override fun isModeEnabled(gameMode: RalsatraGameMode): Boolean {
        return modeEnabled[gameMode.mode] ?: false
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="游戏API">

    override suspend fun joinGame(gameType: RalsatraGameType, teamCode: String): Resource<GameConfigInfo> {
        val res = getHttpService().joinPlayer(JoinCodeReq(teamCode, gameType.type))
        // Logs the raw result before the success or failure branch maps it.
        Logger.logResult(TAG, "joinGame, gameType:$gameType, code:$teamCode", res)
        return when (res) {
            is Resource.Success -> {
                // A success with no payload returns CommonDataNullError without changing state.
                val notify = res.data.data ?: return Resource.Failure(CommonDataNullError())
                // The order is state change first, then player slots, then the socket join on the
                // local player's channel, which is skipped if the local uid is absent.
                changeGameState(ErrorState)
                onPlayerChanged(notify)
                notify.getSelfPlayerInfo(AccountModule.getUid())?.let { player ->
                    cocosRoomManager.startGameRequest(SocketJoinRoomRequest(Game.RALSATRA, player.channel))
                }
                Resource.Success(notify.configInfo)
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(res.error))
        }
    }

    override suspend fun startSingleMatch(info: GameConfigInfo): Resource<Any> {
        // On success the original response is returned, not the payload; the rewards come from the
        // payload.
        val res = getHttpService().addSingleMatch(GameConfigRequest(info))
        Logger.logResult(TAG, "singleMatch, config:$info", res)
        return when (res) {
            is Resource.Success -> {
                val newInfo = res.data.data ?: return Resource.Failure(CommonDataNullError())
                // Moves to WaitingState and reports START before the server sends any match
                // notice.
                handleMatchStarted(null)
                dispatch { it.showRewards(newInfo.gameRewardInfoList) }
                res
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(res.error))
        }
    }

    override suspend fun cancelSingleMatch(): Resource<String> {
        val res = getHttpService().exitSingleMatch()
        Logger.logResult(TAG, "cancelSingleMatch", res)
        return when (res) {
            is Resource.Success -> {
                // Returns to InitState() and answers with the payload string, or an empty string
                // when the payload is null.
                changeGameState(InitState())
                Resource.Success(res.data.data ?: "")
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(res.error))
        }
    }

    override suspend fun createGame(info: GameConfigInfo): Resource<Any> {
        // On success the rewards come from the nested gameConfigInfo, and the socket room is
        // joined on the channel the server returned.
        val res = getHttpService().initTeam(GameConfigRequest(info))
        Logger.logResult(TAG, "createGame, config:$info", res)
        return when (res) {
            is Resource.Success -> {
                val newInfo = res.data.data ?: return Resource.Failure(CommonDataNullError())
                changeGameState(ErrorState)
                dispatch { it.showRewards(newInfo.gameConfigInfo.gameRewardInfoList) }
                cocosRoomManager.startGameRequest(SocketJoinRoomRequest(Game.RALSATRA, newInfo.channel))
                res
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(res.error))
        }
    }

    override suspend fun exitGame(gameType: String, gameId: String, isBattle: Boolean): Resource<Any> {
        // The room is left before the server call, so it is left even when exitPlayer fails.
        cocosRoomManager.leaveRoom(LeaveRoomReason.INITIATIVE)
        val req = ExitGameRequest(gameType, gameId)
        val res = getHttpService().exitPlayer(req)
        Logger.logResult(TAG, "exitGame, req:$req", res)
        return when (res) {
            is Resource.Success -> {
                // Battle exits keep the current state; other exits go back to InitState().
                if (!isBattle) {
                    changeGameState(InitState())
                }
                res
            }
            is Resource.Failure -> {
                Resource.Failure(CocosErrorMapper.mapServerError(res.error))
            }
        }
    }

    override suspend fun restartGame(type: RalsatraGameType, gameId: String): Resource<Any> {
        val res = getHttpService().restartGame(RestartGameRequest(gameId))
        Logger.logResult(TAG, "restartGame, gameId:$gameId", res)
        return when (res) {
            is Resource.Success -> {
                // Only MATCH restarts move to WaitingState here. Other types get no local state
                // change in this method, and GAME_LUDO_RESTART notices are handled separately by
                // restartListener.
                if (type == RalsatraGameType.MATCH) {
                    handleMatchStarted(null)
                }
                res
            }
            is Resource.Failure -> {
                Resource.Failure(CocosErrorMapper.mapServerError(res.error))
            }
        }
    }

    // </editor-fold>

    override fun updateTimer(gameId: String, timestamp: Long) {
        // Drops the start session as well, so getSession returns null until the next game start.
        this.gameId = gameId
        gameTimestamp = timestamp
        gameStartData = null
    }

    /**
     * Read once per player inside onPlayerChanged's loop.
     */
    private fun readSelfUid() = AccountModule.getUid()

    companion object {
        private const val TAG = "tag_game_ralsatra_flow"
    }
}

/**
 * Operations return Resource results; listeners receive RalsatraCallback events through
 * FrameManager.
 */
interface RalsatraManager : FrameManager<RalsatraCallback> {

    suspend fun cancelSingleMatch(): Resource<String>

    suspend fun exitGame(gameType: String, gameId: String, isBattle: Boolean): Resource<Any>

    /**
     * Returns the current state without changing it.
     */
    fun getRenderer(): RalsatraState

    suspend fun startSingleMatch(info: GameConfigInfo): Resource<Any>

    suspend fun createGame(info: GameConfigInfo): Resource<Any>

    fun reset()

    fun enterRoom(gameId: String, gameMode: RalsatraGameMode)

    fun isPlaying(): Boolean

    /**
     * In the implementation this moves to InitState(true), which subscribes the notice listeners.
     */
    fun leaveGame()

    /**
     * In the implementation this moves to NoneState, which clears the game ids and unsubscribes
     * the notice listeners.
     */
    fun stopGame()

    suspend fun restartGame(type: RalsatraGameType, gameId: String): Resource<Any>

    fun updateTimer(gameId: String, timestamp: Long)

    suspend fun joinGame(gameType: RalsatraGameType, teamCode: String): Resource<GameConfigInfo>

    fun getSession(): RalsatraSession?

    fun onPlayerChanged(notify: PlayerChangedNotify)

    /**
     * Besides storing the state, the implementation runs that state's side effect and reports the
     * old and new states to listeners.
     */
    fun changeGameState(gameState: RalsatraState)

    fun enableMode(gameMode: RalsatraGameMode)

    fun isModeEnabled(gameMode: RalsatraGameMode): Boolean
}
