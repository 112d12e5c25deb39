/*
 * Connects the app to an embedded game engine, created through GameService under the name "ludo",
 * and forwards calls and results between them. setPlayerListener creates the engine, registers its
 * handlers and attaches the server-notify and network listeners. setRoomListener, or a
 * "game_ludo_start" server notify, builds the players map, resolves avatar files in parallel on
 * IO, then starts the game at once or caches the params until onGameInited runs. callGame drops
 * any call made before init. release bumps a generation counter so a start coroutine still in
 * flight from an earlier session discards its result.
 */
package com.lanlatix.alrivio.ludo

import app.game.data.GameStartNotify
import app.zalvovo.NativeToGameOpData
import app.game.data.NetworkStatusData
import app.log.AppLogger
import app.log.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.game.GameAppInfo
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.game.GameService
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.network.LeaveChannelStats as UriHandler
import com.lanlatix.frame.util.NetworkStateListener as NetworkStatusListener
import com.lanlatix.frame.util.registerNetworkListener
import com.lanlatix.frame.util.unregisterNetworkListener
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.ludo.datasource.LudoApi
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo as GamePlayersInfo
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.module.ludo.data.PlayerStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.reflect.TypeToken
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import ludo.bridge.DismissDialogHandler
import ludo.bridge.GameEndHandler
import ludo.bridge.GameOpHandler
import ludo.bridge.GameStartHandler
import ludo.bridge.GameViewHandler
import ludo.bridge.NetworkRequestHandler
import ludo.bridge.ShowDialogHandler
import app.AppHolder
import app.zalvovo.GameStartParams as EnterGameParams
import gamedata.ResetGameData as GameListenerData
import media.rtc.LeaveChannelStats
import app.zalvovo.AbstractMessage as LudoGameAction
import ludo.LudoGameConfig
import ludodata.PlayerStatusRequest
import ludodata.PlayerStatusResponse

private const val TAG_LUDO_FLOW = "tag_game_ludo_flow"
private const val TAG_GAME_CALL_GAME = "tag_game_call_game"
private const val GAME_NAME = "ludo"
/**
 * Method names passed to the engine through callGame.
 */
private const val METHOD_NETWORK_STATUS = "networkStatus"
private const val METHOD_GET_PLAYER_GAME_STATUS = "getPlayerGameStatus"
private const val METHOD_OP = "opGame"
private const val METHOD_RESET_GAME = "resetGame"
private const val METHOD_START_GAME = "startGame"
private const val METHOD_NETWORK_NOTIFY = "networkNotify"

class LudoGame(private val callback: LudoGameCallback)  : LudoNativeBridge, NetworkStatusListener {
    private var gameInstance: GameService? = null
    @Volatile
    private var pendingStartData: EnterGameParams? = null // Start data received before the game was inited, started once it is
    private var roomId: String? = null
    private var localUid: Long? = null
    /**
     * Seat-size value from the config, used as both the width and height arguments when building
     * avatar cache keys.
     */
    private var initMode: Int = 0
    /**
     * Set true only by onGameInited and reset by release; callGame and the GameService factory
     * lambda both read it live.
     */
    private val gameInited = AtomicBoolean(false)
    private var playersInfo: Map<Long, GamePlayersInfo> = HashMap()
    /**
     * Incremented on each release; setRoomListener captures it before its coroutine starts and
     * aborts if it has changed by the time avatars are loaded.
     */
    @Volatile
    private var releaseGeneration = 0

    private val ludoHttpService by lazy { App.instance.networkService.getService(LudoApi::class.java) }

    private val uriListener = GameUriListener()

    override fun onNetworkStateChanged(available: Boolean) {
        callGame(METHOD_NETWORK_STATUS, NetworkStatusData(available))
    }

    override fun getPlayers(): Map<Long, GamePlayersInfo> {
       return  playersInfo
    }

    override fun release() {
        Logger.info(TAG_LUDO_FLOW, "destroyGame: cleaning up game resources")
        // Listeners are detached before the lock, so no new notify or network change can reach the
        // engine while it is being torn down.
        App.instance.networkService.removeNotifyHandler(uriListener)
        unregisterNetworkListener(this)
        // Shares this lock with onGameInited and the start coroutine, so the flag, the pending
        // data and the generation change together.
        synchronized(this) {
            releaseGeneration++
            gameInited.set(false) // Reset init flag for next game
            pendingStartData = null
        }
        gameInstance?.destroy()
        gameInstance = null
    }

