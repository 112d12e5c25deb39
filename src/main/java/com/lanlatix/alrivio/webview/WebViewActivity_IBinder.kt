/*
 * Copies launch intent extras into a WebViewActivity's fields. When the intent is null, every
 * field keeps its current value. For the string fields, a missing extra also keeps the current
 * value. With an intent present, a missing or wrong-typed offline game info or game scene sets
 * that field to null.
 */
package com.lanlatix.alrivio.webview

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo

class `WebViewActivity_IBinder` : RouterBinder {
    override fun bind(component: Any) {
        val webViewActivity = component as WebViewActivity
        webViewActivity.url = webViewActivity.intent?.getStringExtra("extra_url") ?: webViewActivity.url
        webViewActivity.loadingUrl = webViewActivity.intent?.getStringExtra("extra_loading_url") ?: webViewActivity.loadingUrl
        webViewActivity.offlineGameInfo = if (webViewActivity.intent == null) webViewActivity.offlineGameInfo else webViewActivity.intent.getParcelableExtra<Parcelable>("extra_offline_h5_game_info") as? OfflineH5GameInfo
        webViewActivity.bridgeName = webViewActivity.intent?.getStringExtra("extra_bridge_name") ?: webViewActivity.bridgeName
        // A real boolean extra wins. If the key holds a string such as "true", getBooleanExtra
        // falls back to its default, which is that string parsed. Otherwise the current value
        // stays.
        webViewActivity.isDisableHwAcc = if (webViewActivity.intent == null) webViewActivity.isDisableHwAcc else webViewActivity.intent.getBooleanExtra("extra_h5_game_disable_hw_acc", webViewActivity.intent.getStringExtra("extra_h5_game_disable_hw_acc")?.toBoolean() ?: webViewActivity.isDisableHwAcc)
        webViewActivity.gameScene = if (webViewActivity.intent == null) webViewActivity.gameScene else webViewActivity.intent.getSerializableExtra("extra_h5_game_scene") as? IGameService.GameScene
    }
}
