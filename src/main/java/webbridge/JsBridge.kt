/*
 * Common contract for a JS bridge: a named interface, handler registration by method name, and
 * pushing native messages to the page.
 */
package webbridge

import app.webview.bridge.WebBridgeHandler
import bridge.message.NativeMessage

interface JsBridge {
    /**
     * js bridge接口名称
     */
    val interfaceName: String

    /**
     * 注册bridge处理方法
     */
    fun <T, R> registerMethod(method: WebBridgeHandler<T, R>)

    /**
     * 通知web消息
     */
    fun <T> notifyNativeMessage(message: NativeMessage<T>)
}
