/*
 * Shows a seat avatar with a mask overlay: the image is an unlock icon, a loaded URL or the
 * default avatar, and setStatus toggles the mask separately from whichever image is set.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.LayoutEldeViaSeatAvatarBinding
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.EldeViaSeatStatus

class EldeViaAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = LayoutEldeViaSeatAvatarBinding.inflate(LayoutInflater.from(context), this)

    fun showUnlockIcon() {
        binding.ivAvatar.setActualImageResource(R.drawable.room_jaldevik_seat_unlock_ic)
    }

    /**
     * A null or empty url skips loading and sets the default avatar directly; otherwise the
     * default avatar is handed to setProgressBarImage before setImageUrl starts the load.
     */
    fun setAvatarUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            binding.ivAvatar.setActualImageResource(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
        } else {
            binding.ivAvatar.setProgressBarImage(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
            binding.ivAvatar.setImageUrl(url)
        }
    }

    /**
     * The mask is shown only for OUT; SINGING and every other status hide it.
     */
    fun setStatus(status: EldeViaSeatStatus) {
        when(status) {
            EldeViaSeatStatus.SINGING -> binding.vMask.hideView()
            EldeViaSeatStatus.OUT -> binding.vMask.showView()
            else -> binding.vMask.hideView()
        }
    }
}
