/*
 * Connects a LudoGame controller, reached through getGameController, with the room screen and the
 * shared ludoManager. The init block registers this object as a ludoManager listener, and
 * onCleared removes it. Incoming game callbacks are pushed through emit into ObservableDataImpl
 * holders that the UI reads through the observe accessors. Each request method starts a coroutine
 * on scope that calls one ludoManager suspend function and returns its own ResultLiveData, which
 * receives that single result. bindGameView has to run before setCallback, because setCallback and
 * measureBoardAndNotify read the stored views and return without calling back while those views
 * are null.
 */
package com.lanlatix.alrivio.ludo.viewmodel

import android.content.Context
import android.os.Vibrator
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.game.BaseGameViewModel
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.ludo.LudoGame
import ludo2.LudoGameApi
import com.lanlatix.alrivio.ludo.LudoGameCallback
import com.lanlatix.alrivio.ludo.manager.ludoManager
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo as GamePlayersInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode
import com.lanlatix.alrivio.module.ludo.data.LudoGameStatus
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.module.ludo.data.PlayerStatus
import com.lanlatix.alrivio.zalvovo.data.VibrateType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import app.game.data.GameViewData
import app.game.data.Position
import app.game.data.SafeArea
import app.game.data.ViewSize
import gamestate.GameStateApi
import com.lanlatix.alrivio.ludo.LudoNativeBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.zalvovo.GameRoomData as DialogPayload
import app.zalvovo.GameStartParams as EnterGameParams
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData as GameOpPayload
import app.zalvovo.AbstractMessage as LudoGameAction
import ludo.LudoGameConfig
import gamedata.ResetGameData as LudoRoomIdAction
import com.lanlatix.alrivio.zalvovo.data.PlaySoundOpData as LudoRoomIdleAction
import com.lanlatix.alrivio.zalvovo.data.VibrateOpData as LudoRoomPassiveAction

/**
 * Most overrides only forward to ludoManager or the controller, or emit into one of the holders
 * below, so the behaviour sits in setListener, pause and the layout-measuring path.
 */
class LudoViewModel : BaseGameViewModel(), LudoGameApi, LudoGameCallback, GameStateApi {
    /**
     * Set by bindGameView and cleared by destroy; while this is null, setCallback never calls its
     * callback.
     */
    private var gameSurface: SurfaceView? = null
    /**
     * Gives the safe area reported to the game; while null, measureBoardAndNotify returns without
     * a callback.
     */
    private var boardView: View? = null
    /**
     * Each holder below is returned by exactly one observe accessor further down; the field names
     * and the accessor names do not always match.
     */
    private val gameInfoData = ObservableDataImpl<LudoGameInfo?>()
    private val playerUidData = ObservableDataImpl<Long?>()
    private val gameModeData = ObservableDataImpl<LudoGameMode?>()
    private val gameModeSelectData = ObservableDataImpl<LudoGameMode?>()
    private val gameInfoUpdateData = ObservableDataImpl<LudoGameInfo?>()

    private val currentUidData = ObservableDataImpl<Long?>()
    private val gameStatusData = ObservableDataImpl<LudoGameStatus?>()
    val commandData = ObservableDataImpl<GameOpPayload?>()
    val nativeOpData = ObservableDataImpl<DialogPayload?>()
    private val uidData = ObservableDataImpl<Long?>()

    /**
     * Built on first use with this view model passed in, so the controller can call back into it.
     */
    private val ludoGame: LudoGame by createLazy { LudoGame(this) }

