/*
 * Gson request body holding the single adminId used to add a room admin.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class AddRoomAdminReq(
    @SerializedName("adminId") val adminId: Long
)
