/*
 * Maps goods extra type codes 11 to 15 onto tag entries. Each entry builds an .svga asset URL from
 * its file name through the OSS service.
 */
package com.lanlatix.alrivio.module.profile.data

import android.text.TextUtils
import android.view.View
import com.lanlatix.frame.oss.getOssService
import java.util.Locale

/**
 * 英雄标签存储的type -> 文件名
 */
@Suppress("unused")
enum class HeroTagType(val goodsExtraType: Int, val desc: String, private val fileName: String) {
    HERO_TAG_1(11, "累充活动-英雄标签1", "label_202601_hero1"),
    HERO_TAG_2(12, "累充活动-英雄标签2", "label_202601_hero2"),
    HERO_TAG_3(13, "累充活动-英雄标签3", "label_202601_hero3"),
    HERO_TAG_4(14, "累充活动-英雄标签4", "label_202601_hero4"),
    HERO_TAG_5(15, "累充活动-英雄标签5", "label_202601_hero5");

    /**
     * Recomputed on every read, so it follows the default locale at the moment of access rather
     * than when the enum was first loaded.
     */
    val url: String
        get() = buildAssetUrl(fileName)

    companion object {
        // Built once from entries. A duplicate goodsExtraType would keep only the last entry with
        // that code.
        private val typeMap = entries.associateBy { it.goodsExtraType }

        // Returns null for a null argument or any code outside 11 to 15.
        fun findByType(goodsExtraType: Int?): HeroTagType? {
            return typeMap[goodsExtraType]
        }

        private fun buildAssetUrl(fileName: String): String {
            val locale = Locale.getDefault()
            // For example, HERO_TAG_2 under a right-to-left default locale produces its fileName
            // followed by _ar and .svga. Left-to-right locales get no suffix.
            val suffix = if (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) {
                "_ar"
            } else {
                ""
            }
            return getOssService().getUrl("/activity/recharge_activity/20260129/$fileName$suffix.svga")
        }

    }
}
