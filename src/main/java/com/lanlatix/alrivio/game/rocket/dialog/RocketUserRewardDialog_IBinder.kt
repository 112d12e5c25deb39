/*
 * Copies the routed arguments into RocketUserRewardDialog's fields, reading the level and the
 * reward and rank parcelable lists.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import com.lanlatix.frame.router.RouterBinder

class RocketUserRewardDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val fragment = (target as RocketUserRewardDialog)
        val args = fragment.arguments
        // The level is taken from an Int extra if one exists. Otherwise a numeric string is
        // parsed, then the current level is kept, then 0 is used. So "5" gives 5, and "x" with no
        // level set gives 0.
        fragment.level =
            if (args != null) args.getInt(
                "extra_reward_level",
                args.getString("extra_reward_level")
                    ?.toIntOrNull() ?: fragment.level ?: 0
            ) else fragment.level
        fragment.rewardInfo = fragment.arguments?.getParcelableArrayList("extra_reward_info")
        fragment.rankInfo = fragment.arguments?.getParcelableArrayList("extra_rank_info")
    }
}
