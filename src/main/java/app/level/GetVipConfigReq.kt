/*
 * Request carrying only a sequence id, defaulting to the current time in milliseconds.
 */
package app.level

import com.google.gson.annotations.SerializedName

data class GetVipConfigReq(
    @SerializedName("seqid")
    private val seqId: Long = System.currentTimeMillis(),
)
