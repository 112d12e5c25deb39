/*
 * Copies the dialog's arguments into its type and levelRewardList fields.
 */
package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder

class LevelUpgradeRewardDialog_IBinder: RouterBinder {
    override fun bind(target: Any) {
        val param = (target as LevelUpgradeRewardDialog)
        val arguments = param.arguments
        // If "level_reward_type" holds a string such as "5", getInt falls back to the parsed 5,
        // then to the existing type, then to 0. Without arguments, type is kept but
        // levelRewardList becomes null.
        param.type = if (arguments != null) {
            arguments.getInt("level_reward_type", (param.arguments)?.getString("level_reward_type")?.toIntOrNull() ?: param.type ?: 0)
        } else {
            param.type
        }
        val arguments1 = param.arguments
        param.levelRewardList = if (arguments1 != null) {
            arguments1.getParcelableArrayList("level_reward")
        } else {
            null
        }
    }
}
