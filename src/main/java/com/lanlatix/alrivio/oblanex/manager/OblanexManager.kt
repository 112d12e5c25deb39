/*
 * Manages the client-side state of an Oblanex game session. Suspend methods call GamePlatformApi
 * to match, join, create, restart and exit games, and failures go through CocosErrorMapper. Every
 * move between GameStatus values goes through changeGameState, which runs a side effect for the
 * new state and then tells listeners both the old and the new state. Server pushes arrive through
 * UriSubscriber objects registered on networkService: the start subscriber is added in init, and
 * the rest are added when an InitState whose first is true is entered and removed when IdleState
 * is entered. Player lists from both responses and pushes are funnelled through onPlayerChanged.
 */
package com.lanlatix.alrivio.oblanex.manager

import app.zalvovo.CocosErrorMapper
import app.zalvovo.GameConfigReq as GameConfigRequest
import app.zalvovo.JoinCodeReq
import app.zalvovo.RestartGameReq as RestartGameRequest
import app.zalvovo.ExitGameReq as ExitGameRequest
import app.zalvovo.RalsatraSession
import app.zalvovo.GamePlayersInfo
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import app.gameplatform.api.GamePlatformApi
import app.log.Logger
import app.toast2.Toaster
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.oblanex.data.OblanexGameOverNotify
import com.lanlatix.alrivio.oblanex.datasource.local.OblanexLocalService
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameMode
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameType
import com.lanlatix.alrivio.module.oblanex.data.OblanexMatchStatus
import oblanex.model.GameStatus
import oblanex.model.GamingState
import oblanex.model.IdleState
import oblanex.model.InitState
import oblanex.model.MatchingState
import oblanex.model.ReadyState
import solsarel.OblanexListener
import kotlinx.coroutines.launch

/**
 * Listener callbacks such as onTurnChanged, onMatchStatusChanged and onPlayerPairChanged are sent
 * to the registered OblanexListener objects through BaseFrame's dispatch.
 */
class OblanexManager : BaseFrame<OblanexListener>(), OblanexGameService {
  companion object {
    const val TAG: String = "tag_game_oblanex_flow"
  }

  /**
   * Created on first use rather than at construction, so the network service is only looked up
   * when a request is made.
   */
  val oblanexHttpService: GamePlatformApi by fastLazy {
    App.getInstance().networkService.getService(GamePlatformApi::class.java)
  }

  /**
   * In this class it is only ever cleared, in releaseGame.
   */
  private var matchGameId: String? = null
  private var gameId: String? = null
  /**
   * gameId and gameKey are written by updateCountdown and cleared by releaseGame.
   */
  private var gameKey: Long? = null
  /**
   * Filled by handleGameStart, set back to null by updateCountdown, and read through currentData.
   */
  private var currentGameData: RalsatraSession? = null

  /**
   * The initial value is assigned directly, not through changeGameState, so setListening does not
   * run and only the start subscriber is registered until an InitState with first true is entered.
   */
  private var gameState: GameStatus = InitState()

  override val currentData: RalsatraSession?
    get() = currentGameData

  override val stateFlow: GameStatus
    get() = gameState

  override fun release() {
  }

  /**
   * True for any GamingState, whether it came from enterRoom or from a game start push.
   */
  override fun isPlaying(): Boolean = (gameState is GamingState)

