/*
 * Shows a profile section that holds a nested grid of rings. Each outer view holder builds its own
 * list adapter, registers item binders on it and sets up a four-column grid once, when the holder
 * is created. After that, each bind only submits a fresh list. The span lookup reads the adapter's
 * current items to size each position, so it depends on the same list that bind submits.
 */
package com.lanlatix.alrivio.profile.userprofile.view.ring

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.ProfileEmptyAdapter
import profile.binding.ProfileRingBinding
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import app.profile.data.ProfileRingData
import app.profile.data.ProfileRingItemData
import app.profile.data.ProfileSectionEmptyData

class ProfileRingViewBinder : ItemViewBinder<ProfileRingData, ProfileRingViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: ProfileRingBinding) : BindingViewHolder<ProfileRingBinding>(binding) {

        /**
         * The adapter is lazy and belongs to one holder, so nested grids never share items.
         */
        private val ringListAdapter: MultiTypeListAdapter<DiffCallback> by lazy {
            MultiTypeListAdapter(ListItemFactory())
        }

        init {
            // Runs once per holder, so rebinding a recycled holder does not register the binders
            // again.
            initViews()
        }

        private fun initViews() {
            ringListAdapter.register(ProfileRingItemData::class.java, ProfileRingItemViewBinder())
            ringListAdapter.register(ProfileSectionEmptyData::class.java, ProfileEmptyAdapter())
            val manager = GridLayoutManager(binding.root.context, 4, GridLayoutManager.VERTICAL, false)
            // Ring items take one column; any other row spans the full width.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // getOrNull turns an out-of-range position into a full-width row instead of
                    // throwing. For example, five rings fill one row of four, and the fifth ring
                    // starts a second row.
                    return when (ringListAdapter.items.getOrNull(position)) {
                        is ProfileRingItemData -> 1
                        else -> 4
                    }
                }
            }
            binding.ringList.apply {
                // Scrolling is disabled so the inner grid moves with the outer list instead of
                // scrolling on its own.
                isNestedScrollingEnabled = false
                adapter = ringListAdapter
                layoutManager = manager
                // The decoration's span count of 4 matches the layout manager. Its two spacings
                // are given in dp and converted to pixels.
                addItemDecoration(GridSpacingItemDecoration(4, ScreenUtils.dpToPx(11f), ScreenUtils.dpToPx(8f), false))
            }
        }

        fun bind(item: ProfileRingData) {
            // Each ring is wrapped in a new ProfileRingItemData, and this list contains only ring
            // items. The adapter diffs the result against the list it already holds.
            ringListAdapter.submitList(item.ringList.map { ProfileRingItemData(it) })
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileRingData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflated without attaching, as the outer RecyclerView adds the view itself.
        return ViewHolder(ProfileRingBinding.inflate(inflater, parent, false))
    }
}
