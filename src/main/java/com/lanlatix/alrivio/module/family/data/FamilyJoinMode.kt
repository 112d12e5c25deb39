package com.lanlatix.alrivio.module.family.data

/** How users join a family: freely, or after the owner's review; [mode] is the family's join mode (values chosen). */
enum class FamilyJoinMode(val mode: Int) {
    FREE_JOIN(0),
    OWNER_REVIEW_JOIN(1);

    companion object {
        /** An unknown or missing mode is FREE_JOIN (no review asked for). */
        fun get(mode: Int?): FamilyJoinMode = entries.firstOrNull { it.mode == mode } ?: FREE_JOIN
    }
}
