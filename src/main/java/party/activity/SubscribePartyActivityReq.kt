/*
 * Request that subscribes to or unsubscribes from an activity by the flag; seqId defaults to the
 * current time.
 */
package party.activity

import com.google.gson.annotations.SerializedName

data class SubscribePartyActivityReq(
        @SerializedName("seqId")
        val seqId: Long = System.currentTimeMillis(),
        @SerializedName("activityId")
        val activityId: Long,
        @SerializedName("subscribe")
        val subscribe: Boolean
)
