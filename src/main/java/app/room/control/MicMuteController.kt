package app.room.control

import com.lanlatix.frame.room.data.MicMuteReason
import app.room.listener.SwitchListener
import com.lanlatix.frame.base.Resource

/**
 * Mute state controller whose listeners must be SwitchListener.
 */
interface MicMuteController<L : SwitchListener> : RoomStateObserver<L> {
    /**
     * Not suspend, so the Resource comes back without a coroutine.
     */
    fun muteMic(p0: Boolean, p1: MicMuteReason): Resource<Any>

    fun isAllMuted(): Boolean

    fun setMicOn(p0: Boolean)

    fun isMicOn(): Boolean

    fun setMicLocked(p0: Boolean)

    fun isUserMute(p0: Long): Boolean

    fun resetMicState()

    /** Reopens the own microphone's capture (record permission was just granted while in the room). */
    fun restartCapture()

    fun muteUser(p0: Long, p1: Boolean)

    fun setMuteAll(p0: Boolean)
}
