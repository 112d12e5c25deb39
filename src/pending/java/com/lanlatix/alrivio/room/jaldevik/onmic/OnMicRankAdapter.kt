package com.lanlatix.alrivio.room.jaldevik.onmic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.level.badge.SvipUtils
import app.room.binding.OnMicApplicationUserItemBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.room.data.ApplyOnMicUser

/**
 * Binds applicants in list order; avatar clicks go to the listener rather than being handled here.
 */
class OnMicRankAdapter(private val listener: OnMicListener) : ItemViewBinder<ApplyOnMicUser, OnMicRankAdapter.RankViewHolder>() {

    inner class RankViewHolder(binding: OnMicApplicationUserItemBinding) : BindingViewHolder<OnMicApplicationUserItemBinding>(binding) {
        fun bindItem(item: ApplyOnMicUser) = with(binding) {
            // The rank comes from the 1-based adapter position, not from the item, so list order
            // defines the rank: position 0 shows "1".
            rankTv.text = (absoluteAdapterPosition + 1).toString()
            avatarIv.setImageUrl(item.userInfo.url)
            nameTv.text = item.userInfo.name
            userIdView.setUserInfo(item.userInfo)
            // Any gender value other than FEMALE, including unset ones, gets the male icon.
            genderIv.setImageResource(
                if (item.userInfo.gender == Gender.FEMALE.gender)
                    R.drawable.common_gender_female_pink_16_ic
                else
                    R.drawable.common_gender_male_blue_16_ic
            )
            userLevelView.bindLevel(item.userInfo.level)
            wealthLevelView.setLevelInfo(item.userInfo.wealthLevelInfo)
            unionLabelView.setData(item.userInfo)
            SvipUtils.bindSvipLabel(item.userInfo.sVipLevel, vipLevelView)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RankViewHolder {
        val binding = OnMicApplicationUserItemBinding.inflate(inflater, parent, false)
        return RankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankViewHolder, item: ApplyOnMicUser) {
        holder.bindItem(item)
        // Set on every bind so a recycled holder reports the uid of the item it now shows.
        holder.binding.avatarIv.setOnClickListener {
            onAvatarClicked(item, it)
        }
    }

    private fun onAvatarClicked(item: ApplyOnMicUser, view: View) {
        listener.onAvatarClick(item.userInfo.uid)
    }
}
