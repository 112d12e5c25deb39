/*
 * Binds a level-upgrade reward entry. The adapter creates an inner RewardViewHolder and passes
 * every item to its bindReward. That method sets a name for the current language, a count or
 * duration text, and the reward image.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.setInvisible
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.level.data.UserLevelConfigRewardData
import app.level.binding.LevelUpgradeRewardBinding
import app.view.ResourceUtils

class UserLevelRewardAdapter : ItemViewBinder<UserLevelConfigRewardData, UserLevelRewardAdapter.RewardViewHolder>() {

    override fun onBindViewHolder(holder: RewardViewHolder, item: UserLevelConfigRewardData) {
        holder.bindReward(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardViewHolder {
        return RewardViewHolder(
            LevelUpgradeRewardBinding.inflate(inflater, parent, false)
        )
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter, although bindReward
     * uses only the binding and the item.
     */
    inner class RewardViewHolder(binding: LevelUpgradeRewardBinding) : BindingViewHolder<LevelUpgradeRewardBinding>(binding) {
        fun bindReward(item: UserLevelConfigRewardData) {
            // The name is chosen by the app's current language code.
            binding.rewardName.text = item.getResourceName(App.getInstance().languageManager.getLanguageCode())
            // The count is made visible first, so a recycled holder that an earlier item left
            // invisible shows it again unless the final branch below hides it.
            binding.rewardCount.showView()
            // A positive duration takes priority over the number: rewardDuration is multiplied by
            // 1000 before formatting and is shown as days with an "x" prefix. Otherwise a
            // rewardNum above 1 shows as, for example, "x3". A rewardNum of 1 or less hides the
            // count and sets its text to empty.
            binding.rewardCount.text = if (item.rewardDuration > 0) {
                "x" + ResourceUtils.getString(
                    R.string.common_days,
                    TimeUtils.formatDuration(item.rewardDuration * 1000)
                )
            } else if (item.rewardNum > 1) {
                "x" + item.rewardNum
            } else {
                // Neither a duration nor more than one item: no count is shown
                binding.rewardCount.setInvisible()
                ""
            }
            // The image is set after the count on every path, including when the count is hidden.
            binding.levelUpgradeRewardImg.setImageUrl(item.rewardResourceUrl)
        }
    }
}
