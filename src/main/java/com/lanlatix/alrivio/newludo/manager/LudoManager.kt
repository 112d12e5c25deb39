/*
 * Runs the Ludo game flow on the client. It wraps HTTP calls for creating, joining, matching,
 * restarting and exiting games, and reacts to server pushes received through URI subscribers. It
 * keeps a single current GameState that is assigned only in changeGameState. That method runs the
 * side effects for the new state and then dispatches the transition to LudoMatchListener
 * subscribers. Player lists from pushes and HTTP replies all pass through
 * handlePlayerChangedNotify, which drops stale sequence ids and builds a padded seat list for
 * listeners and cocosRoomManager. A GamingState entered before setAutoPlay(true) is remembered and
 * replayed once that call arrives.
 */
package com.lanlatix.alrivio.newludo.manager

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
import com.lanlatix.alrivio.module.newludo.data.ErrorState
import com.lanlatix.alrivio.module.newludo.data.GameState
import com.lanlatix.alrivio.module.newludo.data.GamingState
import com.lanlatix.alrivio.module.newludo.data.IdleState
import com.lanlatix.alrivio.module.newludo.data.LoadingState
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.module.newludo.data.LudoMatchStatus
import com.lanlatix.alrivio.module.newludo.data.NetworkErrorState
import com.lanlatix.alrivio.newludo.data.PlayedLudoStatus
import com.lanlatix.alrivio.newludo.datasource.local.LudoLocalService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import kotlinx.coroutines.launch
import app.log.Logger
import ludo.LudoMatchListener
import zalvovo.GameApi as LudoHttpService
import app.zalvovo.BeKickedNotify
import app.zalvovo.RalsatraSession
import app.zalvovo.CocosErrorMapper
import app.zalvovo.CreateGameRes
import app.zalvovo.ExitGameReq as ExitGameRequest
import app.zalvovo.GameConfigReq as GameConfigRequest
import app.zalvovo.GamePlayersInfo
import app.zalvovo.JoinCodeData
import app.zalvovo.JoinCodeReq
import app.zalvovo.RestartGameReq as RestartGameRequest
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import app.zalvovo.StartFriendsGameReq as StartFriendsGameRequest
import ludodata.TeamMatchRequest
import app.net.ApiResponse
import app.toast2.Toaster

private const val TAG = "tag_game_ludo_flow"

class LudoManager: BaseFrame<LudoMatchListener>(), LudoGameService {
    /**
     * Built on first use from the app's network service, so the first HTTP call creates it.
     */
    private val ludoHttpService by createLazy {
        App.instance.networkService.create(LudoHttpService::class.java)
    }
    /**
     * Highest seqId accepted so far. It starts at 0, so notifications with seqId 0 or lower are
     * discarded. resetGameState does not clear it, so the ordering carries across games.
     */
    private var lastPlayerChangedSeqId = 0L
    /**
     * joinCode, gameId and gameSeq are written by setRoomId and updateTimer and cleared back to
     * null by resetGameState on IdleState.
     */
    private var joinCode: String? = null
    private var gameId: String? = null
    private var gameSeq: Long? = null

    /**
     * Written by setAutoPlay. While it is false, entering GamingState only records
     * needDelayGameStart.
     */
    @Volatile
    private var zalvoVoInit: Boolean = false

    /**
     * Set in changeGameState when GamingState arrives before zalvoVoInit. Cleared by
     * setAutoPlay(true) just before it replays gameStartData.
     */
    @Volatile
    private var needDelayGameStart: Boolean = false

    /**
     * The last session handled by handleGameStart. It is returned by getCurrentGame, replayed by
     * setAutoPlay, and cleared by updateTimer.
     */
    @Volatile
    private var gameStartData: RalsatraSession? = null

