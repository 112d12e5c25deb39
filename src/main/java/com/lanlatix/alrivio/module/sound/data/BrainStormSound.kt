package com.lanlatix.alrivio.module.sound.data

/** The brain storm game's sounds and music; [soundName] is the file the sound player plays from its sound folder (CHOSEN names). */
enum class BrainStormSound(val soundName: String) {
    BGM("brainstorm_bgm.mp3"),
    ANSWER_RIGHT("brainstorm_answer_right.mp3"),
    ANSWER_WRONG("brainstorm_answer_wrong.mp3"),
    SHOW_ANSWER("brainstorm_show_answer.mp3"),
    COUNTDOWN_ONE_SECOND("brainstorm_countdown_one_second.mp3"),
}
