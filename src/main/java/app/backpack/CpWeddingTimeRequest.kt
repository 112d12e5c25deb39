package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * Body of user/updateCpWeddingTime: the wedding time in milliseconds.
 */
data class CpWeddingTimeRequest(
    @SerializedName("weddingTime")
    val weddingTime: Long
)
