package pkdata

import com.google.gson.annotations.SerializedName

/** One user's part in a past game PK (mic_charm/norsaRaPkDetailInfo): the uid and score. JSON names CHOSEN. */
data class GamePKDetail(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("score")
    val score: Long = 0L
)
