/*
 * Request body holding one uid, which Gson serializes under "uid".
 */
package room.partner

import com.google.gson.annotations.SerializedName

data class RoomSupportAddPartnerReq(
    @SerializedName("uid") val uid: Long
)