    /**
     * Subscribed once in init and never unsubscribed here. It accepts only non-null sessions whose
     * roomType equals the GAME_ROOM type, and only while the account is logged in.
     */
    private val gameStartListener = object : UriSubscriber<RalsatraSession>() {
        override val uri: String get() {
            return "game_ludo_start"
        }

        override fun filter(data: RalsatraSession?): Boolean {
            return data != null && AccountModule.isLoggedIn() && data.roomType == CocosRoomType.GAME_ROOM.type
        }

        override fun onReceive(data: RalsatraSession) {
            handleGameStart(data)
        }
    }
    /**
     * This and the following listeners differ only in URI, payload type and handler. Each accepts
     * any non-null payload. registerListeners(true) subscribes them and resetGameState removes
     * them, so they are active only between a loading start and IdleState.
     */
    private val playerChangedListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String get() {
            return "GAME_LUDO_PLAYER_CHANGE"
        }

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handlePlayerChangedNotify(data)
        }
    }
    /**
     * The only per-game listener that carries BeKickedNotify instead of PlayerChangedNotify.
     */
    private val teamKickListener = object : UriSubscriber<BeKickedNotify>() {
        override val uri: String get() {
            return "GAME_LUDO_TEAM_KICK"
        }

        override fun filter(notify: BeKickedNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: BeKickedNotify) {
            handleBeKicked(data)
        }
    }
    private val matchStartListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String get() {
            return "GAME_LUDO_MATCH_START"
        }

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchStarted(data)
        }
    }
    private val matchSuccessListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String get() {
            return "GAME_LUDO_MATCH_SUCCESS"
        }

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchSuccess(data)
        }
    }
    private val matchCancelListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String get() {
            return "GAME_LUDO_MATCH_CANCEL"
        }

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchCanceled(data)
        }
    }
    private val matchFailListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String get() {
            return "GAME_LUDO_MATCH_FAIL"
        }

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchFailed(data)
        }
    }
    private val startFailListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String get() {
            return "GAME_LUDO_START_FAIL"
        }

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleGameStartFailed(data)
        }
    }
    private val restartListener = object : UriSubscriber<PlayerChangedNotify>() {
        override val uri: String get() {
            return "GAME_LUDO_RESTART"
        }

        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: PlayerChangedNotify) {
            handleGameRestart(data)
        }
    }
    /**
     * Read by stateFlow and isPlaying. Only changeGameState replaces it.
     */
    private var gameState: GameState = LoadingState()
    /**
     * Keyed by LudoGameMode.mode. A mode missing from the map reads as disabled in isModeEnabled.
     */
    private val modeEnabled = hashMapOf<Int, Boolean>()

    init {
        // 初始化标识
        App.instance.networkService.subscribe(gameStartListener)
        // Loads the persisted played flag for every LudoGameMode, so modes played in earlier
        // sessions start enabled.
        LudoGameMode.values().forEach { mode ->
            modeEnabled[mode.mode] = LudoLocalService.isModePlayed(mode)
        }
    }

    /**
     * Ignores unsupported game types. Otherwise it refreshes players, returns to LoadingState(),
     * and only then reports FAILED, so listeners see the state transition before the match status.
     */
    private fun handleMatchFailed(notify: PlayerChangedNotify) {
        launch {
            if (LudoGameType.fromType(notify.configInfo.gameType) == null) {
                Logger.error(TAG, "handleMatchFailed, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.info(TAG, "handleMatchFailed, notify:${notify}")
            handlePlayerChangedNotify(notify)
            changeGameState(LoadingState())
            changeMatchState(LudoMatchStatus.FAILED)
        }
    }

    /**
     * Called with null by startSingleMatch and by restartGame (MATCH type) after HTTP success. A
     * null notify skips the game-type check, but both paths end in ErrorState followed by START.
     */
    private fun handleMatchStarted(notify: PlayerChangedNotify?) {
        launch {
            if (notify == null) {
                changeGameState(ErrorState)
                changeMatchState(LudoMatchStatus.START)
                return@launch
            }
            if (LudoGameType.fromType(notify.configInfo.gameType) == null) {
                Logger.error(TAG, "handleMatchStarted, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.info(TAG, "handleMatchStarted, notify:${notify}")
            changeGameState(ErrorState)
            changeMatchState(LudoMatchStatus.START)
        }
    }

    /**
     * Refreshes players and reports SUCCESS without changing gameState.
     */
    private fun handleMatchSuccess(notify: PlayerChangedNotify) {
        launch {
            if (LudoGameType.fromType(notify.configInfo.gameType) == null) {
                Logger.error(TAG, "handleMatchSuccess, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.info(TAG, "handleMatchSuccess, notify:${notify}")
            handlePlayerChangedNotify(notify)
            changeMatchState(LudoMatchStatus.SUCCESS)
        }
    }

    /**
     * Runs on IdleState. It clears the stored ids and unsubscribes all eight per-game listeners,
     * but gameStartListener stays subscribed.
     */
    private fun resetGameState() {
        joinCode = null
        gameId = null
        gameSeq = null
        App.instance.networkService.unsubscribe(playerChangedListener)
        App.instance.networkService.unsubscribe(matchStartListener)
        App.instance.networkService.unsubscribe(matchSuccessListener)
        App.instance.networkService.unsubscribe(matchCancelListener)
        App.instance.networkService.unsubscribe(matchFailListener)
        App.instance.networkService.unsubscribe(teamKickListener)
        App.instance.networkService.unsubscribe(startFailListener)
        App.instance.networkService.unsubscribe(restartListener)
    }

    /**
     * False does nothing; it does not unsubscribe. Each call with true calls subscribe again for
     * every listener.
     */
    private fun registerListeners(register: Boolean) {
        if (!register) {
            return
        }
        App.instance.networkService.subscribe(playerChangedListener)
        App.instance.networkService.subscribe(matchStartListener)
        App.instance.networkService.subscribe(matchSuccessListener)
        App.instance.networkService.subscribe(matchCancelListener)
        App.instance.networkService.subscribe(matchFailListener)
        App.instance.networkService.subscribe(teamKickListener)
        App.instance.networkService.subscribe(startFailListener)
        App.instance.networkService.subscribe(restartListener)
    }

    private fun onGameStateStarted() {
    }

    private fun onGameStateFinished() {
    }

    private fun getCurrentUid() = AccountModule.getUid()

    /**
     * The socket join request is sent only when the current user appears in the notify. It uses
     * that player's channel, and gameState moves to ErrorState either way.
     */
    private fun handleGameRestart(notify: PlayerChangedNotify) {
        launch {
            if (LudoGameType.fromType(notify.configInfo.gameType) == null) {
                Logger.error(TAG, "handleGameRestart, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }
            Logger.info(TAG, "handleGameRestart, notify:${notify}")
            handlePlayerChangedNotify(notify)
            notify.getSelfPlayerInfo(uid = AccountModule.getUid())
                    ?.apply {
                        cocosRoomManager.startGameRequest(SocketJoinRoomRequest(Game.LUDO, channel))
                    }
            changeGameState(ErrorState)
        }
    }

    /**
     * The player refresh is launched first. The session is stored after the GamingState
     * transition, so during that transition gameStartData still holds the previous session. When
     * setAutoPlay replays this, the repeated player notify has the same seqId and is dropped by
     * handlePlayerChangedNotify, but onStepData is dispatched again.
     */
    private fun handleGameStart(data: RalsatraSession) {
        launch {
            Logger.info(TAG, "handleGameStart, data:${data}")
            handlePlayerChangedNotify(data.playerChangedNotify)
            changeGameState(GamingState(false, data.gameId, LudoGameMode.fromValue(data.gameMode)))
            gameStartData = data
            dispatch {
                it.onStepData(data)
            }
        }
    }

    /**
     * The server message is toasted for every supported type. Only MATCH games go back to
     * LoadingState(); other types keep their current state.
     */
    private fun handleGameStartFailed(notify: PlayerChangedNotify) {
        launch {
            val gameType = LudoGameType.fromType(notify.configInfo.gameType)
            if (gameType == null) {
                Logger.error(TAG, "handleGameStartFailed, gameType:${notify.configInfo.gameType} not support")
                return@launch
            }

            Logger.info(TAG, "handleGameStartFailed, notify:${notify}} not support")
            handlePlayerChangedNotify(notify)
            Toaster.toastText(notify.message)
            when (gameType) {
                LudoGameType.MATCH -> {
                    changeGameState(LoadingState())
                }
                else -> {
                }
            }
        }
    }

    /**
     * Unlike the other push handlers, this one runs directly on the caller's thread without
     * launch.
     */
    private fun handleMatchCanceled(notify: PlayerChangedNotify) {
        if (LudoGameType.fromType(notify.configInfo.gameType) == null) {
            Logger.error(TAG, "handleMatchFailed, gameType:${notify.configInfo.gameType} not support")
            return
        }
        Logger.info(TAG, "handleMatchCanceled, notify:${notify}")
        handlePlayerChangedNotify(notify)
        changeGameState(LoadingState())
        changeMatchState(LudoMatchStatus.CANCEL)
    }

    /**
     * Leaves the room with BE_KICKED and tells listeners to reset their match. gameState itself is
     * left unchanged here.
     */
    fun handleBeKicked(notify: BeKickedNotify) {
        launch {
            Logger.info(TAG, "handleBeKicked, notify:${notify}")
            cocosRoomManager.leaveRoom(LeaveRoomReason.BE_KICKED)
            dispatch {
                it.onMatchReset()
            }
        }
    }

    override fun isModeEnabled(gameMode: LudoGameMode): Boolean {
        return modeEnabled[gameMode.mode] ?: false
    }

    /**
     * Reached from changeGameState for every GamingState. A false flag returns before anything is
     * released. With true, the mode is marked played, if one is given, and the Cocos room is
     * released.
     */
    fun onGameReady(ready: Boolean, gameMode: LudoGameMode?) {
        if (!ready) {
            return
        }
        if (gameMode != null) {
            enableMode(gameMode)
        }
        cocosRoomManager.releaseRoom()
    }

    /**
     * Persists only the first time per mode; later calls return early because the map already
     * holds true.
     */
    override fun enableMode(gameMode: LudoGameMode) {
        if (isModeEnabled(gameMode)) {
            return
        }
        modeEnabled[gameMode.mode] = true
        LudoLocalService.markModePlayed(gameMode)
    }

    /**
     * Only records the played status in local storage; no listeners or state are touched.
     */
    override fun release() {
        LudoLocalService.playedLudo = PlayedLudoStatus.PLAYED.status
    }

    /**
     * Goes through changeGameState, so the deferred-start check and listener dispatch apply as for
     * a pushed game start.
     */
    override fun setGameMode(gameId: String, gameMode: LudoGameMode) {
        changeGameState(GamingState(true, gameId, gameMode))
    }

    /**
     * On success the original response is returned unchanged, and a MATCH restart also moves to
     * ErrorState and reports START. On failure the server error is mapped through
     * CocosErrorMapper.
     */
    override suspend fun restartGame(type: LudoGameType, gameId: String): Resource<Any> {
        val resp = ludoHttpService.restartGame(RestartGameRequest(gameId))
        Logger.debug(TAG, "restartGame, gameId:${gameId}", resp)
        return when (resp) {
            is Resource.Success -> {
                if (type == LudoGameType.MATCH) {
                    handleMatchStarted(null)
                }
                resp
            }
            is Resource.Failure -> {
                Resource.Failure(CocosErrorMapper.mapServerError(resp.error))
            }
        }
    }

    /**
     * A success body must be an ApiResponse carrying a PlayerChangedNotify, or the cast throws.
     * With data present, it enters NetworkErrorState, refreshes players, and joins the socket room
     * on the current user's channel if that user is listed. Null data gives CommonDataNullError.
     */
    override suspend fun joinGame(type: LudoGameType, code: String): Resource<GameConfigInfo> {
        val resp = ludoHttpService.joinPlayer(JoinCodeReq(code, type.type))
        Logger.debug(TAG, "joinGame, gameType:${type}, code:${code}", resp)
        if (resp is Resource.Failure) {
            return Resource.Failure(CocosErrorMapper.mapServerError(resp.error))
        }
        val notify = ((resp as Resource.Success).data as ApiResponse<PlayerChangedNotify?>).data
        if (notify != null) {
            changeGameState(NetworkErrorState)
            handlePlayerChangedNotify(notify)
            notify.getSelfPlayerInfo(uid = AccountModule.getUid())?.apply {
                cocosRoomManager.startGameRequest(SocketJoinRoomRequest(Game.LUDO, channel))
            }
            return Resource.Success(notify.configInfo)
        }
        return Resource.Failure(CommonDataNullError())
    }

    /**
     * A success with null data is turned into an empty string. Success also returns the state to
     * LoadingState().
     */
    override suspend fun cancelSingleMatch(): Resource<String> {
        val resp = ludoHttpService.exitSingleMatch()
        Logger.debug(TAG, "cancelSingleMatch", resp)
        return when (resp) {
            is Resource.Success -> {
                changeGameState(LoadingState())
                Resource.Success((resp.data as ApiResponse<String?>).data ?: "")
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(resp.error))
        }
    }

    /**
     * The room is left before the HTTP call, so the local room is gone even if the server request
     * fails. With keepGameState true, gameState is kept after a successful exit.
     */
    override suspend fun exitGame(
            teamCode: String,
            gameId: String,
            keepGameState: Boolean
    ): Resource<Any> {
        cocosRoomManager.leaveRoom(LeaveRoomReason.INITIATIVE)
        val req = ExitGameRequest(teamCode, gameId)
        val resp = ludoHttpService.exitPlayer(req)
        Logger.debug(TAG, "exitGame, req:${req}", resp)
        return when (resp) {
            is Resource.Success -> {
                if (!keepGameState) {
                    changeGameState(LoadingState())
                }
                resp
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(resp.error))
        }
    }

    /**
     * Returns the current value once; it is not an observable stream.
     */
    override fun stateFlow(): GameState {
        return gameState
    }

    /**
     * Success with non-null config reports the match start, then gives listeners the current uid
     * and the reward list. Success with null data returns CommonDataNullError and changes nothing.
     */
    override suspend fun startSingleMatch(info: GameConfigInfo): Resource<Any> {
        val resp = ludoHttpService.addSingleMatch(GameConfigRequest(info))
        Logger.debug(TAG, "singleMatch, config:${info}", resp)
        return when (resp) {
            is Resource.Success -> {
                val matchRes = (resp.data as ApiResponse<GameConfigInfo?>).data
                if (matchRes != null) {
                    handleMatchStarted(null)
                    dispatch {
                        it.onTimeout(getCurrentUid())
                        it.onRewardsReceived(matchRes.gameRewardInfoList)
                    }
                    resp
                } else {
                    Resource.Failure(CommonDataNullError())
                }
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(resp.error))
        }
    }

    override fun stopGame() {
    }

    override suspend fun startFriendsGame(teamCode: String): Resource<Any> {
        val req = StartFriendsGameRequest(teamCode)
        val resp = ludoHttpService.startFriendsGame(req)
        Logger.debug(TAG, "startFriendsGame, req:${req}", resp)
        return when (resp) {
            is Resource.Success -> resp
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(resp.error))
        }
    }

    /**
     * True only while gameState is a GamingState.
     */
    override fun isPlaying(): Boolean {
        return gameState is GamingState
    }

    /**
     * The loading=true flag is what makes changeGameState subscribe the per-game listeners.
     */
    override fun startMatch() {
        changeGameState(LoadingState(loading=true))
    }

    /**
     * IdleState runs resetGameState, which clears the ids and drops the per-game subscriptions.
     */
    override fun cancelMatch() {
        changeGameState(IdleState)
    }

    override fun setAutoPlay(enable: Boolean) {
        zalvoVoInit = enable
        Logger.info(TAG, "delayHandleGameStart gameId: ${gameStartData?.gameId}  needDelayGameStart： ${needDelayGameStart}")
        // When Cocos becomes ready and a start was deferred, the stored session is handled again.
        // This time changeGameState sees zalvoVoInit true and does not set the flag, so the
        // replay does not loop. If gameStartData was cleared, the flag is dropped and nothing is
        // replayed.
        if (zalvoVoInit && needDelayGameStart) {
            needDelayGameStart = false
            gameStartData?.apply {
                handleGameStart(this)
            }
        }
    }

    /**
     * Clearing gameStartData makes getCurrentGame return null afterward.
     */
    override fun updateTimer(gameId: String, gameSeq: Long) {
        this.gameId = gameId;
        this.gameSeq = gameSeq;
        gameStartData = null
    }

    /**
     * Example: a start arrives with zalvoVoInit false, so GamingState sets needDelayGameStart.
     * Later, setAutoPlay(true) clears the flag and runs handleGameStart again. This time the flag
     * stays false. The previous state is captured before assignment so listeners get both ends of
     * the transition.
     */
    override fun changeGameState(gameState: GameState) {
        Logger.info(TAG, "changeGameState, gameState:${gameState} zalvoVoInit: ${zalvoVoInit}")
        val preState = this.gameState
        this.gameState = gameState
        if (this.gameState is GamingState) {
            // Cocos 未初始化时先记下,初始化完成后再处理开局
            if (!zalvoVoInit) {
                needDelayGameStart = true
                Logger.info(TAG, "changeGameState, needDelayGameStart:${(this.gameState as GamingState).gameId}")
            }
        }
        when (gameState) {
            is LoadingState -> registerListeners(gameState.loading)
            NetworkErrorState -> onGameStateStarted()
            ErrorState -> onGameStateFinished()
            is GamingState -> onGameReady(gameState.needDelayGameStart, gameState.mode)
            IdleState -> resetGameState()
        }
        // Dispatch comes after the side effects, so listeners are notified once subscriptions,
        // resets or room release for the new state are done.
        dispatch {
            it.onStateTransition(preState, gameState)
        }
    }

    /**
     * Only forwards the status to listeners; no match status is stored here.
     */
    fun changeMatchState(status: LudoMatchStatus) {
        dispatch {
            it.onMatchStatusChanged(status)
        }
    }

    /**
     * On success the current user is passed to listeners as creator, along with the join code with
     * its expiry and the rewards. The socket room is then joined on the returned channel. Null
     * data returns CommonDataNullError without a state change.
     */
    override suspend fun createGame(configInfo: GameConfigInfo): Resource<Any> {
        val resp = ludoHttpService.initTeam(GameConfigRequest(configInfo))
        Logger.debug(TAG, "createGame, config:${configInfo}", resp)
        return when (resp) {
            is Resource.Success -> {
                val teamRes = (resp.data as ApiResponse<CreateGameRes?>).data
                if (teamRes != null) {
                    changeGameState(NetworkErrorState)
                    dispatch {
                        it.onTimeout(getCurrentUid())
                        it.onRoundResult(JoinCodeData(teamRes.teamCode, teamRes.gameExpireTime))
                        it.onRewardsReceived(teamRes.gameConfigInfo.gameRewardInfoList)
                    }
                    cocosRoomManager.startGameRequest(SocketJoinRoomRequest(Game.LUDO, teamRes.channel))
                    resp
                } else {
                    Resource.Failure(CommonDataNullError())
                }
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(resp.error))
        }
    }

    override fun getCurrentGame(): RalsatraSession? {
        return gameStartData
    }

    override fun setRoomId(joinCode: String) {
        this.joinCode = joinCode
    }

    override suspend fun cancelTeamMatch(teamCode: String): Resource<Any> {
        val req = TeamMatchRequest(teamCode)
        val resp = ludoHttpService.cancelTeamMatch(req)
        Logger.debug(TAG, "cancelTeamMatch, req:${req}", resp)
        return when (resp) {
            is Resource.Success -> resp
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(resp.error))
        }
    }

    override fun handlePlayerChangedNotify(notify: PlayerChangedNotify) {
        launch {
            // Sequence ids must strictly increase. With last = 5, notifies 4 and 5 are dropped and
            // 6 is accepted. The id is recorded before the game-type check, so an unsupported
            // notify still advances it.
            if (notify.seqId <= lastPlayerChangedSeqId) {
                Logger.error(TAG, "handlePlayerChangedNotify, less seqId, notify:${notify}, lastPlayerChangedSeqId:${lastPlayerChangedSeqId}")
                return@launch
            }
            lastPlayerChangedSeqId = notify.seqId
            Logger.info(TAG, "handlePlayerChangedNotify, notify:${notify}")
            val configInfo = notify.configInfo
            val list = notify.gamePlayerInfoList
            val gameType = LudoGameType.fromType(configInfo.gameType)
            if (gameType == null) {
                Logger.error(TAG, "handlePlayerChangedNotify, gameType:${configInfo.gameType} not support")
                return@launch
            }
            val players = ArrayList<GamePlayerInfo>()
            var selfGroupId = 0
            var selfTeamCreatorUid = 0L
            var validPlayerCount = 0
            var selfPlayerInfo: GamePlayerInfo? = null
            list.forEach {
                val isSelf = getCurrentUid() == it.playerId
                val isCreator = it.isCreator()
                if (isSelf) {
                    // Remains 0, and selfPlayerInfo stays null, when the current user is not in
                    // the list.
                    selfTeamCreatorUid = it.creatorUid
                    selfPlayerInfo = it
                }
                // validPlayerCount counts non-empty entries for every game type.
                if (!it.isEmpty()) {
                    validPlayerCount++
                }
                // Every game type copies players into the seat list. MATCH games move the current
                // user to index 0 and keep the others in order; other types keep the given order.
                if (gameType == LudoGameType.MATCH) {
                    if (isSelf) {
                        players.add(0, it)
                    } else {
                        players.add(it)
                    }
                } else {
                    players.add(it)
                }
            }
            // 用空座位补足最大人数
            val count = configInfo.maxPlayerCount - players.size
            repeat(count) {
                players.add(GamePlayerInfo.empty())
            }
            // The join code is sent only when the current user was found. The padded list is
            // passed together with the count of non-empty entries.
            dispatch {
                it.onTimeout(selfTeamCreatorUid)
                selfPlayerInfo?.let { info ->
                    it.onRoundResult(JoinCodeData(info.teamCode, info.codeExpireTime))
                }
                it.onRewardsReceived(configInfo.gameRewardInfoList)
                it.onPayersInfo(GamePlayersInfo(players, validPlayerCount, selfTeamCreatorUid, selfGroupId))
            }
            // 更新房间数据
            cocosRoomManager.updatePlayers(players)
        }
    }

    /**
     * Returns the server response unchanged on success, and a failure mapped through
     * CocosErrorMapper otherwise.
     */
    override suspend fun startTeamMatch(teamCode: String): Resource<Any> {
        val req = TeamMatchRequest(teamCode)
        val resp = ludoHttpService.startTeamMatch(req)
        Logger.debug(TAG, "startTeamMatch, req:${req}", resp)
        return when (resp) {
            is Resource.Success -> resp
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(resp.error))
        }
    }

}
