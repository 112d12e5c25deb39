/*
 * Keeps the client-side state of one guess-answer game in a room and turns server notices into
 * listener calls. Socket pushes arrive through UriSubscriber objects. Mic-seat pushes and
 * loadGameInfo both pass GuessGameInfo to onGetGameInfo, which updates gameId, round, stage,
 * players and gameMetaData and dispatches stage and round events, sending in-game stages through
 * onNewGamingState. The suspend request methods read that state and the room owner uid to build
 * HTTP requests and return Resource values; most of them map failures through GuessErrorMapper.
 * gameId, round, stage, players, playerUids and gameMetaData change only inside launch blocks, and
 * clearGameInfo resets them on room leave, on failed account verification and before a single
 * match.
 */
package com.lanlatix.alrivio.guessgame.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.AccountVerifyListener
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswerGameOverData
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.module.guessgame.data.GuessGameToadyEnergyRes
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.MicSeatsNotify
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import app.room.api.RoomApi
import zalvovo.GameApi as CommonGameHttpService
import app.zalvovo.ExitGameReq as ExitGameRequest
import app.room.GetMicSeatsReq as MicRequest
import app.zalvovo.SingleRoomMatchReq as SingleRoomMatchRequest
import app.guessgame.api.GuessGameApi
import app.guessgame.GuessGameListener
import app.guess.game.GameJoinReq
import app.guess.game.GameKickReq
import app.guess.game.GrabAnswerReq
import app.guess.game.ReadyGameReq
import app.guess.game.RestartGuessGameReq
import app.guess.game.SubmitAnswerReq
import app.guessgame.result.ForceExitSeatNotify
import app.guessgame.result.GuessAnswerGrabNotify
import app.guessgame.result.GuessAnswerGrabRes
import app.guessgame.result.GuessErrorMapper
import app.guessgame.result.GuessMatchNotify
import app.guessgame.result.GuessReadyCountDownNotify
import app.guessgame.result.SubmitAnswerRes
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lanlatix.frame.locale.language.getLanguageManager
import app.log.Logger
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import roomevent.RoomEventListener

// Single shared manager, created on first use.
val guessGameManager: GuessGameService by lazy { GuessGameManager() }

/**
 * Implementing RoomEventListener and AccountVerifyListener lets room leave and failed verification
 * clear the bound game. Every dispatch here passes a (GuessGameListener) -> Unit.
 */
internal class GuessGameManager : BaseFrame<GuessGameListener>(), GuessGameService, RoomEventListener, AccountVerifyListener {
    /**
     * Clients are built lazily by the factory objects on first access. guessGameHttpService serves
     * the game's own calls, commonGameHttpService serves matching and exit, and
     * cocosRoomSocketService serves the mic-seat query in loadGameInfo.
     */
    val guessGameHttpService: GuessGameApi by createLazy(GuessGameManagerGuessGameHttpService2)
    private val commonGameHttpService: CommonGameHttpService by createLazy(GuessGameManagerCommonGameHttpService2)
    private val cocosRoomSocketService: RoomApi by lazy(GuessGameManagerCocosRoomSocketService2)
    /**
     * Read and written inside launched coroutines, so repeated subscribeNotify calls register
     * listeners once until unSubscribeNotify clears it.
     */
    private var subscribed = false
    /**
     * Taken from info.gameMeta only when a new round is applied, then sent with grab and submit
     * requests. It is null before the first round and after clearGameInfo.
     */
    private var gameMetaData: String? = null
    /**
     * Ready uids from the last NO_INIT game info. getPlayerUids returns a copy of them, or an
     * empty set while this is null.
     */
    private var playerUids: Set<Long>? = null

    /**
     * Registered in init, not in registerNotifyListeners, so guess-answer match notices arrive
     * whether or not subscribeNotify ran. unregisterNotifyListeners leaves it in place.
     */
    private val matchNotify = object : UriSubscriber<GuessMatchNotify>() {
        override val uri = "URI_MATCH_ROOM_NOTIFY"

        override fun filter(data: GuessMatchNotify?): Boolean {
            return data != null && data.gameType == Game.GUESS_ANSWER.type
        }

        override fun onReceive(data: GuessMatchNotify) {
            onMatch(data)
        }
    }

