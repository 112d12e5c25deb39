/*
 * Binds RoomMember items in a multitype list to rows showing avatar, name, gender icon and level,
 * and forwards row clicks to the listener. Each holder keeps the member it currently shows. A
 * member that is not full is first drawn as a placeholder, then filled in when the listener's
 * getMemberInfo callback returns for the same uid.
 */
package com.lanlatix.alrivio.room.member.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.room.data.RoomMember
import com.drakeet.multitype.ItemViewBinder
import lib.core.feature.room.databinding.ItemMemberSimpleInfoBinding
import lib.core.feature.room.member.listener.MemberSimpleInfoListener
import lib.core.frame.ui.adapter.holder.BaseBindingViewHolder

/**
 * 通用的房间内成员列表信息展示VIewHolder
 * 目前仅显示头像、名字、星等级的信息，包含性别
 *
 */
class MemberSimpleInfoViewBinder(val l: MemberSimpleInfoListener) : ItemViewBinder<RoomMember, MemberSimpleInfoViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: RoomMember) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemMemberSimpleInfoBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemMemberSimpleInfoBinding) : BaseBindingViewHolder<ItemMemberSimpleInfoBinding>(binding) {

        /**
         * Last member passed to update; read by the click handler and by the async info callback.
         */
        private var member: RoomMember? = null

        init {
            // Clicks before any update are ignored because member is still null.
            binding.root.setOnClickListener {
                member?.let { l.onMemberClick(it) }
            }
        }

        fun update(member: RoomMember) {
            this.member = member
            if (member.isFull()) {
                bindMember(member)
            } else {
                // Clears the row first so a recycled holder does not keep showing the previous
                // member while info loads.
                bindMember(null)
                val uid = member.uid
                l.getMemberInfo(uid) { update ->
                    val current = this.member
                    // Ignore results for a member this holder no longer shows
                    if (current != null && uid == current.uid) {
                        bindMember(update)
                    }
                }
            }
        }

        private fun bindMember(member: RoomMember?) {
            if (member == null) {
                // Placeholder state: default avatar, empty name, female icon and level 0.
                binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.name.text = ""
                binding.gender.setImageResource(R.drawable.common_gender_female_pink_16_ic)
                binding.level.setLevel(0)
            } else {
                binding.avatar.setImageUrl(member.avatarUrl)
                binding.name.text = member.name
                // Any sex value other than the female code gets the male icon.
                val genderResId = if (member.sex == Gender.FEMALE.gender) R.drawable.common_gender_female_pink_16_ic else R.drawable.common_gender_male_blue_16_ic
                binding.gender.setImageResource(genderResId)
                binding.level.setLevel(member.level)
            }
        }
    }
}
