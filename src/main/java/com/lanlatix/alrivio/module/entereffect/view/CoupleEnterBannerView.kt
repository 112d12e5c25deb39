/*
 * Shows a couple entry banner: the avatar, the nickname, and a background animation chosen by
 * couple level.
 */
package com.lanlatix.alrivio.module.entereffect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CpEnterBannerBinding
import roomenter.DecorateItem

class CoupleEnterBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = CpEnterBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindUserEnterAttr(userEnterAttr: DecorateItem) {
        binding.ivAvatar.setImageUrl(userEnterAttr.coupleAvatarUrl)
        binding.name.text = userEnterAttr.userNick
        // Levels 5-7 pick layer 1, 8-10 layer 2 and 11-12 layer 3, and any other level falls back
        // to layer 1; level 9 plays room_cp_enter_banner_2.tcmp4.
        val layerName = when (userEnterAttr.coupleLevel) {
            in 5..7 -> {
                "1"
            }

            in 8..10 -> {
                "2"
            }

            in 11..12 -> {
                "3"
            }

            else -> {
                "1"
            }
        }
        binding.headBg.playAsset("room_cp_enter_banner_$layerName.tcmp4")
    }
}
