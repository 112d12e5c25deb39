/*
 * Carries JSON messages between the app and the Cocos script layer through JsbBridge. Outbound,
 * callGame wraps data with a fresh callback id, parks the callback in pendingCallbacks with a
 * 10-second timeout and sends it on the game thread. Inbound, onScript treats a method name found
 * in pendingCallbacks as the game's reply to that id. Any other name goes to the MethodHandler in
 * handlers, which answers through AppResponseCallback back into callGame. Both maps are concurrent
 * because the executor, posted work and the timeout runnable all touch them.
 */
package com.lanlatix.frame.game

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.game.ReqData.Companion.toRequest
import com.lanlatix.frame.util.jsonObject
import com.cocos.lib.CocosHelper
import com.cocos.lib.JsbBridge
import handler.Game2AppLog
import app.log.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal class GameBridgeFrame(
    gameAppInfo: GameAppInfo,
    private val isGameInit: () -> Boolean
) : BaseFrame<BaseView>(), GameService, JsbBridge.ICallback {

    /**
     * Runs on the shared executor; request.callbackId is empty when the game wants no answer, and
     * AppResponseCallback then drops every reply.
     */
    override fun onScript(methodName: String?, data: String?) {
        Dispatcher.executor().execute {
            Logger.info("tag_game_call_app", "onScript start, methodName:$methodName data:$data")
            val request = data.toRequest()
            val callback = AppResponseCallback(request.callbackId, methodName)
            if (methodName.isNullOrEmpty()) {
                Logger.error("tag_game_call_app", "game call app, method name is null")
                callback.onFailure(GameErrorCode.REQUEST_METHOD_NAME_NULL.code)
                return@execute
            }
            // A reply arrives with our callback id as its method name; removing it makes the match
            // one-shot, so a later timeout or duplicate reply finds nothing.
            val gameCallback = pendingCallbacks.remove(methodName)
            if (gameCallback != null) {
                // 处理来自游戏侧的'回调'
                removeCallbacks(gameCallback.runnable)
                val realCallback = gameCallback.callback
                // The reply's data must be an object like {"code":…,"data":{…}}; a missing code
                // reads as 0 through optInt.
                val responseData = request.data?.jsonObject()
                if (responseData == null) {
                    realCallback.onError(GameErrorCode.CALLBACK_DATA_NULL.code)
                    return@execute
                }
                val code = responseData.optInt("code")
                if (code != GameErrorCode.SUCCESS.code) {
                    realCallback.onError(code)
                    return@execute
                }
                // The callback class must declare GameCallback<X> as its first interface, for
                // example object : GameCallback<Foo>; otherwise there is no target type.
                val localCls: Class<*>? = GameCallback.getDataClass(realCallback)
                if (localCls == null) {
                    realCallback.onError(GameErrorCode.DATA_TYPE_ERROR.code)
                    return@execute
                }
                val result: Any?
                if (localCls == Any::class.java) {
                    result = Any()
                } else {
                    // Only an object payload counts: an array, a primitive or an absent data field
                    // leaves dataContent null and ends in DATA_PARSE_ERROR; String targets receive
                    // the raw JSON text.
                    val dataContent = responseData.optJSONObject("data")?.toString()
                    result = if (localCls != Void::class.java && !dataContent.isNullOrEmpty()) {
                        if (localCls == String::class.java) dataContent else dataContent.fromJson(localCls)
                    } else {
                        null
                    }
                }
                if (result == null) {
                    realCallback.onError(GameErrorCode.DATA_PARSE_ERROR.code)
                    return@execute
                }
                realCallback.onSuccess(result)
                return@execute
            }
            // 处理来自Game侧的'请求'
            val methodHandle = handlers[methodName]
            if (methodHandle == null) {
                callback.onFailure(GameErrorCode.APP_NO_REGISTER_HANDLE_METHOD.code)
                return@execute
            }
            val localCls: Class<*>? = MethodHandler.getRequestClass(methodHandle)
            if (localCls == null) {
                callback.onFailure(GameErrorCode.APP_HANDLE_METHOD_INSTANTIATE_ERROR.code)
                return@execute
            }
            val result: Any?
            val requestData: String = request.data ?: ""
            if (localCls == Any::class.java) {
                result = Any()
            } else {
                result = if (localCls != Void::class.java && requestData.isNotEmpty()) {
                    if (localCls == String::class.java) requestData else requestData.fromJson(localCls)
                } else {
                    null
                }
            }
            if (result == null) {
                callback.onFailure(GameErrorCode.DATA_PARSE_ERROR.code)
                return@execute
            }
            methodHandle.handle(result, callback)
        }
    }

    override fun callGame(
        methodName: String,
        data: Any,
        callback: GameCallback<Any>?,
        isMainThread: Boolean
    ) {
        // isMainThread chooses post on this frame, otherwise the shared executor; either way the
        // caller returns before anything is sent.
        if (isMainThread) {
            post {
                callGameOnFrame(methodName, data, callback)
            }
        } else {
            Dispatcher.executor().execute {
                callGameOnFrame(methodName, data, callback)
            }
        }
    }

    private fun callGameOnFrame(
        methodName: String,
        data: Any,
        callback: GameCallback<Any>?
    ) {
        Logger.info("tag_game_call_game", "callGame start, methodName:$methodName data:$data")
        // Only calls that expect an answer get an id; without a callback the request carries a
        // null id.
        val callbackId = if (callback != null) nextCallbackId() else null
        val jsonString = CallGameRequest(callbackId, data).toJson()
        if (jsonString.isNullOrEmpty()) {
            Logger.error("tag_game_call_game", "callGame, data:$data to json is null")
            callback?.onError(GameErrorCode.DATA_TO_JSON_ERROR.code)
            return
        }
        if (callback != null) {
            val callTimeoutRunnable = Runnable {
                onCallGameTimeout(data, callbackId, callback)
            }
            val gameCallback =
                GameCallbackInfo(callback, callTimeoutRunnable)
            pendingCallbacks[callbackId!!] = gameCallback
            // The timeout is armed before the init check, so when the game is not initialised
            // nothing is sent and the callback ends with CALLBACK_TIMEOUT after 10 seconds.
            runOnSerialHandler(callTimeoutRunnable, CALL_GAME_TIME_OUT_TIME)
        }
        if (!isGameInit()) {
            Logger.error("tag_game_call_game", "callGame, game not init, data:$data")
            return
        }
        CocosHelper.runOnGameThread { sendToScript(methodName, jsonString) }
    }

    private fun onCallGameTimeout(
        data: Any,
        callbackId: String?,
        callback: GameCallback<Any>
    ) {
        Logger.error("tag_game_call_game", "callGame, data:$data callback timeout")
        // Whichever of reply and timeout removes the entry first wins, so the callback gets at
        // most one outcome; destroy clearing the map also silences it.
        if (pendingCallbacks.remove(callbackId) == null) return
        callback.onError(GameErrorCode.CALLBACK_TIMEOUT.code)
    }

    private fun sendToScript(methodName: String, jsonString: String) {
        JsbBridge.sendToScript(methodName, jsonString)
    }

    override fun <T, R> registerMethod(method: MethodHandler<T, R>) {
        // Erases the type arguments so all handlers share one map; a second handler with the same
        // methodName replaces the first.
        handlers[method.methodName] = method as MethodHandler<Any, Any>
    }

    /**
     * Pending callers get no error after this, since their timeouts find the map empty.
     */
    override fun destroy() {
        JsbBridge.setCallback(null)
        handlers.clear()
        pendingCallbacks.clear()
    }

    /**
     * Ids continue from the creation time in milliseconds: created at 5000, the first ids are
     * "5001" and "5002".
     */
    fun nextCallbackId(): String {
        return callbackIdCounter.incrementAndGet().toString()
    }

    /**
     * Returns results of game requests as a callGame to callbackId with no callback of its own,
     * wrapping the outcome as a code plus data.
     */
    private inner class AppResponseCallback(
        val callbackId: String,
        private val methodName: String?
    ) : ResultCallback<Any> {
        override fun onSuccess(data: Any) {
            if (callbackId.isEmpty()) return
            callGame(callbackId, CallbackJsonData(code = GameErrorCode.SUCCESS.code, data = data))
        }

        override fun onFailure(code: Int) {
            if (callbackId.isEmpty()) return
            callGame(callbackId, CallbackJsonData(code = code, data = null))
        }
    }

    /** 通过[GameService.callGame]方法产生的回调 */
    private val pendingCallbacks = ConcurrentHashMap<String, GameCallbackInfo>()

    private val handlers = ConcurrentHashMap<String, MethodHandler<Any, Any>>()

    private val callbackIdCounter = AtomicLong(System.currentTimeMillis())

    /**
     * Kotlin runs initialisers in declaration order, so the maps above already exist when
     * registerMethod writes to handlers here.
     */
    init {
        JsbBridge.setCallback(this)
        registerMethod(Game2AppLog())
    }

    private companion object {
        const val CALL_GAME_TIME_OUT_TIME = 10_000L
    }
}
