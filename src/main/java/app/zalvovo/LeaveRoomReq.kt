/*
 * Carries a single roomId, serialized by Gson under the key roomId.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class LeaveRoomReq(
    @SerializedName("roomId")
    val roomId: Long,
)
