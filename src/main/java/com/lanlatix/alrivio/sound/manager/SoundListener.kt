package com.lanlatix.alrivio.sound.manager

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.sound.SoundScene

interface SoundListener: BaseView {
    fun onSoundOpenChanged(scene: SoundScene, open: Boolean) {}

    fun onVibrationChanged(scene: SoundScene, open: Boolean) {}

    /** The lucky game music switch changed (read isLuckyGameMusicOpen()). */
    fun onLuckyGameMusicChanged() {}
}
