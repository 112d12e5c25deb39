/*
 * Fills the dialog's rewardInfo from the extra_reward_info argument, and keeps the current value
 * when no arguments bundle is set.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.game.rocket.RewardInfo

class RocketLimitTimeGiftDialog_IBinder : RouterBinder {

    override fun bind(target: Any) {
        val activity = target as RocketLimitTimeGiftDialog
        activity.rewardInfo = if (activity.arguments == null) {
            activity.rewardInfo
        } else {
            // If the bundle lacks this key, rewardInfo becomes null and overwrites any earlier
            // value.
            activity.arguments?.getParcelable<RewardInfo>("extra_reward_info")
        }
    }
}
