/*
 * Maps VIP levels to medal drawables and applies per-level configuration from LevelModule to
 * views: a horizontal gradient on the name text, a badge image and a background image.
 */
package app.level.badge

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.setHorizontalGradient
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.data.VIPLevel

object VipUtils {

    /**
     * Matches the raw level against each VIPLevel's level value, so null or any value not equal to
     * those of ONE through SIX gives null.
     */
    fun getVipMedalIcon(vip: Int?): Int? = when (vip) {
        VIPLevel.ONE.level -> R.drawable.vip_medal_vip1
        VIPLevel.TWO.level -> R.drawable.vip_medal_vip2
        VIPLevel.THREE.level -> R.drawable.vip_medal_vip3
        VIPLevel.FOUR.level -> R.drawable.vip_medal_vip4
        VIPLevel.FIVE.level -> R.drawable.vip_medal_vip5
        VIPLevel.SIX.level -> R.drawable.vip_medal_vip6
        else -> null
    }

    fun bindVipNameStyle(vipLevel: Int, nameTv: AppCompatTextView) {
        val config = LevelModule.instance
        val gradient = config.getLevelConfig(vipLevel)?.hasGradient
        val userGradient = config.getLevelConfig(vipLevel)?.gradientColors
        // The gradient is applied only when hasGradient is true and at least one color is present,
        // with stops at 0 and 1 spanning the full text width.
        if (gradient == true && !userGradient.isNullOrEmpty()) {
            nameTv.setHorizontalGradient(userGradient, listOf(0f, 1f))
        } else {
            // Clearing the shader stops a view that was earlier bound to a gradient level from
            // keeping that gradient.
            nameTv.paint.shader = null
        }
    }


    fun bindVipMedal(vipLevel: Int, vipMedalIv: NetworkImageView) {
        val config = LevelModule.instance
        val vipLevelInfo = config.getLevelConfig(vipLevel)
        val url = vipLevelInfo?.badge?.url
        // A missing config, a missing badge or an empty url all hide the medal with GONE, which
        // also frees its layout space.
        if (url.isNullOrEmpty()) {
            vipMedalIv.visibility = View.GONE
        } else {
            vipMedalIv.visibility = View.VISIBLE
            vipMedalIv.setImageUrl(vipLevelInfo?.badge?.url)
        }
    }

    fun bindVipBackground(vipLevel: Int, bgIv: NetworkImageView) {
        val config = LevelModule.instance
        val vipLevelInfo = config.getLevelConfig(vipLevel)
        // There is no null check, so a missing config passes null straight to setImageUrl.
        bgIv.setImageUrl(vipLevelInfo?.bgUrl)
    }

}
