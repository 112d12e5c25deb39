/*
 * Extends SoundInfo with a load status, a play-call flag and a soundId defaulting to 0; equality
 * stays by identity.
 */
package app.sound.info

import com.lanlatix.frame.sound.data.SoundLoadStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

class SoundPoolSoundInfo(
    override val fileName: String,
    override var soundType: SoundType,
    override var priority: SoundPriority,
    override var loop: Int,
    loadStatus: SoundLoadStatus = SoundLoadStatus.FAILED,
    var isCallPlay: Boolean = false,
    var soundId: Int = 0
) : SoundInfo(fileName, soundType, priority, loop) {

    /**
     * Defaults to FAILED; only updateLoadStatus, which locks on this instance, can change it.
     */
    var loadStatus: SoundLoadStatus = loadStatus
        private set

    @Synchronized
    fun updateLoadStatus(loadStatus: SoundLoadStatus) {
        this.loadStatus = loadStatus
    }

    override fun toString(): String {
        return "SoundPoolSoundInfo(fileName='$fileName', soundType=$soundType, priority=$priority, loop=$loop, loadStatus=$loadStatus, callPlay=$isCallPlay, soundId=$soundId) ${super.toString()}"
    }
}
