/*
 * Shows the top three of a ranking as one list item that holds a nested three-column grid. When
 * each Top3ViewHolder is created, it registers TopRankUserViewBinder on the binder's listAdapter
 * and attaches that adapter to its RecyclerView. Binding then submits the item's rankInfoList to
 * the adapter.
 */
package com.lanlatix.alrivio.room.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.room.binding.ItemTop3RankBinding
import app.talrilix.RankInfo
import app.talrilix.Top3RankUsers
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import room.member.MedalListProvider

class Top3RankViewBinder(
    private val medalListener: MedalListProvider
) : ItemViewBinder<Top3RankUsers, Top3RankViewBinder.Top3ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Top3ViewHolder {
        val binding = ItemTop3RankBinding.inflate(inflater, parent, false)
        return Top3ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: Top3ViewHolder, item: Top3RankUsers) {
        holder.bindData(item)
    }

    /**
     * Built lazily once per Top3RankViewBinder, so every Top3ViewHolder it creates shares this one
     * adapter.
     */
    private val listAdapter by lazy {
        MultiTypeListAdapter<RankInfo>()
    }

    inner class Top3ViewHolder(binding: ItemTop3RankBinding) : BindingViewHolder<ItemTop3RankBinding>(binding) {
        init {
            listAdapter.register(RankInfo::class.java, TopRankUserViewBinder(medalListener))
            binding.recyclerView.apply {
                // Nested scrolling is off so the inner grid does not take scroll gestures away
                // from the outer list.
                isNestedScrollingEnabled = false
                adapter = listAdapter
                // Three spans, with the default one span per entry, put three users side by side
                // in a row.
                layoutManager = GridLayoutManager(context, 3)
            }
        }

        fun bindData(data: Top3RankUsers) {
            listAdapter.submitList(data.rankInfoList)
        }
    }
}