    /**
     * Resolved once on first use; it is null when the system returns no vibrator service, and
     * setListener then skips vibration.
     */
    private val vibrator: Vibrator? by lazy {
        AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    /**
     * Registered for the whole life of the view model and removed only in onCleared.
     */
    init {
        ludoManager.addGameListener(this)
    }

    override fun bindGameView(gameContainer: SurfaceView, boardView: View, data: LudoGameConfig) {
        Logger.info("tag_game_ludo_flow", "LudoViewModel.initGame: initializing ludo game")
        this.gameSurface = gameContainer
        this.boardView = boardView
        // Hands the config to the controller; the views must be stored first, because later
        // measuring depends on them.
        getGameController().setPlayerListener(data)
    }

    fun getGameController(): LudoNativeBridge = ludoGame

    override fun onGameEnd() {
        emit(observeGameStatus(), LudoGameStatus.End)
    }

    override fun onGameStart() {
        emit(observeGameStatus(), LudoGameStatus.Start)
    }

    /**
     * Routes a payload from the game by its runtime type: vibrate data drives the vibrator, sound
     * data plays a sound, and everything else goes to commandData observers.
     */
    override fun setListener(data: GameOpPayload) {
        when (data) {
            is LudoRoomPassiveAction -> {
                // vibration
                if (soundManager().isVibrationOn(SoundScene.RoomGame)) {
                    try {
                        val vibrator = vibrator
                        if (vibrator != null && vibrator.hasVibrator()) {
                            // The duration value also selects the type: SHORT vibrates for 200 ms,
                            // LONG for 500 ms, CUSTOM uses the duration itself as milliseconds,
                            // and any other type does nothing. Exceptions from the vibrator are
                            // swallowed, so they never reach the caller.
                            when (VibrateType.fromValue(data.duration)) {
                                VibrateType.SHORT -> vibrator.vibrate(200)
                                VibrateType.LONG -> vibrator.vibrate(500)
                                VibrateType.CUSTOM -> vibrator.vibrate(data.duration)
                                else -> {}
                            }
                        }
                    } catch (e: Exception) {
                        //ignore
                    }
                }
            }

            is LudoRoomIdleAction -> {
                // play sound
                val ludoSound = data.soundName
                // The sound is looked up by the name the game sent, under the room game scene.
                soundManager().playSoundByName(SoundScene.RoomGame, ludoSound)
            }

            else -> {
                // Unhandled payload types are not interpreted here; observers of observeLudoUsers
                // receive them unchanged.
                emit(observeLudoUsers(), data)
            }
        }
    }

    override fun setStateListener(data: DialogPayload) {
        emit(observePlayerList(), data)
    }

    override fun release() {
        // Does nothing when the room has no owner uid; otherwise the owner's uid is sent to the
        // controller as a string.
        val ownerUid = RoomModule.getOwnerUid() ?: return
        getGameController().setGameListener(LudoRoomIdAction(ownerUid.toString()))
    }

    /**
     * Drops both views after releasing the controller, so any later setCallback returns without
     * reporting.
     */
    override fun destroy() {
        getGameController().release()
        gameSurface = null
        boardView = null
    }

    override fun setGameInfo(info: LudoGameInfo?) {
        emit(observeGameInfo(), info)
    }

    /**
     * The returned LiveData stays empty until createGame finishes, then holds its Resource; every
     * call creates a separate LiveData.
     */
    fun initLudoGame(gameMode: LudoGameMode, maxPlayerCnt: Int, gameFee: Int): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = ludoManager.createGame(gameMode, maxPlayerCnt, gameFee)
            emit(liveData, result)
        }
        return liveData
    }

    override fun resetGame() {
        ludoManager.createDefaultGame()
        // Creates the default game and then publishes the current user's id on the observeRoomId
        // holder.
        emit(observeRoomId(), ProfileModule.getSelfUserId())
    }

    /**
     * Despite its name, this starts the game through ludoManager and reports that result.
     */
    override fun observeOperationResult(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val resourceResult = ludoManager.startGame()
            emit(liveData, resourceResult)
        }
        return liveData
    }

    /**
     * Starts matching for the given mic seat index.
     */
    override fun sendAction(micIndex: Int): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val resourceResult = ludoManager.startMatching(micIndex)
            emit(liveData, resourceResult)
        }
        return liveData
    }

    /**
     * Leaves matching for the given mic seat index.
     */
    override fun cancelAction(micIndex: Int): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = ludoManager.exitMatching(micIndex)
            emit(liveData, result)
        }
        return liveData
    }

    /**
     * Closes the game through ludoManager and reports the result.
     */
    override fun observeResultStream(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = ludoManager.closeGame()
            emit(liveData, result)
        }
        return liveData
    }

    /**
     * Invites the listed player ids for the given mic seat.
     */
    override fun sendSeats(micIndex: Int, playerIds: List<Long>): LiveData<Resource<Any>> {
        val resultLiveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = ludoManager.invitePlayers(micIndex, playerIds)
            emit(resultLiveData, result)
        }
        return resultLiveData
    }

    /**
     * Removes the given user from matching at the given mic seat.
     */
    override fun sendMove(micIndex: Int, micUid: Long): LiveData<Resource<Any>> {
        val resultLiveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = ludoManager.kickMatching(micIndex, micUid)
            emit(resultLiveData, result)
        }
        return resultLiveData
    }

    /**
     * Restarts the game through ludoManager and reports the result.
     */
    override fun getActionResult(): LiveData<Resource<Any>> {
        val resultLiveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = ludoManager.restartGame()
            emit(resultLiveData, result)
        }
        return resultLiveData
    }

    /**
     * The status arrives asynchronously through PlayerStatusCallback, which writes into the
     * returned LiveData.
     */
    override fun getPlayerStatus(uid: Long): LiveData<PlayerStatus> {
        val resultLiveData = ResultLiveData<PlayerStatus>()
        scope.launch {
            getGameController().queryPlayerStatus(uid, PlayerStatusCallback(this@LudoViewModel, resultLiveData))
        }
        return resultLiveData
    }

    // Falls back to GAME_EXIT when the status query fails
    private class PlayerStatusCallback(
        private val model: LudoViewModel,
        private val liveData: ResultLiveData<PlayerStatus>
    ) : GameCallback<PlayerStatus> {
        override fun onSuccess(data: PlayerStatus) { model.emit(liveData, data) }
        /**
         * The error code is discarded; observers cannot tell a failed query apart from a real
         * GAME_EXIT.
         */
        override fun onError(errorCode: Int) { model.emit(liveData, PlayerStatus.GAME_EXIT) }
    }

    /** Player info that may not exist in the map. */
    fun getGamePlayersInfo(uid: Long): GamePlayersInfo? = getGameController().getPlayers()[uid]

    /**
     * Feeds gameModeSelectData, which is the holder returned by observeGameMode.
     */
    fun selectGameMode(mode: LudoGameMode) {
        emit(observeGameMode(), mode)
    }

    override fun updateGameInfo(gameInfo: LudoGameInfo) {
        emit(observeCurrentGameInfo(), gameInfo)
    }

    override fun setGameId(gameId: Long) {
        emit(observeUid(), gameId)
    }

    /**
     * Feeds gameModeData, which is the holder returned by observeSelectedMode, not
     * observeGameMode.
     */
    fun setGameMode(mode: LudoGameMode) {
        emit(observeSelectedMode(), mode)
    }

    /**
     * Membership means having a key in the controller's player map, so it agrees with
     * getGamePlayersInfo returning non-null.
     */
    override fun isUserInGame(uid: Long): Boolean {
        return getGameController().getPlayers().containsKey(uid)
    }

    /**
     * Publishes the current user's id on the observeSeqId holder.
     */
    fun refreshUid() {
        emit(observeSeqId(), ProfileModule.getSelfUserId())
    }

    /**
     * Nullable, because the controller may have no room id.
     */
    fun getGameId(): Long? {
        return getGameController().getRoomId()
    }

    override fun dispatchNativeOp(op: NativeToGameOp, action: LudoGameAction) {
        // No result callback is passed, so the outcome of the operation is not reported back here.
        getGameController().sendOperation(op, action, null)
    }

    override fun observeGameInfo(): ObservableLiveData<LudoGameInfo?> = gameInfoData
    override fun observePlayerList(): ObservableLiveData<DialogPayload?> = nativeOpData
    override fun observeLudoUsers(): ObservableLiveData<GameOpPayload?> = commandData
    override fun observeGameStatus(): ObservableLiveData<LudoGameStatus?> = gameStatusData
    override fun observeGameMode(): ObservableLiveData<LudoGameMode?> = gameModeSelectData
    override fun observeSelectedMode(): ObservableLiveData<LudoGameMode?> = gameModeData
    override fun observeUid(): ObservableLiveData<Long?> = uidData
    override fun observeRoomId(): ObservableLiveData<Long?> = playerUidData
    override fun observeCurrentGameInfo(): ObservableLiveData<LudoGameInfo?> = gameInfoUpdateData
    override fun observeSeqId(): ObservableLiveData<Long?> = currentUidData
    override fun handleEvent(intent: EnterGameParams) {
        Logger.info("tag_game_ludo_flow", "LudoViewModel.enterGame: calling ludoGame.startGame, gameId=${intent.gameId}")
        // Forwards the start parameters to the controller; the log line records the game id from
        // those parameters.
        getGameController().setRoomListener(intent)
    }

    /**
     * Reports the surface size and the board's safe area to the game once both views are laid out.
     * It runs on the main thread because it reads view measurements and adds layout listeners. A
     * surface measured at 1080x1920 is passed on directly as ViewSize(1080, 1920); a surface still
     * at 0x0 waits for the next global layout.
     */
    override fun setCallback(callback: GameCallback<GameViewData>) {
        runOnMainThread {
            // Wait for surface to be measured before reporting viewData
            val surface = gameSurface ?: return@runOnMainThread
            val w = surface.measuredWidth
            val h = surface.measuredHeight
            if (w > 0 && h > 0) {
                measureBoardAndNotify(ViewSize(w, h), callback)
            } else {
                surface.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself on its first call, so each setCallback
                            // reports at most once.
                            surface.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            measureBoardAndNotify(ViewSize(surface.measuredWidth, surface.measuredHeight), callback)
                        }
                    }
                )
            }
        }
    }

    /**
     * Leaves matching only when the current user is in the game and holds a mic seat; MIC_OFF
     * means no seat, so nothing is sent.
     */
    override fun pause() {
        val selfUid = ProfileModule.getSelfUserId()
        if (!isUserInGame(selfUid)) return
        val micIndex = RoomModule.getMicIndexByUid(selfUid)
        if (micIndex == MicIndex.MIC_OFF) return
        // A standalone main-dispatcher scope is used, so this call is not cancelled with scope,
        // and its result is ignored.
        CoroutineScope(Dispatcher.main)
            .launch { ludoManager.exitMatching(micIndex.index) }
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration made in init.
        ludoManager.removeGameListener(this)
    }

    /** Reports the board view's position and size as the safe area, waiting for layout if needed. */
    private fun measureBoardAndNotify(viewSize: ViewSize, callback: GameCallback<GameViewData>) {
        // The callback is never invoked while no board view is bound.
        val skView = boardView ?: return
        val w = skView.measuredWidth
        val h = skView.measuredHeight
        if (w > 0 && h > 0) {
            // The first two elements of the returned location are used as x and y; a board at (0,
            // 400) sized 1080x1080 gives SafeArea(Position(0, 400), ViewSize(1080, 1080)).
            val loc = ViewClickUtil.getLocation(skView)
            publishGameConfig(viewSize, SafeArea(Position(loc[0], loc[1]), ViewSize(w, h)), callback)
        } else {
            // One-shot listener, as in setCallback; after layout it uses whatever size the board
            // then has, without checking it again.
            skView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    skView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val loc = ViewClickUtil.getLocation(skView)
                    publishGameConfig(
                        viewSize,
                        SafeArea(Position(loc[0], loc[1]), ViewSize(skView.measuredWidth, skView.measuredHeight)),
                        callback
                    )
                }
            })
        }
    }

    /**
     * Always reports success, bundling the current sound setting and the app's language code with
     * the two measured sizes.
     */
    private fun publishGameConfig(viewSize: ViewSize, safeArea: SafeArea, callback: GameCallback<GameViewData>) {
        val soundOn = soundManager().isSoundOpen(SoundScene.RoomGame)
        val languageCode = App.getInstance().languageManager.languageCode
        val viewData = GameViewData(soundOn, languageCode, viewSize, safeArea)
        callback.onSuccess(viewData)
    }

}