    /**
     * Each non-null notice reaches listeners as onCountdownChanged with its countDownSec.
     */
    private val readyCountDownNotify = object : UriSubscriber<GuessReadyCountDownNotify>() {
        override val uri: String = "URI_GUESS_KICK_MIC_COUNTDOWN_NOTIFY"

        override fun filter(data: GuessReadyCountDownNotify?): Boolean {
            return data != null
        }

        override fun onReceive(data: GuessReadyCountDownNotify) {
            dispatch(GuessGameManagerReadyCountDownNotify1(data))
        }
    }
    /**
     * Each non-null notice on this uri reaches listeners as onPlayerKicked with the notice's uid.
     */
    private val grabResultNotify = object : UriSubscriber<GuessAnswerGrabNotify>() {
        override val uri: String = "game_guess_grab_result"

        override fun filter(data: GuessAnswerGrabNotify?): Boolean {
            return data != null
        }

        override fun onReceive(data: GuessAnswerGrabNotify) {
            dispatch(GuessGameManagerGrabResultNotify1(data))
        }
    }
    private val micSeatsPush = object : UriSubscriber<MicSeatsNotify>() {
        override val uri: String = "MIC_PUSH"
        // Highest micVersion accepted so far. It starts at 0 and only grows, so the first push
        // needs a version above 0.
        private var localVersion = 0L

        override fun filter(data: MicSeatsNotify?): Boolean {
            data ?: return false
            data.micSeatsInfo?.let {
                // Example: with localVersion 7, a push at version 7 or lower is dropped, while
                // version 8 passes this check.
                if (it.micVersion <= localVersion) {
                    Logger.warn("tag_guess_game_notify", "handleMicSeatsInfo, localVersion:$localVersion, serverVersion:${it.micVersion}, notify expired and invalid")
                    return false
                }
                // The version is recorded before the room and mode checks, so a newer push for
                // another room or mode still raises it and blocks older pushes.
                localVersion = it.micVersion
                // Only pushes for the room whose owner uid equals roomId and whose mode is the
                // guess-game mic mode reach onReceive. A missing owner, mode entry or micSeatsInfo
                // rejects the push.
                val ownerUid = RoomModule.getOwnerUid() ?: return false
                if (data.roomId != ownerUid) return false
                val modeInfo = it.micModeInfo["mode"]
                modeInfo ?: return false
                if (modeInfo.micMode == RoomMicMode.ROOM_MIC_GUESS_GAME.modeId) {
                    return true
                }
            }
            return false
        }

        override fun onReceive(data: MicSeatsNotify) {
            val micSeatsInfo = data.micSeatsInfo
            val modeInfo = micSeatsInfo.micModeInfo["mode"] ?: return
            val gameInfo = modeInfo.guessGameInfo ?: return
            // The push's sysTs becomes serverTs (0 when absent). onNewGamingState uses serverTs to
            // work out the remaining time when recovering a game.
            gameInfo.serverTs = micSeatsInfo.sysTs ?: 0L
            onGetGameInfo(gameInfo)
        }
    }
    /**
     * Each non-null notice reaches listeners as onLoadingChanged with the notice's fromSystem
     * flag.
     */
    private val forceExitSeatNotify = object :  UriSubscriber<ForceExitSeatNotify>() {
        override val uri: String = "URI_GAME_AUTO_KICK_MIC_NOTIFY"

        override fun filter(data: ForceExitSeatNotify?): Boolean {
            return data != null
        }

        override fun onReceive(data: ForceExitSeatNotify) {
            dispatch(GuessGameManagerForceExitSeatNotify1(data))
        }
    }

    /**
     * Read from AccountModule on every access, so each request carries the uid signed in at call
     * time.
     */
    private val uid : Long
        get() = AccountModule.getUid()

    override val currentRound: GuessAnswerGrabRes?
        get() = mCurrentRound

