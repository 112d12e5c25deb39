/*
 * Connects a Cocos game running in a WebView to the native app. Callbacks from the game arrive
 * through the game and sound listener interfaces. Sound, exit and avatar operations are handled
 * here, and every other operation and all info data are re-emitted as observable events. When the
 * game asks for its window layout, the container and board views are measured, waiting for layout
 * if needed, and the game gets back a config with sound state, language, token, URLs and room
 * owner. bindGameView must run first to set the views and register the sound listener, and
 * onCleared unregisters it.
 */
package com.lanlatix.alrivio.webview.viewmodel

import android.view.View
import android.webkit.WebView
import app.zalvovo.CocosWindowSafeArea
import app.zalvovo.CocosWindowViewData
import app.zalvovo.NativeToGameOpData
import app.zalvovo.OpLuckyGameMusicStatusData
import com.lanlatix.frame.ext.doOnGlobalLayout
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.frame.util.extractHost
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.ClickAvatarOpData
import com.lanlatix.alrivio.zalvovo.data.ClickExitOpData
import com.lanlatix.alrivio.zalvovo.data.CocosPosition
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.zalvovo.data.GameToNativeInfoData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.zalvovo.data.PlaySoundOpData
import com.lanlatix.alrivio.zalvovo.data.StopSoundOpData
import com.lanlatix.alrivio.zalvovo.data.SwitchSoundOpData
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.sound.SoundPref
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.SoundListener
import com.lanlatix.alrivio.sound.manager.soundManager
import com.lanlatix.alrivio.webview.BaseWebView
import com.lanlatix.alrivio.module.game.data.Game
import app.AppHolder
import gamesound.GameSoundPathResolver
import app.game.bridge.GameNativeListener
import app.log.Logger

abstract class BaseTinyCocosWebGameViewModel : BaseViewModel(), GameNativeListener, SoundListener {

    /**
     * Set only by bindGameView and null before it; the layout request and canEnableGameOp both
     * read this.
     */
    var gameContainer: WebView? = null
    var boardView: View? = null
    /**
     * When this is null, sound name resolution falls back to type 0.
     */
    var gameId: Int? = null

    /**
     * Private backing streams are exposed through open getters, and emissions go through those
     * getters, so a subclass that overrides a getter also redirects what this class emits.
     */
    private val opData = ObservableDataImpl<GameToNativeOpData>()

    open val opEvent: ObservableLiveData<GameToNativeOpData>
        get() = opData

    private val gameOpEnabled = ObservableDataImpl<Boolean>()
    open val enableGameOp: ObservableLiveData<Boolean>
        get() = gameOpEnabled

    private val exitEvent = ObservableDataImpl<Boolean>()
    open val exitGame: ObservableLiveData<Boolean>
        get() = exitEvent

    private val soundEvent = ObservableDataImpl<String>()
    open val soundUrl: ObservableLiveData<String>
        get() = soundEvent

    private val infoEvent = ObservableDataImpl<GameToNativeInfoData>()
    open val gameInfoData: ObservableLiveData<GameToNativeInfoData>
        get() = infoEvent

    private val soundStatus = ObservableDataImpl<NativeToGameOpData>()
    open val luckyGameSoundsStatus: ObservableLiveData<NativeToGameOpData>
        get() = soundStatus

    open fun bindGameView(gameContainer: WebView, boardView: View, gameId: Int) {
        this.gameContainer = gameContainer
        this.boardView = boardView
        this.gameId = gameId
        // Pairs with removeListener in onCleared, so onLuckyGameMusicChanged reaches this model
        // only while it is bound and not cleared.
        soundManager().addListener(this)
    }

    override fun onGameData(data: GameToNativeInfoData) {
        gameInfoData.emit2(data)
    }

    override fun onGameOperation(data: GameToNativeOpData) {
        // Every operation, including exit and sound ones, is dropped while the host web view is
        // not active.
        if (!canEnableGameOp()) {
            Logger.error("tag_cocos_web_flow", "onGameOp return, enableGameOp is false")
            return
        }
        when {
            data is PlaySoundOpData -> {
                // 获取静态音效
                val gameId = this@BaseTinyCocosWebGameViewModel.gameId ?: 0
                // Resolves the name to a game-specific path when gameId maps to a Game, and
                // otherwise plays data.soundName unchanged; the sound type falls back to SOUND
                // when no entry matches, and loop maps to -1 and non-loop to 0.
                val sound = Game.fromType(gameId)?.let { GameSoundPathResolver.resolveSoundPath(it, data.soundName) } ?: data.soundName
                soundManager().playFile(
                    sound,
                    SoundType.entries.firstOrNull { it.type == data.soundType } ?: SoundType.SOUND,
                    SoundPriority.NORMAL, if (data.loop) -1 else 0
                )
                (gameContainer as? BaseWebView)?.onUrlChanged(sound)
                // Observers receive the resolved path, not the name the game sent.
                soundUrl.emit2(sound)
            }

            data is StopSoundOpData -> {
                // 停止音效
                val gameId = this@BaseTinyCocosWebGameViewModel.gameId ?: 0
                // Uses the same resolution as playback, so the stop targets the same path that was
                // played.
                val sound = Game.fromType(gameId)?.let { GameSoundPathResolver.resolveSoundPath(it, data.soundName) } ?: data.soundName
                App.instance.soundPlayer.stop(sound)
            }

            data is SwitchSoundOpData -> {
                // 切换音效开关
                if (data.isLuckyGame()) {
                    // The lucky game setting is flipped from its stored preference, while other
                    // games toggle the GameTab scene instead.
                    val open = !SoundPref.luckyGameMusic
                    soundManager().setLuckyGameMusic(open)
                } else {
                    soundManager().toggleSoundOpen(SoundScene.GameTab)
                }
            }

            data is ClickExitOpData -> {
                // 退出游戏
                exitGame.emit2(true)
            }

            data is ClickAvatarOpData -> {
                // 点击头像
                val uid = data.uid
                // A non-positive uid or having no current activity ends handling without
                // navigating.
                if (uid <= 0) {
                    return
                }
                val activity = AppUtil.getCurrentActivity() ?: return
                Router.route(activity, "/userProfile")
                    .withExtra("extra_uid", uid)
                    .start()
            }

            else -> {
                // Any operation not matched above is passed to observers unchanged.
                opEvent.emit2(data)
            }
        }
    }

