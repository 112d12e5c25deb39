/*
 * Keeps one ShareLinkHelper, created on the first getShareManager call and reused by every later
 * call.
 */
package com.lanlatix.alrivio.share

private val shareManagerLazy = lazy {
    ShareLinkHelper()
}

fun getShareManager(): ShareLinkHelper {
    return shareManagerLazy.value
}
