package party.activity

import com.google.gson.annotations.SerializedName

/**
 * Body that closes a party event on the square; seqId defaults to the creation time in
 * milliseconds, as in the other requests.
 */
data class CloseSquareActivityReq(
        @SerializedName("seqId")
        val seqId: Long = System.currentTimeMillis(),
        @SerializedName("activityId")
        val activityId: Long
)
