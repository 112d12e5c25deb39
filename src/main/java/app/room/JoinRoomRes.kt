/*
 * Response to a join, giving the session token, its expiry, the RTC type, mic mode and seat
 * details, and optional extra data. Only roomId carries @Must. The fields marked @GsonNullable are
 * nullable in Kotlin, so reason, roomMicInfo, micUserInfo and extraInfo must be null-checked by
 * readers. roomType and showJoinDialog default to 0 and false when they are not passed.
 */
package app.room

import app.eldevia.data.MicSeatsInfo
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfo
import com.lanlatix.alrivio.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import online.RoomMemberOnlineInfo

/**
 * Every field is a var, so handlers can overwrite values after parsing; micUserInfo is keyed by
 * Long and micModeInfo by String.
 */
data class JoinRoomRes(
        @SerializedName("roomId") @Must var roomId: Long,
        @SerializedName("uid") var uid: Long,
        @SerializedName("token") var token: String,
        @SerializedName("onlineInfo") var onlineInfo: RoomMemberOnlineInfo,
        @SerializedName("passwordTryCount") var passwordTryCount: Int,
        @SerializedName("reason") @GsonNullable var reason: String?,
        @SerializedName("expire") var expire: Long,
        @SerializedName("rtcType") var rtcType: Int,
        @SerializedName("invisibleJoin") var invisibleJoin: Boolean,
        @SerializedName("micModeInfo") var micModeInfo: Map<String, RoomMicModeInfo>,
        @SerializedName("roomMicInfo") @GsonNullable var roomMicInfo: MicSeatsInfo?,
        @SerializedName("micUserInfo") @GsonNullable var micUserInfo: Map<Long, RoomUserInfo>?,
        @SerializedName("extraInfo") @GsonNullable var extraInfo: Map<String, Any>?,
        @SerializedName("roomType") var roomType: Int = 0,
        @SerializedName("showJoinDialog") var showJoinDialog: Boolean = false
) {
        /**
         * roomMicInfo is printed under the label roomJaldeVikInfo, so search logs for that name.
         */
        override fun toString(): String {
                // roomType and showJoinDialog are not included in this string, and token is
                // printed in full.
                return "JoinRoomRes(roomId=$roomId, uid=$uid, token=$token, onlineInfo=$onlineInfo, passwordTryCount=$passwordTryCount, reason=$reason, expire=$expire, rtcType=$rtcType, invisibleJoin=$invisibleJoin, micModeInfo=$micModeInfo, roomJaldeVikInfo=$roomMicInfo, micUserInfo=$micUserInfo, extraInfo=$extraInfo)"
        }
}
