/*
 * Fills a room-entry banner in one of two layouts: a normal one with the level and the shared
 * background animation, or a VIP one when the user has an entry-effect value. bindUserBanner picks
 * the layout and hands VIP users to bindVipBanner, which toggles the two containers itself.
 */
package com.lanlatix.alrivio.module.entereffect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.visible
import app.ui.binding.UserEnterBannerBinding
import effectconfig.EffectConfig
import roomenter.DecorateItem

class UserEnterBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = UserEnterBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shared by both layouts: shows the given view and plays the built-in banner asset.
     */
    fun playBgEffect(view: WeAnimView) {
        view.visible()
        view.playAsset("room_user_enter_banner.tcmp4")
    }

    fun bindUserBanner(userEnterAttr: DecorateItem, content: String) {
        val entryEffect = userEnterAttr.roomUserInfo?.entryEffectsValue
        // A null entry-effect value is treated as empty, so both null and an empty value take the
        // normal layout.
        val id = entryEffect ?: ""
        if (id.isEmpty()) {
            binding.clVip.visibility = GONE
            binding.clNormal.visibility = VISIBLE
            binding.avatar.setImageUrl(userEnterAttr.userImgUrl)
            binding.tvName.text = userEnterAttr.userNick
            binding.tvContent.text = content
            binding.levelView.setLevel(userEnterAttr.userLevel.toInt())

            binding.ivOfficial.run {
                if (userEnterAttr.roomUserInfo?.userInfo?.isOfficial == true) {
                    visible()
                } else {
                    gone()
                }
            }
            // The FIT_XY config is set before playing, so the background stretches to the view's
            // bounds.
            binding.effectBg.setConfig(EffectConfig(scaleType = ImageView.ScaleType.FIT_XY))
            playBgEffect(binding.effectBg)
        } else {
            bindVipBanner(userEnterAttr, content)
        }
    }

    fun bindVipBanner(userEnterAttr: DecorateItem, content: String) {
        val id = userEnterAttr.roomUserInfo?.entryEffectsValue

        binding.clVip.visibility = VISIBLE
        binding.clNormal.visibility = GONE
        binding.avatarVip.setImageUrl(userEnterAttr.userImgUrl)
        binding.tvNameVip.text = userEnterAttr.userNick
        binding.tvContentVip.text = content
        binding.ivOfficialVip.run {
            if (userEnterAttr.roomUserInfo?.userInfo?.isOfficial == true) {
                visible()
            } else {
                gone()
            }
        }

        // An effect value that isSvga accepts is played from its URL; any other value falls back
        // to the built-in banner animation.
        if (id.isSvga()) { //干掉动效,使用svga
            binding.vipEffectBg.visible()
            binding.vipEffectBg.playUrl(id)
        } else {
            playBgEffect(binding.vipEffectBg)
        }
    }
}
