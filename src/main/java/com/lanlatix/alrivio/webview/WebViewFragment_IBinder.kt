/*
 * Copies routing arguments into a WebViewFragment's fields. Strings fall back to the current
 * value. Ints and booleans accept either their own type or a parsable string, as in the dialog
 * binder.
 */
package com.lanlatix.alrivio.webview

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo

internal class WebViewFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val targetHost = target as WebViewFragment
        targetHost.loadingUrl = targetHost.arguments?.getString("extra_loading_url") ?: targetHost.loadingUrl
        // This field and gameScene become null when arguments exist but lack the key or hold
        // another type; only null arguments keep the current value.
        targetHost.offlineH5GameInfo = if (targetHost.arguments == null) targetHost.offlineH5GameInfo else targetHost.arguments?.getParcelable<OfflineH5GameInfo>("extra_offline_h5_game_info") as? OfflineH5GameInfo
        targetHost.bridgeName = targetHost.arguments?.getString("extra_bridge_name") ?: targetHost.bridgeName
        targetHost.h5GameDisableHwAcc = targetHost.arguments?.getBoolean("extra_h5_game_disable_hw_acc", targetHost.arguments?.getString("extra_h5_game_disable_hw_acc")?.toBoolean() ?: targetHost.h5GameDisableHwAcc) ?: targetHost.h5GameDisableHwAcc
        targetHost.gameScene = if (targetHost.arguments == null) targetHost.gameScene else targetHost.arguments?.getSerializable("extra_h5_game_scene") as? IGameService.GameScene
        targetHost.topRadius = targetHost.arguments?.getInt("extra_top_radius", targetHost.arguments?.getString("extra_top_radius")?.toIntOrNull() ?: targetHost.topRadius) ?: targetHost.topRadius
        targetHost.initPayerMaxPageIfNeed = targetHost.arguments?.getBoolean("extra_payer_max_init", targetHost.arguments?.getString("extra_payer_max_init")?.toBoolean() ?: targetHost.initPayerMaxPageIfNeed) ?: targetHost.initPayerMaxPageIfNeed
    }
}
