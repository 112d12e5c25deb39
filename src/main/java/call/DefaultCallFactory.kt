package call

import app.net.SocketMsgWrapper
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource

/**
 * The call factory of a ServiceProxyFactory built without one: there is no socket to send on, so
 * each call fails, naming the uri it could not send.
 */
class DefaultCallFactory private constructor(private val request: SocketMsgWrapper<*>) : CallFactories<String> {
    @Volatile
    private var canceled = false

    override fun enqueue(callback: SearchActiveChangeListener<String>) {
        if (canceled) return
        callback.onResponse(Resource.Failure(AppError("no call factory to send ${request.msg.uri}")))
    }

    override fun cancel() {
        canceled = true
    }

    override fun isCanceled(): Boolean = canceled

    class Factory : CallFactories.CallFactory {
        override fun newCall(request: SocketMsgWrapper<*>): CallFactories<String> = DefaultCallFactory(request)
    }
}
