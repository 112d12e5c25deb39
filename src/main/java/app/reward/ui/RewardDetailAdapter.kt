/*
 * Shows each RewardDetailData item as one row in a MultiType list. onCreateViewHolder inflates an
 * AwardItemBinding row, and onBindViewHolder passes each item to its holder. The holder then loads
 * the reward image from its URL and fills in the count text.
 */
package app.reward.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.AwardItemBinding
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.reward.data.RewardDetailData

internal class RewardDetailAdapter : ItemViewBinder<RewardDetailData, RewardDetailAdapter.RewardDetailViewHolder>() {

    override fun onBindViewHolder(holder: RewardDetailViewHolder, item: RewardDetailData) {
        holder.bindReward(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RewardDetailViewHolder {
        // attachToParent is false because the RecyclerView attaches the row itself when it lays it
        // out.
        val binding = AwardItemBinding.inflate(inflater, parent, false)
        return RewardDetailViewHolder(binding)
    }

    inner class RewardDetailViewHolder(binding: AwardItemBinding): BindingViewHolder<AwardItemBinding>(binding) {
        fun bindReward(config: RewardDetailData) {
            binding.awardIcon.setImageUrl(config.rewardResourceUrl)
            // Passes the result of isExpiredReward into getCountDesc, so the label can differ for
            // expired rewards.
            binding.awardText.text = config.getCountDesc(config.isExpiredReward())
        }
    }
}
