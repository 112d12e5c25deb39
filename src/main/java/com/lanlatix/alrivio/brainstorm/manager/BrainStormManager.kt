/*
 * Runs one brain-storm quiz game for BrainStormCallback listeners. HTTP calls start, leave, match
 * and answer, and two socket subscribers report game start and match failure. onGameInfoUpdated,
 * reached through this class's role as a room-state listener, turns each server snapshot into
 * player, round and game-over callbacks. The class shares gameId, gameMeta, gameStage, round and
 * players across these paths: onGameStart sets the first three and the player list, and snapshot
 * handling sets stage and round. init must run before notifications are expected, and clear
 * removes the same three registrations.
 */
package com.lanlatix.alrivio.brainstorm.manager

import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import app.brainstorm.BrainStormCallback
import brainstormhttp.BrainStormHttpService
import app.zalvovo.CocosErrorMapper
import app.zalvovo.ExitGameReq as ExitGameRequest
import app.zalvovo.GameConfigReq as GameConfigRequest
import app.zalvovo.RestartGameReq as RestartGameRequest
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import zalvovo.GameApi as CommonGameHttpService
import app.log.Logger
import app.room.state.RoomStateListener
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.brainstorm.data.BrainStormGameType
import com.lanlatix.alrivio.brainstorm.data.ChooseAnswerReq
import com.lanlatix.alrivio.zalvovo.data.CommonGameInfo
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.brainstorm.data.BrainAnswers
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameInfo
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameOver
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameStage
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormMatchStatus
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormRound
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrainStormManager : BaseFrame<BrainStormCallback>(), BrainStormService, RoomStateListener {
    private val commonGameHttpService by fastLazy {
        App.instance.networkService.getService(CommonGameHttpService::class.java)
    }

    private val brainStormHttpService by fastLazy {
        App.instance.networkService.getService(BrainStormHttpService::class.java)
    }

    /**
     * Empty means no game has started yet, and onGameInfoUpdated treats that as a game start. Only
     * onGameStart assigns it.
     */
    private var gameId: String = ""
    /**
     * Server meta sent with every chooseAnswer request. It is set by onGameStart or cancelGame,
     * and a non-empty cached value overrides the snapshot's meta when the next game starts.
     */
    private var gameMeta: String? = null
    /**
     * Starts at GAME_OVER so isPlaying is false before any snapshot arrives. onGameInfoUpdated
     * compares it with the incoming stage so it can drop snapshots it has already handled.
     */
    private var gameStage: BrainStormGameStage = BrainStormGameStage.GAME_OVER
    /**
     * Sized for two players, self and opponent. Whether it is empty decides if
     * handleSelfMatchStart publishes a placeholder pair.
     */
    private var players: ArrayList<UserInfo> = ArrayList(2)

    private val matchFailedNotify = object : UriSubscriber<PlayerChangedNotify>() {
        override fun filter(notify: PlayerChangedNotify?): Boolean {
            return notify != null
        }

        override val uri: String = "GAME_LUDO_MATCH_FAIL"
        override fun onReceive(data: PlayerChangedNotify) {
            handleMatchFailed(data)
        }
    }
    /**
     * Reports FAILED only for game types that BrainStormGameType.fromType recognises. Any other
     * type is logged and produces no callback.
     */
    private fun handleMatchFailed(notify: PlayerChangedNotify) {
        launch {
            val gameType = notify.configInfo.gameType
            val brainStormGameType = BrainStormGameType.fromType(gameType)
            if (brainStormGameType == null) {
                Logger.error("tag_game_brainstorm_flow", "handleMatchFailed, gameType:$gameType not support")
                return@launch
            }
            Logger.info("tag_game_brainstorm_flow", "handleMatchFailed, notify:$notify")
            changeMatchState(BrainStormMatchStatus.FAILED)
        }
    }

    private val gameStartNotify = object : UriSubscriber<BrainStormGameInfo>() {
        // Notifications that arrive while logged out never reach onReceive.
        override fun filter(info: BrainStormGameInfo?): Boolean {
            return info != null && AccountModule.isLoggedIn()
        }

        override val uri: String = "game_brain_start"
        override fun onReceive(data: BrainStormGameInfo) {
            launch {
                onGameStart(data)
            }
        }
    }

    override val roomStateLiveData: ObservableLiveData<RoomState> = ObservableDataImpl()

    override val channelStateLiveData: ObservableLiveData<ChannelState> = ObservableDataImpl()

    /**
     * For MATCH, the room is left before the restart request, and the placeholder player list is
     * published only after the request succeeds. Failures are passed through
     * CocosErrorMapper.mapServerError.
     */
    override suspend fun startGame(type: BrainStormGameType, gameId: String): Resource<Any> {
        if (type == BrainStormGameType.MATCH) {
            cocosRoomManager.leaveRoom(LeaveRoomReason.INITIATIVE)
        }
        val result = commonGameHttpService.restartGame(RestartGameRequest(gameId))
        Logger.log("tag_game_brainstorm_flow", "restartGame, gameId:$gameId", result)
        return when (result) {
            is Resource.Success -> {
                if (type == BrainStormGameType.MATCH) {
                    handleSelfMatchStart()
                }
                result
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(result.error))
        }
    }

    /**
     * Sends the current gameId with the caller's round and a one-element answer list. A null or
     * empty gameMeta is only logged, and the request is still sent with it.
     */
    override suspend fun submitAnswer(round: Int, answers: BrainAnswers): Resource<Any> {
        val currMeta = gameMeta
        if (currMeta.isNullOrEmpty()) {
            Logger.error("tag_game_brainstorm_flow", "chooseAnswer, gameMetaData is null, currGameId:$gameId, currRound:${this.round}")
        }
        return brainStormHttpService.chooseAnswer(
            ChooseAnswerReq(
                gameId,
                round,
                listOf(answers.index)
            ),
            currMeta,
        )
    }

    /**
     * Leaves the cocos room before the exitPlayer request runs, so the room is left even when that
     * request fails.
     */
    override suspend fun fetchQuestion(gameId: String): Resource<Any> {
        cocosRoomManager.leaveRoom(LeaveRoomReason.INITIATIVE)
        val req = ExitGameRequest(gameId = gameId)
        val result = commonGameHttpService.exitPlayer(req)
        Logger.log("tag_game_brainstorm_flow", "exitGame, req:$req", result)
        return when (result) {
            is Resource.Success -> result
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(result.error))
        }
    }

    /**
     * Checks each snapshot against gameId, gameStage and round, so a repeated snapshot causes no
     * second callback. All work runs in a coroutine launched on the manager's own scope.
     */
    override fun onGameInfoUpdated(gameInfo: CommonGameInfo) {
        launch {
            val brainInfo = gameInfo as? BrainStormGameInfo ?: run {
                Logger.error("tag_game_brainstorm_flow", "onGameInfo is null")
                return@launch
            }
            // 第一次接收到gameInfo
            val gameStart = gameId.isEmpty() ||
                (gameStage == BrainStormGameStage.GAME_OVER && gameId != brainInfo.gameId)
            // For example, with gameId "g1" at GAME_OVER, a snapshot for "g2" counts as a start,
            // while one for "g1" does not.
            if (gameStart) {
                // onGameStart copies data.gameMeta into the field, so this step keeps a meta
                // cached by cancelGame from being replaced.
                gameMeta?.takeIf { it.isNotEmpty() }?.let { brainInfo.gameMeta = it }
                onGameStart(brainInfo)
            }
            // After a start the two ids always match. Otherwise a snapshot for a different game is
            // dropped here.
            if (gameId != brainInfo.gameId) {
                Logger.error("tag_game_brainstorm_flow", "gameId not match, gameId:$gameId, newGameId:${brainInfo.gameId}")
                return@launch
            }
            val stage = BrainStormGameStage.fromValue(brainInfo.gameStage)
            if (stage == BrainStormGameStage.GAME_OVER) {
                // Makes onGameEnd fire only once per game.
                if (stage == gameStage) {
                    Logger.info("tag_game_brainstorm_flow", "game over handled, gameId:$gameId")
                    return@launch
                }
                val gameOverData = brainInfo.gameOverData ?: run {
                    Logger.error("tag_game_brainstorm_flow", "gameOverData is null, gameId:$gameId")
                    return@launch
                }
                // The stage is stored before onGameEnd, so later GAME_OVER snapshots for this game
                // stop at the check above.
                gameStage = stage
                gameOverData.gameId = gameId
                onGameEnd(gameOverData)
                return@launch
            }
            val totalRound = brainInfo.totalRound
            val countDownSec = brainInfo.countDownSec
            // Example: stageEndMs 25400 minus serverTs 15000 gives 10400 ms, which is 10.4 s and
            // rounds to 10. Later snapshots measure from currentServerMs instead.
            val roundLeftSec = if (gameStart) {
                // 第一次拿到状态时用 serverTs 计算剩余秒数
                ((brainInfo.stageEndMs.minus(brainInfo.serverTs)).div(1000f)).roundToInt()
            } else {
                ((brainInfo.stageEndMs.minus(brainInfo.currentServerMs)).div(1000f)).roundToInt()
            }
            // Caps the value at countDownSec: 10 with countDownSec 8 gives 8. Negative values pass
            // through unchanged.
            val newLeftSec = if (roundLeftSec > countDownSec) countDownSec else roundLeftSec
            val newRound = brainInfo.round
            // Keyed by playerId, so a duplicate playerId keeps the last score seen.
            val uidToScoreMap = HashMap<Long, Int>(2)
            brainInfo.gamePlayers.forEach { player ->
                uidToScoreMap[player.playerId] = player.score
            }
            // Writes the display fields into the snapshot's own currentRound object. The result is
            // null when the snapshot has no current round, which the branches below log and drop.
            val roundData = brainInfo.currentRound?.apply {
                this.totalRound = totalRound
                this.roundLeftS = newLeftSec
                this.roundTotalS = countDownSec
                this.uidToTotalScore = uidToScoreMap
                this.maxScore = brainInfo.maxScore
            }
            // Within the same round, only a change of stage fires a callback.
            if (newRound == round) {
                if (gameStage == stage) {
                    // 状态已经处理过了, 忽略
                    Logger.info("tag_game_brainstorm_flow", "game round stage handled, gameId:$gameId, round:$round")
                    return@launch
                } else {
                    // 回合内状态变化
                    if (roundData == null) {
                        Logger.error("tag_game_brainstorm_flow", "game round data is null, gameId:$gameId, round:$round")
                        return@launch
                    }
                    // The stage is recorded even for stages that fall to the else branch, so those
                    // stages fire nothing and are not handled again.
                    gameStage = stage
                    when (stage) {
                        BrainStormGameStage.ROUND_SETTLEMENT -> {
                            onGameRoundEnd(roundData)
                        }
                        BrainStormGameStage.QUESTION_ROUND -> {
                            onGameRoundStart(roundData)
                        }
                        else -> { // ignore

                        }
                    }
                    return@launch
                }
            } else {
                // Round and stage are stored before the null check, so a round that arrives
                // without data is still marked as seen and is not retried.
                round = newRound
                gameStage = stage
                if (roundData == null) {
                    Logger.error("tag_game_brainstorm_flow", "game round data is null, gameId:$gameId, round:$round")
                    return@launch
                }
                when (stage) {
                    BrainStormGameStage.ROUND_SETTLEMENT -> {
                        // When the first snapshot lands in settlement, the start callback is sent
                        // before the end callback, so listeners see the question before its
                        // result.
                        if (gameStart) {
                            onGameRoundStart(roundData)
                        }
                        onGameRoundEnd(roundData)
                    }
                    BrainStormGameStage.QUESTION_ROUND -> {
                        onGameRoundStart(roundData)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Only caches the meta. submitAnswer and the next game start in onGameInfoUpdated read it.
     */
    override fun cancelGame(gameMeta: String?) {
        this.gameMeta = gameMeta
    }

    /**
     * Calls addSingleMatch. A success with null data becomes CommonDataNullError and fires no
     * callbacks. Otherwise placeholder players and rewards are dispatched before the result is
     * returned.
     */
    override suspend fun loadConfig(info: GameConfigInfo): Resource<Any> {
        val result = commonGameHttpService.addSingleMatch(GameConfigRequest(info))
        Logger.log("tag_game_brainstorm_flow", "singleMatch, config:$info", result)
        return when (result) {
            is Resource.Success -> {
                val data = result.data.data
                if (data == null) {
                    Resource.Failure(CommonDataNullError())
                } else {
                    handleSelfMatchStart()
                    dispatch { it.onRewards(data.gameRewardInfoList) }
                    result
                }
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(result.error))
        }
    }

    override fun init() {
        App.instance.networkService.addListener(gameStartNotify)
        App.instance.networkService.addListener(matchFailedNotify)
        cocosRoomManager.addListener(this)
    }

    /**
     * The when has no else, so these four stages must cover every BrainStormGameStage value. Only
     * the question and settlement stages count as playing.
     */
    override fun isPlaying(): Boolean {
        return when (gameStage) {
            BrainStormGameStage.WAITING_FOR_PLAYERS,
            BrainStormGameStage.GAME_OVER -> false
            BrainStormGameStage.QUESTION_ROUND,
            BrainStormGameStage.ROUND_SETTLEMENT -> true
        }
    }

    private fun changeMatchState(status: BrainStormMatchStatus) {
        dispatch { it.onMatchStatus(status) }
    }

    /**
     * Does nothing once players has entries, so repeated match starts do not reset the list. It
     * adds self plus a placeholder with uid 0 and an empty name. If self info is null, the empty
     * list is still dispatched.
     */
    private fun handleSelfMatchStart() {
        if (players.isNotEmpty()) {
            return
        }
        ProfileModule.getSelfUserInfo()?.let {
            players.add(it)
            players.add(UserInfo.createCacheBean(0L, ""))
        }
        dispatch { it.onPlayerList(players) }
    }

    /**
     * Runs in the manager's own coroutineContext whichever coroutine calls it. It rebuilds players
     * from gamePlayers, using "" for a null avatar, then stores gameId and meta, dispatches, and
     * finally asks cocosRoomManager to join data.channel. gameStage and round are left for
     * onGameInfoUpdated.
     */
    private suspend fun onGameStart(data: BrainStormGameInfo) {
        withContext(this.coroutineContext) {
            val newPlayers = ArrayList<UserInfo>(2)
            data.gamePlayers.forEach { player ->
                val userInfo = UserInfo(
                    player.playerId,
                    player.playerId,
                    player.playerName,
                    player.avatarUrl ?: "",
                    0,
                    avatarDynamicUrl = player.avatarDynamicUrl,
                )
                newPlayers.add(userInfo)
            }
            // Assigns a new list instead of clearing the old one, so the list passed to earlier
            // onPlayerList calls is not modified here.
            players = newPlayers
            gameId = data.gameId
            gameMeta = data.gameMeta
            dispatch {
                it.onPlayerList(newPlayers)
                it.onGameInfo(data)
            }
            cocosRoomManager.startGameRequest(
                SocketJoinRoomRequest(
                    Game.BRAIN_STORM,
                    data.channel,
                )
            )
        }
    }

    private fun onGameEnd(info: BrainStormGameOver) {
        // Listeners get the result before players is replaced by an empty list.
        dispatch { it.onGameOver(info) }
        // An empty list lets handleSelfMatchStart publish placeholders for the next match.
        players = ArrayList(2)
    }

    private fun onGameRoundEnd(info: BrainStormRound) {
        dispatch { it.onGameRoundEnd(info) }
    }

    /**
     * Returns the current gameId, which is empty before any game has started.
     */
    override fun getRoomTitle(): String {
        return gameId
    }

    private fun onGameRoundStart(info: BrainStormRound) {
        dispatch { it.onGameRoundStart(info) }
    }

    override fun clear() {
        App.instance.networkService.removeListener(gameStartNotify)
        App.instance.networkService.removeListener(matchFailedNotify)
        cocosRoomManager.removeListener(this)
    }

    /**
     * Calls exitSingleMatch. On success it reports CANCEL and returns the response data, or an
     * empty string when that data is null.
     */
    override suspend fun fetchRoomId(): Resource<String> {
        val result = commonGameHttpService.exitSingleMatch()
        Logger.log("tag_game_brainstorm_flow", "cancelSingleMatch", result)
        return when (result) {
            is Resource.Success -> {
                changeMatchState(BrainStormMatchStatus.CANCEL)
                Resource.Success(result.data.data ?: "")
            }
            is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(result.error))
        }
    }

    /**
     * The last round number onGameInfoUpdated stored. It starts at 0, and the code shown never
     * resets it. submitAnswer only logs it and sends the caller's round instead.
     */
    private var round: Int = 0
}
