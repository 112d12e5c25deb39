/*
 * Connects the guess-answer game manager to the UI. On construction the view model registers
 * itself as the manager's listener and subscribes to its notifications. It then republishes each
 * manager callback into one observable holder. Each user action becomes a coroutine that calls the
 * manager and emits the returned Resource into a fresh ResultLiveData. Speech recognition runs
 * through the app's ASR service with the current round's credentials, and the transcripts are
 * submitted as answers. The stopped flag decides whether a final transcript is still sent.
 */
package com.lanlatix.alrivio.guessgame.viewmodel

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.asr.listener.RecognitionListener
import app.asr.model.AccessCertificate
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.guessgame.manager.guessGameManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.game.data.GameReadyProhibitLeaveError
import com.lanlatix.alrivio.module.game.data.GameRunningProhibitLeaveError
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswerGameOverData
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameMode
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.module.guessgame.data.GuessGameToadyEnergyRes
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import gamedata.GameConfig
import app.zalvovo.SingleRoomMatchReq as SingleRoomMatchRequest
import app.zalvovo.CocosErrorMapper
import guessapi.GuessGameViewModel2
import app.guessgame.GuessGameListener
import app.guessgame.result.GuessAnswerGrabRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.asCoroutineDispatcher
import app.log.Logger
import com.lanlatix.frame.base.Resource
import kotlin.coroutines.CoroutineContext

/**
 * Serves callers through GuessGameViewModel2 and receives the manager's pushes through
 * GuessGameListener. As a CoroutineScope it runs on the handler from Dispatcher.handler(), so bare
 * launch calls here use that dispatcher rather than scope.
 */
class GuessGameViewModel : BaseViewModel(), GuessGameViewModel2, GuessGameListener, CoroutineScope {
    private val mainHandler: Handler = Dispatcher.handler()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings, and cancel() in
     * onCleared ends all of them together.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + mainHandler.asCoroutineDispatcher()

    /**
     * Set by finishAnswering and cleared by startRecognize. While it is true,
     * onGetAudioRecognizeResult drops final transcripts but still submits partial ones.
     */
    private var stopped = false

    /**
     * Returns the manager's player uids only while the stage is NO_INIT. Every other stage yields
     * an empty set.
     */
    override fun getPlayerUids(): Set<Long> {
        return if (guessGameManager.getStage() == GuessGameStage.NO_INIT) {
            guessGameManager.getPlayerUids()
        } else {
            emptySet()
        }
    }

    /**
     * Uses the same stage gate as getPlayerUids, so any uid gives false outside NO_INIT.
     */
    override fun isPlayerUid(uid: Long): Boolean {
        return if (guessGameManager.getStage() == GuessGameStage.NO_INIT) {
            guessGameManager.getPlayerUids().contains(uid)
        } else {
            false
        }
    }

    /**
     * Mic mute observers read the same holder as getReadyState, which onPanelVisibleChanged and
     * resetReadyState write.
     */
    override fun getMicMute(): ObservableLiveData<Boolean> = readyStateData

    private val exitRoomData = ObservableDataImpl<Boolean>()
    override fun getExitRoomEvent(): ObservableLiveData<Boolean> = exitRoomData

    private val countdownData = ObservableDataImpl<Long>()
    fun getCountdownData(): ObservableLiveData<Long> {
        return countdownData
    }

    private val readyUidsData = ObservableDataImpl<Set<Long>>()
    override fun getReadyUids(): ObservableLiveData<Set<Long>> {
        return readyUidsData
    }

    private val currentUidData = ObservableDataImpl<Long>()
    override fun getCurrentUid(): ObservableLiveData<Long> {
        return currentUidData
    }

    private val readyStateData = ObservableDataImpl<Boolean>()
    override fun getReadyState(): ObservableLiveData<Boolean> {
        return readyStateData
    }

    private val stageData = ObservableDataImpl<GuessGameStage>()
    override fun getStage(): ObservableLiveData<GuessGameStage> {
        return stageData
    }

    private val infoData = ObservableDataImpl<GuessGameInfo>()
    override fun getInfoData(): ObservableLiveData<GuessGameInfo> {
        return infoData
    }

    private val roundInfoData = ObservableDataImpl<GuessGameInfo>()
    override fun getRoundInfoData(): ObservableLiveData<GuessGameInfo> {
        return roundInfoData
    }

    private val roundIdData = ObservableDataImpl<Long>()

    private val gameInfoData = ObservableDataImpl<GuessGameInfo>()
    override fun getGameInfoData(): ObservableLiveData<GuessGameInfo> {
        return gameInfoData
    }

    private val timeData = ObservableDataImpl<Long>()
    override fun getTimeData(): ObservableLiveData<Long> {
        return timeData
    }

