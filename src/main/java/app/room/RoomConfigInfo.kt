/*
 * Gson model pairing an integer config type with its string value.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class RoomConfigInfo(
    @SerializedName("configType") val configType: Int,
    @SerializedName("configValue") val configValue: String
)
