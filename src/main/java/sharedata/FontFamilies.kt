package sharedata

import app.webconfig.WebUrlConfig

/**
 * The picture of the invite share per app language (the preview image of the invite link and of
 * the invite share dialog: ShareServiceImpl hands it to ShareBuilder.setImageUrl, ShareViewModel to
 * the link's meta image). Paths under the web base are CHOSEN.
 */
object FontFamilies {
    fun arabic(): String = WebUrlConfig.baseUrl + "/share/invite_ar.png"

    fun chinese(): String = WebUrlConfig.baseUrl + "/share/invite_zh.png"

    fun fallback(): String = WebUrlConfig.baseUrl + "/share/invite_en.png"
}