    private val playerInfoData = ObservableDataImpl<GuessGameInfo>()
    override fun getPlayerInfoData(): ObservableLiveData<GuessGameInfo> {
        return playerInfoData
    }

    private val settlementData = ObservableDataImpl<GuessGameInfo>()
    override fun getSettlementData(): ObservableLiveData<GuessGameInfo> {
        return settlementData
    }

    private val settlementRoundData = ObservableDataImpl<GuessGameInfo>()
    override fun getSettlementRoundData(): ObservableLiveData<GuessGameInfo> {
        return settlementRoundData
    }

    private val gameOverData = ObservableDataImpl<GuessAnswerGameOverData>()
    override fun getGameOverData(): ObservableLiveData<GuessAnswerGameOverData> {
        return gameOverData
    }

    private val answeringData = ObservableDataImpl<Boolean>()
    override fun getAnswering(): ObservableLiveData<Boolean> {
        return answeringData
    }

    private val recognizeStartedData = ObservableDataImpl<Boolean>()
    override fun getRecognizeStarted(): ObservableLiveData<Boolean> {
        return recognizeStartedData
    }

    private val recognizedWordsData = ObservableDataImpl<Set<String>>()
    fun getRecognizedWords(): ObservableLiveData<Set<String>> {
        return recognizedWordsData
    }

    private val recognizingData = ObservableDataImpl<Boolean>()
    fun getRecognizing(): ObservableLiveData<Boolean> {
        return recognizingData
    }

    private val scoreData = ObservableDataImpl<Map<String, Double>>()
    fun getScoreData(): ObservableLiveData<Map<String, Double>> {
        return scoreData
    }

    private val audioData = ObservableDataImpl<ByteArray>()
    fun getAudioData(): LiveData<ByteArray> {
        return audioData
    }

    private val jaldeVikData = MutableLiveData<Map<Int, JaldeVikInfo>>()
    fun getJaldeVikData(): LiveData<Map<Int, JaldeVikInfo>> {
        return jaldeVikData
    }

    /**
     * Registration happens once per instance. onCleared undoes both calls, so they must stay
     * paired.
     */
    init {
        guessGameManager.addListener(this)
        guessGameManager.subscribeNotify()
    }

    fun getCurrentStage(): GuessGameStage {
        return guessGameManager.getStage()
    }

