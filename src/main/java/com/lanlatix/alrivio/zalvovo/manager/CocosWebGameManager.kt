/*
 * Drives a Cocos game running in a web view: it sends native calls to the game's JavaScript and
 * forwards server push messages to it. Call order matters. setWebView must come before initGame,
 * which installs the game's JS methods and registers the push and network listeners; the game then
 * signals readiness through onGameInit. Until then callGame drops calls, and startGame parks its
 * parameters so onGameInit can replay them. destroyGame removes the listeners and clears readiness
 * and the game identity.
 */
package com.lanlatix.alrivio.zalvovo.manager

import ralsatra.listener.RalsatraDialogAction
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.network.LeaveChannelStats as BridgeMessageHandler
import com.lanlatix.frame.util.NetworkStateListener as NetworkStatusListener
import com.lanlatix.frame.util.registerNetworkListener as addNetworkStatusListener
import com.lanlatix.frame.util.unregisterNetworkListener as removeNetworkStatusListener
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.zalvovo.data.ToGameMethod
import com.lanlatix.alrivio.zalvovo.method.NetworkRequestMethod
import com.lanlatix.alrivio.zalvovo.method.addGameJsMethods
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.module.game.data.Game
import app.game.bridge.GameNativeListener
import app.zalvovo.AbstractMessage
import app.zalvovo.CocosViewData
import app.zalvovo.GameViewConfig as GameInitParams
import app.zalvovo.GameStartParams
import app.zalvovo.NativeToGameOpData
import app.zalvovo.NetworkStatusData
import app.zalvovo.PlayerData
import gamedata.ResetGameData
import ralsatra.listener.RalsatraDialogAction as OblanexDialogHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger
import ralsatra.listener.RalsatraDialogAction as LudoDialogHandler
import ralsatra.listener.RalsatraDialogAction as ShowDialogHandler
import ralsatra.listener.RalsatraDialogAction as UnoDialogHandler
import webbridge.CombinedJsBridge
import java.lang.ref.WeakReference

/**
 * 专门用于管理基于Web的游戏
 */
class CocosWebGameManager(private val gameListener: GameNativeListener) : NetworkStatusListener {
    /**
     * Held weakly so this manager does not keep the view alive; once it is collected, bridge calls
     * and initGame silently do nothing.
     */
    private var webViewRef: WeakReference<ZalvoVoWebView>? = null

    /**
     * Set from the bridge's init callback and read on the IO coroutine in startGame, so writes
     * must be visible across threads.
     */
    @Volatile
    private var gameReady = false

    /**
     * Guarded by the lock on this manager. Only the latest start request is kept, so a second
     * startGame before init replaces the first.
     */
    private var pendingData: GameStartParams? = null

    private var gameId: String? = null

    /**
     * 游戏内用户唯一id
     */
    private var gameUid: String? = null

    /**
     * Filled from initGame's config; it stays 0 until then.
     */
    private var seatCount: Int = 0

    /**
     * 游戏的编码
     */
    private var gameCode: String? = null

    // 存放游戏内玩家相关信息
    private var playerInfos: MutableMap<Long, GamePlayerInfo> = hashMapOf()

    /**
     * Wraps the caller's typed callback so it can be passed where the bridge expects a
     * GameCallback<Any>; both results are forwarded unchanged.
     */
    private class AvatarViewCallback(private val callback: GameCallback<CocosViewData>) : GameCallback<CocosViewData> {
        override fun onSuccess(data: CocosViewData) {
            callback.onSuccess(data)
        }

        override fun onError(code: Int) {
            callback.onError(code)
        }
    }

    /**
     * Every native-to-game call goes through here. Besides the readiness check, nothing is sent if
     * the view was collected or its bridge is not a CombinedJsBridge; in those cases the callback
     * is not invoked.
     */
    private fun callGame(methodName: String, data: Any?, callback: GameCallback<Any>? = null) {
        if (!gameReady) {
            Logger.error(TAG_CALL, "callGame, game not init, methodName:$methodName data:$data")
            return
        }
        (webViewRef?.get()?.getJsBridge() as? CombinedJsBridge)?.nativeBridge?.callHandler(methodName, data, callback)
    }

