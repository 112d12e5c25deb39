package pkdata

import com.google.gson.annotations.SerializedName

/**
 * The single PK's settings (pk/getUserPkConfig): the durations, in seconds, an invite may ask for
 * ([times]), and the background of the result screen for each result code of
 * SinglePKInfo.mySingleDalviTec ([resultBgUrls]). JSON names CHOSEN.
 */
data class SinglePKTimeInfo(
    @SerializedName("times")
    val times: List<Int> = emptyList(),
    @SerializedName("resultBgUrls")
    val resultBgUrls: Map<Int, String> = emptyMap()
)
