package com.lanlatix.alrivio.room.jaldevik.onmic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.OpMicApplicationUserBinding
import app.view.ResourceUtils
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.module.room.data.OpApplyOnMicUser

class OnMicApplyAdapter(private val listener: OnMicListener) : ItemViewBinder<OpApplyOnMicUser, OnMicApplyAdapter.ApplyViewHolder>() {

    inner class ApplyViewHolder(binding: OpMicApplicationUserBinding) : BindingViewHolder<OpMicApplicationUserBinding>(binding) {
        init {
            // Built once per holder rather than in bindItem, since it does not depend on the item.
            binding.approvedTv.background = DrawableBuilder()
                .rectangle()
                .solidColor(ResourceUtils.getColor(R.color.color_FFF4F4F4))
                .cornerRadius(ScreenUtils.dpToPx(15f))
                .build()
        }

        fun bindItem(item: OpApplyOnMicUser) = with(binding) {
            // The rank is the 1-based adapter position, so position 0 shows "1".
            rankTv.text = (absoluteAdapterPosition + 1).toString()
            avatarView.setImageUrl(item.userInfo.url)
            nameTv.text = item.userInfo.name
            userLevelView.bindLevel(item.userInfo.level)
            wealthLevelView.setLevelInfo(item.userInfo.wealthLevelInfo)
            unionLabelView.setData(item.userInfo)
            // Values other than FEMALE fall back to the male icon.
            genderIv.setImageResource(
                if (item.userInfo.gender == Gender.FEMALE.gender)
                    R.drawable.common_gender_female_pink_16_ic
                else
                    R.drawable.common_gender_male_blue_16_ic
            )
            // Approved users show the approved label instead of the apply/reject buttons
            if (item.approved) {
                // Both branches set all three views, since a recycled holder may still carry the
                // other state's visibility.
                applyBtn.hide()
                rejectBtn.hide()
                approvedTv.show()
            } else {
                applyBtn.show()
                rejectBtn.show()
                approvedTv.hide()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ApplyViewHolder {
        val binding = OpMicApplicationUserBinding.inflate(inflater, parent, false)
        return ApplyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ApplyViewHolder, item: OpApplyOnMicUser) {
        holder.bindItem(item)
        // Listeners are reattached on each bind so a recycled holder acts on the current item's
        // uid.
        holder.binding.applyBtn.setOnClickListener {
            onApplyClicked(item, it)
        }
        holder.binding.rejectBtn.setOnClickListener {
            onRejectClicked(item, it)
        }
        holder.binding.avatarView.setOnClickListener {
            onAvatarClicked(item, it)
        }
    }

    /**
     * Approve and reject share one callback, and only the Boolean tells them apart.
     */
    private fun onApplyClicked(item: OpApplyOnMicUser, view: View) {
        listener.onOpApply(item.userInfo.uid, true)
    }

    private fun onRejectClicked(item: OpApplyOnMicUser, view: View) {
        listener.onOpApply(item.userInfo.uid, false)
    }

    private fun onAvatarClicked(item: OpApplyOnMicUser, view: View) {
        listener.onAvatarClick(item.userInfo.uid)
    }
}
