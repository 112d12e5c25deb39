/*
 * Binds selectable goods cells for pairing in the store. Each cell loads the goods preview image
 * and switches its background and check icon by the item's selected flag. A click reports the item
 * to the listener. The selection highlight changes only when the list rebinds the item with an
 * updated flag.
 */
package store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.PairGoodItemBinding
import storelistener.PairGoodListener
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.store.R
import storeitem.PairGoodItem

internal class PairGoodAdapter(private val listener: PairGoodListener) :
    ItemViewBinder<PairGoodItem, PairGoodAdapter.PairGoodHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PairGoodHolder {
        val binding = PairGoodItemBinding.inflate(inflater, parent, false)
        return PairGoodHolder(binding)
    }

    override fun onBindViewHolder(holder: PairGoodHolder, item: PairGoodItem) {
        holder.bindItem(item)
        // The listener gets the bound item, so it can decide which entry becomes selected.
        holder.binding.root.setOnClickListener {
            listener.onItemSelected(item)
        }
    }

    inner class PairGoodHolder(binding: PairGoodItemBinding) : BindingViewHolder<PairGoodItemBinding>(binding) {
        fun bindItem(item: PairGoodItem) {
            binding.ivIcon.setImageUrl(item.goods.previewUrl)
            // Both states set both the background and the icon so a recycled holder shows no
            // leftover selection.
            if (item.isSelected) {
                binding.root.setBackgroundResource(R.drawable.store_pair_good_item_selected_bg)
                binding.ivCheck.setImageResource(R.drawable.store_cp_checked_ic)
            } else {
                binding.root.setBackgroundResource(R.drawable.store_pair_good_item_bg)
                binding.ivCheck.setImageResource(R.drawable.store_cp_uncheck_ic)
            }
        }
    }

}
