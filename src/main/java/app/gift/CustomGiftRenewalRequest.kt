package app.gift

import com.google.gson.annotations.SerializedName

/**
 * Renews the custom gift [resourceId] for [time] (the renewal option the custom gift config offers).
 * JSON names chosen (the server stand-in uses the same).
 */
data class CustomGiftRenewalRequest(
    @SerializedName("time") val time: Long,
    @SerializedName("resourceId") val resourceId: Long,
)
