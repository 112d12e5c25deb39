/*
 * Coordinates the client side of Okey101 matchmaking and team play: it subscribes to server push
 * topics, calls the match HTTP API, and turns both into a single GameState plus callbacks to
 * registered Okey101Callback listeners. Control always ends in changeGameState, which stores the
 * new state, runs the side effects for that state kind and then reports the old and new state
 * through onPlayersUpdated. Player-list notifications, whether pushed or taken from HTTP replies,
 * go through handlePlayerChangedNotify, which drops out-of-order updates by seqId and forwards a
 * padded player list to the UI and to cocosRoomManager. The game-start topic is subscribed in
 * init, while the other eight topics are subscribed only when reset() enters an active loading
 * state and unsubscribed together on dispose().
 */
package com.lanlatix.alrivio.okey101.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.okey101.data.Okey101GameMode
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType
import com.lanlatix.alrivio.module.okey101.data.Okey101MatchStatus
import com.lanlatix.alrivio.okey101.data.Okey101GameOverNotify
import com.lanlatix.alrivio.okey101.datasource.local.Okey101LocalService
import app.okey101.Okey101Callback
import app.zalvovo.RalsatraSession
import app.zalvovo.CocosErrorMapper
import app.zalvovo.ExitGameReq as ExitGameRequest
import app.zalvovo.GameConfigReq as GameConfigRequest
import app.zalvovo.GamePlayersInfo
import app.zalvovo.JoinCodeReq
import app.zalvovo.RestartGameReq as RestartGameRequest
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import app.log.Logger
import app.toast2.toastText
import zalvovo.api.GameMatchApi
import com.lanlatix.frame.base.Resource
import app.game.ClosedStatus
import app.game.FinishedStatus
import app.game.GameState
import app.game.GameStateIdle
import app.game.GameStateLoading
import app.game.GameStateWithFlag
import kotlinx.coroutines.launch

class Okey101Manager : BaseFrame<Okey101Callback>(), Okey101GameService {

    /**
     * Highest seqId accepted by handlePlayerChangedNotify; only that method writes it and
     * resetState does not clear it, so incoming seqIds must keep rising for updates to be
     * accepted.
     */
    private var lastPlayerChangedSeqId = 0L

    private var pendingGameId: String? = null
    /**
     * gameId and gameSeqId are set only by updateCountdown and cleared by resetState.
     */
    private var gameId: String? = null
    private var gameSeqId: Long? = null
    /**
     * Session from the latest game-start push; updateCountdown clears it.
     */
    private var currentGameData: RalsatraSession? = null

    /**
     * Starts as a loading state built with no argument, so no topic listeners are subscribed until
     * reset() or another active loading state arrives.
     */
    private var gameState: GameState = GameStateLoading()

    /**
     * Built on first use, so the network service must be ready before the first HTTP call, not
     * when the manager is created.
     */
    private val okey101HttpService: GameMatchApi by lazy {
        App.instance.networkService.createService(GameMatchApi::class.java)
    }

    /**
     * Read again on every access, so an account switch shows up in the next self-player lookup.
     */
    private val selfUid: Long
        get() = AccountModule.getUid()

    /**
     * Maps Okey101GameMode.mode to whether that mode has been played; filled from
     * Okey101LocalService in init, and a mode missing from the map counts as not enabled.
     */
    private val modeEnabledMap = hashMapOf<Int, Boolean>()

    /**
     * Subscribed once in init and not removed by resetState, so game starts are still received
     * after dispose().
     */
    private val gameStartListener = object : UriSubscriber<RalsatraSession>() {
        override val uri: String = "game_okey101_start"

        override fun filter(t: RalsatraSession?): Boolean {
            // Sessions are ignored while logged out or when they are for another game type.
            return t != null && AccountModule.isLoggedIn() && t.gameType == Game.OKEY101.type
        }

        override fun onReceive(data: RalsatraSession) {
            // 游戏开始
            handleGameStart(data)
        }
    }

