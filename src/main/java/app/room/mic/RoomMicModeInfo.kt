/*
 * Describes one room's mic mode as an integer code with optional video info; videoInfo is
 * GsonNullable and nullable, so callers must handle null.
 */
package app.room.mic

import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RoomMicModeInfo(
    @SerializedName("roomId")
    val roomId: Long,

    @SerializedName("micMode")
    val micMode: Int,

    @SerializedName("videoInfo")
    @GsonNullable
    val videoInfo: YoutubeVideoInfo?,
)
