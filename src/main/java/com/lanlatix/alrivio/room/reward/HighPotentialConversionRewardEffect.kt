/*
 * Holds the reward notification for one high-potential conversion reward effect and builds the
 * view that plays it.
 */
package com.lanlatix.alrivio.room.reward

import android.content.Context
import android.util.AttributeSet
import anchor.data.RewardNotifyInfo as RewardNotify
import effectinfo.BaseEffectInfo

class HighPotentialConversionRewardEffect(
    override val path: String,
    val rewardNotify: RewardNotify,
    ) : BaseEffectInfo<HighPotentialConversionRewardEffectView>() {

    /**
     * Passes the framework's view arguments straight through to the view's constructor.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): HighPotentialConversionRewardEffectView {
        return HighPotentialConversionRewardEffectView(ctx, attrs, defStyleAttr)
    }
}
