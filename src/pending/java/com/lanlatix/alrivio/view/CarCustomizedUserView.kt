/*
 * Shows a user's entry card from a car customization config: it scales the avatar area, picks an
 * animated or a still frame, and fills in the avatar, the nickname background, the nickname text
 * and its color. Each branch of the frame choice sets the visibility of both frame views, so
 * bindCarConfig can be called again to rebind the view.
 */
package com.lanlatix.alrivio.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import com.lanlatix.frame.effect.svga.svgaLoader
import com.lanlatix.alrivio.module.profile.decorate.data.CarCustomizedConfig

import databinding.CarCustomizedUserViewBinding

import enter.UserEnterAttr

import com.lanlatix.frame.base.createLazy

import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show

class CarCustomizedUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {
    val binding = CarCustomizedUserViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Converts 137 dp to pixels with the system display density, once, on first use.
     */
    private val avatarDefaultSize: Int by createLazy {
        (137 * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun bindCarConfig(config: CarCustomizedConfig, userEnterAttr: UserEnterAttr) {
        //头像放大缩小
        (config.avatarBgRatio ?: 1f).let { ratio ->
            if (ratio > 0) {
                binding.afCl.run {
                    this.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = (avatarDefaultSize * ratio).toInt()
                        height = (avatarDefaultSize * ratio).toInt()
                    }
                }
            }
        }

        //头像框
        if (config.avatarBg.endsWith("svga")) {
            binding.avatarFrameIv.hide()
            binding.avatarFrameSvga.show()
            binding.avatarFrameSvga.p(svgaLoader(), config.avatarBg)
        } else {
            binding.avatarFrameIv.show()
            binding.avatarFrameSvga.hide()
            binding.avatarFrameIv.setImageUrl(config.avatarBg)
        }

        //头像
        binding.avatarIv.setImageUrl(userEnterAttr.enterUser?.userInfo?.url ?: userEnterAttr.avatarUrl)
        //昵称底框
        binding.nameBgIv.setImageUrl(config.nickBg)
        //昵称
        binding.nickNameTv.text = userEnterAttr.nickName
        binding.nickNameTv.setTextColor(parseNickColor(config.nickColor))
    }

    /**
     * Any text Color.parseColor rejects, null included, falls back to the fixed color #FFE2B7.
     */
    fun parseNickColor(colorText: String?): Int {
        return try {
            Color.parseColor(colorText)
        } catch (exception: Exception) {
            Color.parseColor("#FFE2B7")
        }
    }
}
