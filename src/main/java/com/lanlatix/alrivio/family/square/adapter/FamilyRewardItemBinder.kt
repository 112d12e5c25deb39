/*
 * Binds one FamilyRewardInfo to a list row in a multitype adapter. Each bind does four things: it
 * places the content on the end or start side depending on whether the row is even or odd, it
 * loads the reward icon, it builds the amount text from the reward type, and it sets the issue
 * label and the rank badge. Every view that is shown or hidden here is set on every bind, so a
 * recycled row keeps no state from an earlier item.
 */
package com.lanlatix.alrivio.family.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.family.data.FamilyRewardInfo
import com.lanlatix.alrivio.module.family.data.FamilyRewardIssueType
import com.lanlatix.alrivio.module.family.data.FamilyRewardType
import family.binding.ItemFamilyRewardBinding
import app.view.ResourceUtils

class FamilyRewardItemBinder : ItemViewBinder<FamilyRewardInfo, BindingViewHolder<ItemFamilyRewardBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemFamilyRewardBinding> {
        // attachToParent is false because the RecyclerView attaches the row itself.
        return BindingViewHolder(ItemFamilyRewardBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilyRewardBinding>, item: FamilyRewardInfo) {
        val binding = holder.binding
        // 偶数位置内容贴 end,奇数位置贴 start
        if (holder.bindingAdapterPosition % 2 == 0) {
            binding.contentLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // The opposite constraint is cleared because a recycled row may still carry the
                // other side's constraint, and constraining both sides to the parent would center
                // the content.
                startToStart = ConstraintLayout.LayoutParams.UNSET
            }
        } else {
            binding.contentLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.UNSET
            }
        }
        binding.rewardIcon.setImageUrl(item.img)
        binding.rewardDescText.text = when (FamilyRewardType.fromValue(item.rewardType)) {
            FamilyRewardType.NO -> ""
            FamilyRewardType.VALUE -> "x ${item.rewardValue}"
            // rewardValue is multiplied by 1000 before formatDuration, so 3600 becomes 3600000,
            // and the result fills the common_days string.
            FamilyRewardType.TIME -> "x " + ResourceUtils.getString(R.string.common_days, TimeUtils.formatDuration(item.rewardValue * 1000L))
        }
        val issueType = FamilyRewardIssueType.fromValue(item.issueType)
        // Only FAMILY_OWNER and FAMILY_CONTRIBUTE_TOP show the label, and the text is only set
        // when the label is visible.
        when (issueType) {
            FamilyRewardIssueType.UNKNOWN -> binding.rewardIssueText.gone()
            FamilyRewardIssueType.FAMILY -> binding.rewardIssueText.gone()
            FamilyRewardIssueType.FAMILY_OWNER -> {
                binding.rewardIssueText.visible()
                binding.rewardIssueText.text = ResourceUtils.getString(com.lanlatix.alrivio.family.R.string.family_owner)
            }

            FamilyRewardIssueType.FAMILY_CONTRIBUTE_TOP -> {
                binding.rewardIssueText.visible()
                binding.rewardIssueText.text = ResourceUtils.getString(com.lanlatix.alrivio.family.R.string.family_top5_member)
            }

            FamilyRewardIssueType.FAMILY_MEMBER -> binding.rewardIssueText.gone()
        }
        // A minRanking of zero or below hides both the rank text and its icon; a positive value,
        // for example 3, is formatted into family_top.
        if (item.minRanking <= 0) {
            binding.topText.gone()
            binding.topIcon.gone()
        } else {
            binding.topText.visible()
            binding.topIcon.visible()
            binding.topText.text = ResourceUtils.getString(com.lanlatix.alrivio.family.R.string.family_top, item.minRanking)
        }
    }
}
