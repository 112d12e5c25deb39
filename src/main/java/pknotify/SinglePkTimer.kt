package pknotify

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo

/**
 * The headline broadcast about a running single PK: the PK, the room it is played in and the time
 * it has left ([remainingTime], in seconds).
 */
data class SinglePkTimer(
    @SerializedName("pkInfo")
    val pkInfo: SinglePKInfo,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("remainingTime")
    val remainingTime: Long
)
