/*
 * Runs the client side of an UNO round: it calls GameApi over HTTP to create, join, match, restart
 * and leave games, and it listens to pushed network messages about matching and player changes. It
 * keeps a single GameState and reports it to UnoView observers. Every state change goes through
 * changeGameState, which runs a handler for the new state's type and then dispatches
 * onGameStateChanged with the previous and new states. Entering InitState with first set
 * subscribes the match listeners, and IdleState clears the game fields and unsubscribes them, so
 * reset and stop bracket a matching session. Player lists from HTTP replies and from pushes all
 * pass through handlePlayerChangedNotify, which drops stale sequence ids, orders and pads the
 * seats, and forwards them to the view and to cocosRoomManager.
 */
package com.lanlatix.alrivio.uno.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.uno.data.UnoGameMode
import com.lanlatix.alrivio.module.uno.data.UnoGameType
import com.lanlatix.alrivio.module.uno.data.UnoMatchStatus
import com.lanlatix.alrivio.uno.datasource.local.UnoLocalService
import zalvovo.GameApi
import uno.callback.UnoView
import uno.EndedState
import uno.GameState
import uno.GamingState
import uno.IdleState
import uno.InitState
import uno.ReadyState
import app.zalvovo.RalsatraSession
import app.zalvovo.CocosErrorMapper
import app.zalvovo.ExitGameReq as ExitGameRequest
import app.zalvovo.GameConfigReq as GameConfigRequest
import app.zalvovo.GamePlayersInfo
import app.zalvovo.JoinCodeReq
import app.zalvovo.RestartGameReq as RestartGameRequest
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import app.log.Logger
import app.toast2.Toaster
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy

/**
 * Implements UnoManager2 on top of BaseFrame<UnoView>. dispatch runs a block against the UnoView
 * callbacks, and the class itself is the CoroutineScope that the unqualified launch calls below
 * run in.
 */
class UnoManager : BaseFrame<UnoView>(), UnoManager2 {
    /**
     * Current phase, replaced only through changeGameState. This initial InitState() subscribes
     * nothing, because the init block never calls changeGameState.
     */
    private var gameState: GameState = InitState()
    /**
     * Set by handleGameStart when a game_uno_start push arrives and cleared by updateRoundTime.
     * getGameBridge returns it as is, so it is null before the first start push.
     */
    private var session: RalsatraSession? = null

    /**
     * Keyed by UnoGameMode.mode. init fills it for every mode from UnoLocalService, and
     * markModePlayed flips entries to true; a missing key reads as false.
     */
    private var playedModes: HashMap<Int, Boolean> = hashMapOf()

    private var gameCode: String? = null
    /**
     * gameId and roundTime are written only by updateRoundTime and reset to null by
     * clearGameState.
     */
    private var gameId: String? = null
    private var roundTime: Long? = null
    /**
     * Highest seqId accepted by handlePlayerChangedNotify; a notification whose seqId is at or
     * below it is ignored. clearGameState does not reset it, so it carries across stop and reset.
     */
    private var lastPlayerChangedSeqId = 0L
    /**
     * Built lazily through createLazy from the app's network service on first access, then reused
     * for every HTTP call in this class.
     */
    val unoHttpService: GameApi by createLazy {
        App.instance.networkService.create(GameApi::class.java)
    }

    private fun handleEndedState() {
    }

    private fun handleReadyState() {
    }

    /**
     * Read fresh on each call, so each player notification is matched against the account that is
     * current at that moment.
     */
    private fun currentUid(): Long {
        return AccountModule.getUid()
    }

    fun isModePlayed(gameMode: UnoGameMode): Boolean {
        return playedModes[gameMode.mode] ?: false
    }

    /**
     * Only a call that finds the flag false writes to UnoLocalService. Modes loaded as played in
     * init, or already marked in this session, return at the guard without touching storage.
     */
    fun markModePlayed(gameMode: UnoGameMode) {
        if (isModePlayed(gameMode)) return
        playedModes[gameMode.mode] = true
        UnoLocalService.markModePlayed(gameMode)
    }

