/*
 * Sets type from an argument Int or numeric string, falling back to the current type or 0. Null
 * arguments leave type unchanged.
 */
package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder

class HighLevelUpgradeDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val dialog = target as HighLevelUpgradeDialog
        dialog.type = dialog.arguments?.run {
            getInt(
                "level_reward_type",
                getString("level_reward_type")?.toIntOrNull() ?: dialog.type ?: 0
            )
        } ?: dialog.type
    }
}
