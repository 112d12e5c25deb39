/*
 * Picks the guide video for the app's current language and turns its path into a full URL through
 * the OSS service.
 */
package com.lanlatix.alrivio.oblanex.data

import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.alrivio.App

/**
 * As a getter, it reads the language again on every access, so a language change takes effect on
 * the next read.
 */
val oblanexGuideUrl: String get() {
    val language = App.instance.languageManager.getLanguage()
    return when (language) {
        // Chinese, English and any unlisted language share the base video, while each other listed
        // language gets a file with its own suffix.
        Language.ZH -> App.instance.aliyunOssService.getUrl("/game/oblanex_guide.mp4")
        Language.EN -> App.instance.aliyunOssService.getUrl("/game/oblanex_guide.mp4")
        Language.AR -> App.instance.aliyunOssService.getUrl("/game/oblanex_guide_ar.mp4")
        Language.HI -> App.instance.aliyunOssService.getUrl("/game/oblanex_guide_hi.mp4")
        Language.ID -> App.instance.aliyunOssService.getUrl("/game/oblanex_guide_id.mp4")
        Language.TR -> App.instance.aliyunOssService.getUrl("/game/oblanex_guide_tr.mp4")
        Language.BN -> App.instance.aliyunOssService.getUrl("/game/oblanex_guide_bn.mp4")
        Language.UR -> App.instance.aliyunOssService.getUrl("/game/oblanex_guide_ur.mp4")
        else -> App.instance.aliyunOssService.getUrl("/game/oblanex_guide.mp4")
    }
}
