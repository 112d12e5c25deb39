/*
 * Binds reward package entries into a multitype list. Every row shows the same frame image, passed
 * once to the adapter's constructor, and the package's own reward image on top of it. The binder
 * creates holders from the inflated layout binding. It then hands each item and the shared frame
 * URL to the holder's bind step.
 */
package newyear

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemRewardPackageBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.operation.tortaro.data.RewardPackage

class RewardPackageAdapter(private val itemFrame: String) : ItemViewBinder<RewardPackage, RewardPackageAdapter.RewardPackageViewHolder>() {

    override fun onBindViewHolder(holder: RewardPackageViewHolder, item: RewardPackage) {
        return holder.bind(item, itemFrame)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardPackageViewHolder {
        val binding = ItemRewardPackageBinding.inflate(inflater, parent, false)
        return RewardPackageViewHolder(binding)
    }

    inner class RewardPackageViewHolder(binding: ItemRewardPackageBinding) : BindingViewHolder<ItemRewardPackageBinding>(binding) {
        fun bind(
            config: RewardPackage,
            itemFrame: String
        ) {
            // The frame URL is the adapter-wide value, so it is identical on every row; only the
            // icon varies per item.
            binding.netAwardFrame.setImageUrl(itemFrame)
            binding.awardIcon.setImageUrl(config.rewardResourceUrl)
        }
    }
}
