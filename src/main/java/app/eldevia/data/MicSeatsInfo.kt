/*
 * Snapshot of a room's mic seats: micVersion, the server's sysCurrentTs, seat entries keyed by
 * integer in micInfos, mode entries keyed by string, and optional owner-seat and extension data.
 * Fields marked GsonNullable stay null when their key is missing, so a missing value can be told
 * apart from a real one. Because RoomMicModeInfo is imported explicitly from the room module,
 * micModeInfo uses that class and not the one with the same name in this package.
 */
package app.eldevia.data

import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfo
import com.lanlatix.alrivio.module.room.data.RoomJaldeVikExtendInfo

data class MicSeatsInfo(
    @SerializedName("micVersion")
    var micVersion: Long = 0,
    @GsonNullable
    @SerializedName("sysCurrentTs")
    var sysTs: Long? = null,
    @SerializedName("micInfos")
    var micInfo: Map<Int, JaldeVikInfo> = emptyMap(),
    @SerializedName("micModeInfo")
    var micModeInfo: Map<String, RoomMicModeInfo> = emptyMap(),
    /** true: the owner sits in the owner seat, false: it is empty, null: unchanged. */
    @GsonNullable
    @SerializedName("roomOwnerInOwnerMic")
    var roomOwnerInOwnerMic: Boolean? = null,
    @GsonNullable
    @SerializedName("micSeatExtendInfo")
    var jaldeVikExtendInfo: RoomJaldeVikExtendInfo? = null,
)
