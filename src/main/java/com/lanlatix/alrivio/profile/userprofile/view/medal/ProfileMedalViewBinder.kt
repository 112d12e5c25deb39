/*
 * Renders the medal section of a profile as a nested four-column grid, laid out like the avatar
 * frame section. Each outer bind maps ProfileMedalData.medals to MedalItemBinder items, or to one
 * ProfileSectionEmptyData placeholder when the list is empty. The result goes to an inner adapter
 * that each view holder owns and sets up once. No listener is involved, so the cells only display
 * data.
 */
package com.lanlatix.alrivio.profile.userprofile.view.medal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.dp
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.alrivio.profile.userprofile.view.ProfileEmptyAdapter
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import com.lanlatix.frame.base.createLazy
import profile.binding.ProfileMedalBinding
import app.profile.data.ProfileMedalData
import app.profile.data.ProfileMedalItemData
import app.profile.data.ProfileSectionEmptyData

class ProfileMedalViewBinder : ItemViewBinder<ProfileMedalData, ProfileMedalViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ProfileMedalBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileMedalData) {
        holder.bindItem(item)
    }

    /**
     * The holder creates its inner adapter, layout manager and decoration once in init, and later
     * binds only submit new lists.
     */
    inner class ViewHolder(binding: ProfileMedalBinding) : BindingViewHolder<ProfileMedalBinding>(binding) {
        private val medalListAdapter: MultiTypeListAdapter<DiffCallback> by createLazy { MultiTypeListAdapter(ListItemFactory()) }

        init {
            setupViews()
        }

        private fun setupViews() {
            medalListAdapter.register(ProfileMedalItemData::class.java, MedalItemBinder())

            medalListAdapter.register(
                ProfileSectionEmptyData::class.java,
                ProfileEmptyAdapter()
            )

            val lm = GridLayoutManager(binding.root.context, 4, RecyclerView.VERTICAL, false)
            // The empty placeholder fills the whole row; medals take one cell each
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Here only the placeholder is tested for, so a position outside the list
                    // gives null from getOrNull and gets one span. For example, with three medals,
                    // each of positions 0 to 2 takes 1 of the 4 spans.
                    return if (medalListAdapter.items.getOrNull(position) is ProfileSectionEmptyData) 4 else 1
                }
            }
            // Turning off animation and nested scrolling keeps resubmits without animation and
            // stops the inner grid from scrolling inside its parent.
            binding.rvMedal.itemAnimator = null
            binding.rvMedal.isNestedScrollingEnabled = false
            binding.rvMedal.adapter = medalListAdapter
            binding.rvMedal.layoutManager = lm
            // The decoration is added only during setup, since adding it again on each bind would
            // stack the spacing.
            binding.rvMedal.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    11.dp,
                    8.dp,
                    false
                )
            )
        }

        fun bindItem(item: ProfileMedalData) {
            val items = mutableListOf<DiffCallback>()

            // medals is checked with isEmpty directly, with no null check as in the frame section;
            // an empty list gives one full-width placeholder.
            if (item.medals.isEmpty()) {
                items.add(ProfileSectionEmptyData(ProfileEmptyType.Medal))
            } else {
                // Each medal is wrapped in its own ProfileMedalItemData, in list order.
                items.addAll(item.medals.map { ProfileMedalItemData(it) })
            }

            // Each bind replaces the whole inner list rather than adding to it.
            medalListAdapter.submitList(items, true)
        }

    }
}