    /**
     * Last grab-answer reply, set by grabAnswer and handleGrabAnswer. clearGameInfo does not reset
     * it.
     */
    private var mCurrentRound: GuessAnswerGrabRes? = null
    /**
     * Round of the last applied game info. It is 0 before any round and after clearGameInfo, so
     * incoming info with round 0 is treated as the same round.
     */
    private var round = 0
    /**
     * Empty means no game is bound, and onGetGameInfo then accepts any gameId. Once set, only info
     * with the same id is applied until clearGameInfo empties it again.
     */
    private var gameId = ""
    /**
     * Starts at NO_INIT. clearGameInfo sets it to GAME_OVER, not back to NO_INIT.
     */
    private var stage = GuessGameStage.NO_INIT
    private val players = ArrayList<GamePlayerInfo>(4)

    /**
     * Match notices and login events are heard for the object's whole life. Room and seat pushes
     * wait for subscribeNotify.
     */
    init {
        App.instance.networkService.addListener(matchNotify)
        AccountModule.addLoginListener(this)
    }

    /**
     * Adds the room listener and the four push listeners unless they are already subscribed.
     */
    override fun subscribeNotify() {
        launch {
            if (subscribed) {
                return@launch
            }
            subscribed = true
            RoomModule.addRoomListener(this@GuessGameManager)
            registerNotifyListeners()
        }
    }

    /**
     * Runs whether or not subscribed is set. The flag is cleared last so that a later
     * subscribeNotify registers again.
     */
    override fun unSubscribeNotify() {
        launch {
            RoomModule.removeRoomListener(this@GuessGameManager)
            unregisterNotifyListeners()
            subscribed = false
        }
    }

    /**
     * Adds the four room-scoped push listeners; subscribeNotify calls this.
     */
    fun registerNotifyListeners() {
        App.instance.networkService.addListener(micSeatsPush)
        App.instance.networkService.addListener(readyCountDownNotify)
        App.instance.networkService.addListener(grabResultNotify)
        App.instance.networkService.addListener(forceExitSeatNotify)
    }

    /**
     * Removes the same four listeners; matchNotify stays registered.
     */
    fun unregisterNotifyListeners() {
        App.instance.networkService.removeListener(micSeatsPush)
        App.instance.networkService.removeListener(readyCountDownNotify)
        App.instance.networkService.removeListener(grabResultNotify)
        App.instance.networkService.removeListener(forceExitSeatNotify)
    }

    /**
     * Restart is keyed on the room owner uid. With no owner uid it returns CommonDataNullError
     * without sending a request.
     */
    override suspend fun restartGame(): Resource<Any> {
        val roomId = RoomModule.getOwnerUid()
        if (roomId == null) {
            return Resource.Failure(CommonDataNullError())
        }
        val req = RestartGuessGameReq(roomId)
        val res = guessGameHttpService.restartGame(req)
        Logger.logResult("tag_guess_game_flow", "restartGame, roomId:$roomId", res)
        return when (res) {
            is Resource.Success -> res
            is Resource.Failure -> Resource.Failure(GuessErrorMapper.mapNoMatchingChanceError(res.error))
        }
    }

    /**
     * Sends the current gameId, which is empty when no game is bound, with ready.toInt() as op. A
     * success with null data becomes Success(0).
     */
    override suspend fun readyGameOp(ready: Boolean): Resource<Any> {
        val roomId = RoomModule.getOwnerUid() ?: return Resource.Failure(CommonDataNullError())
        val res =  guessGameHttpService.readyGame(ReadyGameReq(gameId = gameId, op = ready.toInt(), roomId = roomId))
        return when (res) {
            is Resource.Success -> Resource.Success(res.value.data ?: 0)
            is Resource.Failure -> Resource.Failure(GuessErrorMapper.mapNoMatchingChanceError(res.error))
        }
    }

