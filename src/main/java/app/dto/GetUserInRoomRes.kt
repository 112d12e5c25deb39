/*
 * Response with a sequence ID and a map from user ID to room ID.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class GetUserInRoomRes(
    @SerializedName("seqId")
    var seqId: Long,
    @SerializedName("uid2Room")
    var uid2Room: Map<Long, Long>,
)
