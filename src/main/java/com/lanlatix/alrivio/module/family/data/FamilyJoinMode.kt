package com.lanlatix.alrivio.module.family.data

/**
 * How a family takes new members: anyone joins at once, or the owner reviews each application.
 * [mode] is what the family create/update requests send (chosen here; the server must agree).
 */
enum class FamilyJoinMode(val mode: Int) {
    FREE_JOIN(0),
    OWNER_REVIEW_JOIN(1);

    companion object {
        /** The mode of a stored or received value; an unknown value reads as [FREE_JOIN]. */
        fun get(mode: Int?): FamilyJoinMode = entries.firstOrNull { it.mode == mode } ?: FREE_JOIN
    }
}
