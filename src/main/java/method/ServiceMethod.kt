package method

import app.net.SocketMsg
import app.net.SocketMsgWrapper
import call.CallFactories
import call.SearchActiveChangeListener
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.socket.util.awaitResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * One method of a socket API interface, parsed once: a call of it sends `{"uri", "data": body}`
 * over the socket and reads the reply as the method's result type.
 */
abstract class ServiceMethod<T> {
    abstract fun invoke(args: Array<Any>?): T?
}

/** A call whose reply text is read as the method's type; a reply that does not parse fails the call. */
internal class ConvertedCall<T>(
    private val raw: CallFactories<String>,
    private val convert: (String) -> Any?,
) : CallFactories<T> {
    @Suppress("UNCHECKED_CAST")
    override fun enqueue(callback: SearchActiveChangeListener<T>) {
        raw.enqueue { response ->
            callback.onResponse(
                when (response) {
                    is Resource.Success -> try {
                        Resource.Success(convert(response.data) as T)
                    } catch (e: Exception) {
                        Resource.Failure(AppError("reply does not parse: ${e.message}", exception = e))
                    }
                    is Resource.Failure -> response
                },
            )
        }
    }

    override fun cancel() = raw.cancel()

    override fun isCanceled(): Boolean = raw.isCanceled()
}

/** A suspend method: the coroutine resumes with the call's Resource. */
internal class SuspendServiceMethod<T>(
    private val uri: String,
    private val bodyIndex: Int,
    private val callFactory: CallFactories.CallFactory,
    private val convert: (String) -> Any?,
) : ServiceMethod<T>() {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(args: Array<Any>?): T? {
        val arguments = args.orEmpty()
        val continuation = arguments.last() as Continuation<Any?>
        val call = ConvertedCall<Any?>(callFactory.newCall(wrap(uri, arguments, bodyIndex)), convert)
        val block: suspend () -> Any? = { call.awaitResponse() }
        return block.startCoroutineUninterceptedOrReturn(continuation) as T?
    }
}

/** A method that returns the call itself, for the caller to enqueue. */
internal class CallServiceMethod<T>(
    private val uri: String,
    private val bodyIndex: Int,
    private val callFactory: CallFactories.CallFactory,
    private val convert: (String) -> Any?,
) : ServiceMethod<T>() {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(args: Array<Any>?): T? =
        ConvertedCall<Any?>(callFactory.newCall(wrap(uri, args.orEmpty(), bodyIndex)), convert) as T
}

private fun wrap(uri: String, args: Array<out Any>, bodyIndex: Int): SocketMsgWrapper<Any?> =
    SocketMsgWrapper(SocketMsg(uri, if (bodyIndex >= 0) args[bodyIndex] else Any()), HashMap())
