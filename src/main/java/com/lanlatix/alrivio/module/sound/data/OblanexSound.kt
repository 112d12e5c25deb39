package com.lanlatix.alrivio.module.sound.data

/** The Oblanex game's music; [soundName] is the file the sound player plays from its sound folder (CHOSEN name). */
enum class OblanexSound(val soundName: String) {
    BG("oblanex_bg.mp3"),
}
