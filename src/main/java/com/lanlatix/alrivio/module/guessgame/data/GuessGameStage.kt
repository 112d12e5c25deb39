package com.lanlatix.alrivio.module.guessgame.data

/**
 * The stages of a guess-answer game round by round; [stage] is the game info's `gameStage`
 * (values chosen; the server stand-in uses the same).
 */
enum class GuessGameStage(val stage: Int) {
    NO_INIT(0),
    ROUND_START(1),
    ANSWERING(2),
    ANSWER_RUSH(3),
    ANSWERING_SETTLEMENT(4),
    ROUND_SETTLEMENT(5),
    GAME_OVER(6);

    companion object {
        /** Unknown or missing stages are NO_INIT. */
        fun fromRaw(stage: Int?): GuessGameStage = entries.firstOrNull { it.stage == stage } ?: NO_INIT

        /** A game that has started and not ended can be rejoined. */
        fun isRecoverable(stage: Int?): Boolean = fromRaw(stage).let { it != NO_INIT && it != GAME_OVER }
    }
}
