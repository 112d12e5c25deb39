/*
 * Gson-mapped response envelope with JSON keys code, message, callback_id and data; a default
 * instance reports SUCCESS with an empty callbackId and null data.
 */
package com.lanlatix.frame.webview.jsbridge.data

import com.google.gson.annotations.SerializedName

data class JSResponse<T>(
    @SerializedName("code") var code: Int = JSError.SUCCESS.code,
    @SerializedName("message") var message: String = JSError.SUCCESS.message,
    @SerializedName("callback_id") var callbackId: String = "",
    @SerializedName("data") var data: T? = null,
) {
    /**
     * Each constant's code and message fill the response fields of the same names; codes run 0
     * through 7, one per constant, with 0 meaning success.
     */
    enum class JSError(
        val code: Int,
        val message: String
    ) {
        /** 成功*/
        SUCCESS(0, "success"),

        /** 参数错误*/
        REQUEST_METHOD_NAME_NULL(1, "request method name is null"),
        CLIENT_NO_REGISTER_HANDLE_METHOD(2, "client no register handle method"),
        CLIENT_DENIED(3, "client denied"),
        CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR(4, "client handle request data type error"),
        CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR(5, "client handle request data parse error"),
        UNKNOWN_REQUEST_TYPE(6, "unknown request type"),
        CLIENT_UN_LOGIN(7, "client un login"),
    }
}
