package share

import app.webconfig.WebUrlConfig

/** The preview image of a shared link other than the invite one (ShareViewModel's meta image). Path CHOSEN. */
object ShareChannelDefaults {
    fun defaultFontFamily(): String = WebUrlConfig.baseUrl + "/share/share_default.png"
}
