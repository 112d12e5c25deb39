/*
 * Supplies a footer row for PartyEmptyItem entries; the layout is only inflated and shows no
 * per-item data.
 */
package app.party.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.PartyFooterItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import party.list.PartyEmptyItem

internal class PartyFooterBinder : ItemViewBinder<PartyEmptyItem, BindingViewHolder<PartyFooterItemBinding>>() {
    /**
     * Nothing is bound because the footer has no per-item content, so a recycled holder needs no
     * reset.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<PartyFooterItemBinding>,
        item: PartyEmptyItem
    ) {
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartyFooterItemBinding> {
        return BindingViewHolder(
            PartyFooterItemBinding.inflate(inflater, parent, false)
        )
    }
}
