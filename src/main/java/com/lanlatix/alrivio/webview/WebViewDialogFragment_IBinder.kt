/*
 * Fills heightPx and transparent from arguments. Bundle getters return their default when a key is
 * missing or holds another type, so a string such as "720" is parsed instead. Null arguments keep
 * the current values.
 */
package com.lanlatix.alrivio.webview

import com.lanlatix.frame.router.RouterBinder

internal class WebViewDialogFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val targetHost = target as WebViewDialogFragment
        targetHost.heightPx = targetHost.arguments?.getInt("height", targetHost.arguments?.getString("height")?.toIntOrNull() ?: targetHost.heightPx) ?: targetHost.heightPx
        targetHost.transparent = targetHost.arguments?.getBoolean("extra_transparent", targetHost.arguments?.getString("extra_transparent")?.toBoolean() ?: targetHost.transparent ?: false) ?: targetHost.transparent
    }
}
