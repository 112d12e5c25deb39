package com.lanlatix.alrivio.module.ludo.data

/** The ludo room's sounds and music; [soundName] is the file the sound player plays from its sound folder. */
enum class LudoSound(val soundName: String) {
    BACKGROUND_MUSIC("ludo_background_music.mp3"),
    BUTTON("ludo_button.mp3"),
    WIN("ludo_win.mp3"),
    LOST("ludo_lost.mp3"),
}
