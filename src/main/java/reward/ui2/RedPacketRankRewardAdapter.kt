/*
 * Binds one red packet ranking row in a MultiType list: the avatar and name from the item, plus
 * the first reward's image and count when a reward exists.
 */
package reward.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.room.binding.ItemRankRewardBinding

import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.room.data.RedPacketRankRewardInfo

class RedPacketRankRewardAdapter : ItemViewBinder<RedPacketRankRewardInfo, BindingViewHolder<ItemRankRewardBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRankRewardBinding>, item: RedPacketRankRewardInfo) {
        holder.binding.run {
            ivAvatar.setImageUrl(item.avatar)
            tvName.text = item.name
            // Only the first reward is shown. When rewards is null or empty, the reward image and
            // count are hidden.
            item.rewards?.getOrNull(0)?.let { data ->
                ivReward.visibility = View.VISIBLE
                tvCount.visibility = View.VISIBLE
                ivReward.setImageUrl(data.rewardResourceUrl)
                tvCount.text = data.getCountDesc()
            } ?: run {
                // INVISIBLE, not GONE, keeps the space, so rows with and without a reward line up.
                // The text is cleared so a recycled holder does not show the previous row's count.
                ivReward.visibility = View.INVISIBLE
                tvCount.visibility = View.INVISIBLE
                tvCount.text = ""
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<ItemRankRewardBinding> {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return BindingViewHolder(ItemRankRewardBinding.inflate(inflater, parent, false))
    }
}
