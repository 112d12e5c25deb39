/*
 * Binds the profile's extra-info row: a country line with location icon, localized name and flag,
 * and an intro line with the user's profile text. Each part is shown only when its data is present
 * and is explicitly hidden otherwise, so a recycled holder never keeps visibility left over from
 * another user's row.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.profile.data.ProfileMoreInfoData
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.country.manager.getCountryManager
import profile.binding.ProfileMoreInfoBinding

class ProfileInfoAdapter : ItemViewBinder<ProfileMoreInfoData, BindingViewHolder<ProfileMoreInfoBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ProfileMoreInfoBinding>, item: ProfileMoreInfoData) {
        val userInfo = item.userInfo
        val hasProfile = !userInfo.profile.isNullOrEmpty()
        // A country needs both a code and a flag URL; if either is null or empty, the icon, name
        // and flag are hidden together, so a code with an empty flag hides the whole line.
        val hasCountry = !userInfo.country.isNullOrEmpty()
                && !userInfo.flag.isNullOrEmpty()
        if (hasCountry) {
            holder.binding.ivLocation.visibility = View.VISIBLE
            holder.binding.tvNation.visibility = View.VISIBLE
            holder.binding.ivNationFlag.visibility = View.VISIBLE
            // The !! holds because hasCountry already checked that country is non-empty; the
            // country manager turns the code into a display name.
            holder.binding.tvNation.text = getCountryManager().getCountryName(userInfo.country!!)
            holder.binding.ivNationFlag.setImageUrl(userInfo.flag)
        } else {
            holder.binding.ivLocation.visibility = View.GONE
            holder.binding.tvNation.visibility = View.GONE
            holder.binding.ivNationFlag.visibility = View.GONE
        }
        if (hasProfile) {
            holder.binding.ivIntro.visibility = View.VISIBLE
            holder.binding.tvIntro.visibility = View.VISIBLE
            holder.binding.tvIntro.text = userInfo.profile
        } else {
            holder.binding.ivIntro.visibility = View.GONE
            holder.binding.tvIntro.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ProfileMoreInfoBinding> {
        return BindingViewHolder(ProfileMoreInfoBinding.inflate(inflater, parent, false))
    }
}
