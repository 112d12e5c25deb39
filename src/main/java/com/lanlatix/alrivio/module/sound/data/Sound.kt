package com.lanlatix.alrivio.module.sound.data

/** The app's sound effects; [soundName] is the file the sound player plays from its sound folder. */
enum class Sound(val soundName: String) {
    BUTTON("button.mp3"),
    WIN("win.mp3"),
    LOST("lost.mp3"),
    COINS_COLLECT("coins_collect.mp3"),
    BACKGROUND_MUSIC("background_music.mp3"),
    GIFTER_BATTLE_BGM("gifter_battle_bgm.mp3"),
    MIC_GRAB_PREPARE_TIPS("mic_grab_prepare_tips.mp3"),
    MIC_GRAB_PREPARE_TIPS_AR("mic_grab_prepare_tips_ar.mp3"),
}
