package party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import party.activity2.PartySubscribeListener
import app.party.binding.PartyDetailStatusItemBinding
import party.list.PartyActivityItem

/**
 * One listener is shared by every status row this adapter binds.
 */
class PartyViewAdapter(val callback: PartySubscribeListener) : ItemViewBinder<PartyActivityItem, BindingViewHolder<PartyDetailStatusItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<PartyDetailStatusItemBinding>,
        item: PartyActivityItem
    ) {
        // bindStatus redraws the card from the current item's data; the listener is set on every
        // bind because a recycled holder may have been bound to another item.
        holder.binding.partyView.bindStatus(item.statusInfo)
        holder.binding.partyView.partyViewCallBack = callback
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartyDetailStatusItemBinding> {
        val binding = PartyDetailStatusItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }
}
