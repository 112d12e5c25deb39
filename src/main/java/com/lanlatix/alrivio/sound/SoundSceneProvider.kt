/*
 * A sound listener that names the one scene it controls.
 */
package com.lanlatix.alrivio.sound

import com.lanlatix.alrivio.sound.manager.SoundListener

/**
 * 声音适配的界面。
 */
interface SoundSceneProvider : SoundListener {
    val scene: SoundScene
}
