/*
 * Binds one avatar frame into a grid cell: it loads the frame's preview image, and only when the
 * frame's uid matches the signed-in user does it show a use button and a remaining-time label. The
 * button is styled by whether the frame's status equals the in-use status, and a click hands the
 * frame to the listener given in the constructor. Recycled holders keep earlier state, so the path
 * for the user's own frames sets visibility, background, drawable, text and color in both
 * branches.
 */
package com.lanlatix.alrivio.profile.userprofile.view.frame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.data.GoodUseStatus
import com.lanlatix.alrivio.profile.R
import app.listeners.UseGoodListener
import profile.binding.AvatarFrameItemBinding
import app.profile.data.ProfileAvatarFrameItemData
import app.view.ResourceUtils.getColor
import app.view.ResourceUtils.getString

class AvatarFrameItemBinder(
    private val avatarFrameItemListener: UseGoodListener
) : ItemViewBinder<ProfileAvatarFrameItemData, BindingViewHolder<AvatarFrameItemBinding>>() {

    companion object {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<AvatarFrameItemBinding> {
        return BindingViewHolder(AvatarFrameItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AvatarFrameItemBinding>, item: ProfileAvatarFrameItemData) {
        holder.binding.ivIcon.setImageUrl(item.frame.previewUrl)

        // Use controls are only shown on the current user's own frames
        if (item.frame.uid != ProfileModule.instance.getSelfUserId()) {
            holder.binding.tvRemainTime.isVisible = false
            holder.binding.clUse.isVisible = false
            return
        }

        // Visibility is restored here because a recycled holder may have been hidden by an earlier
        // bind of another user's frame.
        holder.binding.tvRemainTime.isVisible = true
        holder.binding.clUse.isVisible = true

        if (item.frame.status == GoodUseStatus.IN_USE.status) {
            holder.binding.clUse.setBackgroundResource(R.drawable.profile_using_bg)
            StringUtils.setLeftDrawable(holder.binding.tvUse, R.drawable.profile_using_left_ic)
            holder.binding.tvUse.text = getString(com.lanlatix.alrivio.R.string.common_using)
            holder.binding.tvUse.setTextColor(getColor(com.lanlatix.alrivio.R.color.color_app_main))
        } else {
            holder.binding.clUse.setBackgroundResource(R.drawable.profile_use_bg)
            // Clearing the compound drawables removes the in-use icon that a recycled holder may
            // still carry from a previous bind.
            holder.binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.binding.tvUse.text = getString(com.lanlatix.alrivio.R.string.common_use)

            holder.binding.tvUse.setTextColor(getColor(com.lanlatix.alrivio.R.color.white))
        }

        // An expireTime of zero or below is shown as permanent rather than as a day count.
        if (item.frame.expireTime <= 0L) {
            holder.binding.tvRemainTime.text = getString(com.lanlatix.alrivio.R.string.common_expire_permanent)
        } else {
            // expireTime is scaled by 1000 before the call, treating it as seconds; for example,
            // 86400 becomes 86,400,000 milliseconds passed to daysFromMillis.
            holder.binding.tvRemainTime.text = getString(
                com.lanlatix.alrivio.R.string.common_days,
                TimeUtils.daysFromMillis(item.frame.expireTime * 1000L)
            )
        }

        // The listener is set on every bind so the lambda captures the current item and not the
        // one a recycled holder showed before.
        holder.binding.clUse.setOnClickListener {
            avatarFrameItemListener.onUseBtnClick(item.frame)
        }
    }
}
