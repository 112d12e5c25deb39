package com.lanlatix.alrivio.module.sound.data

/** The Okey101 game's music; [soundName] is the file the sound player plays from its sound folder (CHOSEN name, as UnoSound). */
enum class Okey101Sound(val soundName: String) {
    BG("okey101_bg.mp3"),
}
