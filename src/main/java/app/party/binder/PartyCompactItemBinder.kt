/*
 * Renders a PartyActivityItem as a list row. onCreateViewHolder inflates a PartyViewItemBinding
 * without attaching it to the parent, and onBindViewHolder passes the item's status and the shared
 * subscribe listener to the party view.
 */
package app.party.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.PartyViewItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import party.activity2.PartySubscribeListener
import party.list.PartyActivityItem

class PartyCompactItemBinder(private val callback: PartySubscribeListener) : ItemViewBinder<PartyActivityItem, BindingViewHolder<PartyViewItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<PartyViewItemBinding>, item: PartyActivityItem) {
        holder.binding.partyView.bindStatus(item.statusInfo)
        // The same listener is set again on every bind, so a recycled row reports to this binder's
        // callback.
        holder.binding.partyView.partyViewCallBack = callback
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PartyViewItemBinding> {
        return BindingViewHolder(
            PartyViewItemBinding.inflate(
                inflater, parent, false
            )
        )
    }
}
