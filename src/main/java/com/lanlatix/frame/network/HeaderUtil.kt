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
            var i = 0
            while (i < text.length) {
                val cp = text.codePointAt(i)
                val c = text[i]
                if (c == '\t' || c in ' '..'~') append(c) else String(Character.toChars(cp)).toByteArray().forEach { append("%%%02X".format(it)) }
                i += Character.charCount(cp)
            }
        }
        builder.set(name, safe)
    }
}
