/*
 * Extends SoundInfo with a prepare status and a start-call flag; only this subclass gives value
 * equality, and the status changes only via updatePrepareStatus.
 */
package app.sound.info

import com.lanlatix.frame.sound.data.PrepareStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

class MediaPlayerSoundInfo(
    override val fileName: String,
    override var soundType: SoundType,
    override var priority: SoundPriority,
    override var loop: Int,
    prepareStatus: PrepareStatus = PrepareStatus.FAILED,
    var isCallStart: Boolean = false
) : SoundInfo(fileName, soundType, priority, loop) {

    /**
     * Starts as FAILED unless passed in; the private setter leaves updatePrepareStatus, which
     * locks on this instance, as the only writer.
     */
    var prepareStatus: PrepareStatus = prepareStatus
        private set

    @Synchronized
    fun updatePrepareStatus(prepareStatus: PrepareStatus) {
        this.prepareStatus = prepareStatus
    }

    /**
     * Compares fileName, soundType, priority, loop, prepareStatus and isCallStart; filePath,
     * streamId, playStatus, volume and rate are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaPlayerSoundInfo) return false
        if (fileName != other.fileName) return false
        if (soundType != other.soundType) return false
        if (priority != other.priority) return false
        if (loop != other.loop) return false
        if (prepareStatus != other.prepareStatus) return false
        return isCallStart == other.isCallStart
    }

    /**
     * Hashes the same six fields as equals, so updating prepareStatus or isCallStart changes the
     * hash.
     */
    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + soundType.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + loop
        result = 31 * result + prepareStatus.hashCode()
        result = 31 * result + if (isCallStart) 1 else 0
        return result
    }

    override fun toString(): String {
        return "MediaPlayerSoundInfo(fileName='$fileName', soundType=$soundType, priority=$priority, loop=$loop, prepareStatus=$prepareStatus, callStart=$isCallStart) ${super.toString()}"
    }
}
