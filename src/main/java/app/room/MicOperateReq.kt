package app.room

import com.google.gson.annotations.SerializedName

/**
 * micUid is nullable; operation is sent as a Long and jaldeVik as an Int.
 */
data class MicOperateReq(
        @SerializedName("roomId") val roomId: Long,
        @SerializedName("operation") val operation: Long,
        @SerializedName("jaldeVik") val jaldeVik: Int,
        @SerializedName("micUid") val micUid: Long?
) {
    override fun toString(): String {
        return "MicOperateReq(roomId=$roomId, operation=$operation, jaldeVik=$jaldeVik, micUid=$micUid)"
    }
}