    override fun getRoomId(): Long? {
        return localUid
    }


    /**
     * PlayerStatusCallback expects a PlayerStatusResponse in onSuccess; the cast to
     * GameCallback<Any> is unchecked and only satisfies the callGame signature.
     */
    @Suppress("UNCHECKED_CAST")
    override fun queryPlayerStatus(uid: Long, callback: GameCallback<PlayerStatus>) {
        callGame(
            METHOD_GET_PLAYER_GAME_STATUS,
            PlayerStatusRequest(uid),
            PlayerStatusCallback(callback) as GameCallback<Any>
        )
    }


    override fun sendOperation(op: NativeToGameOp, data: LudoGameAction, callback: GameCallback<Any>?) {
        callGame(METHOD_OP, NativeToGameOpData(op.op, data), callback)
    }

    override fun setGameListener(data:GameListenerData) {
        Logger.info(TAG_LUDO_FLOW, "resetGame, data:$data")
        callGame(METHOD_RESET_GAME, data)
    }


    override fun setPlayerListener(data: LudoGameConfig) {
        Logger.info(TAG_LUDO_FLOW, "initGame, data:$data")
        // Stored even when the engine already exists, so a repeated call only updates this value
        // before the early return.
        initMode = data.miniSeatSize
        if (gameInstance != null) {
            return
        }
        gameInstance =
            GameService.createGameService(GameAppInfo(GAME_NAME, "")) { gameInited.get() }
        gameInstance?.apply {
            // The view handler's completion callback is the only path in this class that marks the
            // engine as inited and flushes any pending start.
            registerMethod(GameViewHandler(callback) { onGameInited() })
            registerMethod(GameStartHandler(callback))
            registerMethod(GameOpHandler(callback))
            // The room id is supplied through a lambda, so the handler sees the value most
            // recently set by setRoomListener.
            registerMethod(NetworkRequestHandler(callback) { roomId })
            registerMethod(ShowDialogHandler(callback))
            registerMethod(DismissDialogHandler(callback))
            registerMethod(GameEndHandler(callback))
        }

        App.instance.networkService.addNotifyHandler(uriListener)
        registerNetworkListener(this)

    }

    override fun setRoomListener(data: EnterGameParams) {
        //判断是否来早了，引擎未初始化完成的时候需要缓存参数
        val startGeneration = releaseGeneration
        CoroutineScope(Dispatcher.main()).launch {
            Logger.info(TAG_LUDO_FLOW, "startGame: begin processing, gameId=${data.gameId}, gameInit=${gameInited.get()}")
            roomId = data.gameUid

            val newPlayersInfo = HashMap<Long, GamePlayersInfo>()
            // Each player's avatar URL is replaced by its cache key, or kept when no key is
            // returned, before the player is stored. The same player objects are mutated, so
            // data.players carries the rewritten URLs too.
            val avatarJobs = data.players.map { player ->
                val avatarUrl = imageService().getCacheKey(
                    player.playerAvatarUrl,
                    initMode,
                    initMode
                ) ?: player.playerAvatarUrl
                player.playerAvatarUrl = avatarUrl
                newPlayersInfo[player.playerId] = player
                CoroutineScope(Dispatcher.io()).async {
                    val f = imageService().getCacheFile(avatarUrl)
                    player.playerId to f
                }
            }

            Logger.info(TAG_LUDO_FLOW, "startGame: loading ${avatarJobs.size} player avatars")
            // Published before the avatar paths are filled in, so getPlayers during the wait
            // returns players whose paths are not yet set.
            playersInfo = newPlayersInfo

            avatarJobs.awaitAll().forEach { pair ->
                newPlayersInfo[pair.first]?.apply {
                    // A missing cache file leaves the path as an empty string.
                    playerAvatarPath = pair.second?.absolutePath.orEmpty()
                }
            }
            Logger.info(TAG_LUDO_FLOW, "startGame: avatars loaded, gameInit=${gameInited.get()}")
            localUid = data.uid
            // Paired with onGameInited: the start happens either here or there, never both.
            // Example: if init finishes while avatars load, the flag is already true, startNow is
            // true and nothing is cached. If release ran meanwhile, the generations differ and the
            // coroutine ends.
            val startNow = synchronized(this@LudoGame) {
                if (startGeneration != releaseGeneration) return@launch
                gameInited.get().also { inited -> if (!inited) pendingStartData = data }
            }
            if (startNow) {
                Logger.info(TAG_LUDO_FLOW, "startGame: cocos already initialized, start game directly")
                doStartGame(data)
            } else {
                Logger.info(TAG_LUDO_FLOW, "startGame: cocos not ready, cache data and wait for cocos init")
            }
        }
    }

