/*
 * Gson member entry with a non-null uid, while url and svipLevel are nullable Kotlin types
 * annotated GsonNullable.
 */
package app.room

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RoomOnlineMemberInfo(@SerializedName("uid") var uid: Long,
    @GsonNullable @SerializedName("url") var url: String?,
    @GsonNullable @SerializedName("svipLevel") var svipLevel: Int?)
