package app.themedata

import com.google.gson.annotations.SerializedName

/** Sets the status (ThemeStatus.status) of the room theme [id] of [type]. JSON names CHOSEN. */
data class CydeLiaUpdate(
    @SerializedName("themeId") val id: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("type") val type: Int,
)
