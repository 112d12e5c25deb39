/*
 * Fills a VipMedalPreviewDialog's level from "extra_vip_level", accepting an Int or numeric
 * string.
 */
package com.lanlatix.alrivio.level.dialog

import com.lanlatix.frame.router.RouterBinder

class VipMedalPreviewDialog_IBinder: RouterBinder {

    /**
     * 自动注入代码
     */
    override fun bind(target: Any) {
        (target as VipMedalPreviewDialog).apply {
            // Missing key with null level gives 0, not null.
            level = getArguments()?.getInt("extra_vip_level", getArguments()?.getString("extra_vip_level")?.toIntOrNull() ?: this.level ?: 0) ?: this.level
        }
    }
}
