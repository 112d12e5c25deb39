package com.lanlatix.alrivio.module.sound.data

/** The guess game's sounds and music; [soundName] is the file the sound player plays from its sound folder. */
enum class GuessGameSound(val soundName: String) {
    READY_BACKGROUND("guess_ready_background.mp3"),
    RUNNING_BACKGROUND("guess_running_background.mp3"),
    ROUND_START("guess_round_start.mp3"),
    ON_MIC("guess_on_mic.mp3"),
    ANSWER_CORRECT("guess_answer_correct.mp3"),
    ANSWER_WRONG("guess_answer_wrong.mp3"),
    REVEAL_ANSWER("guess_reveal_answer.mp3"),
    SETTLEMENT_ENTER_USER("guess_settlement_enter_user.mp3"),
    SETTLEMENT_ENTER_SCORE("guess_settlement_enter_score.mp3"),
    SETTLEMENT_BONUS("guess_settlement_bonus.mp3"),
}
