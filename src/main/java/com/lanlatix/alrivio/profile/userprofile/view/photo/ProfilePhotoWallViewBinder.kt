/*
 * Shows a user's photo wall as a horizontal list nested inside one outer list item. Each outer
 * ViewHolder builds its own inner adapter once, when the holder is created, with binders for photo
 * items and for an empty placeholder. Every bind rebuilds the inner items from
 * ProfilePhotoWallData and submits them. The inner list then shows either one item per photo URL,
 * each tagged with the owner's uid, or a single empty-state item.
 */
package com.lanlatix.alrivio.profile.userprofile.view.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import profile.binding.PhotoWallBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.alrivio.profile.userprofile.view.ProfileEmptyAdapter
import decoration.SpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import app.profile.data.ProfilePhotoWallData
import app.profile.data.ProfilePhotoWallItemData
import app.profile.data.ProfileSectionEmptyData

class ProfilePhotoWallViewBinder : ItemViewBinder<ProfilePhotoWallData, ProfilePhotoWallViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ProfilePhotoWallData) {
        holder.bindPhotos(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = PhotoWallBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        binding: PhotoWallBinding
    ) : BindingViewHolder<PhotoWallBinding>(binding) {

        /**
         * The adapter is declared lazy but is first touched in init through initRecyclerView. Each
         * holder therefore owns one adapter for its whole lifetime, and binder registration runs
         * once per holder.
         */
        private val photoListAdapter by lazy {
            MultiTypeListAdapter<DiffCallback>(ListItemFactory())
        }

        init {
            initRecyclerView()
        }

        /**
         * Registration happens before any submitList, so the adapter has a binder for each item
         * class it receives. Both item types that bindPhotos produces are registered here.
         */
        private fun initRecyclerView() = with(binding) {
            photoListAdapter.register(ProfilePhotoWallItemData::class.java, ProfilePhotoItemViewBinder())
            photoListAdapter.register(ProfileSectionEmptyData::class.java, ProfileEmptyAdapter())

            photoList.run {
                // Nested scrolling is disabled, so this inner horizontal list does not join in the
                // outer list's nested scrolling.
                isNestedScrollingEnabled = false
                adapter = photoListAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(SpacingItemDecoration(5f, 0f, 0f))
            }
        }

        fun bindPhotos(data: ProfilePhotoWallData) {
            val items = mutableListOf<DiffCallback>()
            val photoList = data.photoList
            // A null or empty photo list yields exactly one ProfileSectionEmptyData of type
            // PhotoWall rather than no items, so the section still shows a placeholder.
            if (photoList.isNullOrEmpty()) {
                items.add(ProfileSectionEmptyData(ProfileEmptyType.PhotoWall))
            } else {
                // Each URL becomes an item that carries the wall owner's uid, which the item
                // binder later passes to the preview. For example, three URLs give three items,
                // all sharing one uid.
                photoList.forEach { photoUrl ->
                    items.add(ProfilePhotoWallItemData(photoUrl = photoUrl, uid = data.uid))
                }
            }
            // The whole item list is replaced on every bind. A recycled holder keeps its adapter,
            // so these items take the place of the section bound before.
            photoListAdapter.submitList(items)
        }
    }
}
