/*
 * Shows a user's online or offline state as a small pill made of a background, an icon and a
 * label.
 */
package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanlatix.alrivio.R
import app.ui.binding.UserOnlineStatusBinding
import app.view.ResourceUtils

class UserOnlineStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public, so callers can reach the inner views directly.
     */
    val binding: UserOnlineStatusBinding = UserOnlineStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * ONLINE uses the online background and icon with white text, and OFFLINE uses the offline
     * ones with grey text. Any other status leaves whatever was shown before unchanged, so a fresh
     * view keeps the layout's default look.
     */
    fun setOnlineStatus(status: OnlineStatus) {
        when (status) {
            OnlineStatus.ONLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_online_bg)
                binding.icon.setImageResource(R.drawable.profile_user_online_ic)
                binding.text.text = ResourceUtils.getString(R.string.profile_user_online)
                binding.text.setTextColor(ResourceUtils.getColor(R.color.white))
            }
            OnlineStatus.OFFLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_offline_bg)
                binding.icon.setImageResource(R.drawable.profile_user_offline_ic)
                binding.text.text = ResourceUtils.getString(R.string.profile_user_offline)
                binding.text.setTextColor(ResourceUtils.getColor(R.color.color_FF999999))
            }
            else -> {}
        }
    }
}
