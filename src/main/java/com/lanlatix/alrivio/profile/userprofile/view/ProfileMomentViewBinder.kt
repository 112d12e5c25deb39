/*
 * Binds the profile's moments section: a count, then either a horizontal strip of moment pictures
 * or a text line when there are none, plus a button that opens the target user's personal moments
 * page. Each ViewHolder owns its own photo adapter, registered and attached once in init, so a
 * bind only submits a new list. targetUid is fixed per binder instance and is the only uid passed
 * to the route.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.data.ProfileMomentData
import app.profile.data.ProfilePhotoWallItemData
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.userprofile.view.photo.ProfilePhotoItemViewBinder
import decoration.SpacingItemDecoration
import diff.ListItemFactory
import com.lanlatix.frame.base.createLazy
import profile.binding.ProfileMomentsBinding

class ProfileMomentViewBinder(private val targetUid: Long) :
    ItemViewBinder<ProfileMomentData, ProfileMomentViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileMomentData) {
        holder.bindMoment(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ProfileMomentsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ProfileMomentsBinding) : BindingViewHolder<ProfileMomentsBinding>(binding) {
        /**
         * One adapter per holder, so strips in different holders never share data.
         */
        val photoListAdapter by createLazy {
            MultiTypeListAdapter(ListItemFactory())
        }

        init {
            setupPhotoList()
        }

        private fun setupPhotoList() {
            photoListAdapter.register(ProfilePhotoWallItemData::class.java, ProfilePhotoItemViewBinder())
            binding.rvMoment.apply {
                // Turned off so the strip does not take part in nested scrolling with the
                // enclosing list.
                isNestedScrollingEnabled = false
                adapter = photoListAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(SpacingItemDecoration(5f, 0f, 0f))
            }
        }

        fun bindMoment(item: ProfileMomentData) {
            binding.tvCount.text = item.profileMoments.count.toString()
            // Null and empty pics both take this branch; a null text then falls back to the
            // moment_empty string.
            if (item.profileMoments.pics.isNullOrEmpty()) {
                binding.rvMoment.hide()
                binding.tvText.show()
                binding.tvText.text = item.profileMoments.text ?: ResourceUtils.getString(R.string.moment_empty)
            } else {
                val dataList = ArrayList<ProfilePhotoWallItemData>()
                // map is used only for its side effect of filling dataList; each picture URL
                // becomes one item with 0L as its second argument.
                item.profileMoments.pics?.map {
                    dataList.add(
                        ProfilePhotoWallItemData(it, 0L)
                    )
                }
                // A fresh list is built on every bind, so the strip shows only this item's
                // pictures and none left over from a previous bind.
                photoListAdapter.submitList(dataList)
                binding.tvText.hide()
                binding.rvMoment.show()
            }

            // Reset on each bind; the route takes the binder's targetUid, not anything from the
            // item.
            binding.bMoments.setOnClickListener {
                Router.build(it.context, "/moment/moment_personal").withLong("extra_target_uid", targetUid).start()
            }
        }
    }
}