    /**
     * Cocos Web游戏消息管理器
     */
    private val bridgeCallback = object : BridgeMessageHandler {
        // Returning true marks the push as consumed here; false leaves it for other handlers.
        override fun interceptNotify(uri: String, data: String, msg: String): Boolean {
            // Emotion broadcasts are forwarded even before a game code is known.
            if (uri == "game_ludo_emotion_broadcast") {
                notifyGameNetwork(msg)
                return true
            }
            val gc = gameCode
            // With no game code set, every other push is reported as handled without being
            // forwarded.
            if (gc.isNullOrEmpty()) {
                return true
            }
            val split = uri.split("_")
            // Example: with gameCode "uno", "game_uno_move" splits into ["game","uno","move"] and
            // passes, while "game_ludo_move" fails the code check and returns false.
            if (split.size < 3 || "game" != split[0] || gc != split[1]) {
                return false
            }
            if (split[2] == "start") {
                // start事件不转发给游戏
                return false
            }
            // 其余事件推送给js
            notifyGameNetwork(msg)
            return true
        }
    }

    /**
     * 网络状态已改变
     *
     * @param isConnected
     */
    override fun onNetworkStateChanged(isConnected: Boolean) {
        // Dropped by callGame if the game has not finished initializing.
        callGame(
            ToGameMethod.NETWORK_STATUS.methodName, NetworkStatusData(isConnected)
        )
    }

    /**
     * 销毁游戏
     */
    fun destroyGame() {
        Logger.info(TAG, "destroyGame")
        // Also unregisters both listeners that initGame added.
        App.instance.networkService.removeNotifyHandler(bridgeCallback)
        removeNetworkStatusListener(this)
        gameReady = false
        // gameReady is false here, so the listener is told false.
        gameListener.setMuted(gameReady)
        gameUid = null
        gameCode = null
    }

    /**
     * 需要检查gameReady确保游戏准备好再调用
     */
    private fun doStartGame(data: GameStartParams) {
        Logger.info(TAG, "doStartGame, data:$data")
        callGame(ToGameMethod.START_GAME.methodName, data)
    }

    /**
     * 获取游戏内用户唯一id
     */
    fun getGameUid(): String {
        // Empty string until startGame has set a uid, and again after destroyGame.
        return gameUid ?: ""
    }

    /**
     * 当前游戏的流水id (startGame 的 gameId), 未开始时为空串
     */
    fun getGameId(): String = gameId ?: ""

    /**
     * 获取座位数
     */
    fun getSeatCount(): Int {
        return seatCount
    }

    /**
     * 获取玩家的头像view
     */
    @Suppress("UNCHECKED_CAST")
    fun getPlayerAvatarView(userId: Long, callback: GameCallback<CocosViewData>) {
        // Under erasure the unchecked cast succeeds, so whatever the bridge passes to onSuccess
        // reaches the caller typed as CocosViewData.
        callGame(
            methodName = ToGameMethod.GET_PLAYER_AVATAR_VIEW.methodName,
            data = PlayerData(userId),
            callback = AvatarViewCallback(callback) as GameCallback<Any>
        )
    }

