package chat.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 聊天匹配配置
 */
data class ChatMatchConfig(
    @Must @SerializedName("matchTimeutSeconds") val timeoutS: Long,
    @Must @SerializedName("matchQueryInterval") val queryIntervalS: Long,
    @Must @SerializedName("matchChance") val remainTimes: Int,
    @Must @SerializedName("entranceVisible") private val entranceVisible: Boolean,
) {

}
