package app.skin

import com.google.gson.annotations.SerializedName

/**
 * The app skin the server gives (config/getAppSkinConfig): the zip of its resource files
 * ([resourceUrl], unpacked per [skinId] and [version]), its colour [theme] (SkinTheme's code) and
 * the time it is shown in, [startTime] to [endTime] (ms). JSON names CHOSEN.
 */
data class SkinInfo(
    @SerializedName("skinId") val skinId: Long,
    @SerializedName("version") val version: Long,
    @SerializedName("resourceUrl") val resourceUrl: String,
    @SerializedName("theme") val theme: Int,
    @SerializedName("startTime") val startTime: Long,
    @SerializedName("endTime") val endTime: Long
) {
    /** Shown now: the present moment lies in [startTime, endTime]. */
    val isActive: Boolean get() = System.currentTimeMillis() in startTime..endTime
}