    /**
     * Subscribes only when isFirst is true; reset() requests this explicitly with InitState(true).
     */
    private fun registerMatchListeners(isFirst: Boolean) {
        if (isFirst) {
            App.instance.networkService.subscribe(playerChangeListener)
            App.instance.networkService.subscribe(matchStartListener)
            App.instance.networkService.subscribe(matchSuccessListener)
            App.instance.networkService.subscribe(matchCancelListener)
            App.instance.networkService.subscribe(matchFailListener)
            App.instance.networkService.subscribe(startFailListener)
            App.instance.networkService.subscribe(restartListener)
        }
    }

    /**
     * Reached only through IdleState. gameStartListener is not in this list, so game_uno_start
     * pushes keep arriving after stop; playedModes and lastPlayerChangedSeqId also survive.
     */
    private fun clearGameState() {
        gameCode = null
        gameId = null
        roundTime = null
        App.instance.networkService.unsubscribe(playerChangeListener)
        App.instance.networkService.unsubscribe(matchStartListener)
        App.instance.networkService.unsubscribe(matchSuccessListener)
        App.instance.networkService.unsubscribe(matchCancelListener)
        App.instance.networkService.unsubscribe(matchFailListener)
        App.instance.networkService.unsubscribe(startFailListener)
        App.instance.networkService.unsubscribe(restartListener)
    }

    /**
     * The new state is stored before its handler runs, so the handlers and getGameState already
     * see it. Observers then get (previous, new). Entering the same kind of state again is not
     * filtered: the handler runs and the callback is dispatched again.
     */
    fun changeGameState(gameState: GameState) {
        Logger.debug("tag_game_uno_flow", "changeGameState, gameState:$gameState")
        val preState = this.gameState
        this.gameState = gameState

        if (gameState is InitState) {
            registerMatchListeners(gameState.first)
        } else if (gameState is EndedState) {
            handleEndedState()
        } else if (gameState is ReadyState) {
            handleReadyState()
        } else if (gameState is GamingState) {
            handleGamingState(gameState.fromEngine, gameState.gameMode)
        } else if (gameState is IdleState) {
            clearGameState()
        }

        // Observers run after the handler. For IdleState this means the listeners are already
        // unsubscribed and the game fields already null when onGameStateChanged arrives.
        dispatch { it.onGameStateChanged(preState, gameState) }
    }

    /**
     * Only a GamingState created with fromEngine true, which comes from enterGame, marks the mode
     * and releases the Cocos room. handleGameStart passes false and does neither. A null mode
     * skips the marking but still releases the room.
     */
    fun handleGamingState(fromEngine: Boolean, mode: UnoGameMode?) {
        if (fromEngine) {
            if (mode != null) {
                markModePlayed(mode)
            }
            cocosRoomManager.releaseRoom()
        }
    }

    /**
     * Touches no state. Callers that also change gameState do so before calling this, so observers
     * see the state first and the match status second.
     */
    fun changeMatchState(state: UnoMatchStatus) {
        dispatch { it.onMatchStatusChanged(state) }
    }

    /**
     * On success with data, the order is: switch to EndedState, push the reward list from the
     * returned config, then ask cocosRoomManager to join the channel the server returned. Success
     * with null data becomes CommonDataNullError with no state change.
     */
    suspend fun createGame(config: GameConfigInfo): Resource<Any> {
        val result = unoHttpService.initTeam(GameConfigRequest(config))
        Logger.log("tag_game_uno_flow", "createGame, config:$config", result)
        return when (result) {
            is Resource.Success -> {
                val value = result.value.data
                if (value == null) {
                    Resource.Failure(CommonDataNullError())
                } else {
                    changeGameState(EndedState)
                    dispatch {
                        it.setRewardInfoList(value.gameConfigInfo.gameRewardInfoList)
                    }
                    // 建房成功后加入Cocos房间
                    val channelRequest = SocketJoinRoomRequest(Game.UNO, value.channel)
                    cocosRoomManager.startGameRequest(channelRequest)
                    result
                }
            }

            is Resource.Failure -> {
                // Server errors are translated through CocosErrorMapper, and the state is left
                // unchanged; the other HTTP methods below follow the same pattern.
                Resource.Failure(CocosErrorMapper.mapServerError(result.exception))
            }
        }
    }

