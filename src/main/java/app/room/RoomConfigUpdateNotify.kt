/*
 * Gson model of a room config update holding a type code and a string value, both mutable.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class RoomConfigUpdateNotify(@SerializedName("configType") var configType: Int, @SerializedName("configValue") var configValue: String)
