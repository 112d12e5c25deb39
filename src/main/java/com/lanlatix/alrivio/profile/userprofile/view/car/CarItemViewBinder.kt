/*
 * Binds one car tile in a profile's car grid. The preview image is always shown. The
 * remaining-time label and the use button appear only when the car's owner uid equals the
 * signed-in user's id. For the owner, the button shows either an "in use" style or a "use" style,
 * depending on the car's status. The expiry label reads "permanent" or a day count. A tap on the
 * button hands the whole car record to the injected UseGoodListener.
 */
package com.lanlatix.alrivio.profile.userprofile.view.car

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.data.GoodUseStatus
import com.lanlatix.alrivio.profile.R
import app.listeners.UseGoodListener
import profile.binding.CarItemBinding
import app.profile.data.ProfileCarItemData
import app.view.ResourceUtils

class CarItemViewBinder(
    private val carItemListener: UseGoodListener
) : ItemViewBinder<ProfileCarItemData, BindingViewHolder<CarItemBinding>>() {

    companion object {}

    override fun onBindViewHolder(holder: BindingViewHolder<CarItemBinding>, item: ProfileCarItemData) {
        holder.binding.ivIcon.setImageUrl(item.car.previewUrl)
        // The owner check compares the car's uid with ProfileModule's self id. The early return
        // skips all status, expiry and click setup for other users.
        if (item.car.uid != ProfileModule.instance.getSelfUserId()) {
            // 这里是其他用户的个人主页，如果不是自己则不需要显示使用按钮
            holder.binding.tvRemainTime.visibility = View.GONE
            holder.binding.clUse.visibility = View.GONE
            return
        }
        // Both views are shown again explicitly, because a recycled holder may have been hidden by
        // the branch above.
        holder.binding.tvRemainTime.visibility = View.VISIBLE
        holder.binding.clUse.visibility = View.VISIBLE
        // The status is compared with the raw status value of GoodUseStatus.IN_USE. Any other
        // value falls through to the "use" style.
        if (item.car.status == GoodUseStatus.IN_USE.status) {
            holder.binding.clUse.setBackgroundResource(R.drawable.profile_using_bg)
            StringUtils.setLeftDrawable(holder.binding.tvUse, R.drawable.profile_using_left_ic)
            holder.binding.tvUse.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_using)
            holder.binding.tvUse.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_app_main))
        } else {
            holder.binding.clUse.setBackgroundResource(R.drawable.profile_use_bg)
            holder.binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.binding.tvUse.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_use)
            holder.binding.tvUse.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        }

        // An expiry of -1 is the sentinel for a permanent car; it never reaches the day
        // calculation.
        if (item.car.expireTime == -1L) {
            holder.binding.tvRemainTime.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_expire_permanent)
        } else {
            // The expiry is multiplied by 1000 before being passed to TimeUtils.toDays. For
            // example, a value of 172800 is passed on as 172800000.
            holder.binding.tvRemainTime.text = ResourceUtils.getString(
                com.lanlatix.alrivio.R.string.common_days,
                TimeUtils.toDays(item.car.expireTime * 1000)
            )
        }
        holder.binding.clUse.setOnClickListener {
            carItemListener.onUseBtnClick(item.car)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CarItemBinding> {
        val root = CarItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(root)
    }
}
