/*
 * Holds per-sound identity and playback settings; stream id, play status, volume and rate get
 * defaults (STOP, 100, 1.0f) and are meant to change during playback.
 */
package app.sound.info

import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

abstract class SoundInfo(
    open val fileName: String,
    open val soundType: SoundType,
    open val priority: SoundPriority,
    open val loop: Int,
    open var filePath: String = "",
    open var streamId: Int = 0,
    open var playStatus: PlayStatus = PlayStatus.STOP,
    open var volume: Int = 100,
    open var rate: Float = 1.0f,
) {
    /**
     * Locks on this instance.
     */
    @Synchronized
    fun updatePlayStatus(playStatus: PlayStatus) {
        this.playStatus = playStatus
    }

    /**
     * Leaves out rate.
     */
    override fun toString(): String {
        return "SoundInfo(fileName='$fileName', soundType=$soundType, priority=$priority, loop=$loop, filePath='$filePath', streamId=$streamId, playStatus=$playStatus, volume=$volume)"
    }
}
