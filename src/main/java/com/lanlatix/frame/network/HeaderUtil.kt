package com.lanlatix.frame.network

import okhttp3.Headers

/** Request headers from the app's values. */
object HeaderUtil {
    /**
     * Sets [name] to [value] in [builder]; an empty value is left out, and characters that a header
     * cannot carry (outside printable ASCII) are percent-encoded.
     */
    @JvmStatic
    fun addHeader(builder: Headers.Builder, name: String, value: Any?) {
        val text = value?.toString().orEmpty()
        if (text.isEmpty()) return
        val safe = buildString {
            text.forEach { c ->
                if (c == '\t' || c in ' '..'~') append(c) else c.toString().toByteArray().forEach { append("%%%02X".format(it)) }
            }
        }
        builder.set(name, safe)
    }
}
