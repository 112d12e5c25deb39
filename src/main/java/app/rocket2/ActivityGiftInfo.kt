/*
 * Gson model of one activity gift: its description, id, name and preview URL, each mapped from a
 * same-named JSON key.
 */
package app.rocket2

import com.google.gson.annotations.SerializedName

data class ActivityGiftInfo(
    @SerializedName("giftDesc")
    val giftDesc: String,
    @SerializedName("giftId")
    val giftId: Int,
    @SerializedName("giftName")
    val giftName: String,
    @SerializedName("previewUrl")
    val previewUrl: String
)