    /**
     * Sends the current gameId and round, the options in the set's iteration order, and the
     * language code (empty when null). Missing gameMetaData is only logged and the request still
     * goes out. Failures come back unmapped, and a success with null data becomes
     * CommonDataNullError.
     */
    override suspend fun submitAnswer(options : Set<String>, finalAnswer: Boolean): Resource<SubmitAnswerRes> {
        if (gameMetaData.isNullOrEmpty()) {
            Logger.error("tag_guess_game_flow", "submitAnswer, gameMetaData is null, currGameId:$gameId, currRound:$round")
        }
        val req = SubmitAnswerReq(
            gameId = gameId,
            isFinal = finalAnswer,
            round = round,
            lang = getLanguageManager().languageCode ?: "",
            select = options.toList(),
            uid = uid,
        )
        Logger.info("tag_guess_game_flow", "submitAnswer, gameMetaData:$gameMetaData, req:$req")
        val res = guessGameHttpService.submitAnswer(req, gameMetaData)
        Logger.logResult("tag_guess_game_flow", "submitAnswer, req:$req", res)
        return when(res) {
            is Resource.Success -> res.value.data?.let { Resource.Success(it) } ?: Resource.Failure(CommonDataNullError())
            is Resource.Failure -> res
        }
    }

    /**
     * Calls kickPlayer with a GameKickReq holding jaldeVik, the signed-in uid as micUid and the
     * owner uid as roomId, and returns the reply unchanged. With no owner uid it returns
     * CommonDataNullError.
     */
    override suspend fun answerQuestion(jaldeVik: Int): Resource<Any> {
        val ownerId = RoomModule.getOwnerUid()
        return if (ownerId != null) {
            guessGameHttpService.kickPlayer(GameKickReq(jaldeVik = jaldeVik, micUid = uid, roomId = ownerId))
        } else {
            Resource.Failure(CommonDataNullError())
        }
    }

    /**
     * Joins jaldeVik in the owner's room. A success with null data becomes Success(0), and
     * failures are mapped.
     */
    override suspend fun joinGameSeat(jaldeVik: Int): Resource<Any> {
        val roomId = RoomModule.getOwnerUid()
        return if (roomId != null) {
            val res = guessGameHttpService.joinGame(GameJoinReq(jaldeVik = jaldeVik, roomId = roomId))
            when(res) {
                is Resource.Success -> Resource.Success(res.value.data ?: 0)
                is Resource.Failure -> Resource.Failure(GuessErrorMapper.mapNoMatchingChanceError(res.error))
            }
        } else {
            Resource.Failure(CommonDataNullError())
        }
    }

    override suspend fun startSingleMatch(request: SingleRoomMatchRequest): Resource<Any> {
        // Clears through the shared guessGameManager. The reset is launched, so it may still be
        // pending while the match request runs.
        guessGameManager.clearGameInfo()
        val res = commonGameHttpService.startSingleMatch(request)
        Logger.logResult("tag_guess_game_flow", "singleMatch, config:$request", res)
        // A success with null data is reported as CommonDataNullError.
        return when(res) {
            is Resource.Success -> if (res.value.data == null) Resource.Failure(CommonDataNullError()) else res
            is Resource.Failure -> Resource.Failure(GuessErrorMapper.mapNoMatchingChanceError(res.error))
        }
    }

    /**
     * A success with null data yields Success with an empty string.
     */
    override suspend fun cancelSingleMatch(): Resource<String> {
        val res = commonGameHttpService.exitSingleMatch()
        Logger.logResult("tag_guess_game_flow", "cancelSingleMatch", res)
        return when (res) {
            is Resource.Success -> res.value.data.let { Resource.Success(it ?: "") }
            is Resource.Failure -> Resource.Failure(GuessErrorMapper.mapNoMatchingChanceError(res.error))
        }
    }

    /**
     * Returns a new LinkedHashSet in the stored set's order, so callers cannot change playerUids.
     * A null store gives emptySet().
     */
    override fun getPlayerUids(): Set<Long> {
        val list = playerUids ?: return emptySet()
        val uids = LinkedHashSet<Long>()
        uids.addAll(list)
        return uids
    }

    override fun getStage(): GuessGameStage {
        return stage
    }

    /**
     * Returns a copy, so callers never hold the list that onGetGameInfo clears and refills.
     */
    override fun getPlayers(): List<GamePlayerInfo> {
        val categoryPlayers = ArrayList<GamePlayerInfo>()
        categoryPlayers.addAll(players)
        return categoryPlayers
    }

