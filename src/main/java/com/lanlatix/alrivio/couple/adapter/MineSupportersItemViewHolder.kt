/*
 * Binds a CoupleSupportListData row to a nested five-column grid of supporters. Each holder owns
 * its own MultiTypeListAdapter, set up once in init, where GuardListUserInfo entries are drawn by
 * a GuardSupportersAdapter that receives the SupporterCallback. Binding only toggles the empty
 * text and submits data.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.profile.action.SupporterCallback
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.module.couple.data.GuardListUserInfo
import couple.binding.MineSupportersBinding
import diff.DiffCallback as ListItem
import diff.ListItemFactory
import app.torlavel.CoupleSupportListData
import com.lanlatix.frame.base.lazyFactory

class MineSupportersItemViewHolder(private val listener: SupporterCallback) : ItemViewBinder<CoupleSupportListData, MineSupportersItemViewHolder.ViewHolder>() {
    inner class ViewHolder(binding: MineSupportersBinding) : BindingViewHolder<MineSupportersBinding>(binding) {
        // 支持列表，只显示5个
        val listAdapter: MultiTypeListAdapter<ListItem> by lazyFactory {
            MultiTypeListAdapter<ListItem>(ListItemFactory())
        }

        init {
            listAdapter.register(GuardListUserInfo::class.java, GuardSupportersAdapter(listener))
            binding.recyclerView.adapter = listAdapter
            // Five grid columns match the take(5) in bind, so the supporters fill at most one row.
            binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 5)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(MineSupportersBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CoupleSupportListData) {
        // A null list returns without touching the holder, which keeps the empty text and inner
        // list from its previous bind. An empty list shows emptyTv and submits an empty list,
        // which clears the grid. A list of seven supporters is cut to five.
        item.list?.let {
            if (it.isEmpty()) {
                holder.binding.emptyTv.visible()
            } else {
                holder.binding.emptyTv.gone()
            }
            holder.listAdapter.submitList(it.take(5))
        }
    }
}
