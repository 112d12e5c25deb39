/*
 * Binds one medal into a grid cell by loading its image URL into ivMedal and showing its name,
 * with no click handling and no check of who owns it.
 */
package com.lanlatix.alrivio.profile.userprofile.view.medal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import profile.binding.ProfileMedalItemBinding
import app.profile.data.ProfileMedalItemData

class MedalItemBinder : ItemViewBinder<ProfileMedalItemData, BindingViewHolder<ProfileMedalItemBinding>>() {

    companion object {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ProfileMedalItemBinding> {
        return BindingViewHolder(ProfileMedalItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileMedalItemBinding>, item: ProfileMedalItemData) {
        // Both fields are set on every bind, so a recycled cell never keeps the previous medal's
        // image or name.
        holder.binding.ivMedal.setImageUrl(item.medal.url)
        holder.binding.tvMedalName.text = item.medal.name
    }

}
