/*
 * Plays or stops a game tab sound by name. A loaded sound plays directly; otherwise all sounds
 * stop and the name starts as high-priority scene music. Stopping affects only the named sound.
 */
package app.sound.game

import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager

fun playGameTabSound(play: Boolean, soundName: String) {
    if (play) {
        if (soundManager().isSoundLoaded(soundName)) {
            soundManager().playSoundByName(SoundScene.GameTab, soundName)
        } else {
            soundManager().stopAll()
            soundManager().playSceneSound(
                SoundScene.GameTab,
                soundName,
                SoundType.MUSIC,
                SoundPriority.HIGH,
                -1
            )
        }
    } else {
        soundManager().stopSound(soundName)
    }
}
