/*
 * Multitype list binder for a profile section's empty placeholder: the bound item's
 * ProfileEmptyType picks a matching message and icon for one shared EmptySectionBinding layout.
 * Inflation happens once per holder, and binding only swaps the text and icon, so a recycled
 * holder reuses its views for whichever empty type it gets next.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.data.ProfileSectionEmptyData
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.userprofile.data.ProfileEmptyType
import profile.binding.EmptySectionBinding

class ProfileEmptyAdapter : ItemViewBinder<ProfileSectionEmptyData, BindingViewHolder<EmptySectionBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<EmptySectionBinding>, item: ProfileSectionEmptyData) {
        // Five types get their own text and icon; any other value reaches the empty else branch
        // and leaves both views as they were.
        when (item.type) {
            ProfileEmptyType.PhotoWall -> {
                holder.binding.emptyText.setText(ResourceUtils.getString(R.string.profile_photo_wall_empty))
                holder.binding.emptyIcon.setImageResource(R.drawable.profile_photo_empty_ic)
            }
            ProfileEmptyType.Car -> {
                holder.binding.emptyText.setText(ResourceUtils.getString(R.string.profile_car_empty))
                holder.binding.emptyIcon.setImageResource(R.drawable.profile_car_empty_ic)
            }
            ProfileEmptyType.AvatarFrame -> {
                holder.binding.emptyText.setText(ResourceUtils.getString(R.string.profile_frame_empty))
                holder.binding.emptyIcon.setImageResource(R.drawable.profile_avatar_frame_empty_ic)
            }
            ProfileEmptyType.Medal -> {
                holder.binding.emptyText.setText(ResourceUtils.getString(R.string.profile_medal_empty))
                holder.binding.emptyIcon.setImageResource(R.drawable.profile_medal_empty_ic)
            }
            ProfileEmptyType.GiftWall -> {
                holder.binding.emptyText.setText(ResourceUtils.getString(R.string.profile_gift_wall_empty))
                holder.binding.emptyIcon.setImageResource(R.drawable.profile_gift_empty_ic)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmptySectionBinding> {
        // attachToRoot is false because the RecyclerView attaches the item view itself; parent is
        // passed so the root's layout params are resolved.
        return BindingViewHolder(EmptySectionBinding.inflate(inflater, parent, false))
    }
}
