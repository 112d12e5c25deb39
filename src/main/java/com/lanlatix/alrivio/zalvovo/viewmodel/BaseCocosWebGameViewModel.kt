/*
 * Runs a Cocos game page inside a WebView and links it to the native screen. bindGameView stores
 * the WebView and board view and starts a lazily created CocosWebGameManager with the config. Game
 * callbacks (layout nodes, player data, recovery events, operations) are published on LiveData
 * fields for the screen. Sound and vibration operations are handled directly through the sound
 * manager and the system vibrator. When the game asks for window data, setResultList waits until
 * the container and board view both have a nonzero measured size, then answers. It reads both
 * views from fields that bindGameView sets and onCleared drops.
 */
package com.lanlatix.alrivio.zalvovo.viewmodel

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import app.zalvovo.AbstractMessage
import app.zalvovo.GameViewConfig as ZalvoVoConfig
import app.zalvovo.CocosViewData
import app.zalvovo.CocosWindowSafeArea
import app.zalvovo.CocosWindowViewData
import app.zalvovo.GameRoomData
import app.zalvovo.NodeViewData
import com.lanlatix.frame.ext.ViewTreeObserverHelper
import com.lanlatix.frame.ext.addGlobalLayoutListener as safeAddOnGlobalLayoutListener
import com.lanlatix.frame.ext.removeGlobalLayoutListener as safeRemoveOnGlobalLayoutListener
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.frame.util.extractHost
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatRepository
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.GameRecoverFailData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeInfoData
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.zalvovo.data.NodeViewType
import com.lanlatix.alrivio.zalvovo.data.PlaySoundOpData
import com.lanlatix.alrivio.zalvovo.data.StopSoundOpData
import com.lanlatix.alrivio.zalvovo.data.SwitchSoundOpData
import com.lanlatix.alrivio.zalvovo.data.SwitchVibrateOpData
import com.lanlatix.alrivio.zalvovo.data.VibrateOpData
import com.lanlatix.alrivio.zalvovo.data.VibrateType
import com.lanlatix.alrivio.zalvovo.manager.CocosWebGameManager
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.sound.SoundPref
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import app.AppHolder as AppContextHolder
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.room.data.FlowStateInfo
import app.game.bridge.GameNativeListener
import gamesound.GameSoundPathResolver.resolveSoundPath
import kotlinx.coroutines.launch
import app.log.Logger
import com.lanlatix.alrivio.ui.home.util.dirPathWithSeparator
import app.room.state.RoomStateListener

/**
 * Cocos WebView 游戏基类 ViewModel
 *
 * 使用 [ZalvoVoWebView] + [CocosWebGameManager] 与 H5 通信。
 */
