package com.lanlatix.alrivio.module.family.data

/**
 * The kinds of season score a member earns for the family: the keys of a contribution's score map
 * and the score type of a season star (numbers chosen here).
 */
enum class FamilySeasonScoreType(val type: Int) {
    SEND_GIFT(1),
    RECEIVE_GIFT(2),
    ACTIVITY(3),
    OTHER(4);

    companion object {
        /** null for a score type this app does not know. */
        fun fromValue(type: Int): FamilySeasonScoreType? = values().firstOrNull { it.type == type }
    }
}
