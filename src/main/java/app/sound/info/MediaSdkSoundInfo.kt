/*
 * Adds no state to SoundInfo, only its own toString label; with no equals or hashCode override,
 * instances compare by identity.
 */
package app.sound.info

import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType

class MediaSdkSoundInfo(
    override val fileName: String,
    override var soundType: SoundType,
    override var priority: SoundPriority,
    override var loop: Int
) : SoundInfo(fileName, soundType, priority, loop) {

    override fun toString(): String {
        return "MediaSdkSoundInfo(fileName='$fileName', soundType=$soundType, priority=$priority, loop=$loop) ${super.toString()}"
    }
}
