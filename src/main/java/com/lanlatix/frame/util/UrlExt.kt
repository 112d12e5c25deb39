package com.lanlatix.frame.util

import java.net.URI

/**
 * The host of this URL, or null when it has none or cannot be parsed.
 */
fun String.getDomain(): String? = runCatching { URI(this).host }.getOrNull()

/**
 * The host of this URL ("" when it has none or cannot be parsed).
 */
fun String.extractHost(): String = runCatching { android.net.Uri.parse(this).host }.getOrNull() ?: ""

/**
 * Host and path of this URL, without scheme, port, query or fragment and without a trailing "/"
 * ("" when it has no host): the form a white-list entry names one page by.
 */
fun String.extractPath(): String {
    val host = extractHost()
    if (host.isEmpty()) return ""
    val path = runCatching { android.net.Uri.parse(this).path }.getOrNull().orEmpty()
    return (host + path).trimEnd('/')
}

/** The query parameters of this URI (the first value of each name; empty for an opaque URI). */
fun android.net.Uri.toQueryMap(): Map<String, String> =
    if (isOpaque) emptyMap()
    else queryParameterNames.associateWith { getQueryParameter(it).orEmpty() }

/**
 * The path of [url] alone, without host, query or fragment ("" when it has none): the part of a
 * resource's URL that stays the same whichever CDN host serves it.
 */
fun getUrlPath(url: String): String = runCatching { android.net.Uri.parse(url).path }.getOrNull().orEmpty()
