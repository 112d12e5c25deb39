/*
 * Binds one photo-wall entry by loading its URL into the item's root view. Tapping the entry
 * records a photo-button click event, then opens an image preview over every photo URL in the
 * enclosing adapter, starting at the tapped photo.
 */
package com.lanlatix.alrivio.profile.userprofile.view.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import profile.binding.PhotoWallItemBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.stat.ProfileStatEvent
import app.profile.data.ProfilePhotoWallItemData
import app.helpers.ImagePreviewRouter

class ProfilePhotoItemViewBinder : ItemViewBinder<ProfilePhotoWallItemData, BindingViewHolder<PhotoWallItemBinding>>() {

    /**
     * The click listener captures this item and holder. The start position is read from
     * bindingAdapterPosition only when the click happens, so it gives the holder's place in the
     * adapter at that moment.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<PhotoWallItemBinding>, item: ProfilePhotoWallItemData) {
        holder.binding.run {
            root.setImageUrl(item.photoUrl)
            root.setOnClickListener {
                // The statistics event is sent before the activity lookup, so a click is counted
                // even when no base activity is found and no preview opens.
                ProfileStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btn.set(ProfileStatEvent.Btn.PHOTO)
                    send()
                }

                // 打开图片浏览器
                val activity = root.findBaseActivity() ?: return@setOnClickListener
                // Each adapter item adds one entry, and any non-photo item adds an empty string,
                // so list indices stay equal to adapter positions. For example, items [photo A,
                // photo B] with B tapped give [A, B] and start index 1.
                val urlList = ArrayList<String>()
                for (data in adapter.items) {
                    urlList.add((data as? ProfilePhotoWallItemData)?.photoUrl ?: "")
                }
                ImagePreviewRouter.openImagePreview(activity, urlList, holder.bindingAdapterPosition, item.uid)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PhotoWallItemBinding> {
        val binding = PhotoWallItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
