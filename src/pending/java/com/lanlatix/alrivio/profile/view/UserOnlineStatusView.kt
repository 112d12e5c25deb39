/*
 * A badge that inflates its layout into itself and switches between online and offline looks by
 * changing the background, icon, label and text colour together.
 */
package com.lanlatix.alrivio.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanlatix.frame.aab.util.ResUtils
import com.lanlatix.alrivio.profile.export.R
import ff.OnlineStatusBinding

/**
 * description: 用户在线状态
 */
class UserOnlineStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached, so the bound views are children of this
     * frame.
     */
    val binding = OnlineStatusBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Each known state sets all four properties, so changing state fully replaces the previous
     * look. Any other status value leaves the view as it was.
     */
    fun setOnlineStatus(status: OnlineStatus) {
        when (status) {
            OnlineStatus.ONLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_online_bg)
                binding.ivStatus.setImageResource(R.drawable.profile_user_online_ic)
                binding.tvStatus.text = ResUtils.getString(R.string.profile_user_online)
                binding.tvStatus.setTextColor(ResUtils.getColor(com.lanlatix.frame.commonui.R.color.white))
            }

            OnlineStatus.OFFLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_offline_bg)
                binding.ivStatus.setImageResource(R.drawable.profile_user_offline_ic)
                binding.tvStatus.text = ResUtils.getString(R.string.profile_user_offline)
                binding.tvStatus.setTextColor(ResUtils.getColor(com.lanlatix.frame.commonui.R.color.color_FF999999))
            }

            else -> {}
        }
    }
}
