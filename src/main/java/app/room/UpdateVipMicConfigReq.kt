/*
 * Gson request carrying two required integer fields, status and type.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class UpdateVipMicConfigReq(
    @SerializedName("status")
    val status: Int,
    @SerializedName("type")
    val type: Int
)
