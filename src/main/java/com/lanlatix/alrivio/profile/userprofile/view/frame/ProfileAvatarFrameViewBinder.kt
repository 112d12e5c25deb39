/*
 * Renders the avatar frame section of a profile as a nested four-column grid inside an outer
 * multi-type list. Each outer bind rebuilds the inner item list from ProfileAvatarFrameData and
 * submits it to an adapter owned by the view holder. That adapter uses AvatarFrameItemBinder for
 * frames and ProfileEmptyAdapter for one placeholder, shown when the frame list is null or empty.
 * The UseGoodListener passed in is used for delegation by the class and is also handed to every
 * AvatarFrameItemBinder, so use-button clicks from any cell reach that same listener.
 */
package com.lanlatix.alrivio.profile.userprofile.view.frame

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
import app.listeners.UseGoodListener
import profile.binding.AvatarFrameBinding
import app.profile.data.ProfileAvatarFrameData
import app.profile.data.ProfileAvatarFrameItemData
import app.profile.data.ProfileSectionEmptyData

/**
 * Through delegation this binder also implements UseGoodListener, with every call forwarded to
 * userGoodItemListener.
 */
class ProfileAvatarFrameViewBinder(
    private val userGoodItemListener: UseGoodListener
) : ItemViewBinder<ProfileAvatarFrameData, ProfileAvatarFrameViewBinder.ViewHolder>(), UseGoodListener by userGoodItemListener {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(AvatarFrameBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileAvatarFrameData) {
        holder.bindItem(item)
    }

    /**
     * The holder is inner so it can pass userGoodItemListener on to item binders; each holder owns
     * one inner adapter, and init configures it only once.
     */
    inner class ViewHolder(binding: AvatarFrameBinding) : BindingViewHolder<AvatarFrameBinding>(binding) {
        private val avatarFrameListAdapter: MultiTypeListAdapter<DiffCallback> by createLazy { MultiTypeListAdapter(ListItemFactory()) }

        init {
            setupViews()
        }

        private fun setupViews() {
            avatarFrameListAdapter.register(ProfileAvatarFrameItemData::class.java, AvatarFrameItemBinder(userGoodItemListener))

            avatarFrameListAdapter.register(
                ProfileSectionEmptyData::class.java,
                ProfileEmptyAdapter()
            )

            // Four spans: a frame takes one span, so four frames fit on each row.
            val lm = GridLayoutManager(binding.root.context, 4, RecyclerView.VERTICAL, false)
            // Frame items take one cell; anything else (the empty placeholder) fills the whole row
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // A position outside the item list gives null from getOrNull and so also gets
                    // the full width of 4.
                    return if (avatarFrameListAdapter.items.getOrNull(position) is ProfileAvatarFrameItemData) 1 else 4
                }
            }
            // With no item animator, resubmitted lists change without animation, and turning off
            // nested scrolling keeps the inner grid from scrolling on its own inside the outer
            // list.
            binding.rvFrame.itemAnimator = null
            binding.rvFrame.isNestedScrollingEnabled = false
            binding.rvFrame.adapter = avatarFrameListAdapter
            binding.rvFrame.layoutManager = lm
            // The decoration is added in setupViews, which runs only once for each holder; adding
            // it during binding would stack a new spacing each time.
            binding.rvFrame.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    11.dp,
                    8.dp,
                    false
                )
            )
        }

        fun bindItem(item: ProfileAvatarFrameData) {
            val items = mutableListOf<DiffCallback>()

            // A null list and an empty list both give the single full-width placeholder.
            if (item.frameList.isNullOrEmpty()) {
                items.add(ProfileSectionEmptyData(ProfileEmptyType.AvatarFrame))
            } else {
                item.frameList?.forEach {
                    items.add(ProfileAvatarFrameItemData(it))
                }
            }

            // Each bind replaces the whole inner list with the newly built one.
            avatarFrameListAdapter.submitList(items, true)
        }
    }
}
