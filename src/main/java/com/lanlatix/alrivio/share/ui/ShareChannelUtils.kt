/*
 * Maps share channels to display names and icon resources, and picks a font family from the app's
 * current language code.
 */
package com.lanlatix.alrivio.share.ui

import app.view.ResourceUtils
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.alrivio.App
import sharedata.FontFamilies
import com.lanlatix.alrivio.share.R

/**
 * Only FB and WHATSAPP get fixed brand names; every other channel shares the localized "more"
 * label.
 */
internal fun getChannelName(channel: ShareChannel): String {
    return when (channel) {
        ShareChannel.FB -> "FaceBook"
        ShareChannel.WHATSAPP -> "WhatsApp"
        else -> ResourceUtils.getString(R.string.share_more)
    }
}

/**
 * Any other channel falls back to the system share icon.
 */
fun getChannelIconRes(channel: ShareChannel): Int {
    return when (channel) {
        ShareChannel.FB -> R.drawable.share_fb_ic
        ShareChannel.WHATSAPP -> R.drawable.share_whatsapp_ic
        else -> R.drawable.share_system_ic
    }
}

/**
 * The language code is read on each call, so the result follows the current setting. Codes other
 * than AR and ZH get the fallback family.
 */
fun getLanguageFontFamily(): String {
    val languageCode = App.instance.languageManager.languageCode
    return when (languageCode) {
        Language.AR.code -> FontFamilies.arabic()
        Language.ZH.code -> FontFamilies.chinese()
        else -> FontFamilies.fallback()
    }
}
