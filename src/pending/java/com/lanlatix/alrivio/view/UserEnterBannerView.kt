/*
 * Banner view announcing that a user entered, showing avatar, name, message and level or VIP
 * badges over an SVGA background. bind fills the views and switches between the VIP and regular
 * layouts by vipLevel. It then chooses the background: the level's remote SVGA when its URL is a
 * valid web URL, otherwise the bundled room_user_enter_banner.svga asset, which is also played
 * when the remote load takes its other callback. Each load callback first checks isInactive, so
 * nothing touches the views once the hosting activity is destroyed.
 */
package com.lanlatix.alrivio.view

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.svga.svgaEffectManager
import com.lanlatix.frame.ui.util.ContextUtils
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import com.lanlatix.alrivio.data.UserEnterAttr
import com.lanlatix.alrivio.module.level.LevelModule as LevelManager
import com.lanlatix.alrivio.level.util.LevelBadges
import com.lanlatix.alrivio.room.banner.databinding.LayoutUserEnterBannerViewBinding
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import e.k.a.d_2
import java.net.URL

class UserEnterBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout at construction, so the child views exist before bind
     * is called.
     */
    val binding = LayoutUserEnterBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Evaluated again on each read, so a load callback sees the activity's state at the moment it
     * runs.
     */
    private val isInactive
        get() = ActivityUtils.isDestroyed(ContextUtils.getActivity(this))

    private fun playEnterAnimation() {
        svgaEffectManager().loadAsset("room_user_enter_banner.svga", object : SVGAParser.c_2 {
            override fun b(videoItem: SVGAVideoEntity) {
                if (isInactive) {
                    return
                }
                binding.svgaBg.visibility = View.VISIBLE
                val mGiftSVGAPDrawable = d_2(videoItem)
                binding.svgaBg.setImageDrawable(mGiftSVGAPDrawable)
                binding.svgaBg.r()
            }

            override fun a() {
            }

        })
    }

    /**
     * 绑定显示数据
     */
    fun bind(userEnterAttr: UserEnterAttr, content: String) {
        binding.avatar.setImageUrl(userEnterAttr.avatar)
        binding.levelView.setLevel(userEnterAttr.level.toInt())
        binding.tvName.text = userEnterAttr.nickname
        binding.tvContent.text = content
        val layoutAvatarParams = binding.avatar.layoutParams as ConstraintLayout.LayoutParams
        val layoutSvgaBgParams = binding.svgaBg.layoutParams as ConstraintLayout.LayoutParams
        //是否是vip
        val vipLevel = userEnterAttr.vipLevel > 0
        // VIP users (vipLevel above 0) get 5dp avatar and 3dp background margins and the VIP
        // marker instead of the level view; others get 2dp and 0dp.
        if (vipLevel) {
            layoutAvatarParams.marginStart = DensityUtils.dip2px(5f)
            layoutSvgaBgParams.marginStart = DensityUtils.dip2px(3f)
            binding.levelView.visibility = GONE
            binding.ivVipLeft.visibility = VISIBLE
        } else {
            layoutAvatarParams.marginStart = DensityUtils.dip2px(2f)
            layoutSvgaBgParams.marginStart = DensityUtils.dip2px(0f)
            binding.levelView.visibility = VISIBLE
            binding.ivVipLeft.visibility = GONE
        }
        // Reassigning the edited params is what makes the new margins take effect.
        binding.avatar.layoutParams = layoutAvatarParams
        binding.svgaBg.layoutParams = layoutSvgaBgParams
        // Badge icon and name styling come from vipLevel in both branches, including level 0.
        LevelBadges.setLevelIcon(userEnterAttr.vipLevel.toInt(), binding.ivVipLevel)
        LevelBadges.setLevelText(userEnterAttr.vipLevel.toInt(), binding.tvName)
        // getLevelInfo may return null for a level, which leaves urlInfo null and sends bind to
        // the bundled asset.
        val urlInfo = LevelManager.instance.getLevelInfo(userEnterAttr.vipLevel.toInt())?.url
        if (!urlInfo.isNullOrEmpty() && Patterns.WEB_URL.matcher(urlInfo).matches()) {
            svgaEffectManager().loadUrl(URL(urlInfo), object : SVGAParser.c_2 {
                override fun b(videoItem: SVGAVideoEntity) {
                    if (isInactive) {
                        return
                    }
                    binding.svgaBg.visibility = View.VISIBLE
                    val mGiftSVGAPDrawable = d_2(videoItem)
                    binding.svgaBg.setImageDrawable(mGiftSVGAPDrawable)
                    binding.svgaBg.r()
                }

                // If the remote load ends in this callback instead, the bundled asset is played
                // unless the activity is already destroyed.
                override fun a() {
                    if (isInactive) {
                        return
                    }
                    playEnterAnimation()
                }
            })
        } else {
            playEnterAnimation()
        }
    }

}