    /** Takes [res] as the current round: a grab-answer reply (ApplyGrabAnswer runs this in the manager's context). */
    internal fun handleGrabAnswer(res: GuessAnswerGrabRes) {
        mCurrentRound = res
    }

    /**
     * Sends gameId, round and uid along with gameMetaData. A missing gameMetaData is only logged,
     * and failures are returned unmapped.
     */
    override suspend fun grabAnswer(): Resource<GuessAnswerGrabRes> {
        if (gameMetaData.isNullOrEmpty()) {
            Logger.error("tag_guess_game_flow", "grabAnswer, gameMetaData is null, currGameId:$gameId, currRound:$round")
        }
        val req = GrabAnswerReq(gameId = gameId, round = round, uid = uid)
        Logger.info("tag_guess_game_flow", "grabAnswer, gameMetaData:$gameMetaData, req:$req")
        val res = guessGameHttpService.grabAnswer(req, gameMetaData)
        Logger.logResult("tag_guess_game_flow", "grabAnswerRes", res)
        return when(res) {
            is Resource.Success -> {
                // also runs even when data is null, so mCurrentRound is overwritten with null
                // before the result becomes CommonDataNullError. A non-null reply is stored and
                // returned as Success.
                res.value.data.also {
                    withContext(coroutineContext) {
                        mCurrentRound = it
                    }
                }?.let { Resource.Success(it) } ?: Resource.Failure(CommonDataNullError())
            }
            is Resource.Failure -> res
        }
    }

    /**
     * Exits with the current gameId, which may be empty when no game is bound, and maps failures.
     */
    override suspend fun exitGame(): Resource<Any> {
        val req = ExitGameRequest(gameId = gameId)
        val res = commonGameHttpService.exitPlayer(req)
        Logger.logResult("tag_guess_game_flow", "exitGame, req:$req", res)
        return when (res) {
            is Resource.Success -> res
            is Resource.Failure -> Resource.Failure(GuessErrorMapper.mapNoMatchingChanceError(res.error))
        }
    }

    /**
     * Queries mic seats for the owner's room and passes the guess game info to onGetGameInfo, like
     * the MIC_PUSH handler but without its version, room and mode checks. A missing owner, data,
     * mode entry or game info ends silently, and so does a failed request.
     */
    override fun loadGameInfo() {
        launch {
            val ownerId = RoomModule.getOwnerUid() ?: return@launch
            val res = cocosRoomSocketService.getMicRequest(MicRequest(ownerId))
            when (res) {
                is Resource.Success -> {
                    val data = res.value.data ?: return@launch
                    val originSeatsInfo = data.micSeatsInfo
                    val modeInfo = originSeatsInfo.micModeInfo["mode"] ?: return@launch
                    val gameInfo = modeInfo.guessGameInfo ?: return@launch
                    gameInfo.serverTs = originSeatsInfo.sysTs ?: 0L
                    onGetGameInfo(gameInfo)
                }
                is Resource.Failure -> {}
            }
        }
    }

    /**
     * Unbinds the game so that the next game info with any gameId is accepted. Stage becomes
     * GAME_OVER, so isPlaying is false. mCurrentRound and playerUids are kept.
     */
    override fun clearGameInfo() {
        launch {
            gameId = ""
            round = 0
            stage = GuessGameStage.GAME_OVER
            gameMetaData = null
            players.clear()
        }
    }

    /**
     * A success with null data becomes CommonDataNullError, and failures are mapped.
     */
    override suspend fun getTodayEnergy(): Resource<GuessGameToadyEnergyRes> {
        return when (val res = guessGameHttpService.getTodayEnergy()) {
            is Resource.Success -> res.value.data?.let { Resource.Success(it) } ?: Resource.Failure(CommonDataNullError())
            is Resource.Failure -> Resource.Failure(GuessErrorMapper.mapNoMatchingChanceError(res.error))
        }
    }

