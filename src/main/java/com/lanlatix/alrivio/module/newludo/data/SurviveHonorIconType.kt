package com.lanlatix.alrivio.module.newludo.data

/**
 * The honours a survive-mode Ludo player earns, as the game result lists them (GamePlayerResult.icons):
 * survived to the end, the most kills, the first kill. Values CHOSEN.
 */
enum class SurviveHonorIconType(val value: Int) {
    SURVIVE(1),
    FIGHTER(2),
    FIRST_BLOOD(3);

    companion object {
        fun fromValue(value: Int): SurviveHonorIconType? = entries.firstOrNull { it.value == value }
    }
}
