package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * Body of goods/updateCpUsingRing: the ring the couple wears.
 */
data class CpUsingRingRequest(
    @SerializedName("ringId")
    val ringId: Long
)