    /**
     * The when has no else branch, so a new GuessGameStage value must get a branch here before
     * this compiles.
     */
    override fun isPlaying(): Boolean {
        return when (stage) {
            GuessGameStage.NO_INIT,
            GuessGameStage.GAME_OVER -> false
            GuessGameStage.ROUND_START,
            GuessGameStage.ANSWER_RUSH,
            GuessGameStage.ANSWERING,
            GuessGameStage.ANSWERING_SETTLEMENT,
            GuessGameStage.ROUND_SETTLEMENT -> true
        }
    }

    /**
     * Leaving the room drops the bound game after the base handling.
     */
    override fun onRoomLeave(roomId: Long) {
        super.onRoomLeave(roomId)
        clearGameInfo()
    }

    /**
     * A failed account verification also drops the bound game.
     */
    override fun onVerifyFailed() {
        super.onVerifyFailed()
        clearGameInfo()
    }

    /**
     * Handling is launched as HandleMatch, which skips the dispatch when the user is already in
     * the matched room.
     */
    fun onMatch(match: GuessMatchNotify) {
        Logger.info("tag_guess_game_flow", "onMatch :$match")
        launch(block = HandleMatch(match, this))
    }

    /**
     * Applies server game info in this order: recovery, gameId check, NO_INIT, GAME_OVER, same
     * round, new round. Each branch compares against the stored stage and round, so a repeated
     * notice dispatches nothing new.
     */
    fun onGetGameInfo(info: GuessGameInfo) {
        launch {
            // With no bound game and a recoverable raw stage, listeners first get a ROUND_START
            // state timed from serverTs. The same info then goes on through the checks below with
            // its real stage.
            if (gameId.isEmpty() && GuessGameStage.isRecoverable(info.gameStage)) {
                Logger.info("tag_guess_game_flow", "recoverGame")
                onNewGamingState(GuessGameStage.ROUND_START, info, true)
            }
            // Info for another game is dropped. For example, with A bound, notices for B are
            // ignored until clearGameInfo.
            if (gameId.isNotEmpty() && gameId != info.gameId) {
                Logger.error("tag_guess_game_flow", "gameId not match, gameId:$gameId, newGameId:${info.gameId}")
                return@launch
            }
            gameId = info.gameId
            val newGameStage = GuessGameStage.fromRaw(info.gameStage)
            // 统一处理无状态
            if (newGameStage == GuessGameStage.NO_INIT) {
                // NO_INIT info refreshes the ready uids and always announces them, but sends a
                // stage change only when the stage differs. The player list is left unchanged
                // here.
                playerUids = info.readyUids
                dispatch(GuessGameManagerOnGetGameInfo11(this@GuessGameManager))
                if (newGameStage != stage) {
                    stage = newGameStage
                    dispatch(GuessGameManagerOnGetGameInfo12(newGameStage))
                } else {
                    Logger.info("tag_guess_game_flow", "game noInit handled, gameId:$gameId")
                }
                return@launch
            }

            // From here on, the player list is replaced for every non-NO_INIT info, even when
            // nothing else changes.
            players.clear()
            players.addAll(info.gamePlayers)
            if (newGameStage == GuessGameStage.GAME_OVER) {
                Logger.info("tag_guess_game_flow", "newGameStage = GAME_OVER, gameId:$gameId, gameOverData:${info.overData}")
                // A repeated GAME_OVER does nothing more. A GAME_OVER without overData leaves
                // stage unchanged, so a later notice that carries the data can still end the game.
                if (newGameStage == stage) {
                    Logger.info("tag_guess_game_flow", "game over handled, gameId:$gameId")
                    return@launch
                }
                val overData = info.overData ?: run {
                    Logger.error("tag_guess_game_flow", "gameOverData is null, gameId:$gameId")
                    return@launch
                }
                // Listeners get the stage change first, then panel visible, then onGameOver with
                // overData.
                stage = newGameStage
                dispatch(GuessGameManagerOnGetGameInfo13(newGameStage))
                dispatch(GuessGameManagerOnGetGameInfo14)
                onGameEnd(overData)
                return@launch
            }

            val newRound = info.round
            val newRoundData = info.currentRoundData
            // Within the same round, only a stage change that comes with round data is forwarded.
            // The same stage, or missing data, returns early.
            if (newRound == round) {
                if (stage == newGameStage) {
                    Logger.info("tag_guess_game_flow", "game round stage handled, gameId:$gameId, round:$round")
                    return@launch
                }
                if (newRoundData == null) {
                    Logger.error("tag_guess_game_flow", "game round data is null, gameId:$gameId, round:$round")
                    return@launch
                }
                stage = newGameStage
                dispatch(GuessGameManagerOnGetGameInfo15)
                onNewGamingState(newGameStage, info)
                return@launch
            }

            // A new round stores round, stage and gameMeta before round data is checked. A round
            // without data therefore still advances these fields but dispatches nothing.
            round = newRound
            stage = newGameStage
            gameMetaData = info.gameMeta
            if (newRoundData != null) {
                dispatch(GuessGameManagerOnGetGameInfo16)
                onNewGamingState(newGameStage, info)
            } else {
                Logger.error("tag_guess_game_flow", "game round data is null, gameId:$gameId, round:$round")
            }
        }
    }

