package com.lanlatix.alrivio.module.sound.data

/** The UNO game's music; [soundName] is the file the sound player plays from its sound folder (CHOSEN name). */
enum class UnoSound(val soundName: String) {
    BG("uno_bg.mp3"),
}
