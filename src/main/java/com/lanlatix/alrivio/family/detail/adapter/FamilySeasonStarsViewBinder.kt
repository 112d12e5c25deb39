/*
 * Renders the season stars row, which holds a horizontal list of FamilyMedalItem entries inside
 * one row of the outer list. Each ViewHolder creates its own private adapter and registers
 * FamilyRankAdapter for the star items, passing on the UserInfoProvider given to the binder. It
 * sets up starList's decoration, layout manager and adapter once, in init. bind then only submits
 * item.stars.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import decoration.SpacingItemDecoration
import diff.ListItemFactory
import family.binding.ItemFamilySeasonStarsBinding
import friend.family.FamilyMedalItem
import friend.family.FamilySeasonStarsItem
import com.lanlatix.frame.base.createLazy
import userinfo.UserInfoProvider

class FamilySeasonStarsViewBinder(
    private val listener: UserInfoProvider
) : ItemViewBinder<FamilySeasonStarsItem, FamilySeasonStarsViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: FamilySeasonStarsItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemFamilySeasonStarsBinding.inflate(inflater, parent, false))
    }

    /**
     * Declared inner so init can pass the binder's listener to FamilyRankAdapter.
     */
    inner class ViewHolder(binding: ItemFamilySeasonStarsBinding)
        : BindingViewHolder<ItemFamilySeasonStarsBinding>(binding) {
        var item: FamilySeasonStarsItem? = null

        private val adapter by createLazy {
            MultiTypeListAdapter(ListItemFactory())
        }

        /**
         * Setup here runs once per holder, so the spacing decoration is not added again when the
         * holder is rebound.
         */
        init {
            binding.starList.addItemDecoration(
                SpacingItemDecoration(7.5f, 12f, 12f)
            )
            binding.starList.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // The item type must be registered before any list is submitted, because the adapter
            // needs a binder for each item class it shows.
            adapter.register(FamilyMedalItem::class.java, FamilyRankAdapter(listener))
            binding.starList.adapter = adapter
        }

        fun bind(item: FamilySeasonStarsItem) {
            this.item = item
            // Replaces the stars shown, so a recycled holder drops the previous row's entries.
            adapter.submitList(item.stars)
        }
    }
}