    /**
     * 新的游戏状态
     */
    fun onNewGamingState(newGameStage: GuessGameStage, info: GuessGameInfo, isRecover : Boolean = false) {
        // Announces the stage first, then rewrites both countdowns on info itself before the
        // stage-specific dispatch.
        val gameId = info.gameId
        Logger.info("tag_guess_game_flow", "onNewGamingState, newGameStage:${newGameStage}, gameId:${gameId}, isRecover:${isRecover}")
        dispatch(GuessGameManagerOnNewGamingState1(newGameStage))
        val originRoundSec = info.roundCountDownSec
        // Recovery measures from serverTs, and live updates measure from currentServerMs. Example:
        // roundEndMill 100000 and a reference of 88400 give 11.6 s, which rounds to 12; with
        // roundCountDownSec 10 the result stays 10.
        val currRoundSec = if (isRecover) {
            ((info.roundEndMill - info.serverTs) / 1000f).roundToInt()
        } else {
            ((info.roundEndMill - info.currentServerMs) / 1000f).roundToInt()
        }
        // The count can only shrink, and there is no lower bound, so an end time already past
        // gives a negative value. Because info is changed in place, a second call on the same info
        // clamps against the adjusted value.
        info.roundCountDownSec = if (currRoundSec <= originRoundSec) currRoundSec else originRoundSec
        val originStageSec = info.stageCountDownSec
        val currStageSec = if (isRecover) {
            ((info.stageEndMill - info.serverTs) / 1000f).roundToInt()
        } else {
            ((info.stageEndMill - info.currentServerMs) / 1000f).roundToInt()
        }
        info.stageCountDownSec = if (currStageSec <= originStageSec) currStageSec else originStageSec
        // ROUND_START goes out as onGameUpdated, ANSWER_RUSH as onGameCreated, ANSWERING as
        // onGameReset, ANSWERING_SETTLEMENT as onGameJoined and ROUND_SETTLEMENT as
        // onGameRoundSettlement. NO_INIT and GAME_OVER dispatch only the stage.
        when (newGameStage) {
            GuessGameStage.ROUND_START -> {
                dispatch(GuessGameManagerOnNewGamingState2(info))
            }
            // Each stage's step as its readers take it: the answerer speaks in ANSWERING
            // (getGameInfoData), the answer result shows in ANSWERING_SETTLEMENT (getPlayerInfoData).
            GuessGameStage.ANSWERING -> {
                dispatch(GuessGameManagerOnNewGamingState4(info))
            }
            GuessGameStage.ANSWERING_SETTLEMENT -> {
                dispatch(GuessGameManagerOnNewGamingState5(info))
            }
            GuessGameStage.ANSWER_RUSH -> {
                dispatch(GuessGameManagerOnNewGamingState3(info))
            }
            GuessGameStage.ROUND_SETTLEMENT -> {
                dispatch(GuessGameManagerOnNewGamingState6(info))
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Passes overData to listeners as onGameOver. Only the GAME_OVER branch of onGetGameInfo calls
     * this.
     */
    private fun onGameEnd(data: GuessAnswerGameOverData) {
        dispatch(GuessGameManagerOnGameEnd1(data))
    }

}
