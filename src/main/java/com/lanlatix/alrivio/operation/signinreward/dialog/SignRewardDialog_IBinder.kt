package com.lanlatix.alrivio.operation.signinreward.dialog

import com.lanlatix.frame.router.RouterBinder

class SignRewardDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        with(target as SignRewardDialog) {
            // The flag may arrive as a string; it then serves as the default for the boolean lookup
            isSignIn = arguments?.getBoolean(
                "extra_today_is_sign_in",
                arguments?.getString("extra_today_is_sign_in")?.toBoolean() ?: isSignIn ?: false
            ) ?: isSignIn
            // With no arguments or no such key, rewardsInfoList keeps whatever it held
            // before.
            rewardsInfoList = arguments?.getParcelableArrayList("extra_reward_info") ?: rewardsInfoList
        }
    }
}
