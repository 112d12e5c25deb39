package pkdata

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The running state of a PK as the server sends it with GamePKInfo: whether it runs, the time
 * left in milliseconds, and for a gifter battle the racers per track; for a game PK each side's
 * score ([scoreMap], uid to score) and, once it is over, the users ([userMap]). JSON names CHOSEN.
 */
data class GamePKStatus(
    @SerializedName("isRunning")
    val isRunning: Boolean,
    @SerializedName("remainingTime")
    val remainingTime: Long,
    @SerializedName("trackInfos")
    val trackInfos: List<GifterBattleTrackInfo> = emptyList(),
    @SerializedName("scoreMap")
    val scoreMap: Map<Long, Long>? = null,
    @SerializedName("userMap")
    val userMap: Map<Long, UserInfo>? = null
) {
    companion object {
        /** The states of a game PK in GamePKInfo.state (values CHOSEN). */
        const val GAME_PK_STATUS_START = 1
        const val GAME_PK_STATUS_UPDATE = 2
        const val GAME_PK_STATUS_FINISH = 3
        const val GAME_PK_STATUS_CANCEL = 4
        const val GAME_PK_STATUS_REJECT = 5
    }
}
