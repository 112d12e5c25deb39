/*
 * Binds one reward detail row in a MultiType list, showing the reward image from rewardResourceUrl
 * and the count text from getCountDesc().
 */
package reward.ui2

import android.view.LayoutInflater
import android.view.ViewGroup

import app.room.binding.ItemRewardDetailBinding

import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.reward.data.RewardDetailData

class RewardDetailAdapter : ItemViewBinder<RewardDetailData, BindingViewHolder<ItemRewardDetailBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRewardDetailBinding>, item: RewardDetailData) {
        holder.binding.run {
            ivReward.setImageUrl(item.rewardResourceUrl)
            tvCount.text = item.getCountDesc()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<ItemRewardDetailBinding> {
        // attachToRoot is false because the RecyclerView adds the inflated row to the parent
        // itself.
        return BindingViewHolder(ItemRewardDetailBinding.inflate(inflater, parent, false))
    }
}
