package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * Push that a couple's wedding has begun: the room it is held in.
 */
data class CoupleWeddingStartNotify(
    @SerializedName("roomId")
    val roomId: Long
)
