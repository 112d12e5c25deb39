/*
 * Fills the dialog's level and rankInfo fields from its arguments, and accepts the level as either
 * a numeric string or an int.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import com.lanlatix.frame.router.RouterBinder

class RocketUserNoRewardDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val t = target as RocketUserNoRewardDialog
        t.level = t.arguments?.let {
            // A string such as "4" becomes the default. getInt falls back to that default when the
            // key holds a string.
            val default = it.getString("extra_no_reward_level")?.toIntOrNull() ?: t.level ?: 0
            it.getInt("extra_no_reward_level", default)
        } ?: t.level
        t.rankInfo = t.arguments?.getParcelableArrayList("extra_rank_info")
    }
}
