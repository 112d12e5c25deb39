/*
 * Request body that creates a party activity from a config; seqId defaults to the construction
 * time in milliseconds.
 */
package party.activity

import com.lanlatix.alrivio.module.party.data.PartyActivityConfigInfo
import com.google.gson.annotations.SerializedName

data class CreatePartyActivityReq(
        @SerializedName("seqId")
        val seqId: Long = System.currentTimeMillis(),
        @SerializedName("configInfo")
        val configInfo: PartyActivityConfigInfo
)
