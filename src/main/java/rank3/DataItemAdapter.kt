/*
 * Multitype item binder that inflates a HallOfFameTagBinding for each StoreGoodsItem and passes
 * the item's goods data to the tag view inside it.
 */
package rank3

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.dto.StoreGoodsItem
import app.ui.binding.HallOfFameTagBinding

class DataItemAdapter : ItemViewBinder<StoreGoodsItem, BindingViewHolder<HallOfFameTagBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<HallOfFameTagBinding>, item: StoreGoodsItem) {
        // Only item.goodInfo reaches the view; how it is drawn is up to hallOfFameTagView.setData.
        holder.binding.hallOfFameTagView.setData(item.goodInfo)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<HallOfFameTagBinding> {
        val binding = HallOfFameTagBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
