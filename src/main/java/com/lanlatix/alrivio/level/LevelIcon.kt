package com.lanlatix.alrivio.level

import com.google.gson.annotations.SerializedName

/**
 * The look of one SVIP level from the server's SVIP config (GetSVipConfigRes): its label image
 * [url], and the frame a gift notice of a sender of that level gets ([hasSendGiftFrame],
 * [sendGiftFrameUrl]). The defaults before the config arrives carry only the level.
 */
data class LevelIcon(
    @SerializedName("svipLevel") val svipLevel: Int = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("hasSendGiftFrame") val hasSendGiftFrame: Boolean = false,
    @SerializedName("sendGiftFrameUrl") val sendGiftFrameUrl: String = "",
)
