/*
 * Request that replaces an existing activity's config by activityId; as in the create request,
 * seqId defaults to the construction time in milliseconds.
 */
package party.activity

import com.lanlatix.alrivio.module.party.data.PartyActivityConfigInfo
import com.google.gson.annotations.SerializedName

data class UpdatePartyActivityReq(
        @SerializedName("seqId")
        val seqId: Long = System.currentTimeMillis(),
        @SerializedName("activityId")
        val activityId: Long,
        @SerializedName("configInfo")
        val configInfo: PartyActivityConfigInfo
)
