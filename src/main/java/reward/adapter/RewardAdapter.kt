/*
 * Binds each recharge package item to one cell of the package grid. onCreateViewHolder inflates
 * the cell layout, and onBindViewHolder loads the item's image URL into the award icon.
 */
package reward.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemRewardPackageBinding
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import recharge.RechargePackageItem

/**
 * One package resource of the recharge package dialog (RechargePackageFragment's grid): its picture.
 */
class RewardAdapter : ItemViewBinder<RechargePackageItem, RewardAdapter.RewardViewHolder>() {

    /**
     * The false for attachToParent leaves adding the view to the RecyclerView, which places rows
     * itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardViewHolder =
        RewardViewHolder(ItemRewardPackageBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: RewardViewHolder, item: RechargePackageItem) {
        holder.binding.awardIcon.setImageUrl(item.imageUrl)
    }

    class RewardViewHolder(binding: ItemRewardPackageBinding) : BindingViewHolder<ItemRewardPackageBinding>(binding)
}
