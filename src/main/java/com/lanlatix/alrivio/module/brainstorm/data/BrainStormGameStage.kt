package com.lanlatix.alrivio.module.brainstorm.data

/**
 * The stages of a brain storm game; [stage] is the game info's `gameStage` (values CHOSEN, in the
 * game's order: waiting for players, a question round, its settlement, game over).
 */
enum class BrainStormGameStage(val stage: Int) {
    WAITING_FOR_PLAYERS(0),
    QUESTION_ROUND(1),
    ROUND_SETTLEMENT(2),
    GAME_OVER(3);

    companion object {
        /** Unknown or missing stages are WAITING_FOR_PLAYERS. */
        fun fromValue(stage: Int?): BrainStormGameStage = entries.firstOrNull { it.stage == stage } ?: WAITING_FOR_PLAYERS
    }
}
