package com.lanlatix.alrivio

import com.google.gson.Gson
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.WildcardType

/**
 * One of the app's HTTP API interfaces answered in place of the server (which is not here): a suspend call
 * named in [answers] returns at once its body JSON, read as the ApiResponse type the call declares;
 * any other call fails as an unreachable server does. [asked] lists the calls made, name and arguments.
 */
class ServedApi<T>(type: Class<T>, private val answers: Map<String, String>) {
    val asked = mutableListOf<Pair<String, List<Any?>>>()

    val api: T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        if (method.declaringClass == Any::class.java) return@newProxyInstance if (method.name == "equals") proxy === args!![0]
            else if (method.name == "hashCode") System.identityHashCode(proxy) else type.name
        asked.add(method.name to args.orEmpty().dropLast(1))
        val json = answers[method.name] ?: return@newProxyInstance Resource.Failure(DownloadError())
        // suspend fun x(..): Resource<ApiResponse<D>> takes a Continuation<in Resource<out ApiResponse<D>>> last.
        val continuation = method.genericParameterTypes.last() as ParameterizedType
        val result = (continuation.actualTypeArguments[0] as WildcardType).lowerBounds[0] as ParameterizedType
        val body = result.actualTypeArguments[0].let { if (it is WildcardType) it.upperBounds[0] else it }
        Resource.Success(Gson().fromJson<Any>(json, body))
    })
}
