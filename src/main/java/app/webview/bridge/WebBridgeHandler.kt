/*
 * Contract for native handlers of web bridge calls, with a reflective lookup of a handler's
 * request type.
 */
package app.webview.bridge

import com.lanlatix.frame.util.ReflectUtil
import jscallback.JsCallback
import java.lang.reflect.ParameterizedType

/**
 * web调用native方法handler, ReqData 请求数据类型, ResData 返回数据类型
 */
interface WebBridgeHandler<ReqData, ResData> {
    val methodName: String

    fun handle(data: ReqData, callback: JsCallback<ResData>?)

    companion object WebBridgeHandlerHelper {
        /**
         * 获取handler 请求数据泛型类型
         */
        fun <T, R> getRequestClass(handler: WebBridgeHandler<T, R>): Class<T>? {
            // Only the first interface declared directly on the handler's class is inspected, e.g.
            // KvStorageSetHandler gives KVStorageSetReq.
            val genericInterfaces = handler::class.java.genericInterfaces
            val p = genericInterfaces.firstOrNull() as? ParameterizedType
            val type = p?.actualTypeArguments?.get(0) ?: return null
            // A parameterized argument such as List<String> returns its raw List class; a type
            // that is not a Class gives null.
            @Suppress("UNCHECKED_CAST")
            return ((type as? ParameterizedType)?.rawType ?: type) as? Class<T>
        }
    }
}
