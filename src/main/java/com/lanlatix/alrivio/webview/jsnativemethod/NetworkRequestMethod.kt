/*
 * Lists HTTP methods for bridge requests.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

enum class NetworkRequestMethod (val method: String) {

    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE")
    ;

    companion object {
        /**
         * Null or unmatched text, such as lower-case "get", falls back to POST.
         */
        fun fromMethod(method: String?): NetworkRequestMethod {
            return entries.firstOrNull() {
                it.method == method
            } ?: POST
        }
    }
}
