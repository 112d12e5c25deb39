/*
 * Request body pairing a room id and mic mode code with video info, which unlike in
 * RoomMicModeInfo is non-null here.
 */
package app.room.mic

import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo
import com.google.gson.annotations.SerializedName

data class SyncVideoRoomStatusReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("micMode")
    val micMode: Int,
    @SerializedName("videoInfo")
    val videoInfo: YoutubeVideoInfo,
)
