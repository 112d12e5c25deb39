/*
 * Copies the "key_title", "key_image_url" and "key_desc" string arguments onto a
 * SVIPDailyRewardDialog, keeping each field's current value when the arguments or that key are
 * missing.
 */
package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder

class SVIPDailyRewardDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val t = target as SVIPDailyRewardDialog
        t.title = t.arguments?.getString("key_title") ?: t.title
        t.imgUrl = t.arguments?.getString("key_image_url") ?: t.imgUrl
        t.text = t.arguments?.getString("key_desc") ?: t.text
    }
}
