package com.lanlatix.frame.game

interface GameService {
    /**
     * Send data to game
     *
     * @param methodName The name of method who will process this data
     * @param data The content of this message, will be transform to json object
     * @param callback The result callback
     */
    fun callGame(methodName: String, data: Any, callback: GameCallback<Any>? = null, isMainThread: Boolean = false)

    fun <T, R> registerMethod(method: MethodHandler<T, R>)

    fun destroy()

    companion object {
        // isGameInit is checked on every call. While it returns false, calls are not sent and
        // awaited callbacks time out.
        fun createGameService(gameAppInfo: GameAppInfo, isGameInit: () -> Boolean): GameService {
            return GameBridgeFrame(gameAppInfo, isGameInit)
        }
    }
}
