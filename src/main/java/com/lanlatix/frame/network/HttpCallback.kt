/*
 * Adapts an OkHttp asynchronous call to a single string callback: a 2xx response delivers its body
 * text, while transport failures and other statuses deliver an error JSON built by the service.
 */
package com.lanlatix.frame.network

import result.StringCallback as SearchActiveChangeListener
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class HttpCallback(
    private val callback: SearchActiveChangeListener<String>,
    private val service: NetworkService
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        callback.onResult(service.buildErrorJson(1008, e.message))
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            val result = response.body?.use { callback.onResult(it.string()) }
            // A missing body leaves result null, so the 1009 error is reported instead.
            if (result == null) {
                callback.onResult(service.buildErrorJson(1009))
            }
        } else {
            // use closes the response after the status code and message are reported.
            response.use { callback.onResult(service.buildErrorJson(it.code, it.message)) }
        }
    }
}
