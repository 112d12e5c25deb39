/*
 * Carries one bridge reply to the web page as a code, a message, a callback id and an optional
 * payload, with the Gson field names fixed by the annotations. The defaults describe a success
 * reply with no callback id and no data. Equality, hashing and the text form cover all four
 * fields, and the nested enum supplies the code and message pairs used for error replies.
 */
package com.lanlatix.alrivio.webview.jsbridge.data

import com.google.gson.annotations.SerializedName

class JSResponse<T>(
    @SerializedName("code") private val code: Int = JSError.SUCCESS.code,
    @SerializedName("message") private val message: String = JSError.SUCCESS.message,
    @SerializedName("callback_id") private val callbackId: String = "",
    @SerializedName("data") private val data: T? = null
) {
    /**
     * Two replies are equal only when every field matches; the type argument is not compared, so
     * replies with different T but equal fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JSResponse<*>) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (callbackId != other.callbackId) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + message.hashCode()
        result = 31 * result + callbackId.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JSResponse(code=$code, message=$message, callbackId=$callbackId, data=$data)"
    }

    /**
     * Codes run from 0 for success up to 8, and handlers pass an entry to onError.
     */
    enum class JSError(val code: Int, val message: String) {
        /* 成功 */
        SUCCESS(0, "success"),

        /* request method name is null */
        REQUEST_METHOD_NAME_NULL(1, "request method name is null"),

        /* client no register handle method */
        CLIENT_NO_REGISTER_HANDLE_METHOD(2, "client no register handle method"),

        /* client denied */
        CLIENT_DENIED(3, "client denied"),

        /* client handle request data type error */
        CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR(4, "client handle request data type error"),

        /* client handle request data parse error */
        CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR(5, "client handle request data parse error"),

        /* unknown request type */
        UNKNOWN_REQUEST_TYPE(6, "unknown request type"),

        /* client un login */
        CLIENT_UN_LOGIN(7, "client un login"),

        /* client error */
        CLIENT_ERROR(8, "client error");
    }
}
