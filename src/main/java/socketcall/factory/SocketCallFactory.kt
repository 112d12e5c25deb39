package socketcall.factory

import app.net.SocketMsgWrapper
import call.CallFactories
import call.SearchActiveChangeListener
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.INetworkService
import com.lanlatix.frame.util.TextUtil

/**
 * Makes each socket API call a send over the service's web socket. The reply text (or the
 * service's error JSON) succeeds when its `code` is 0 or absent; any other code fails the call
 * with the service's error for that code, and the code is handed to the service's error handling.
 */
class SocketCallFactory private constructor(private val service: INetworkService) : CallFactories.CallFactory {

    override fun newCall(request: SocketMsgWrapper<*>): CallFactories<String> = SocketCall(service, request)

    private class SocketCall(
        private val service: INetworkService,
        private val request: SocketMsgWrapper<*>,
    ) : CallFactories<String> {
        @Volatile
        private var canceled = false

        override fun enqueue(callback: SearchActiveChangeListener<String>) {
            service.send(request) { text ->
                if (canceled) return@send
                val json = TextUtil.parseJSONObject(text)
                val code = json?.optInt("code", 0) ?: 1001
                if (text != null && code == 0) {
                    callback.onResponse(Resource.Success(text))
                } else {
                    val msg = json?.optString("message")?.ifEmpty { json.optString("msg") } ?: ""
                    val data = json?.opt("data")
                    service.reportError(code, msg, data)
                    callback.onResponse(Resource.Failure(service.getErrorByServerCode(code, msg, data)))
                }
            }
        }

        override fun cancel() {
            canceled = true
        }

        override fun isCanceled(): Boolean = canceled
    }

    companion object {
        fun create(service: INetworkService): SocketCallFactory = SocketCallFactory(service)
    }
}
