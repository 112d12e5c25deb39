package com.lanlatix.alrivio.operation.buynewuserreward

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.operation.buynewuserreward.data.BuyNewUserRewardItem
import com.lanlatix.alrivio.module.reward.data.RewardDetailData

/**
 * Copies the reward list from the router arguments into [BuyNewUserRewardDialog].
 */
class BuyNewUserRewardDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val dialog = target as BuyNewUserRewardDialog
        val arguments = dialog.arguments
        // Null arguments or a missing key leave the list null, so the dialog loads rewards through
        // its view model.
        // BuyNewUserRewardManager puts the push's reward items (RewardDetailData) under the key.
        dialog.buyNewUserRewardList = arguments?.getParcelableArrayList<RewardDetailData>("key_reward_list")
            ?.let { listOf(BuyNewUserRewardItem(it)) }
    }
}