    /**
     * Runs on a new scope over the work dispatcher instead of scope or this view model's context,
     * so cancel() in onCleared does not stop it. A failure's error goes through
     * CocosErrorMapper.mapServerError before it is emitted, while a success is forwarded
     * unchanged.
     */
    override fun exitGame(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        CoroutineScope(Dispatcher.workDispatcher()).launch {
            val result = when (val res = guessGameManager.exitGame()) {
                is Resource.Success -> res
                is Resource.Failure -> Resource.Failure(CocosErrorMapper.mapServerError(res.error))
            }
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * Follows the same pattern as the other action wrappers. The ResultLiveData is returned at
     * once and later receives the manager's Resource unmapped.
     */
    fun restartGame(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            liveData.emit(guessGameManager.restartGame())
        }
        return liveData
    }

    override fun joinGameSeat(index: Int): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            liveData.emit(guessGameManager.joinGameSeat(index))
        }
        return liveData
    }

    /**
     * Delegates to the manager's answerQuestion with the seat index. tryJoinSeat also ends here
     * once its checks pass.
     */
    override fun exitGameSeat(index: Int): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            liveData.emit(guessGameManager.answerQuestion(index))
        }
        return liveData
    }

    fun readyGameOp(isReady: Boolean): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            liveData.emit(guessGameManager.readyGameOp(isReady))
        }
        return liveData
    }

    fun getTodayEnergy(): LiveData<Resource<GuessGameToadyEnergyRes>> {
        val liveData = ResultLiveData<Resource<GuessGameToadyEnergyRes>>()
        scope.launch {
            liveData.emit(guessGameManager.getTodayEnergy())
        }
        return liveData
    }

    override fun grabAnswer(): LiveData<Resource<GuessAnswerGrabRes>> {
        val liveData = ResultLiveData<Resource<GuessAnswerGrabRes>>()
        scope.launch {
            liveData.emit(guessGameManager.grabAnswer())
        }
        return liveData
    }

    /**
     * Checks run in order. If isGameRunning is true, the result fails with
     * GameRunningProhibitLeaveError. Otherwise the uid on the mic seat at index is looked up, and
     * if it is among the manager's players the result is GameReadyProhibitLeaveError. Only then
     * does exitGameSeat run. Example: at stage NO_INIT, seat 2 held by player uid 7 gives the
     * ready error.
     */
    override fun tryJoinSeat(index: Int): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        if (isGameRunning()) {
            // Emitted synchronously, so observers get this failure without any coroutine being
            // launched.
            liveData.emit(Resource.Failure(GameRunningProhibitLeaveError()))
            return liveData
        }
        val jaldeVik = RoomModule.getJaldeVikInfo(MicIndex.findByIndex(index))
        val myMicUid = jaldeVik?.micUid
        if (guessGameManager.getPlayerUids().contains(myMicUid)) {
            liveData.emit(Resource.Failure(GameReadyProhibitLeaveError()))
            return liveData
        }
        return exitGameSeat(index)
    }

    /**
     * Running means any stage except NO_INIT and GAME_OVER. getPlayers and tryJoinSeat both depend
     * on this test.
     */
    override fun isGameRunning(): Boolean {
        val stage = guessGameManager.getStage()
        return stage != GuessGameStage.NO_INIT && stage != GuessGameStage.GAME_OVER
    }

    fun cancelSingleMatch(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            liveData.emit(guessGameManager.cancelSingleMatch())
        }
        return liveData
    }

    fun startSingleMatch(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // Falls back to an empty region when no user info is loaded.
            val region = ProfileModule.getMyUserInfo()?.region ?: ""
            // The match config combines the guess-answer game type, the user's region, the count 4
            // and the classic mode value.
            val config = GameConfig(Game.GUESS_ANSWER.type, region, 4, GuessGameMode.CLASSIC.mode)
            liveData.emit(guessGameManager.startSingleMatch(SingleRoomMatchRequest(gameConfigInfo = config)))
        }
        return liveData
    }

    /**
     * On success the match result map goes to scoreData before the Resource itself is emitted,
     * with an empty HashMap substituted when the map is null. Failures reach only the returned
     * LiveData, and scoreData keeps its previous value.
     */
    fun submitAnswer(answers: Set<String>, isFinal: Boolean): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = guessGameManager.submitAnswer(answers, isFinal)
            when (result) {
                is Resource.Success -> scoreData.emit(result.data.matchResult ?: HashMap())
                is Resource.Failure -> Unit
            }
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * Sets stopped before submitting an empty final answer, so a final transcript arriving
     * afterward is shown but not submitted again.
     */
    fun finishAnswering() {
        stopped = true
        submitAnswer(emptySet(), true)
    }

    /**
     * Returns an empty list unless isGameRunning is true.
     */
    override fun getPlayers(): List<GamePlayerInfo> {
        return if (isGameRunning()) guessGameManager.getPlayers() else emptyList()
    }

    // True when the current user is one of the players.
    // The grab result push names the rush's winner (getTimeData), who answers next.
    override fun isSelfAnswering(): Boolean = timeData.value == AccountModule.getUid()

    /**
     * Returns true exactly when the current account uid is found among the manager's players,
     * meaning indexOfFirst is not -1.
     */
    override fun hasOtherPlayers(): Boolean {
        val myIndex = guessGameManager.getPlayers().indexOfFirst { it.playerId == AccountModule.getUid() }
        return myIndex != -1
    }

    /**
     * Clears stopped first, then requires both the current round and its credentials. If either is
     * null, the result fails with CommonDataNullError and the ASR service is never started.
     * Otherwise the result is filled only from the listener: Success(0) when recording starts, or
     * a failure on a recognizer error.
     */
    fun startRecognize(): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            Logger.info("tag_guess_game_flow", "startRecognize")
            stopped = false
            val currentRound = guessGameManager.currentRound

            val credentialInfo = currentRound?.credentialInfo
            if (currentRound == null || credentialInfo == null) {
                result.emit(Resource.Failure(CommonDataNullError()))
                return@launch
            }
            withContext(coroutineContext) {
                // Starts the ASR service with the round's recognizer, a certificate built from the
                // credential fields, and the range, which is empty when absent.
                App.instance().asrService.start(
                    credentialInfo.recognizer,
                    AccessCertificate(
                        credentialInfo.secretId,
                        credentialInfo.secretKey,
                        credentialInfo.token,
                        credentialInfo.expirationTimeMillis,
                    ),
                    currentRound.credentialInfo?.range ?: "",
                    object : RecognitionListener {
                        override fun onStartRecord() {
                            super.onStartRecord()
                            Logger.info("tag_guess_game_flow", "onStartRecord")
                            recognizingData.emit(true)
                            result.emit(Resource.Success(0))
                        }

                        // Any recognizer error, whatever its code, marks recognizing false and
                        // fails the start result with CommonDataNullError.
                        override fun onError(errorCode: Int?, msg: String?, e: Exception?, cause: String?) {
                            super.onError(errorCode, msg, e, cause)
                            recognizingData.emit(false)
                            result.emit(Resource.Failure(CommonDataNullError()))
                        }

                        // Final and partial transcripts share one handler, and only the isFinal
                        // flag differs between them.
                        override fun onFinalResult(resultList: Set<String>) {
                            super.onFinalResult(resultList)
                            onGetAudioRecognizeResult(resultList, true)
                        }

                        override fun onPartialResult(resultList: Set<String>) {
                            super.onPartialResult(resultList)
                            onGetAudioRecognizeResult(resultList, false)
                        }
                    }
                )
            }
        }
        return result
    }

    /**
     * Only stops the ASR service. stopped is left as it is, unlike in finishAnswering, so a later
     * final transcript can still be submitted.
     */
    fun stopAnswering() {
        scope.launch {
            Logger.info("tag_guess_game_flow", "stopAnswering")
            App.instance().asrService.stop()
        }
    }

    /**
     * Launches on this view model's own context rather than scope, so pending sends are cancelled
     * by cancel() in onCleared.
     */
    fun sendStreamingAudioData(byteArray: ByteArray) {
        launch {
            App.instance().asrService.sendAudioData(byteArray)
        }
    }

    fun resetManager() {
        guessGameManager.loadGameInfo()
    }

    fun resetReadyState() {
        readyStateData.emit(false)
    }

    /**
     * Detaches from the manager first, then cancels this scope's coroutines, then releases the ASR
     * service.
     */
    override fun onCleared() {
        super.onCleared()
        guessGameManager.removeListener(this)
        guessGameManager.unSubscribeNotify()
        cancel()
        App.instance().asrService.release()
    }

    override fun onAudioData(audioData: ByteArray) {
        this.audioData.emit(audioData)
    }

    /**
     * This is not a listener override, and nothing here sets recognizeStartedData back to false.
     */
    fun onRecognizeStarted() {
        recognizeStartedData.emit(true)
    }

    override fun onStageChanged(gameStage: GuessGameStage) {
        stageData.emit(gameStage)
    }

    /**
     * Every transcript is first published to recognizedWordsData. Partial results are always
     * submitted with isFinal false. A final result is submitted with isFinal true unless stopped
     * is set. Example: after finishAnswering, a final set of two words still appears in
     * recognizedWordsData but is not sent.
     */
    private fun onGetAudioRecognizeResult(resultList: Set<String>, isFinal: Boolean) {
        scope.launch {
            recognizedWordsData.emit(resultList)
            if (!isFinal) {
                submitAnswer(resultList, false)
            } else if (stopped) {
                return@launch
            } else {
                submitAnswer(resultList, true)
            }
        }
    }

    override fun onGameUpdated(gameInfo: GuessGameInfo) {
        infoData.emit(gameInfo)
    }

    override fun onGameCreated(gameInfo: GuessGameInfo) {
        roundInfoData.emit(gameInfo)
    }

    override fun onGameJoined(gameInfo: GuessGameInfo) {
        playerInfoData.emit(gameInfo)
    }

    // The ready countdown goes to GuessReadyComp (getCurrentUid), the matched room id to
    // GuessCreateActivity (getCountdownData), as those two read them.
    override fun onCountdownChanged(countdown: Long) {
        currentUidData.emit(countdown)
    }

    override fun onPlayerLeft(uid: Long) {
        // The departed player's uid is written into countdownData, the holder that
        // getCountdownData exposes.
        countdownData.emit(uid)
    }

    override fun onPlayerKicked(uid: Long) {
        // The kicked player's uid is written into timeData, which isSelfAnswering compares with
        // the current account uid.
        timeData.emit(uid)
    }

    override fun onPlayersChanged(readyUids: Set<Long>) {
        readyUidsData.emit(readyUids)
    }

    /**
     * Emits settlementData at once. It emits settlementRoundData after 3000 ms when
     * settlementDelaySwitch is set, or right away otherwise. Example: with the switch on,
     * observers of the round settlement see it three seconds after the first emit.
     */
    override fun onGameRoundSettlement(gameInfo: GuessGameInfo) {
        scope.launch {
            settlementData.emit(gameInfo)
            val delay = if (gameInfo.settlementDelaySwitch) 3000L else 0L
            delay(delay)
            settlementRoundData.emit(gameInfo)
        }
    }

    override fun onGameReset(gameInfo: GuessGameInfo) {
        gameInfoData.emit(gameInfo)
    }

    override fun onGameOver(gameOverData: GuessAnswerGameOverData) {
        this.gameOverData.emit(gameOverData)
    }

    /**
     * The loading flag goes to answeringData on every call, but the exit event is raised only for
     * true and never reset to false here.
     */
    override fun onLoadingChanged(loading: Boolean) {
        answeringData.emit(loading)
        // A force exit by the system takes the user out of the game's room too.
        if (loading) exitRoomData.emit(true)
    }

    override fun onMicSeats(map: Map<Int, JaldeVikInfo>) {
        jaldeVikData.emit(map)
    }

    /**
     * Panel visibility drives readyStateData, so getReadyState and getMicMute both change with it.
     */
    override fun onPanelVisibleChanged(visible: Boolean) {
        readyStateData.emit(visible)
    }
}