    override fun onLuckyGameMusicChanged() {
        // Wraps the current preference in a LUCKY_GAME_SOUNDS_STATUS operation so observers can
        // push it back to the game.
        val data = NativeToGameOpData(NativeToGameOp.LUCKY_GAME_SOUNDS_STATUS.op, OpLuckyGameMusicStatusData(SoundPref.luckyGameMusic))
        luckyGameSoundsStatus.emit2(data)
    }

    override fun onGameStart() {
        // Operations stay disabled from game start until onGameReady enables them again.
        enableGameOp.emit2(false)
    }

    override fun onGameReady() {
        enableGameOp.emit2(true)
    }

    /**
     * The game manager's ready state (false when the game is reset or torn down, true once it is
     * initialised); the listener interface names this callback setMuted.
     */
    override fun setMuted(muted: Boolean) {
        enableGameOp.emit2(muted)
    }

    override fun setResultList(callback: GameCallback<CocosWindowViewData>) {
        // View measurement must happen on the main thread; with no container bound the callback is
        // never invoked.
        runOnMainThread {
            val container = gameContainer ?: return@runOnMainThread
            val w = container.measuredWidth
            val h = container.measuredHeight
            // A zero width or height means the view is not laid out yet, so the size is read after
            // the next global layout.
            if (w > 0 && h > 0) {
                onGameContainerSizeGet(CocosViewSize(width = w, height = h), callback)
            } else {
                // 尚未测量完成，等布局完成后再取尺寸
                container.doOnGlobalLayout {
                    onGameContainerSizeGet(
                        CocosViewSize(width = container.measuredWidth, height = container.measuredHeight),
                        callback
                    )
                }
            }
        }
    }

    private fun onGameContainerSizeGet(containerSize: CocosViewSize, callback: GameCallback<CocosWindowViewData>) {
        // The callback is answered only after both the container and the board have a size; a
        // missing board means no answer.
        val board = boardView ?: return
        val w = board.measuredWidth
        val h = board.measuredHeight
        if (w > 0 && h > 0) {
            // Element 0 of the location array is used as x and element 1 as y of the safe area
            // origin.
            val location = ViewClickUtil.getLocation(board)
            sendGameConfig(containerSize, CocosWindowSafeArea(CocosPosition(location[0], location[1]), CocosViewSize(w, h)), callback)
        } else {
            // 尚未测量完成，等布局完成后再取尺寸
            board.doOnGlobalLayout {
                val location = ViewClickUtil.getLocation(board)
                sendGameConfig(
                    containerSize,
                    CocosWindowSafeArea(CocosPosition(location[0], location[1]), CocosViewSize(board.measuredWidth, board.measuredHeight)),
                    callback
                )
            }
        }
    }

    private fun sendGameConfig(containerSize: CocosViewSize, safeArea: CocosWindowSafeArea, callback: GameCallback<CocosWindowViewData>) {
        // The safe area is the board's position and size, while the container size is the whole
        // game surface.
        callback.onSuccess(
            CocosWindowViewData(
                soundManager().isLuckyGameMusicOpen(),
                true,
                App.instance.languageManager.languageCode,
                containerSize,
                safeArea,
                AccountModule.getToken(),
                App.instance.networkService.getBaseUrl(),
                RoomModule.getOwnerUid() ?: 0L,
                wsUrl = if (AppHolder.isReleaseEnv()) "wss://" + App.instance.networkService.getBaseUrl().extractHost() + "/api/gamewebsocket" else DebugPrefs.gameSocketUrl
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        soundManager().removeListener(this)
    }

    /**
     * Returns false when the container is not a BaseWebView, has no callback, or the host is not
     * active.
     */
    open fun canEnableGameOp(): Boolean = (gameContainer as? BaseWebView)?.getWebViewCallback()?.isHostActive() == true

}
