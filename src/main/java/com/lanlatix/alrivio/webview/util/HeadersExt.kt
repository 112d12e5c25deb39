package com.lanlatix.alrivio.webview.util

import android.webkit.MimeTypeMap
import okhttp3.Headers

/** The Content-Type header's media type without its parameters ("text/html; charset=utf-8" -> "text/html"). */
fun Headers.getMimeType(): String? =
    get("Content-Type")?.substringBefore(';')?.trim()?.takeIf { it.isNotEmpty() }

/** The Content-Type header's charset; utf-8 when it names none. */
fun Headers.getEncoding(): String =
    get("Content-Type")?.split(';')?.map { it.trim() }
        ?.firstOrNull { it.startsWith("charset=", ignoreCase = true) }
        ?.substringAfter('=')?.trim('"', ' ')?.takeIf { it.isNotEmpty() }
        ?: "utf-8"

/** The media type that the URL's file ending stands for; null when it has none known. */
fun String.getMimeTypeFromUrl(): String? =
    MimeTypeMap.getFileExtensionFromUrl(this).takeIf { it.isNotEmpty() }
        ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
