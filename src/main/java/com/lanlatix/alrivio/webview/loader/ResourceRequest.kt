/*
 * Immutable snapshot of an intercepted request; it carries no body.
 */
package com.lanlatix.alrivio.webview.loader

data class ResourceRequest(
    val url: String,
    val method: String,
    val headers: Map<String, String>,
    val isForMainFrame: Boolean,
    val isRedirect: Boolean
)
