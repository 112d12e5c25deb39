package call

import app.net.SocketMsgWrapper
import com.lanlatix.frame.base.Resource

/**
 * One request over the app's socket, run once: its result (the reply's JSON text, or a failure)
 * goes to the callback given to [enqueue].
 */
interface CallFactories<T> {
    fun enqueue(callback: SearchActiveChangeListener<T>)

    /** Drops the result: the callback is not called after this. */
    fun cancel()

    fun isCanceled(): Boolean

    /** Makes the calls of the socket API methods. */
    interface CallFactory {
        fun newCall(request: SocketMsgWrapper<*>): CallFactories<String>
    }
}

/** The call under the name the call adapters use. */
typealias Call<T> = CallFactories<T>

/** Gets a call's result. */
fun interface SearchActiveChangeListener<T> {
    fun onResponse(response: Resource<out T>)
}