  /**
   * On success the state returns to InitState(). The returned payload falls back to an empty
   * string when the server sends no data.
   */
  override suspend fun cancelSingleMatch(): Resource<Any> {
    val res = oblanexHttpService.exitSingleMatch(Game.OBLANEX.type)
    Logger.debug(TAG, "cancelSingleMatch", res)
    return when (res) {
      is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(res.exception))
      is Resource.Success -> {
        changeGameState(InitState())
        Resource.Success(res.data.data ?: "")
      }
    }
  }

  /**
   * The socket room is left before the HTTP call, so it is left even if exitPlayer fails. With
   * keepState true a successful exit leaves gameState untouched, and the original response is
   * returned.
   */
  override suspend fun exitGame(gameId: String, keepState: Boolean): Resource<Any> {
    cocosRoomManager.leaveRoom(LeaveRoomReason.INITIATIVE)
    val req = ExitGameRequest(gameId = gameId)
    val res = oblanexHttpService.exitPlayer(req)
    Logger.debug(TAG, "exitGame, req:$req", res)
    return when (res) {
      is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(res.exception))
      is Resource.Success -> {
        if (!keepState) {
          changeGameState(InitState())
        }
        res
      }
    }
  }

  /**
   * A success with a null payload returns CommonDataNullError and changes no state. Otherwise the
   * state moves to MatchingState through handleMatchStarted(null), and listeners get the reward
   * map, or an empty map when it is null.
   */
  override suspend fun startSingleMatch(info: GameConfigInfo): Resource<Any> {
    val res = oblanexHttpService.addSingleMatch(GameConfigRequest(info))
    Logger.debug(TAG, "singleMatch, config:$info", res)
    when (res) {
      is Resource.Success -> {
        val data = res.data.data
        // The elvis return exits early, so data is smart-cast to non-null below.
        data
          ?: return Resource.Failure(CommonDataNullError())
        handleMatchStarted(null)
        dispatch {
          it.onScoreUpdated(data.playerCount2FirstCoinRewardMap ?: mapOf())
        }
      }
      is Resource.Failure -> {
        return Resource.Failure(CocosErrorMapper.mapServerError(res.exception))
      }
    }
    return res
  }

  /**
   * With null, the state change happens without validation. With a notify, an unsupported gameType
   * is logged and the state is left alone. Because the work runs inside launch, the state change
   * can land after the calling suspend function has returned.
   */
  private fun handleMatchStarted(data: PlayerChangedNotify?) {
    launch {
      if (data == null) {
        changeGameState(MatchingState)
        changeMatchState(OblanexMatchStatus.START)
        return@launch
      }
      val type = OblanexGameType.fromType(data.configInfo.gameType)
      if (type == null) {
        Logger.error(
          TAG,
          "handleMatchStarted, gameType:${data.configInfo.gameType} not support"
        )
        return@launch
      }
      Logger.info(TAG, "handleMatchStarted, notify:$data")
      changeGameState(MatchingState)
      changeMatchState(OblanexMatchStatus.START)
    }
  }

  /**
   * Order matters: ReadyState is set first, then the returned notify is fed through
   * onPlayerChanged, and then the socket room is joined on the caller's own channel.
   */
  override suspend fun joinGame(
    type: OblanexGameType,
    code: String
  ): Resource<GameConfigInfo> {
    val res = oblanexHttpService.joinPlayer(JoinCodeReq(code, type.type))
    Logger.debug(TAG, "joinGame, gameType:$type, code:$code", res)
    when (res) {
      is Resource.Failure -> {
        return Resource.Failure(CocosErrorMapper.mapServerError(res.exception))
      }
      is Resource.Success -> {
        val data =
          res.data.data ?: return Resource.Failure(CommonDataNullError())
        changeGameState(ReadyState)
        onPlayerChanged(data)
        // If the current uid is not among the returned players, no socket room join is requested,
        // but the config is still returned.
        data.getSelfPlayerInfo(AccountModule.getUid())?.apply {
          cocosRoomManager.startGameRequest(SocketJoinRoomRequest(Game.OBLANEX, channel))
        }
        return Resource.Success(data.configInfo)
      }
    }
  }

  suspend fun createGame(info: GameConfigInfo): Resource<Any> {
    val res = oblanexHttpService.initTeam(GameConfigRequest(info))
    Logger.debug(TAG, "createGame, config:$info", res)
    if (res is Resource.Failure) {
      return Resource.Failure(CocosErrorMapper.mapServerError(res.exception))
    }
    // The when expressions elsewhere cover Resource with only Success and Failure, so after the
    // Failure return this cast always holds.
    res as Resource.Success
    val data =
      res.data.data
    data
      ?: return Resource.Failure(CommonDataNullError())

    changeGameState(ReadyState)
    cocosRoomManager.startGameRequest(SocketJoinRoomRequest(Game.OBLANEX, data.channel))
    return res
  }

  /**
   * Only MATCH enters MatchingState here. For other types the state stays as it was until the
   * restart push reaches handleGameRestart.
   */
  override suspend fun restartGame(
    type: OblanexGameType,
    gameId: String
  ): Resource<Any> {
    val res = oblanexHttpService.restartGame(RestartGameRequest(gameId))
    Logger.debug(TAG, "restartGame, gameId:$gameId", res)
    if (res is Resource.Failure) {
      return Resource.Failure(CocosErrorMapper.mapServerError(res.exception))
    }
    if (type == OblanexGameType.MATCH) {
      handleMatchStarted(null)
    }
    return res
  }

  /**
   * Dropping the cached session makes currentData null until the next game start push fills it
   * again.
   */
  override fun updateCountdown(gameId: String, gameKey: Long) {
    this.gameId = gameId
    this.gameKey = gameKey
    currentGameData = null
  }

  /**
   * A notify is accepted only when its seqId is strictly greater than the last accepted one. For
   * example, with the last accepted value at 5, a notify of 5 or 4 is dropped and 6 is accepted.
   * Because the counter starts at 0, a seqId of 0 or below is always dropped.
   */
  override fun onPlayerChanged(data: PlayerChangedNotify) {
    launch {
      if (data.seqId <= lastPlayerChangedSeqId) {
        Logger.error(
          TAG,
          "handlePlayerChangedNotify, less seqId, notify:$data, lastPlayerChangedSeqId:${lastPlayerChangedSeqId}"
        )
        return@launch
      }
      lastPlayerChangedSeqId = data.seqId

      Logger.info(TAG, "handlePlayerChangedNotify, notify:$data")
      val config = data.configInfo
      val playerInfoList = data.gamePlayerInfoList
      val type = OblanexGameType.fromType(config.gameType)
      if (type == null) {
        Logger.error(
          TAG,
          "handlePlayerChangedNotify, gameType:${config.gameType} not support"
        )
        return@launch
      }
      val players = mutableListOf<GamePlayerInfo>()
      var selfGroupId = 0
      var selfTeamCreatorUid: Long = 0
      var validPlayerCount = 0

      // The single pass finds the caller's own entry, records its creatorUid, and counts entries
      // that are not empty. For MATCH it also builds the display list with the caller at index 0.
      val selfPlayerInfo: GamePlayerInfo? = playerInfoList.fold(null) { self, playerInfo ->
        var res = self
        val isSelf = uid == playerInfo.playerId
        playerInfo.isCreator()
        if (isSelf) {
          res = playerInfo
          selfTeamCreatorUid = playerInfo.creatorUid
        }
        if (!playerInfo.isEmpty()) {
          validPlayerCount += 1
        }
        // For any type other than MATCH, nothing is added here, so the list is later made up
        // entirely of empty placeholders.
        when (type) {
          OblanexGameType.MATCH -> {
            if (isSelf) {
              players.add(0, playerInfo)
            } else {
              players.add(playerInfo)
            }
          }
          else -> {}
        }
        res
      }
      //补齐空位
      val emptySize = (config.maxPlayerCount - players.size)
      (0 until emptySize).forEach {
        // For example, with maxPlayerCount 4 and three MATCH entries, one placeholder is appended.
        // If players already exceeds maxPlayerCount, emptySize is negative, the range is empty and
        // nothing is added.
        players.add(GamePlayerInfo.empty())
      }
      // selfGroupId is still its initial 0 at this point, because nothing in the fold assigns it.
      dispatch {
        it.onTurnChanged(
          GamePlayersInfo(players, validPlayerCount, selfTeamCreatorUid, selfGroupId)
        )
      }
      // The room manager gets the same padded, self-first list that listeners received.
      cocosRoomManager.updatePlayers(players)
    }
  }

  /**
   * IdleState makes changeGameState call releaseGame, which clears the ids and unsubscribes the
   * notification subscribers.
   */
  override fun pause() {
    changeGameState(IdleState)
  }

  /**
   * first = true makes changeGameState call setListening(true), which registers the notification
   * subscribers again.
   */
  override fun reset() {
    changeGameState(InitState(true))
  }

  /**
   * fromEngine = true leads onRoomReady to mark the mode as played and release the cocos room.
   */
  override fun enterRoom(gameId: String, gameMode: OblanexGameMode) {
    changeGameState(GamingState(true, gameId, gameMode))
  }

  /**
   * Holds the highest accepted seqId, which onPlayerChanged uses to discard out-of-order or
   * repeated player notifies.
   */
  private var lastPlayerChangedSeqId: Long = 0

  /**
   * Keyed by OblanexGameMode.mode. It is seeded in init from local storage and updated by
   * enableMode.
   */
  private var modeEnabledMap = HashMap<Int, Boolean>()

  /**
   * This subscriber is not among those releaseGame removes, so game start pushes keep being
   * handled in every state.
   */
  private val gameStartListener = object : UriSubscriber<RalsatraSession>() {
    override val uri: String
      get() = "game_oblanex_start"

    // A push is dropped when it is null, when no user is logged in, or when its gameType is not
    // Oblanex.
    override fun filter(t: RalsatraSession?): Boolean {
      if (t == null || !AccountModule.isLoggedIn()) {
        return false
      }
      if (t.gameType != Game.OBLANEX.type) {
        return false
      }
      return true
    }

    override fun onReceive(data: RalsatraSession) {
      handleGameStart(data)
    }
  }

  /**
   * This and the five subscribers after it share the same filter: null is dropped, and
   * configInfo.game must equal the Oblanex type.
   */
  private val playerChangeListener = object : UriSubscriber<PlayerChangedNotify>() {
    override val uri: String
      get() = "GAME_LUDO_PLAYER_CHANGE"

    override fun filter(notify: PlayerChangedNotify?): Boolean {
      if (notify == null) return false
      return notify.configInfo.game == Game.OBLANEX.type
    }

    override fun onReceive(data: PlayerChangedNotify) {
      onPlayerChanged(data)
    }
  }

  /**
   * A successful match updates the players and the match status, but not gameState.
   */
  private val matchSuccessListener = object : UriSubscriber<PlayerChangedNotify>() {
    override val uri: String
      get() = "GAME_LUDO_MATCH_SUCCESS"

    override fun filter(notify: PlayerChangedNotify?): Boolean {
      if (notify == null) return false
      return notify.configInfo.game == Game.OBLANEX.type
    }

    override fun onReceive(data: PlayerChangedNotify) {
      handleMatchSuccess(data)
    }
  }

  /**
   * A cancel push resets the state to InitState() and reports CANCEL.
   */
  private val matchCancelListener = object : UriSubscriber<PlayerChangedNotify>() {
    override val uri: String
      get() = "GAME_LUDO_MATCH_CANCEL"

    override fun filter(notify: PlayerChangedNotify?): Boolean {
      if (notify == null) return false
      return notify.configInfo.game == Game.OBLANEX.type
    }

    override fun onReceive(data: PlayerChangedNotify) {
      handleMatchCanceled(data)
    }
  }

  private val matchFailListener = object : UriSubscriber<PlayerChangedNotify>() {
    override val uri: String
      get() = "GAME_LUDO_MATCH_FAIL"

    override fun filter(notify: PlayerChangedNotify?): Boolean {
      if (notify == null) return false
      return notify.configInfo.game == Game.OBLANEX.type
    }

    override fun onReceive(data: PlayerChangedNotify) {
      handleMatchFailed(data)
    }
  }

  /**
   * A start failure push shows the server message, and a MATCH game falls back to InitState().
   */
  private val startFailListener = object : UriSubscriber<PlayerChangedNotify>() {
    override val uri: String
      get() = "GAME_LUDO_START_FAIL"

    override fun filter(notify: PlayerChangedNotify?): Boolean {
      if (notify == null) return false
      return notify.configInfo.game == Game.OBLANEX.type
    }

    override fun onReceive(data: PlayerChangedNotify) {
      handleGameStartFailed(data)
    }
  }

  private val restartListener = object : UriSubscriber<PlayerChangedNotify>() {
    override val uri: String
      get() = "GAME_LUDO_RESTART"

    override fun filter(notify: PlayerChangedNotify?): Boolean {
      if (notify == null) return false
      return notify.configInfo.game == Game.OBLANEX.type
    }

    override fun onReceive(data: PlayerChangedNotify) {
      handleGameRestart(data)
    }
  }

  /**
   * Unlike the player notify subscribers, this filter checks the top-level game field of the game
   * over notify.
   */
  private val gameEndListener = object : UriSubscriber<OblanexGameOverNotify>() {
    override val uri: String
      get() = "OBLANEX_GAME_END"

    override fun filter(notify: OblanexGameOverNotify?): Boolean {
      if (notify == null) return false
      return notify.game == Game.OBLANEX.type
    }

    override fun onReceive(data: OblanexGameOverNotify) {
      onGameOver(data)
    }
  }

  /**
   * The qualified super call picks BaseFrame's implementation. Kotlin requires the qualifier when
   * more than one supertype supplies this member.
   */
  override fun addListener(listener: OblanexListener) {
    super<BaseFrame>.addListener(listener)
  }

  override fun removeListener(listener: OblanexListener) {
    super<BaseFrame>.removeListener(listener)
  }

  /**
   * Initializers run in textual order, so gameStartListener and modeEnabledMap, declared above,
   * already exist here. Moving this block above them would leave them null when it runs.
   */
  init {
    App.getInstance().networkService.addListener(gameStartListener)
    for (mode in OblanexGameMode.entries) {
      modeEnabledMap[mode.mode] = OblanexLocalService.isModePlayed(mode)
    }
  }

  /**
   * The player list is applied before GamingState(false, ...). Because fromEngine is false,
   * onRoomReady neither marks the mode nor releases the room, and currentGameData is set before
   * listeners get onRoundInfo.
   */
  private fun handleGameStart(data: RalsatraSession) {
    launch {
      Logger.info(TAG, "handleGameStart, data:$data")
      onPlayerChanged(data.playerChangedNotify)
      changeGameState(GamingState(false, data.gameId, OblanexGameMode.fromMode(data.gameMode)))
      currentGameData = data

      dispatch {
        it.onRoundInfo(data)
      }
    }
  }

  private fun handleGameStartFailed(notify: PlayerChangedNotify) {
    launch {
      val type = OblanexGameType.fromType(notify.configInfo.gameType)
      if (type == null) {
        Logger.error(
          TAG,
          "handleGameStartFailed, gameType:${notify.configInfo.gameType} not support"
        )
        return@launch
      }
      Logger.info(
        TAG,
        "handleGameStartFailed, notify:$notify} not support"
      )

      onPlayerChanged(notify)
      // The message comes straight from the push and is shown as it is.
      Toaster.toastText(notify.message)
      // For non-MATCH types the state is left as it was, after the players are updated.
      when (type) {
        OblanexGameType.MATCH -> {
          // InitState() here uses its default first, so setListening only registers subscribers if
          // that default is true.
          changeGameState(InitState())
        }
        else -> {
        }
      }
    }
  }

  private val uid: Long
    get() = AccountModule.getUid()

  private fun handleMatchSuccess(notify: PlayerChangedNotify) {
    launch {
      val type = OblanexGameType.fromType(notify.configInfo.gameType)
      if (type == null) {
        Logger.error(
          TAG,
          "handleMatchSuccess, gameType:${notify.configInfo.gameType} not support"
        )
        return@launch
      }
      Logger.info(
        TAG,
        "handleMatchSuccess, notify:$notify"
      )

      onPlayerChanged(notify)
      changeMatchState(OblanexMatchStatus.SUCCESS)
    }
  }

  /**
   * Unlike the other handlers, this one runs directly on the caller's thread instead of inside
   * launch.
   */
  private fun handleMatchCanceled(notify: PlayerChangedNotify) {
    val type = OblanexGameType.fromType(notify.configInfo.gameType)
    if (type == null) {
      Logger.error(
        TAG,
        "handleMatchFailed, gameType:${notify.configInfo.gameType} not support"
      )
      return
    }
    Logger.info(
      TAG,
      "handleMatchCanceled, notify:$notify"
    )
    onPlayerChanged(notify)
    changeGameState(InitState())
    changeMatchState(OblanexMatchStatus.CANCEL)
  }

  private fun handleMatchFailed(notify: PlayerChangedNotify) {
    launch {
      val type = OblanexGameType.fromType(notify.configInfo.gameType)
      if (type == null) {
        Logger.error(
          TAG,
          "handleMatchFailed, gameType:${notify.configInfo.gameType} not support"
        )
        return@launch
      }
      Logger.info(TAG, "handleMatchFailed, notify:$notify")
      onPlayerChanged(notify)
      changeGameState(InitState())
      changeMatchState(OblanexMatchStatus.FAILED)
    }
  }

  /**
   * For every supported type, the caller rejoins the socket room on their own channel when present
   * and then moves to MatchingState.
   */
  private fun handleGameRestart(notify: PlayerChangedNotify) {
    launch {
      val type = OblanexGameType.fromType(notify.configInfo.gameType)
      if (type == null) {
        Logger.error(
          TAG,
          "handleGameRestart, gameType:${notify.configInfo.gameType} not support"
        )
        return@launch
      }
      Logger.info(
        TAG,
        "handleGameRestart, notify:$notify"
      )

      onPlayerChanged(notify)

      notify.getSelfPlayerInfo(AccountModule.getUid())?.apply {
        cocosRoomManager.startGameRequest(
          SocketJoinRoomRequest(Game.OBLANEX, channel)
        )
      }
      changeGameState(MatchingState)
    }
  }

  /**
   * Passing false does nothing. Removal happens only in releaseGame.
   */
  private fun setListening(isListening: Boolean) {
    if (isListening) {
      App.getInstance().networkService.addListener(playerChangeListener)
      App.getInstance().networkService.addListener(matchSuccessListener)
      App.getInstance().networkService.addListener(matchCancelListener)
      App.getInstance().networkService.addListener(matchFailListener)
      App.getInstance().networkService.addListener(startFailListener)
      App.getInstance().networkService.addListener(restartListener)
      App.getInstance().networkService.addListener(gameEndListener)
    }
  }

  private fun onMatching() {

  }

  private fun onGameStarting() {

  }

  fun onGameOver(data: OblanexGameOverNotify) {
    dispatch {
      it.onGameOver(data)
    }
  }

  /**
   * The new state is stored before its side effect runs, so code reached from the side effect sees
   * the new value. Listeners are notified last, with both the previous and the new state.
   */
  fun changeGameState(gameState: GameStatus) {
    Logger.info(TAG, "changeGameState, gameState:${gameState}")
    val previous = this.gameState
    this.gameState = gameState
    when(gameState) {
      is InitState -> {
        setListening(gameState.first)
      }
      is ReadyState -> {
        onGameStarting()
      }
      is MatchingState -> {
        onMatching()
      }
      is GamingState -> {
        onRoomReady(gameState.fromEngine, gameState.gameMode)
      }
      is IdleState -> {
        releaseGame()
      }
    }
    dispatch {
      it.onPlayerPairChanged(previous, gameState)
    }
  }

  /**
   * This only notifies listeners. gameState is not touched.
   */
  fun changeMatchState(status: OblanexMatchStatus) {
    dispatch {
      it.onMatchStatusChanged(status)
    }
  }

  /**
   * Only an engine-initiated entry marks the mode as played and releases the cocos room. A null
   * mode skips the marking but still releases the room.
   */
  fun onRoomReady(isFromEngine: Boolean, mode: OblanexGameMode?) {
    if (isFromEngine) {
      if (mode != null) {
        enableMode(mode)
      }
      cocosRoomManager.releaseRoom()
    }
  }

  fun isModeEnabled(gameMode: OblanexGameMode): Boolean {
    // A mode missing from the map counts as not enabled.
    return modeEnabledMap[gameMode.mode] ?: false
  }

  /**
   * The early return makes this idempotent, so local storage is written only the first time a mode
   * is enabled.
   */
  fun enableMode(gameMode: OblanexGameMode) {
    if (isModeEnabled(gameMode)) return
    modeEnabledMap[gameMode.mode] = true
    OblanexLocalService.markModePlayed(gameMode)
  }

  /**
   * currentGameData and gameStartListener are left alone here, so the cached session and start
   * pushes survive IdleState.
   */
  private fun releaseGame() {
    matchGameId = null
    gameId = null
    gameKey = null
    App.getInstance().networkService.removeListener(playerChangeListener)
    App.getInstance().networkService.removeListener(matchSuccessListener)
    App.getInstance().networkService.removeListener(matchCancelListener)
    App.getInstance().networkService.removeListener(matchFailListener)
    App.getInstance().networkService.removeListener(startFailListener)
    App.getInstance().networkService.removeListener(restartListener)
    App.getInstance().networkService.removeListener(gameEndListener)
  }
}
