/*
 * Picks a MIME type for a URL or file name, first from the platform extension table, then from a
 * short suffix list, and otherwise the given default.
 */
package com.lanlatix.frame.cynerix.util

import android.net.Uri
import android.webkit.MimeTypeMap

internal fun getMimeType(_url: String, default: String = "text/html"): String {
    val safeUrl = _url.replace("@", "_")
    var mimeType: String? = null
    try {
        val extension = MimeTypeMap.getFileExtensionFromUrl(safeUrl)
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    } catch (_: Throwable) {
    }
    if (mimeType != null) return mimeType
    return guessMimeFromPath(safeUrl, default)
}

private fun guessMimeFromPath(url: String, defaultMimeType: String): String {
    var result = defaultMimeType
    try {
        val path = Uri.parse(url).path ?: return result
        when {
            path.endsWith(".css") -> result = "text/css"
            path.endsWith(".js") -> result = "application/javascript"
            path.endsWith(".jpg") || path.endsWith(".gif") || path.endsWith(".png") ||
                    path.endsWith(".jpeg") || path.endsWith(".webp") || path.endsWith(".bmp") ||
                    path.endsWith(".ico") -> result = "image/*"
            path.endsWith(".json") -> result = "application/json"
        }
    } catch (_: Throwable) {
    }
    return result
}
