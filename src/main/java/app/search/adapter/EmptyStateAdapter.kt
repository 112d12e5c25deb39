/*
 * Renders the empty-result row of a MultiType search list, showing a fixed search-empty icon and
 * title. The view holder inflates its layout once and each bind call draws the same content,
 * whatever the item holds.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import search.ItemSearchEmptyBinding
import searchdata.EmptySearchItemData

class EmptyStateAdapter : ItemViewBinder<EmptySearchItemData, EmptyStateAdapter.EmptyStateViewHolder>() {
    override fun onBindViewHolder(holder: EmptyStateViewHolder, item: EmptySearchItemData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): EmptyStateViewHolder {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        val binding = ItemSearchEmptyBinding.inflate(layoutInflater, parent, false)
        return EmptyStateViewHolder(binding)
    }

    inner class EmptyStateViewHolder(binding: ItemSearchEmptyBinding) :
        BindingViewHolder<ItemSearchEmptyBinding>(binding) {
        fun bind(itemData: EmptySearchItemData) {
            binding.emptyView.show(
                R.drawable.commonui_search_empty_ic,
                titleRes = R.string.commonui_search_empty,
            )
        }
    }
}
