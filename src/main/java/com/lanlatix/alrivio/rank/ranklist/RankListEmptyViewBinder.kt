/*
 * Binds the single placeholder row shown when a ranking list has no entries or failed to load. It
 * reuses a party module's empty/error layout under a local alias. The item's type selects which
 * icon and message CommonEmptyErrorView displays.
 */
package com.lanlatix.alrivio.rank.ranklist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.PartyErrorEmptyItemBinding as RankListEmptyBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.alrivio.module.rank.data.RankListErrorEmptyType
import rank.EmptyItem

class RankListEmptyViewBinder : ItemViewBinder<EmptyItem, BindingViewHolder<RankListEmptyBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<RankListEmptyBinding>, item: EmptyItem) {
        // Types other than ListEmpty and NetError leave the view unchanged, so a recycled holder
        // keeps whatever it last showed.
        when (item.type) {
            RankListErrorEmptyType.ListEmpty -> {
                holder.binding.emptyErrorView.showEmptyError(R.drawable.commonui_list_empty_ic, R.string.commonui_list_empty)
            }
            RankListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showEmptyError(R.drawable.commonui_net_error_ic, R.string.common_net_error)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RankListEmptyBinding> {
        val binding = RankListEmptyBinding.inflate(inflater, parent, false)
        // The generic BindingViewHolder is enough here, since this row has no click handling or
        // state of its own.
        return BindingViewHolder(binding)
    }
}
