/*
 * Copies the "extra_preview_video_url" argument into the dialog's url, keeping the existing value
 * when the arguments or that key are missing.
 */
package com.lanlatix.alrivio.game.redpacket.dialog

import com.lanlatix.frame.router.RouterBinder

internal class RedPacketRainEffectDialog_IBinder : RouterBinder {

    override fun inject(target: Any) {
        val t = target as com.lanlatix.alrivio.game.redpacket.dialog.RedPacketRainEffectDialog
        t.url = t.arguments?.getString("extra_preview_video_url") ?: t.url
    }
}
