/*
 * Wraps the micModeInfo JSON map from string keys to mic mode entries, whose values can be null.
 */
package app.room.mic

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfo

data class MicSeatsInfo(
    @SerializedName("micModeInfo")
    val micModeInfo:Map<String,RoomMicModeInfo?>,
)