    override suspend fun cancelSingleMatch(): Resource<String> {
        val result = unoHttpService.exitSingleMatch()
        Logger.log("tag_game_uno_flow", "cancelSingleMatch", result)
        return when (result) {
            is Resource.Success -> {
                changeGameState(InitState())
                // A null payload is turned into an empty string, so the Success value stays
                // non-null.
                Resource.Success(result.value.data ?: "")
            }

            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(result.exception))
        }
    }

    override suspend fun exitGame(gameCode: String, gameId: String, isRetry: Boolean): Resource<Any> {
        // The Cocos room is left before the HTTP call, so it is left even when the server call
        // then fails.
        cocosRoomManager.leaveRoom(LeaveRoomReason.INITIATIVE)
        val exitReq = ExitGameRequest(gameCode, gameId)
        val result = unoHttpService.exitPlayer(exitReq)
        Logger.log("tag_game_uno_flow", "exitGame, req:$exitReq", result)
        return when (result) {
            is Resource.Success -> {
                // With isRetry true the state stays unchanged and no onGameStateChanged is
                // dispatched.
                if (!isRetry) {
                    changeGameState(InitState())
                }
                result
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(result.exception))
        }
    }

    override fun getGameState(): GameState = gameState

    override suspend fun joinGame(type: UnoGameType, code: String): Resource<GameConfigInfo> {
        val result = unoHttpService.joinPlayer(JoinCodeReq(code, type.type))
        Logger.log("tag_game_uno_flow", "joinGame, gameType:$type, code:$code", result)
        if (result is Resource.Failure) return Resource.Failure(CocosErrorMapper.mapServerError(result.exception))
        // After the early Failure return, the result is treated as Success. A null payload yields
        // CommonDataNullError before any state change.
        val input = (result as Resource.Success).value.data ?: return Resource.Failure(CommonDataNullError())
        changeGameState(EndedState)
        // The reply data is a PlayerChangedNotify, so it is subject to the same seqId check.
        // Because that handler launches a coroutine, the player list can reach the view after this
        // function returns.
        handlePlayerChangedNotify(input)
        // 加入游戏后加入Cocos房间
        input.getSelfPlayerInfo(AccountModule.getUid())?.let {
            // The room is joined only when the current uid is found among the players. Otherwise
            // no channel request is sent, but Success is still returned.
            val channelRequest = SocketJoinRoomRequest(Game.UNO, it.channel)
            cocosRoomManager.startGameRequest(channelRequest)
        }
        return Resource.Success(input.configInfo)
    }

    /**
     * Unlike createGame, success here joins no Cocos room. handleMatchStarted(null) moves to
     * ReadyState inside a launched coroutine, so setRewardInfoList can be dispatched before that
     * state change.
     */
    override suspend fun startSingleMatch(config: GameConfigInfo): Resource<Any> {
        val result = unoHttpService.addSingleMatch(GameConfigRequest(config))
        Logger.log("tag_game_uno_flow", "singleMatch, config:$config", result)
        return when (result) {
            is Resource.Success -> {
                val value = result.value.data
                if (value == null) {
                    Resource.Failure(CommonDataNullError())
                } else {
                    handleMatchStarted(null)
                    dispatch {
                        it.setRewardInfoList(value.gameRewardInfoList)
                    }
                    result
                }
            }

            is Resource.Failure -> {
                Resource.Failure(CocosErrorMapper.mapServerError(result.exception))
            }
        }
    }

    /**
     * InitState(true) is the only call in this class that explicitly asks registerMatchListeners
     * to subscribe.
     */
    override fun reset() {
        changeGameState(InitState(true))
    }

    override fun leave() {

    }

    /**
     * IdleState clears gameCode, gameId and roundTime and unsubscribes the match listeners.
     */
    override fun stop() {
        changeGameState(IdleState)
    }

    override fun updateRoundTime(gameId: String, roundTime: Long) {
        this.gameId = gameId
        this.roundTime = roundTime
        // After this, getGameBridge returns null until the next game_uno_start push stores a new
        // session.
        session = null
    }

    override fun getGameBridge(): RalsatraSession? = session

    override suspend fun restartGame(type: UnoGameType, gameId: String): Resource<Any> {
        val result = unoHttpService.restartGame(RestartGameRequest(gameId))
        Logger.log("tag_game_uno_flow", "restartGame, gameId:$gameId", result)
        return when (result) {
            is Resource.Success -> {
                // Only MATCH restarts move to ReadyState right away; for other types this method
                // changes no state.
                if (type == UnoGameType.MATCH) handleMatchStarted(null)
                result
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(result.exception))
        }
    }

    override fun enterGame(gameId: String, gameMode: UnoGameMode) {
        // fromEngine true makes handleGamingState mark gameMode as played and release the Cocos
        // room.
        changeGameState(GamingState(true, gameId, gameMode))
    }

    override fun handlePlayerChangedNotify(notify: PlayerChangedNotify) {
        // The seqId check and update happen when the coroutine runs, not at call time. Example:
        // with lastPlayerChangedSeqId at 5, a notify with seqId 5 or 3 is logged and dropped,
        // while seqId 6 is applied and becomes the new last.
        launch {
            if (notify.seqId <= lastPlayerChangedSeqId) {
                Logger.error("tag_game_uno_flow", "handlePlayerChangedNotify, less seqId, notify:$notify, lastPlayerChangedSeqId:$lastPlayerChangedSeqId")
                return@launch
            }
            lastPlayerChangedSeqId = notify.seqId
            Logger.debug("tag_game_uno_flow", "handlePlayerChangedNotify, notify:$notify")
            val configInfo = notify.configInfo
            val gamePlayerInfoList = notify.gamePlayerInfoList
            // An unknown game type stops here after seqId has already been advanced, so a later
            // notify with the same seqId is still dropped.
            val gameType = UnoGameType.fromGameType(configInfo.gameType)
            if (gameType == null) {
                Logger.error("tag_game_uno_flow", "handlePlayerChangedNotify, gameType:${configInfo.gameType} not support")
                return@launch
            }
            var selfTeamCreatorUid = 0L
            var selfGroupId = 0
            val gamePlayers = arrayListOf<GamePlayerInfo>()
            var playerValidNum = 0
            var selfPlayerInfo: GamePlayerInfo? = null
            // In one pass over the server list, this records the current user's creator uid and
            // entry, counts non-empty entries, and for MATCH builds the ordered list. Other game
            // types add nothing to gamePlayers here.
            gamePlayerInfoList.forEach {
                val isSelf = currentUid() == it.playerId
                it.isCreator()
                if (isSelf) {
                    selfTeamCreatorUid = it.creatorUid
                    selfPlayerInfo = it
                }
                if (!it.isEmpty()) {
                    playerValidNum++
                }
                when (gameType) {
                    UnoGameType.MATCH -> {
                        if (isSelf) {
                            // The current user goes to the front and the others keep server order.
                            // Example: server order [B, Me, C] gives [Me, B, C].
                            gamePlayers.add(0, it)
                        } else {
                            gamePlayers.add(it)
                        }
                    }
                    else -> Unit
                }
            }
            // 空位补足到最大人数
            val emptySize = configInfo.maxPlayerCount - gamePlayers.size
            // Pads up to configInfo.maxPlayerCount with GamePlayerInfo.empty(). Example: 4 seats
            // and 3 players add one empty slot. When the list is already at or above the maximum,
            // emptySize is zero or negative and the range adds nothing. For non-MATCH types the
            // list starts empty, so it becomes maxPlayerCount empty slots.
            for (i in 0 until emptySize) {
                gamePlayers.add(GamePlayerInfo.empty())
            }
            dispatch {
                val selfPlayer = selfPlayerInfo
                it.setRewardInfoList(configInfo.gameRewardInfoList)
                // playerValidNum counts the non-empty entries of the server list, not the padded
                // seats. selfTeamCreatorUid stays 0 when the current user is absent.
                it.setGamePlayersInfo(GamePlayersInfo(gamePlayers, playerValidNum, selfTeamCreatorUid, selfGroupId))
            }
            // The same padded list goes to cocosRoomManager right after the view callback is
            // dispatched.
            cocosRoomManager.updatePlayers(gamePlayers)
        }
    }

    /**
     * Applies the notify's player list first, then toasts the server message. Only MATCH games
     * fall back to InitState; other types keep their current state.
     */
    private fun handleGameStartFailed(notify: PlayerChangedNotify) {
        launch {
            val gameType = UnoGameType.fromGameType(notify.configInfo.gameType)
            if (gameType == null) {
                Logger.error("tag_game_uno_flow", "handleGameStartFailed, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.debug("tag_game_uno_flow", "handleGameStartFailed, notify:$notify} not support")
            handlePlayerChangedNotify(notify)
            Toaster.toastText(notify.message)
            when (gameType) {
                UnoGameType.MATCH -> changeGameState(InitState())
                else -> Unit
            }
        }
    }

    private fun handleMatchFailed(notify: PlayerChangedNotify) {
        launch {
            val gameType = UnoGameType.fromGameType(notify.configInfo.gameType)
            if (gameType == null) {
                Logger.error("tag_game_uno_flow", "handleMatchFailed, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.debug("tag_game_uno_flow", "handleMatchFailed, notify:$notify")
            handlePlayerChangedNotify(notify)
            // Always returns to InitState before reporting FAILED, so observers see the state
            // change before the match status.
            changeGameState(InitState())
            changeMatchState(UnoMatchStatus.FAILED)
        }
    }

    /**
     * True for GamingState from either source, engine-entered or push-started.
     */
    override fun isPlaying() = gameState is GamingState

    /**
     * Unlike the other push handlers, this runs directly inside onReceive rather than in a
     * launched coroutine. The player update it triggers is still launched.
     */
    private fun handleMatchCanceled(notify: PlayerChangedNotify) {
        val gameType = UnoGameType.fromGameType(notify.configInfo.gameType)
        if (gameType == null) {
            Logger.error("tag_game_uno_flow", "handleMatchFailed, gameType:${notify.configInfo.gameType} not support")
            return
        }
        Logger.debug("tag_game_uno_flow", "handleMatchCanceled, notify:$notify")
        handlePlayerChangedNotify(notify)
        changeGameState(InitState())
        changeMatchState(UnoMatchStatus.CANCEL)
    }

    /**
     * A null notify comes from startSingleMatch or a MATCH restart and also dispatches
     * onMatchStarted. A pushed notify only has its game type checked, and its player list is not
     * applied here. Both paths go to ReadyState and then report START.
     */
    private fun handleMatchStarted(notify: PlayerChangedNotify?) {
        launch {
            if (notify == null) {
                dispatch { it.onMatchStarted() }
                changeGameState(ReadyState)
                changeMatchState(UnoMatchStatus.START)
            } else {
                val gameType = UnoGameType.fromGameType(notify.configInfo.gameType)
                if (gameType == null) {
                    Logger.error("tag_game_uno_flow", "handleMatchStarted, gameType:${notify.configInfo.gameType} not support")
                    return@launch
                }
                Logger.debug("tag_game_uno_flow", "handleMatchStarted, notify:$notify")
                changeGameState(ReadyState)
                changeMatchState(UnoMatchStatus.START)
            }
        }
    }

    /**
     * Applies the session's player list, then switches to GamingState with fromEngine false, so no
     * mode is marked and the room is not released. Only then does it store the session and
     * dispatch onGameStart.
     */
    private fun handleGameStart(data: RalsatraSession) {
        launch {
            Logger.debug("tag_game_uno_flow", "handleGameStart, data:$data")
            handlePlayerChangedNotify(data.playerChangedNotify)
            changeGameState(GamingState(false, data.gameId, UnoGameMode.fromGameMode(data.gameMode)))
            // session is assigned after changeGameState. During the onGameStateChanged callback,
            // getGameBridge still returns the previous value; onGameStart sees the new one.
            session = data
            dispatch { it.onGameStart(data) }
        }
    }

    private fun handleMatchSuccess(notify: PlayerChangedNotify) {
        launch {
            val gameType = UnoGameType.fromGameType(notify.configInfo.gameType)
            if (gameType == null) {
                Logger.error("tag_game_uno_flow", "handleMatchSuccess, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.debug("tag_game_uno_flow", "handleMatchSuccess, notify:$notify")
            handlePlayerChangedNotify(notify)
            // Reports SUCCESS without changing gameState.
            changeMatchState(UnoMatchStatus.SUCCESS)
        }
    }

    /**
     * Updates the players, rejoins the current user's Cocos channel when that user is present,
     * then enters ReadyState whatever the game type.
     */
    private fun handleGameRestart(notify: PlayerChangedNotify) {
        launch {
            val gameType = UnoGameType.fromGameType(notify.configInfo.gameType)
            if (gameType == null) {
                Logger.error("tag_game_uno_flow", "handleGameRestart, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.debug("tag_game_uno_flow", "handleGameRestart, notify:$notify")
            handlePlayerChangedNotify(notify)
            notify.getSelfPlayerInfo(AccountModule.getUid())?.let {
                val channelRequest = SocketJoinRoomRequest(Game.UNO, it.channel)
                cocosRoomManager.startGameRequest(channelRequest)
            }
            changeGameState(ReadyState)
        }
    }

    /**
     * Subscribed once in init and never unsubscribed in this class, unlike the listeners below. It
     * accepts only non-null sessions for the UNO game in a GAME_ROOM while an account is logged
     * in.
     */
    private val gameStartListener = object : UriSubscriber<RalsatraSession>() {
        override val uri: String
            get() = "game_uno_start"

        override fun filter(t: RalsatraSession?): Boolean {
            return t != null && AccountModule.isLoggedIn() && t.gameType == Game.UNO.type && t.roomType == CocosRoomType.GAME_ROOM.type
        }

        override fun onReceive(data: RalsatraSession) {
            handleGameStart(data)
        }
    }
    /**
     * Every PlayerChangedNotify listener below uses the same filter, dropping null payloads and
     * configs whose game is not UNO, and forwards to one handler. They are subscribed together by
     * registerMatchListeners and removed together by clearGameState.
     */
    private val matchSuccessListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String
            get() = "GAME_LUDO_MATCH_SUCCESS"

        override fun filter(t: PlayerChangedNotify?): Boolean {
            return t != null && t.configInfo.game == Game.UNO.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchSuccess(data)
        }
    }
    /**
     * Routine seat changes go straight to handlePlayerChangedNotify, so only the seqId order
     * decides whether they apply.
     */
    private val playerChangeListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String
            get() = "GAME_LUDO_PLAYER_CHANGE"

        override fun filter(t: PlayerChangedNotify?): Boolean {
            return t != null && t.configInfo.game == Game.UNO.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handlePlayerChangedNotify(data)
        }
    }

    /**
     * Pushed starts take the non-null branch of handleMatchStarted, which skips onMatchStarted.
     */
    private val matchStartListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String
            get() = "GAME_LUDO_MATCH_START"

        override fun filter(t: PlayerChangedNotify?): Boolean {
            return t != null && t.configInfo.game == Game.UNO.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchStarted(data)
        }
    }

    private val matchFailListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String
            get() = "GAME_LUDO_MATCH_FAIL"

        override fun filter(t: PlayerChangedNotify?): Boolean {
            return t != null && t.configInfo.game == Game.UNO.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchFailed(data)
        }
    }
    /**
     * Its handler runs synchronously, unlike those of the sibling listeners.
     */
    private val matchCancelListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String
            get() = "GAME_LUDO_MATCH_CANCEL"

        override fun filter(t: PlayerChangedNotify?): Boolean {
            return t != null && t.configInfo.game == Game.UNO.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchCanceled(data)
        }
    }

    private val startFailListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String
            get() = "GAME_LUDO_START_FAIL"

        override fun filter(t: PlayerChangedNotify?): Boolean {
            return t != null && t.configInfo.game == Game.UNO.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleGameStartFailed(data)
        }
    }

    /**
     * Restart pushes rejoin the Cocos channel and move to ReadyState for every game type, whereas
     * restartGame itself moves only MATCH games.
     */
    private val restartListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String
            get() = "GAME_LUDO_RESTART"

        override fun filter(t: PlayerChangedNotify?): Boolean {
            return t != null && t.configInfo.game == Game.UNO.type
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleGameRestart(data)
        }
    }

    /**
     * Runs at construction. gameStartListener is live from here on, and playedModes gets one entry
     * per UnoGameMode value, read from UnoLocalService.
     */
    init {
        App.instance.networkService.subscribe(gameStartListener)
        for (mode in UnoGameMode.values()) {
            playedModes[mode.mode] = UnoLocalService.hasPlayedMode(mode)
        }
    }
}
