package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder

class LevelRewardPreviewDialog_IBinder : RouterBinder {
    // Copies fragment arguments into the dialog, keeping the current values when an argument is absent
    override fun bind(target: Any) {
        // The target must be a LevelRewardPreviewDialog, otherwise the cast throws
        // ClassCastException.
        val t = target as LevelRewardPreviewDialog
        val value1 = t.arguments?.getString("key_reward_name")
        t.rewardName = value1 ?: t.rewardName

        val value2 = t.arguments?.getString("key_reward_img")
        t.imgUrl = value2 ?: t.imgUrl
    }
}
