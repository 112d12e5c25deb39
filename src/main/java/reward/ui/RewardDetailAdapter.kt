/*
 * Renders RewardDetailData rows for a MultiType list. onCreateViewHolder inflates a
 * SuperSupporterRewardItemBinding, and onBindViewHolder hands each item to its holder. The holder
 * then loads the reward image URL and sets the item's count description as text.
 */
package reward.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SuperSupporterRewardItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.reward.data.RewardDetailData

class RewardDetailAdapter:  ItemViewBinder<RewardDetailData, RewardDetailAdapter.RewardViewHolder>() {
    inner class RewardViewHolder(binding: SuperSupporterRewardItemBinding) : BindingViewHolder<SuperSupporterRewardItemBinding>(binding) {

        fun bindReward(rewardItem:  RewardDetailData) {
            binding.ivReward.setImageUrl(rewardItem.rewardResourceUrl)
            binding.tvRewardDesc.text = rewardItem.getCountDesc()
        }
    }

    override fun onBindViewHolder(holder: RewardViewHolder, item: RewardDetailData) {
        holder.bindReward(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardViewHolder {
        // attachToParent is false because the RecyclerView adds the item view to the parent
        // itself.
        return RewardViewHolder(SuperSupporterRewardItemBinding.inflate(inflater, parent, false))
    }
}
