/*
 * Gson request body for a single PK invite, with the inviters set serialized under the key
 * "invitors".
 */
package app.pk.model

import com.google.gson.annotations.SerializedName

data class SinglePKInviteReq(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("pkDuration")
    val pkDuration: Int,
    @SerializedName("invitors")
    val inviters: Set<Long>
)