    private suspend fun exitGame(data: LeaveChannelStats) {
        Logger.info(TAG_LUDO_FLOW, "exitGame, data:$data")
        // Uses the room id last set by setRoomListener, falling back to an empty string.
        ludoHttpService.quitGame(roomId.orEmpty(), data)
    }


    private fun doStartGame(data: EnterGameParams) {
        Logger.info(TAG_LUDO_FLOW, "doStartGame: calling cocos startGame, gameId=${data.gameId}, players=${data.players.size}")
        callGame(METHOD_START_GAME, data)
    }


    fun onNetworkNotify(data: String) {
        callGame(METHOD_NETWORK_NOTIFY, data)
    }

    private fun onGameInited() {
        Logger.info(TAG_LUDO_FLOW, "onGameInited")
        // Setting the flag and taking the pending params under one lock stops a concurrent
        // setRoomListener from caching params after they have been read.
        val pending = synchronized(this) {
            gameInited.set(true)
            pendingStartData.also { pendingStartData = null }
        } ?: return
        doStartGame(pending)
    }

    private fun onGameStartNotify(notify:GameStartNotify?) {
        // A notify is null when its JSON could not be parsed; it is logged and skipped.
        if(notify == null){
            Logger.error(TAG_LUDO_FLOW,"onGameStartNotify: notify is null")
            return
        }
        Logger.info(
            TAG_LUDO_FLOW,
            "onGameStartNotify: received game start notify, gameId=${notify.gameId}, roomId=${notify.roomId}"
        )
        // The room id is reused as the string game uid, and the local user id comes from the
        // profile module.
        setRoomListener(
            EnterGameParams(
                roomId = notify.roomId,
                gameUid = notify.roomId.toString(),
                gameId = notify.gameId,
                uid = ProfileModule.instance.getSelfUserId(),
                creatorUid = notify.creatorUid,
                gameMeta = notify.gameMeta,
                players = notify.gamePlayers
            )
        )
    }

    private fun callGame(methodName: String, data: Any, callback: GameCallback<Any>? = null) {
        // Calls made before init are logged and discarded, not queued; only start params are
        // cached.
        if (!gameInited.get()) {
            Logger.error(TAG_GAME_CALL_GAME, "callGame, game not init, methodName:$methodName data:$data")
            return
        }
        gameInstance?.callGame(methodName, data, callback)
    }

    private inner class GameUriListener : UriHandler {
        /**
         * The uri is split on underscores and needs at least three parts. "game_ludo_start" parses
         * data as a GameStartNotify. Any other third part, such as "game_ludo_move", forwards msg
         * rather than data to the engine. It returns true only for "game_ludo_*" uris.
         */
        override fun interceptNotify(uri: String, data: String, msg: String): Boolean {
            val nameSplit = uri.split("_")
            if (nameSplit.size < 3) return false
            if (nameSplit[0] == "game") {
                if (nameSplit[1] == "ludo") {
                    if (nameSplit[2] == "start") {
                        val notify: GameStartNotify? = try {
                            // A parse failure yields null, which onGameStartNotify then logs and
                            // ignores.
                            getGson().fromJson(data, object : TypeToken<GameStartNotify>() {}.type)
                        } catch (e: Exception) {
                            Logger.logError("tag_gson", "froJsonErrorNull, e:$e")
                            null
                        }
                        onGameStartNotify(notify)
                        return true
                    } else {
                        onNetworkNotify(msg)
                        return true
                    }
                }
                return false
            }
            return false
        }
    }

    /**
     * Adapts the engine's raw status response to a PlayerStatus; any value fromValue does not
     * recognise is reported as GAME_EXIT, and errors pass through with their code.
     */
    private class PlayerStatusCallback(
        private val callback: GameCallback<PlayerStatus>
    ) : GameCallback<PlayerStatusResponse> {
        override fun onSuccess(data: PlayerStatusResponse) {
            callback.onSuccess(
                PlayerStatus.fromValue(data.status) ?: PlayerStatus.GAME_EXIT
            )
        }

        override fun onError(code: Int) {
            callback.onError(code)
        }
    }

}
