package com.lanlatix.alrivio

import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.getGson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * An app http interface answered in-process (the app's server is not here): each call named in [replies] gets
 * `{"code":0,"data":<reply>}` read into the call's own result type, as the app's converter reads a reply; a reply
 * "!<code>" fails with that server code; any other call fails. [asked] collects the names of the calls made,
 * [calls] their names and arguments.
 */
object LocalApi {
    fun <T> of(type: Class<T>, replies: Map<String, String>, asked: MutableList<String>? = null,
               calls: MutableList<Pair<String, List<Any?>>>? = null): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            if (method.declaringClass == Any::class.java) return@newProxyInstance method.invoke(this, *(args ?: emptyArray()))
            asked?.add(method.name)
            // A suspend call's last argument is its continuation.
            calls?.add(method.name to args.orEmpty().dropLast(1))
            val reply = replies[method.name] ?: return@newProxyInstance Resource.Failure(CommonDataNullError())
            if (reply.startsWith("!")) return@newProxyInstance Resource.Failure(AppError("", reply.substring(1).toInt()))
            Resource.Success(getGson().fromJson<Any>("""{"code":0,"data":$reply}""", responseType(method.genericParameterTypes.last())))
        })

    /** Idles the main looper until [done], the app's other threads answering in between (20 s at most). */
    fun idleUntil(done: () -> Boolean) {
        val tick = CountDownLatch(1)
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            tick.await(10, TimeUnit.MILLISECONDS)
        }
    }

    /** `Continuation<? super Resource<X>>` (a suspend call's last parameter) -> X. */
    private fun responseType(continuation: Type): Type {
        val result = ((continuation as ParameterizedType).actualTypeArguments[0] as WildcardType).lowerBounds[0]
        val response = (result as ParameterizedType).actualTypeArguments[0]
        // Resource<out T>: the response type stands as `? extends ApiResponse<X>`.
        return if (response is WildcardType) response.upperBounds[0] else response
    }
}