    /**
     * 初始化游戏
     */
    fun initGame(data: GameInitParams) {
        Logger.info(TAG, "initGame, data:$data")
        // Recorded before the view check, so the push filter and seat count are set even when no
        // view is attached.
        gameCode = data.game.code
        seatCount = data.seatCount
        gameListener.setMuted(gameReady)
        // Everything below, including listener registration, only happens if setWebView was called
        // earlier and the view is still alive.
        webViewRef?.get()?.let { webView ->
            // 给jsbridge设置业务方法
            webView.getJsBridge().addGameJsMethods(
                webView,
                gameListener,
                { this.onGameInit() }
            )
            // The lambda reads gameId on each call, so it sees the value set later by startGame.
            webView.callJsMethod(
                NetworkRequestMethod {
                    gameId
                }
            )
            // 给jsbridge设置业务方法
            when (data.game) {
                // All five handler names are aliases of RalsatraDialogAction. Each lambda copies
                // playerInfos at call time, so it reflects the map startGame last assigned. Other
                // games get no dialog handler.
                Game.LUDO, Game.LUDO_SURVIVE -> {
                    webView.callJsMethod(
                        LudoDialogHandler(gameListener) {
                            playerInfos.toMap()
                        }
                    )
                }
                Game.RALSATRA -> {
                    webView.callJsMethod(
                        RalsatraDialogAction(gameListener) { playerInfos.toMap() }
                    )
                }
                Game.UNO -> {
                    webView.callJsMethod(
                        UnoDialogHandler(gameListener) { playerInfos.toMap() }
                    )
                }
                Game.OKEY101 -> {
                    webView.callJsMethod(
                        ShowDialogHandler(gameListener) { playerInfos.toMap() }
                    )
                }
                Game.OBLANEX -> {
                    webView.callJsMethod(
                        OblanexDialogHandler(gameListener) { playerInfos.toMap() }
                    )
                }
                else -> {}
            }
            // 添加监听
            App.instance.networkService.addNotifyHandler(bridgeCallback)
            // Network changes reach the game through onNetworkStateChanged.
            addNetworkStatusListener(this)
        }
    }

    fun isGameReady(): Boolean {
        return gameReady
    }

    fun notifyGameNetwork(data: String) {
        Logger.info(TAG_NETWORK, "notify, data:$data")
        callGame(ToGameMethod.NETWORK_NOTIFY.methodName, data)
    }

    private fun onGameInit() {
        Logger.info(TAG, "onGameInit")
        // Set before taking the lock. A startGame that sees true starts directly, so the replay
        // below finds nothing pending.
        gameReady = true
        gameListener.setMuted(gameReady)
        // Takes and clears the pending start atomically, so it is replayed only once.
        val data = synchronized(this) { pendingData.also { pendingData = null } }
        if (data != null) {
            doStartGame(data)
        }
    }

    fun opGame(op: NativeToGameOp, data: AbstractMessage, callback: GameCallback<Any>?) {
        // Sends the op's code together with the message payload in one NativeToGameOpData.
        callGame(ToGameMethod.OP_GAME.methodName, NativeToGameOpData(op.op, data), callback)
    }

    fun resetGame(data: ResetGameData) {
        Logger.info(TAG, "resetGame, data:$data")
        callGame(ToGameMethod.RESET_GAME.methodName, data)
    }

    fun setWebView(webView: ZalvoVoWebView) {
        // Must precede initGame.
        webViewRef = WeakReference(webView)
    }

    fun startGame(data: GameStartParams) {
        // Each call launches a new coroutine, so two rapid calls may apply their fields in either
        // order.
        CoroutineScope(Dispatcher.IO).launch {
            Logger.info(TAG, "startGame, data:$data")
            gameUid = data.gameUid
            // A null player map becomes empty, which the dialog handlers then see.
            playerInfos = data.playerMap?.toMutableMap() ?: mutableMapOf()
            gameId = data.gameId
            Logger.info(TAG, "enterGame, data:$data")
            // The check and the store share a lock with onGameInit, so a pending start is always replayed.
            synchronized(this@CocosWebGameManager) {
                if (gameReady) {
                    doStartGame(data)
                } else {
                    // 需要等待游戏初始化完成才能开始
                    pendingData = data
                }
            }
        }
    }

    /**
     * Width and height in px of the avatar images handed to the game (CHOSEN).
     */
    val avatarSize: Int = 120

    companion object {
        /**
         * Log tags for lifecycle steps, dropped calls and forwarded pushes respectively.
         */
        private const val TAG = "tag_cocos_web_flow"
        private const val TAG_CALL = "tag_cocos_web_call"
        private const val TAG_NETWORK = "tag_cocos_web_network"
    }
}
