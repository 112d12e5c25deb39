/*
 * Shows a titled section of the couple showcase that holds a horizontal row of goods. Each section
 * holder owns a nested list adapter and sets it up once, when the holder is created, with a goods
 * binder built from the same level this binder received. Binding then sets the title and submits
 * the section's goods to that nested list, each one wrapped as a goods item.
 */
package com.lanlatix.alrivio.couple.showcase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import couplebinding.CoupleShowcaseGiveGoodSectionBinding
import decoration.SpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import com.lanlatix.frame.base.createLazy
import app.torlavel.CoupleShowcaseGiveGoodData
import app.torlavel.CoupleShowcaseGiveGoodSectionData

class CoupleShowcaseGiveGoodSectionViewBinder(private val level: Int) :
    ItemViewBinder<CoupleShowcaseGiveGoodSectionData, CoupleShowcaseGiveGoodSectionViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(CoupleShowcaseGiveGoodSectionBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CoupleShowcaseGiveGoodSectionData) {
        holder.bind(item)
    }

    inner class ViewHolder(binding: CoupleShowcaseGiveGoodSectionBinding) :
        BindingViewHolder<CoupleShowcaseGiveGoodSectionBinding>(binding) {

        /**
         * The adapter is created lazily but read straight away in init, so every holder has its
         * own adapter before its first bind.
         */
        private val listAdapter: MultiTypeListAdapter<DiffCallback> by createLazy {
            MultiTypeListAdapter(ListItemFactory())
        }

        init {
            initRecycler()
        }

        private fun initRecycler() {
            listAdapter.register(CoupleShowcaseGiveGoodData::class.java, CoupleShowcaseGiveGoodViewBinder(level))
            binding.goodList.apply {
                // Nested scrolling is turned off so the inner horizontal row does not dispatch
                // nested scroll events to an enclosing scrolling parent.
                isNestedScrollingEnabled = false
                adapter = listAdapter
                layoutManager =
                    LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(SpacingItemDecoration(8f, 16f, 16f))
            }
        }

        fun bind(item: CoupleShowcaseGiveGoodSectionData) {
            binding.title.text = item.title
            // Each call replaces the whole nested list, so an empty goodList leaves an empty row
            // under the title.
            listAdapter.submitList(
                item.goodList.map {
                    CoupleShowcaseGiveGoodData(it)
                }
            )
        }
    }
}
