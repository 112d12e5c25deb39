package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex

/**
 * One mic seat, as the server sends it in MicSeatsInfo.micInfos (keyed by seat index; the seat
 * controller copies the key into micIndex). A micUid of 0 marks an empty seat.
 */
data class JaldeVikInfo(
    @SerializedName("micUid") var micUid: Long = 0L,
    /** A JaldeVikStatus value. */
    @SerializedName("micStatus") var micStatus: Int = JaldeVikStatus.NORMAL.status,
    @SerializedName("micIndex") var micIndex: Int = MicIndex.MIC_OFF.index,
    /** Set while the game owner keeps the seat locked (ludo matching). */
    @GsonNullable @SerializedName("ownerLocked") var ownerLocked: Boolean? = null,
    /** Whether the super mic (deluxe seat) is open; read from the SUPER_MIC seat. */
    @SerializedName("micDeluxeOpen") var isMicDeluxeOpen: Boolean = false,
    /** When the user took this seat, in ms (JSON name CHOSEN); the couple on-mic check counts from it. */
    @SerializedName("micOnTs") var micOnTs: Long = 0L,
    /** The seat's player in the room's mic grab game (EldeVia); null outside that game. */
    @GsonNullable @SerializedName("userMicGameInfo") var userMicGameInfo: UserMicGameInfo? = null,
    /** The seat is shown locked to this user (a forbidden seat), whatever micStatus says. */
    @Transient var showMicLock: Boolean = false,
) {
    val jaldeVikUid: Long get() = micUid

    fun isSeatEmpty(): Boolean = micUid == 0L

    fun isLock(): Boolean = micStatus == JaldeVikStatus.LOCK.status

    fun isMute(): Boolean = micStatus == JaldeVikStatus.MUTE.status

    fun isMicIndexInvalid(): Boolean = MicIndex.findByIndex(micIndex) == MicIndex.MIC_OFF

    companion object {
        fun empty(): JaldeVikInfo = JaldeVikInfo()

        /** The seat taken by uid. */
        fun byUid(uid: Long): JaldeVikInfo = JaldeVikInfo(micUid = uid)

        /** A forbidden seat at index: shown locked, keeping its user. */
        fun create(micUid: Long, micIndex: Int): JaldeVikInfo =
            JaldeVikInfo(micUid = micUid, micIndex = micIndex, showMicLock = true)
    }
}
