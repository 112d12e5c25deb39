/*
 * Gson model of a room's online-member notice. roomId and memberOnlineInfo are annotated Must, and
 * seqId is a plain Long without a nullable marker. Owner info, a single RoomConfigInfo object and
 * the list of online members are all optional and may each be null.
 */
package app.room

import com.lanlatix.alrivio.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import online.RoomMemberOnlineInfo

data class RoomMemberOnlineInfoNotify(
    @SerializedName(value = "seqId") var seqId: Long,
    @Must @SerializedName(value = "roomId") var roomId: Long,
    @Must @SerializedName(value = "roomOnlineInfo") var memberOnlineInfo: RoomMemberOnlineInfo,
    @GsonNullable @SerializedName(value = "ownerInfo") var ownerInfo: RoomUserInfo?,
    @GsonNullable @SerializedName(value = "changeShouldBeNotifyRoomConfigTypes") var changeShouldBeNotifyRoomConfigTypes: RoomConfigInfo?,
    @GsonNullable @SerializedName(value = "roomOnlineMembers") var roomOnlineMembers: List<RoomOnlineMemberInfo>?
)
