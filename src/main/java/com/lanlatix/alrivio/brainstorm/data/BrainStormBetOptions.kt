/*
 * Returns bet amounts for a type and mode; exhaustive whens over single-value enums make every
 * combination yield 100.
 */
package com.lanlatix.alrivio.brainstorm.data

fun getBetOptions(gameType: BrainStormGameType, gameMode: BrainStormGameMode): List<Int> {
    return when (gameType) {
        BrainStormGameType.MATCH -> when (gameMode) {
            BrainStormGameMode.CLASSIC -> listOf(
                100
            )
        }
    }
}
