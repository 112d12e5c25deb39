package com.lanlatix.alrivio.webview

import com.lanlatix.frame.router.RouterBinder

/**
 * Fills in [BSWebViewActivity.url] from the launching intent, keeping the current value when the intent has none.
 */
class BSWebViewActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as com.lanlatix.alrivio.webview.BSWebViewActivity
        val intent = target.intent
        target.url = intent?.getStringExtra("extra_url") ?: target.url
    }
}
