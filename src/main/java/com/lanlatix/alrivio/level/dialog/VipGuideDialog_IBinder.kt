/*
 * Copies the block type and block VIP level from a VipGuideDialog's arguments into its fields when
 * the router injects it.
 */
package com.lanlatix.alrivio.level.dialog

import com.lanlatix.frame.router.RouterBinder

class VipGuideDialog_IBinder: RouterBinder {

    /**
     * 自动注入代码
     */
    override fun bind(target: Any) {
        (target as VipGuideDialog).apply {
            // Key missing: a numeric string under the same key, then the current field, then 0;
            // arguments null: field unchanged.
            blockType = getArguments()?.getInt("extra_block_type", getArguments()?.getString("extra_block_type")?.toIntOrNull() ?: this.blockType ?: 0) ?: this.blockType
            blockVipLevel = getArguments()?.getInt("extra_block_vip_level", getArguments()?.getString("extra_block_vip_level")?.toIntOrNull() ?: this.blockVipLevel ?: 0) ?: this.blockVipLevel
        }
    }
}
