/*
 * Binds the level-upgrade headline: the reached level as text, plus a reward preview showing the
 * signed-in user's name, avatar and level over a background loaded from a storage URL.
 * onBindViewHolder passes the work on to LevelUpgradeHolder.bindItem.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.LevelRewardHeadlineItemData
import app.level.binding.LevelUpgradeHeadlineBinding
import app.view.ResourceUtils
import com.lanlatix.frame.oss.ossService
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.module.profile.ProfileModule

class LevelUpgradeAdapter : ItemViewBinder<LevelRewardHeadlineItemData, LevelUpgradeAdapter.LevelUpgradeHolder>() {

    /**
     * Resolved once when this adapter is constructed and reused for every bind.
     */
    private val headlineUrl = ossService().getUrl("/activity/user_level/level_upgrade_headline.tcmp4")

    inner class LevelUpgradeHolder(binding: LevelUpgradeHeadlineBinding) : BindingViewHolder<LevelUpgradeHeadlineBinding>(binding) {
        fun bindItem(item: LevelRewardHeadlineItemData) {
            // info may be null, in which case null is passed as both the name and the avatar URL.
            val info = ProfileModule.instance.getSelfUserInfo()
            binding.tvLevel.text = ResourceUtils.getString(R.string.level_level_num_2, item.level.toString())
            binding.rewardLayout.headBg.setUrl(headlineUrl)
            binding.rewardLayout.name.text = info?.name
            binding.rewardLayout.avatar.setImageUrl(info?.url)
            // This uses the app-wide R and passes the level as an Int, while the module's string
            // above receives it as a String.
            binding.rewardLayout.levelText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.level_user_level, item.level)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LevelUpgradeHolder {
        val binding = LevelUpgradeHeadlineBinding.inflate(inflater, parent, false)
        return LevelUpgradeHolder(binding)
    }

    override fun onBindViewHolder(holder: LevelUpgradeHolder, item: LevelRewardHeadlineItemData) {
        holder.bindItem(item)
    }
}
