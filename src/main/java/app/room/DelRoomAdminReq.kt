/*
 * Gson request body carrying only an adminId, with no room id field.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class DelRoomAdminReq(
    @SerializedName("adminId")
    val adminId: Long
)
