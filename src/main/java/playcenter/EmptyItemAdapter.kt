/*
 * Renders a static placeholder row for ItemDiffCallback items in a multitype list. The holder only
 * wraps the inflated empty-item binding, and binding reads nothing from the item, so every such
 * row looks the same.
 */
package playcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.task.ItemDiffCallback
import gift.binding.ItemEmptyBinding as EmptyItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

internal class EmptyItemAdapter : ItemViewBinder<ItemDiffCallback, EmptyItemAdapter.EmptyItemHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyItemHolder {
        val binding = EmptyItemBinding.inflate(inflater, parent, false)
        return EmptyItemHolder(binding)
    }

    override fun onBindViewHolder(holder: EmptyItemHolder, item: ItemDiffCallback) {

    }

    inner class EmptyItemHolder(binding: EmptyItemBinding) : BindingViewHolder<EmptyItemBinding>(binding)

}
