/*
 * Resolves SVIP level drawables and binds an SVIP label image view, setting a bundled default icon
 * first and then a remote URL from LevelModule when one is configured.
 */
package app.level.badge

import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.data.SVIPLevel

object SvipUtils {
    /**
     * This when covers every SVIPLevel without an else branch, so a new enum value needs a case
     * here. ZERO has no icon.
     */
    fun getSvipLabelIcon(level: SVIPLevel): Int? = when (level) {
        SVIPLevel.ZERO -> null
        SVIPLevel.ONE -> R.drawable.svip1_label_ic
        SVIPLevel.TWO -> R.drawable.svip2_label_ic
        SVIPLevel.THREE -> R.drawable.svip3_label_ic
        SVIPLevel.FOUR -> R.drawable.svip4_label_ic
        SVIPLevel.FIVE -> R.drawable.svip5_label_ic
    }

    /**
     * Takes the raw integer type instead of the enum, so null or any value not equal to the type
     * of ONE through FIVE gives null.
     */
    fun getSvipTagIcon(level: Int?): Int? = when (level) {
        SVIPLevel.ONE.type -> R.drawable.commonui_svip1_tag_ic
        SVIPLevel.TWO.type -> R.drawable.commonui_svip2_tag_ic
        SVIPLevel.THREE.type -> R.drawable.commonui_svip3_tag_ic
        SVIPLevel.FOUR.type -> R.drawable.commonui_svip4_tag_ic
        SVIPLevel.FIVE.type -> R.drawable.commonui_svip5_tag_ic
        else -> null
    }

    fun bindSvipLabel(svipLevel: Int, sVipLabelIv: NetworkImageView) {
        if (svipLevel <= 0) {
            sVipLabelIv.hide()
            return
        }
        sVipLabelIv.show()
        // The view is already shown before this lookup, so a positive type with no matching
        // SVIPLevel returns with the view visible and its image unchanged.
        val level = SVIPLevel.fromType(svipLevel) ?: return
        getSvipLabelIcon(level)?.let { sVipLabelIv.setDefaultImageResId(it) }
        //优先获url,没有时取默认图标
        val levelInfo = LevelModule.instance.getLevelInfo(level.type)
        levelInfo?.url?.let { sVipLabelIv.setImageUrl(it) }
    }
}
