/*
 * Contract for getting OkHttp clients by role and typed service instances from a class. It also
 * sends string-callback requests, with an optional timeout per call.
 */
package com.lanlatix.frame.network

import okhttp3.OkHttpClient
import result.StringCallback

/**
 * OkHttp 客户端提供者接口，用于定义网络请求相关方法
 */
interface OkHttpProvider {
    fun getUploadClient(): OkHttpClient
    fun getDownloadClient(): OkHttpClient
    fun getDefaultClient(): OkHttpClient
    fun getClient(): OkHttpClient
    fun <T> getService(clazz: Class<T>): T
    fun request(
        url: String,
        method: String,
        headers: Map<String, String>,
        body: String,
        timeout: Long?,
        callback: StringCallback<String>,
    )
}
