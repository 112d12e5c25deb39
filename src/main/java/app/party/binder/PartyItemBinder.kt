/*
 * Renders a PartyActivityItem as a fixed-width card. Each bind first sizes the root from the
 * current screen width, then passes the item's status and the shared subscribe listener to the
 * party view.
 */
package app.party.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.HorizontalPartyViewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import party.activity2.PartySubscribeListener
import party.list.PartyActivityItem

class PartyItemBinder(private val callback: PartySubscribeListener) : ItemViewBinder<PartyActivityItem, BindingViewHolder<HorizontalPartyViewBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<HorizontalPartyViewBinding>, item: PartyActivityItem) {
        val layoutParams = holder.binding.root.layoutParams
        // The width is set on every bind, so recycled holders always get it. If dpToPx(60f) gives
        // 180 px, a 1080 px wide screen yields 900 px cards.
        layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60f)
        // Assigning the params back makes the view request a layout with the new width.
        holder.binding.root.layoutParams = layoutParams
        holder.binding.partyView.bindStatus(item.statusInfo)
        holder.binding.partyView.partyViewCallBack = callback
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<HorizontalPartyViewBinding> {
        return BindingViewHolder(
            HorizontalPartyViewBinding.inflate(
                inflater, parent, false
            )
        )
    }
}