abstract class BaseCocosWebGameViewModel<GameType, GameMode, MagicMode, PlayerCount> :
    BaseViewModel(),
    ZalvoVoViewModel<GameType, GameMode, MagicMode, PlayerCount>,
    ZalvoVoChatRepository,
    RoomStateListener,
    GameNativeListener {

    // ──────────────────────────────────────────────
    // WebView 容器（在 setupGame 中赋值）
    // ──────────────────────────────────────────────
    var gameContainer: ZalvoVoWebView? = null

    /**
     * Its on-screen position and measured size become the safe area sent to the game. It is set in
     * bindGameView and cleared in onCleared.
     */
    var boardView: View? = null

    // ──────────────────────────────────────────────
    // LiveData
    // ──────────────────────────────────────────────

    open val gameTypeLiveData: ObservableLiveData<GameType> = ObservableDataImpl()

    open val gameModeLiveData: ObservableLiveData<GameMode> = ObservableDataImpl()

    open val magicModeLiveData: ObservableLiveData<MagicMode> = ObservableDataImpl()

    open val playerCountLiveData: ObservableLiveData<PlayerCount> = ObservableDataImpl()

    open val gameToNativeOpLiveData: ObservableLiveData<GameToNativeOpData> = ObservableDataImpl()

    open val gameDataLiveData: ObservableLiveData<GameRoomData> = ObservableDataImpl()

    open val userIdLiveData: ObservableLiveData<Long> = ObservableDataImpl()

    val emotionBtnLiveData: ObservableLiveData<CocosViewData> = ObservableDataImpl()

    val toggleLiveData: ObservableLiveData<Boolean> = ObservableDataImpl()

    val messageBtnLiveData: ObservableLiveData<CocosViewData> = ObservableDataImpl()

    val visibleLiveData: ObservableLiveData<Boolean> = ObservableDataImpl()

    /**
     * The four chat repository observers are served from the fields above. setRoomListener fills
     * the emotion and message button fields.
     */
    override fun observeEmotions() = emotionBtnLiveData

    override fun observeNewText() = messageBtnLiveData

    override fun observeEnabled() = toggleLiveData

    override fun observeLoading() = visibleLiveData

    open val rankBtnLiveData: ObservableLiveData<CocosViewData> = ObservableDataImpl()

    open val settingBtnLiveData: ObservableLiveData<CocosViewData> = ObservableDataImpl()

    open val bottomBtnsLiveData: ObservableLiveData<CocosViewData> = ObservableDataImpl()

    open val gameEventLiveData: ObservableLiveData<GameRecoverFailData> = ObservableDataImpl()

    /**
     * Supplies the game whose directory gives the page URL and against which game sound names are
     * resolved.
     */
    abstract fun getGame(): Game

    // ──────────────────────────────────────────────
    // Cocos 管理器
    // ──────────────────────────────────────────────

    val zalvoVoManager: CocosWebGameManager by lazy { CocosWebGameManager(this) }

    /**
     * The id of the game round the manager started (empty before a start).
     */
    open val gameKey: String get() = zalvoVoManager.getGameId()

    /**
     * index.html is appended directly to the directory path, so the path must already end with a
     * separator for the URL to point inside the game directory.
     */
    open fun getGameUrl(): String = "file://" + dirPathWithSeparator(getGame()) + "index.html"

    // ──────────────────────────────────────────────
    // 振动器（惰性初始化）
    // ──────────────────────────────────────────────

    private val vibrator: Vibrator? by lazy {
        // The as? cast leaves the value null when the service is not a Vibrator, and playVibrate
        // then returns without vibrating.
        App.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    // ──────────────────────────────────────────────
    // 生命周期
    // ──────────────────────────────────────────────

    @CallSuper
    open fun bindGameView(gameContainer: ZalvoVoWebView, boardView: View, data: ZalvoVoConfig) {
        // Both views are stored before the manager is set up because later window-data requests
        // from the game read them. A request arriving while they are null returns without ever
        // calling its callback.
        this.gameContainer = gameContainer
        this.boardView = boardView
        zalvoVoManager.setWebView(gameContainer)
        zalvoVoManager.initGame(data)
    }

    @CallSuper
    override fun onCleared() {
        // With both views null, any later setResultList or onGameContainerSizeGet returns early
        // and leaves its callback unanswered.
        super.onCleared()
        gameContainer = null
        boardView = null
    }

    /**
     * Wraps the manager's asynchronous avatar lookup in a LiveData. A success becomes
     * Resource.Success. An error code becomes a Failure carrying a DownloadError with that same
     * code.
     */
    override fun loadMessage(uid: Long): LiveData<Resource<CocosViewData>> {
        val result = ResultLiveData<Resource<CocosViewData>>()
        zalvoVoManager.getPlayerAvatarView(uid, object : GameCallback<CocosViewData> {
            override fun onSuccess(data: CocosViewData) {
                emit(result, Resource.Success(data))
            }
            override fun onError(code: Int) {
                emit(result, Resource.Failure(DownloadError(code = code)))
            }
        })
        return result
    }

    /**
     * Publishes the given uid on userIdLiveData.
     */
    override fun setRoundId(uid: Long) {
        emit(userIdLiveData, uid)
    }

    override fun setRoomListener(data: NodeViewData) {
        // Nodes without view data are dropped. Five node types are routed to their matching button
        // LiveData, and any other type is ignored.
        val viewData = data.viewData ?: return
        when (data.type) {
            NodeViewType.EMOTION_BTN -> emit(emotionBtnLiveData, viewData)
            NodeViewType.MESSAGE_BTN -> emit(messageBtnLiveData, viewData)
            NodeViewType.RANK_BTN -> emit(rankBtnLiveData, viewData)
            NodeViewType.SETTING_BTN -> emit(settingBtnLiveData, viewData)
            NodeViewType.BOTTOM_BTNS_AREA -> emit(bottomBtnsLiveData, viewData)
            else -> {}
        }
    }

    open fun isUserMute(uid: Long): Boolean = cocosRoomManager.isUserMute(uid)

    /**
     * Flips the current state: a user who is muted now is sent mute = false, and an unmuted one
     * mute = true.
     */
    open fun toggleUserMute(uid: Long): LiveData<Resource<Any>> =
        switchUserMute(uid = uid, mute = !cocosRoomManager.isUserMute(uid))

    open fun switchUserMute(uid: Long, mute: Boolean): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        // The LiveData is returned at once and filled later, when setUserMute finishes inside the
        // coroutine. The cast below only widens the declared type parameter.
        scope.launch {
            val res = cocosRoomManager.setUserMute(uid, mute)
            @Suppress("UNCHECKED_CAST")
            emit(result, res as Resource<Any>)
        }
        return result
    }

    override fun setResultList(callback: GameCallback<CocosWindowViewData>) {
        runOnUiThread {
            // Runs on the UI thread because it reads measured sizes and may register a layout
            // listener. With no container, the callback is never invoked.
            val container = gameContainer ?: return@runOnUiThread
            val width = container.measuredWidth
            val height = container.measuredHeight
            // A view not laid out yet measures 0. For example, 1080 by 0 waits for the next global
            // layout pass instead of reporting an empty viewport.
            if (width > 0 && height > 0) {
                onGameContainerSizeGet(CocosViewSize(width, height), callback)
            } else {
                val helper = ViewTreeObserverHelper(container)
                val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on the first layout pass, so each request
                        // reports the container size once.
                        helper.unregister()
                        onGameContainerSizeGet(CocosViewSize(container.measuredWidth, container.measuredHeight), callback)
                    }
                }
                helper.register(
                    { it.safeAddOnGlobalLayoutListener(listener) },
                    { it.safeRemoveOnGlobalLayoutListener(listener) }
                )
            }
        }
    }

    /**
     * 构建 ZalvoVo 初始化参数。
     * [size] 为 [gameContainer] 的视口尺寸，通过 [boardView] 获取其在屏幕中的坐标与尺寸。
     */
    private fun onGameContainerSizeGet(size: CocosViewSize, callback: GameCallback<CocosWindowViewData>) {
        // Without a board view, the request stops here and the callback is never called.
        val padView = boardView ?: return
        val padWidth = padView.measuredWidth
        val padHeight = padView.measuredHeight
        if (padWidth > 0 && padHeight > 0) {
            // Elements 0 and 1 of the returned location array are used as the x and y of the board
            // view's on-screen position.
            val location = ViewClickUtil.getLocation(padView)
            postGameInitInfo(size,
                safeArea = CocosWindowSafeArea(
                    position = CocosPosition(location[0], location[1]),
                    size = CocosViewSize(padWidth, padHeight)
                ),
                callback = callback
            )
        } else {
            // Same wait-for-layout pattern as for the container. The board's size and location are
            // read again inside the listener, after layout.
            val helper = ViewTreeObserverHelper(padView)
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    helper.unregister()
                    val location = ViewClickUtil.getLocation(padView)
                    postGameInitInfo(size,
                        safeArea = CocosWindowSafeArea(
                            position = CocosPosition(location[0], location[1]),
                            size = CocosViewSize(padView.measuredWidth, padView.measuredHeight)
                        ),
                        callback = callback
                    )
                }
            }
            helper.register(
                { it.safeAddOnGlobalLayoutListener(listener) },
                { it.safeRemoveOnGlobalLayoutListener(listener) }
            )
        }

    }

    /**
     * Completes the request started by setResultList, carrying sound and vibration switches,
     * language, viewport, safe area, token and base URL. A missing owner id is sent as 0. In
     * release builds the socket URL puts the base URL's host between the wss scheme and the
     * /api/gamewebsocket path. Other builds use the debug-configured socket URL.
     */
    private fun postGameInitInfo(viewSize: CocosViewSize, safeArea: CocosWindowSafeArea, callback: GameCallback<CocosWindowViewData>) {
        callback.onSuccess(
            CocosWindowViewData(
                soundOpen = soundManager().isSoundOpen(SoundScene.GameTab),
                vibrateOpen = soundManager().isVibrationOn(SoundScene.GameTab),
                // 当前 APP 语言
                langCode = App.instance.languageManager.languageCode,
                // WebView 容器视口尺寸
                viewSize = viewSize,
                // boardView 在屏幕中的位置及尺寸
                safeArea = safeArea,
                token = AccountModule.getToken(),
                baseUrl = App.instance.networkService.getBaseUrl(),
                // 当前房间 ownerId，为空时传 0
                roomId = cocosRoomManager.getOwnerId() ?: 0L,
                // 正式环境使用服务端地址，否则使用调试配置的地址
                wsUrl = if (AppContextHolder.isRelease()) {
                    "wss://${App.instance.networkService.getBaseUrl().extractHost()}/api/gamewebsocket"
                } else DebugPrefs.gameSocketUrl
            )
        )
    }

    /**
     * Player and room data from the game is forwarded unchanged to gameDataLiveData.
     */
    override fun setPlayerListener(data: GameRoomData) {
        emit(gameDataLiveData, data)
    }

    /**
     * Recovery failure events from the game are forwarded unchanged to gameEventLiveData for the
     * screen to handle.
     */
    override fun onGameEvent(data: GameRecoverFailData) {
        emit(gameEventLiveData, data)
    }

    // ──────────────────────────────────────────────
    // RoomStateListener 默认空实现（子 ViewModel 按需覆盖）
    // ──────────────────────────────────────────────

    override fun onGameStart() {}

    /**
     * These listener callbacks do nothing here; subclasses override the ones they need.
     */
    override fun onGameReady() {}

    override fun setMuted(muted: Boolean) {}

    override fun onGameData(data: GameToNativeInfoData) {}

    override fun onGameExit() {}

    open fun onGameStop() {}

    /**
     * Sends an operation to the game with a null callback, so no result of the call is observed
     * here.
     */
    open fun onNativeOp(op: NativeToGameOp, data: AbstractMessage) {
        zalvoVoManager.opGame(op, data, null)
    }
    override fun onGameOperation(data: GameToNativeOpData) {
        // Until isGameReady reports true, every operation from the game is dropped with only an
        // error log.
        if (this.isGameReady()) {
            // Sound and vibration operations are handled here. Every other operation type is
            // passed to gameToNativeOpLiveData for the screen.
            when (data) {
                is VibrateOpData -> playVibrate(data)

                is PlaySoundOpData -> {
                    // The same sound name resolves to the same path for this game, so a later
                    // StopSoundOpData with that name targets the sound started here.
                    soundManager().playSoundByName(SoundScene.GameTab, resolveSoundPath(this.getGame(), data.soundName), null)
                }

                is StopSoundOpData -> {
                    soundManager().stopSound(resolveSoundPath(this.getGame(), data.soundName))
                }

                is SwitchSoundOpData -> {
                    // The lucky-game case writes the inverse of the stored
                    // SoundPref.luckyGameMusic value. Otherwise the game tab sound switch is
                    // toggled.
                    if (data.isLuckyGame()) soundManager().setLuckyGameMusic(!SoundPref.luckyGameMusic)
                    else soundManager().toggleSoundOpen(SoundScene.GameTab)
                }

                is SwitchVibrateOpData -> soundManager().toggleVibration(SoundScene.GameTab)

                else -> emit(gameToNativeOpLiveData, data, false)
            }
        } else {
            Logger.e("tag_cocos_web_flow", "onGameOp return, enableGameOp is false")
        }
    }

    override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo,
    ) {
        // Only the new state is published; the previous state and the flow info are not used.
        emit(channelStateLiveData, toState)
    }

    open fun onGameStart2() {}

    open fun onGameStop2() {}

    /**
     * 播放游戏震动
     * @param data VibrateOpData 包含 duration
     */
    fun playVibrate(data: VibrateOpData) {
        // 游戏内置开关关闭时，不播放震动
        if (!soundManager().isVibrationOn(SoundScene.GameTab)) {
            // The in-game vibration switch is checked first, so when it is off nothing vibrates
            // even on hardware that can.
            return
        }
        val v = vibrator ?: return
        if (!v.hasVibrator()) {
            return
        }
        // Any exception thrown while vibrating is caught and ignored, so it does not propagate to
        // onGameOperation.
        try {
            // The duration value selects the kind of vibration. SHORT uses a fixed 200 ms and LONG
            // a fixed 500 ms. CUSTOM vibrates for the given duration itself, and any other result
            // does nothing.
            when (VibrateType.fromValue(data.duration)) {
                VibrateType.SHORT -> v.vibrate(200L)
                VibrateType.LONG -> v.vibrate(500L)
                VibrateType.CUSTOM -> v.vibrate(data.duration)
                else -> {}
            }
        } catch (_: Exception) {
        }
    }
}
