/*
 * Gson request for several config types across many users. seqId defaults to the current time in
 * milliseconds.
 */
package app.userconfig

import com.google.gson.annotations.SerializedName

data class UserBatchCommonConfigReq(
    @SerializedName("seqid")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("uids")
    val uids: List<Long>,
    @SerializedName("configTypes")
    val configTypes: List<Int>,
)
