package com.lanlatix.frame.util

import android.net.Uri

/**
 * The form two URLs of one page compare equal in: scheme and host in lower case, no fragment and
 * no trailing "/" on the path; the query stays, as it can pick another page.
 */
fun normalizeUrl(url: String): String {
    val uri = Uri.parse(url.trim())
    if (uri.isOpaque || uri.host == null) return url.trim().substringBefore('#')
    val path = uri.path.orEmpty().trimEnd('/')
    val query = uri.encodedQuery?.let { "?$it" }.orEmpty()
    return "${uri.scheme?.lowercase()}://${uri.encodedAuthority?.lowercase()}$path$query"
}

/**
 * This URL as statistics record it: without query and fragment, which carry tokens and make it
 * too long for an event parameter.
 */
fun String?.toStatUrl(): String? = this?.substringBefore('#')?.substringBefore('?')