    /**
     * Like the other match listeners below, this one is active only between an active
     * GameStateLoading and FinishedStatus, and it keeps only notifications whose config is for
     * OKEY101.
     */
    private val playerChangedListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_PLAYER_CHANGE"

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null && notify.configInfo.game == Game.OKEY101.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            // 玩家变化
            handlePlayerChangedNotify(data)
        }
    }

    // 开始匹配
    private val matchStartListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_MATCH_START"

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null && notify.configInfo.game == Game.OKEY101.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            // 开始匹配
            handleMatchStarted(data)
        }
    }

    /**
     * The game-over push filters on the notification's own game field, not on a config object.
     */
    private val gameOverListener = object : UriSubscriber<Okey101GameOverNotify>() {
        override val uri: String = "GAME_OKEY101_END"

        override fun filter(notify: Okey101GameOverNotify?): Boolean {
            return notify != null && notify.game == Game.OKEY101.type
        }

        override fun onReceive(data: Okey101GameOverNotify) {
            handleGameOver(data)
        }
    }

    // 匹配到分配到房间
    private val matchSuccessListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_MATCH_SUCCESS"

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null && notify.configInfo.game == Game.OKEY101.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchSuccess(data)
        }
    }

    // 取消匹配
    private val matchCancelListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_MATCH_CANCEL"

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null && notify.configInfo.game == Game.OKEY101.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchCanceled(data)
        }
    }

    // 匹配失败
    private val matchFailListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_MATCH_FAIL"

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null && notify.configInfo.game == Game.OKEY101.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchFailed(data)
        }
    }

    // 游戏开始失败
    private val startFailListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_START_FAIL"

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null && notify.configInfo.game == Game.OKEY101.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleGameStartFailed(data)
        }
    }

    /**
     * Restart pushes reuse the player-changed payload, so handleGameRestart can rebuild the player
     * list from them.
     */
    private val restartListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String = "GAME_LUDO_RESTART"

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null && notify.configInfo.game == Game.OKEY101.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleGameRestart(data)
        }
    }

    /**
     * The game-over notification is passed to the callbacks as is; the game state is not changed
     * here.
     */
    private fun handleGameOver(notify: Okey101GameOverNotify) {
        dispatch { it.onGameOver(notify) }
    }

    /**
     * Rebuilds the player list from the restart push, reconnects to the game socket room on the
     * local player's channel, then moves to GameStateIdle, the same state that a started match
     * uses.
     */
    private fun handleGameRestart(notify: PlayerChangedNotify) {
        launch {
            // 未开放的游戏类型跳过
            val gameType = Okey101GameType.fromGameType(notify.configInfo.gameType)
            if (gameType == null) {
                Logger.error(TAG, "handleGameRestart, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.debug(TAG, "handleGameRestart, notify:$notify")
            handlePlayerChangedNotify(notify)
            val selfPlayerInfo = notify.getSelfPlayerInfo(selfUid)
            if (selfPlayerInfo != null) {
                // Skipped when the local uid is not in the notification, which leaves no socket
                // room request.
                cocosRoomManager.startGameRequest(SocketJoinRoomRequest(Game.OKEY101, selfPlayerInfo.channel))
            }
            changeGameState(GameStateIdle)
        }
    }

    /**
     * Clears the cached game ids and drops the eight topic subscriptions that
     * setListenersActive(true) adds.
     */
    private fun resetState() {
        pendingGameId = null
        gameId = null
        gameSeqId = null
        App.instance.networkService.unsubscribe(playerChangedListener)
        App.instance.networkService.unsubscribe(matchStartListener)
        App.instance.networkService.unsubscribe(matchSuccessListener)
        App.instance.networkService.unsubscribe(matchCancelListener)
        App.instance.networkService.unsubscribe(matchFailListener)
        App.instance.networkService.unsubscribe(startFailListener)
        App.instance.networkService.unsubscribe(restartListener)
        App.instance.networkService.unsubscribe(gameOverListener)
    }

    /**
     * Returns the current state value each time; it is not an observable stream.
     */
    override val stateFlow: GameState
        get() = gameState

    /**
     * Only GameStateWithFlag counts as playing, whatever its flag is.
     */
    override fun isPlaying(): Boolean {
        return gameState is GameStateWithFlag
    }

    override fun releaseAll() {
    }

    /**
     * An active loading state subscribes all topic listeners; callers are expected to call this
     * before matching so that match pushes arrive.
     */
    override fun reset() {
        changeGameState(GameStateLoading(true))
    }

    /**
     * FinishedStatus triggers resetState through changeGameState, which unsubscribes the topic
     * listeners.
     */
    override fun dispose() {
        changeGameState(FinishedStatus)
    }

    private fun onWaitingState() {
    }

    private fun onMatchingState() {

    }

    /**
     * Acts only when the flag is set, as startGame sets it: the mode is marked as played and the
     * Cocos room is released. A game start pushed by the server arrives with the flag cleared, so
     * nothing happens here.
     */
    private fun onRoomReady(flag: Boolean, mode: Okey101GameMode?) {
        if (flag) {
            if (mode != null) {
                enableMode(mode)
            }
            cocosRoomManager.releaseRoom()
        }
    }

    override fun isModeEnabled(gameMode: Okey101GameMode): Boolean {
        return modeEnabledMap[gameMode.mode] ?: false
    }

    /**
     * Returns early if the mode is already enabled, so local storage is written at most once per
     * mode while this manager lives.
     */
    override fun enableMode(gameMode: Okey101GameMode) {
        if (isModeEnabled(gameMode)) return
        modeEnabledMap[gameMode.mode] = true
        Okey101LocalService.markPlayed(gameMode)
    }

    /**
     * Enters GameStateWithFlag with the flag set, which releases the Cocos room and enables the
     * mode through onRoomReady.
     */
    override fun startGame(gameId: String, gameMode: Okey101GameMode) {
        changeGameState(GameStateWithFlag(true, gameId, gameMode))
    }

    /**
     * Leaves solo matching on the server; errors are mapped through CocosErrorMapper, and success
     * returns the state to a passive loading state.
     */
    override suspend fun cancelSingleMatch(): Resource<String> {
        // 取消单机
        val resource = okey101HttpService.exitMatch()
        Logger.debugResult(TAG, "cancelSingleMatch", resource)
        return when (resource) {
            is Resource.Failure -> {
                Resource.Failure(CocosErrorMapper.mapServerError(resource.error))
            }

            is Resource.Success -> {
                changeGameState(GameStateLoading())
                // A null payload becomes an empty string, so a successful cancel never returns
                // null data.
                Resource.Success(resource.value.data ?: "")
            }
        }
    }

    /**
     * Joins a team room by code; on success it moves to ClosedStatus, publishes the returned
     * players, opens the game socket on the local player's channel and returns the room config.
     */
    override suspend fun joinGame(
        type: Okey101GameType,
        code: String
    ): Resource<GameConfigInfo> {
        val resource = okey101HttpService.joinPlayer(JoinCodeReq(teamCode = code, gameRoomType = type.type))
        Logger.debugResult(TAG, "joinGame, gameType:$type, code:$code", resource)
        return when (resource) {
            is Resource.Failure -> {
                Resource.Failure(CocosErrorMapper.mapServerError(resource.error))
            }

            is Resource.Success -> {
                val notify = resource.value.data
                if (notify == null) {
                    Resource.Failure(CommonDataNullError())
                } else {
                    // The state changes before the player list is processed, so callbacks see
                    // ClosedStatus before the new players.
                    changeGameState(ClosedStatus)
                    handlePlayerChangedNotify(notify)
                    val selfPlayerInfo = notify.getSelfPlayerInfo(selfUid)
                    if (selfPlayerInfo != null) {
                        cocosRoomManager.startGameRequest(SocketJoinRoomRequest(Game.OKEY101, selfPlayerInfo.channel))
                    }
                    Resource.Success(notify.configInfo)
                }
            }
        }
    }

    /**
     * On success, a MATCH-type restart goes through the client-side match-start path
     * (GameStateIdle plus START status); other types keep their state, and the successful response
     * is returned unmapped.
     */
    override suspend fun restartGame(
        type: Okey101GameType,
        gameId: String
    ): Resource<Any> {
        val resource = okey101HttpService.restartGame(RestartGameRequest(gameId = gameId))
        Logger.debugResult(TAG, "restartGame, gameId:$gameId", resource)
        return when (resource) {
            is Resource.Failure -> {
                Resource.Failure(CocosErrorMapper.mapServerError(resource.error))
            }

            is Resource.Success -> {
                if (type == Okey101GameType.MATCH) {
                    // 单机需要开启匹配中状态
                    handleMatchStarted(null)
                }
                resource
            }
        }
    }

    /**
     * Joins solo matching; on success it enters the matching state and sends the reward list from
     * the reply to callbacks, and a reply without data counts as a failure.
     */
    override suspend fun startSingleMatch(info: GameConfigInfo): Resource<Any> {
        val resource = okey101HttpService.addMatch(GameConfigRequest(info))
        Logger.debugResult(TAG, "singleMatch, config:$info", resource)
        return when (resource) {
            is Resource.Failure -> {
                Resource.Failure(CocosErrorMapper.mapServerError(resource.error))
            }

            is Resource.Success -> {
                val data = resource.value.data
                if (data == null) {
                    Resource.Failure(CommonDataNullError())
                } else {
                    handleMatchStarted(null)
                    dispatch { it.onRewardsReceived(data.gameRewardInfoList) }
                    resource
                }
            }
        }
    }

    /**
     * Creates a team room; on success it moves to ClosedStatus, publishes the rewards from the
     * returned config and opens the game socket on the channel the server assigned.
     */
    override suspend fun createGame(info: GameConfigInfo): Resource<Any> {
        val resource = okey101HttpService.initTeam(GameConfigRequest(info))
        Logger.debugResult(TAG, "createGame, config:$info", resource)
        return when (resource) {
            is Resource.Failure -> {
                Resource.Failure(CocosErrorMapper.mapServerError(resource.error))
            }

            is Resource.Success -> {
                val data = resource.value.data
                if (data == null) {
                    Resource.Failure(CommonDataNullError())
                } else {
                    changeGameState(ClosedStatus)
                    dispatch { it.onRewardsReceived(data.gameConfigInfo.gameRewardInfoList) }
                    cocosRoomManager.startGameRequest(SocketJoinRoomRequest(Game.OKEY101, data.channel))
                    resource
                }
            }
        }
    }

    /**
     * Stores the game id and sequence of a countdown and drops the cached session, so
     * currentGameData no longer refers to the previous game.
     */
    override fun updateCountdown(gameId: String, seqId: Long) {
        this.gameId = gameId
        gameSeqId = seqId
        currentGameData = null
    }

    /**
     * Single entry point for state changes: the new state is stored first, so side effects and
     * callbacks that read stateFlow already see it. In this class ClosedStatus follows team create
     * or join, GameStateIdle follows a match start or restart, GameStateLoading follows cancel,
     * failure or exit, GameStateWithFlag follows a game start, and FinishedStatus follows dispose.
     */
    override fun changeGameState(gameState: GameState) {
        Logger.debug(TAG, "changeGameState, gameState:$gameState")
        // The previous state is captured before it is overwritten so that callbacks can get both
        // states.
        val fromState = this.gameState
        this.gameState = gameState
        when (gameState) {
            is ClosedStatus -> {
                onMatchingState()
            }

            is FinishedStatus -> {
                resetState()
            }

            is GameStateIdle -> {
                onWaitingState()
            }

            is GameStateLoading -> {
                // An inactive loading state leaves the subscriptions as they are; it never
                // unsubscribes.
                setListenersActive(gameState.active)
            }

            is GameStateWithFlag -> {
                onRoomReady(gameState.flag, gameState.gameMode)
            }
        }
        // Runs for every state kind, including a repeat of the same state.
        dispatch { it.onPlayersUpdated(fromState, gameState) }
    }

    /**
     * Subscribes the eight match topics; calling it with false does nothing, and only
     * FinishedStatus removes the subscriptions.
     */
    private fun setListenersActive(active: Boolean) {
        if (active) {
            App.instance.networkService.subscribe(playerChangedListener)
            App.instance.networkService.subscribe(matchStartListener)
            App.instance.networkService.subscribe(matchSuccessListener)
            App.instance.networkService.subscribe(matchCancelListener)
            App.instance.networkService.subscribe(matchFailListener)
            App.instance.networkService.subscribe(startFailListener)
            App.instance.networkService.subscribe(restartListener)
            App.instance.networkService.subscribe(gameOverListener)
        }
    }

    /**
     * For supported game types, refreshes the player list, drops back to a passive loading state
     * and then reports FAILED, so listeners see the state change before the match status.
     */
    private fun handleMatchFailed(notify: PlayerChangedNotify) {
        launch {
            // 未开放的游戏类型跳过
            val currentGameType = Okey101GameType.fromGameType(notify.configInfo.gameType)
            if (currentGameType == null) {
                Logger.error(TAG, "handleMatchFailed, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.debug(TAG, "handleMatchFailed, notify:$notify")
            handlePlayerChangedNotify(notify)
            changeGameState(GameStateLoading())
            changeMatchState(Okey101MatchStatus.FAILED)
        }
    }

    /**
     * Match status goes only to callbacks and does not change gameState.
     */
    private fun changeMatchState(status: Okey101MatchStatus) {
        dispatch { it.onMatchStatusChanged(status) }
    }

    /**
     * A null notify means the match was started by this client after a successful HTTP call, so
     * the game-type check is skipped; both paths go to GameStateIdle and report START.
     */
    private fun handleMatchStarted(notify: PlayerChangedNotify?) {
        launch {
            if (notify == null) {
                // 开始匹配（来自于客户端）
                changeGameState(GameStateIdle)
                changeMatchState(Okey101MatchStatus.START)
            } else {
                // 未开放的游戏类型跳过
                val currentGameType = Okey101GameType.fromGameType(notify.configInfo.gameType)
                if (currentGameType == null) {
                    Logger.error(TAG, "handleMatchStarted, gameType:${notify.configInfo.gameType} not support")
                    return@launch
                }
                Logger.debug(TAG, "handleMatchStarted, notify:$notify")
                changeGameState(GameStateIdle)
                changeMatchState(Okey101MatchStatus.START)
            }
        }
    }

    /**
     * The player list is refreshed and SUCCESS is reported, but gameState is left as it is until
     * the game-start push arrives.
     */
    private fun handleMatchSuccess(notify: PlayerChangedNotify) {
        launch {
            // 未开放的游戏类型跳过
            val currentGameType = Okey101GameType.fromGameType(notify.configInfo.gameType)
            if (currentGameType == null) {
                Logger.error(TAG, "handleMatchSuccess, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.debug(TAG, "handleMatchSuccess, notify:$notify")
            handlePlayerChangedNotify(notify)
            changeMatchState(Okey101MatchStatus.SUCCESS)
        }
    }

    /**
     * Unlike the other handlers, this runs on the caller's thread without launching a coroutine;
     * the player list is refreshed, the state goes back to passive loading and CANCEL is reported.
     */
    private fun handleMatchCanceled(notify: PlayerChangedNotify) {
        // 未开放的游戏类型跳过
        val currentGameType = Okey101GameType.fromGameType(notify.configInfo.gameType)
        if (currentGameType == null) {
            Logger.error(TAG, "handleMatchFailed, gameType:${notify.configInfo.gameType} not support")
            return
        }
        Logger.debug(TAG, "handleMatchCanceled, notify:$notify")
        handlePlayerChangedNotify(notify)
        changeGameState(GameStateLoading())
        changeMatchState(Okey101MatchStatus.CANCEL)
    }

    /**
     * keepGameState lets a caller leave the server game without leaving the current state, for
     * example so it can restart right away.
     */
    override suspend fun exitGame(gameId: String, keepGameState: Boolean): Resource<Any> {
        // The Cocos room is left before the HTTP call and whatever its result, so a failed exit
        // still disconnects locally.
        cocosRoomManager.leaveRoom(LeaveRoomReason.INITIATIVE)
        val request = ExitGameRequest(gameId = gameId)
        val resource = okey101HttpService.exitPlayer(request)
        Logger.debugResult(TAG, "exitGame, req:$request", resource)
        return when (resource) {
            is Resource.Failure -> {
                Resource.Failure(CocosErrorMapper.mapServerError(resource.error))
            }

            is Resource.Success -> {
                if (!keepGameState) {
                    changeGameState(GameStateLoading())
                }
                resource
            }
        }
    }

    /**
     * Handles the server's game-start push: publishes the embedded player list, enters
     * GameStateWithFlag with the flag cleared, caches the session and sends it to callbacks as the
     * table update.
     */
    private fun handleGameStart(data: RalsatraSession) {
        launch {
            Logger.debug(TAG, "handleGameStart, data:$data")
            handlePlayerChangedNotify(data.playerChangedNotify)
            // An unknown gameMode value passes through fromValue as is; onRoomReady does not read
            // the mode while the flag is cleared.
            changeGameState(GameStateWithFlag(false, data.gameId, Okey101GameMode.fromValue(data.gameMode)))
            currentGameData = data
            dispatch {
                it.onTableUpdated(data)
            }
        }
    }

    /**
     * For supported types, shows the server message as a toast; only MATCH games fall back to
     * passive loading, while team games keep their current state so the room stays open.
     */
    private fun handleGameStartFailed(notify: PlayerChangedNotify) {
        launch {
            // 未开放的游戏类型跳过
            val gameType = Okey101GameType.fromGameType(notify.configInfo.gameType)
            if (gameType == null) {
                Logger.error(TAG, "handleGameStartFailed, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.debug(TAG, "handleGameStartFailed, notify:$notify} not support")
            handlePlayerChangedNotify(notify)
            toastText(notify.message)
            // 单机模式直接退出
            when (gameType) {
                Okey101GameType.MATCH -> {
                    changeGameState(GameStateLoading())
                }

                else -> {}
            }
        }
    }

    /**
     * Publishes a player-list notification to callbacks and to cocosRoomManager inside a launched
     * coroutine, so callers continue before it has run.
     */
    override fun handlePlayerChangedNotify(notify: PlayerChangedNotify) {
        launch {
            // 丢弃过期通知
            if (notify.seqId <= lastPlayerChangedSeqId) {
                Logger.error(TAG, "handlePlayerChangedNotify, less seqId, notify:$notify, lastPlayerChangedSeqId:$lastPlayerChangedSeqId")
                return@launch
            }
            // The seqId is recorded before the game-type check, so an unsupported notification
            // still makes every later lower or equal seqId stale.
            lastPlayerChangedSeqId = notify.seqId
            Logger.debug(TAG, "handlePlayerChangedNotify, notify:$notify")
            val gameConfig = notify.configInfo
            val notifyPlayerList = notify.gamePlayerInfoList
            val currentGameType = Okey101GameType.fromGameType(gameConfig.gameType)
            // 未开放的游戏类型跳过
            if (currentGameType == null) {
                Logger.error(TAG, "handlePlayerChangedNotify, gameType:${gameConfig.gameType} not support")
                return@launch
            }
            // For MATCH games the local player is moved to index 0 and the others keep their
            // relative order; other types keep the server's order.
            val players = arrayListOf<GamePlayerInfo>()
            // Taken from the local player's entry; it stays 0 when the local uid is not in the
            // list.
            var selfTeamCreatorUid = 0L
            var selfGroupId = 0
            // Counts the non-empty entries sent by the server, before padding, so padded seats
            // never count.
            var validPlayerCount = 0
            var selfPlayerInfo: GamePlayerInfo? = null
            notifyPlayerList.forEach { playerInfo ->
                val isSelf = selfUid == playerInfo.playerId
                playerInfo.isCreator()
                // 根据自己玩家id判断是否是队长
                if (isSelf) {
                    selfTeamCreatorUid = playerInfo.creatorUid
                    selfPlayerInfo = playerInfo
                }
                if (!playerInfo.isEmpty()) {
                    validPlayerCount++
                }
                when (currentGameType) {
                    Okey101GameType.MATCH -> {
                        // 自己放第一个
                        if (isSelf) {
                            players.add(0, playerInfo)
                        } else {
                            players.add(playerInfo)
                        }
                    }

                    else -> {
                        players.add(playerInfo)
                    }
                }
            }
            // 空位补齐
            for (i in 0..<gameConfig.maxPlayerCount - players.size) {
                // Pads up to maxPlayerCount; for example, a max of 4 with 3 entries adds one empty
                // seat, and when the list already has max entries or more the range is empty and
                // nothing is added.
                players.add(GamePlayerInfo.empty())
            }
            // Rewards are sent before the player info, in the same dispatch.
            dispatch {
                it.onRewardsReceived(gameConfig.gameRewardInfoList)
                it.onGameStarted(
                    GamePlayersInfo(
                        players = players,
                        validPlayersCount = validPlayerCount,
                        creatorUid = selfTeamCreatorUid,
                        groupId = selfGroupId
                    )
                )
            }
            // The Cocos room gets the same padded, reordered list as the callbacks.
            cocosRoomManager.updatePlayers(players)
        }
    }

    /**
     * Must stay after the listener and map declarations, because Kotlin runs property initializers
     * and init blocks in textual order and both are used here.
     */
    init {
        App.instance.networkService.subscribe(gameStartListener)
        Okey101GameMode.entries.forEach { gameMode ->
            modeEnabledMap[gameMode.mode] = Okey101LocalService.isPlayed(gameMode)
        }
    }

    companion object {
        /**
         * Shared log tag for every message in this manager's flow.
         */
        private const val TAG = "tag_game_okey101_flow"
    }
}
