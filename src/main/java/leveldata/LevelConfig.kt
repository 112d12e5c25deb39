package leveldata

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The look of one VIP level (user/getVipConfig's vipConfigs; LevelManager seeds levels 1..6 with
 * local defaults until the server's arrive). [medalAnim] and [profileCardCarAnim] are JSON strings
 * `{"icon", "effect"}`. [gradientColors] colour a VIP's name when [hasGradient]; the app sets them
 * for SVIP levels (JSON names = field names, chosen).
 */
data class LevelConfig(
    @SerializedName("level") val level: Int = 0,
    @GsonNullable @SerializedName("medalAnim") val medalAnim: String? = null,
    @GsonNullable @SerializedName("profileCardCarAnim") val profileCardCarAnim: String? = null,
    @GsonNullable @SerializedName("onlineBackgroundImageUrl") val onlineBackgroundImageUrl: String? = null,
    @SerializedName("isSVip") val isSVip: Boolean = false,
    @SerializedName("hasGradient") val hasGradient: Boolean = true,
    @GsonNullable @SerializedName("text") val text: String? = null,
    @GsonNullable @SerializedName("bgUrl") val bgUrl: String? = null,
    @GsonNullable @SerializedName("badge") val badge: Badge? = null,
    @GsonNullable @SerializedName("cardInfo") val cardInfo: CardInfo? = null,
    @GsonNullable @SerializedName("gradientColors") var gradientColors: List<Int>? = null,
) {
    /** The level's medal: a picture and its animation. */
    data class Badge(
        @SerializedName("url") val url: String = "",
        @GsonNullable @SerializedName("dynamicUrl") val dynamicUrl: String? = null,
    )

    /** The profile card of the level: background and border pictures. */
    data class CardInfo(
        @GsonNullable @SerializedName("bgUrl") val bgUrl: String? = null,
        @GsonNullable @SerializedName("borderUrl") val borderUrl: String? = null,
    )
}
