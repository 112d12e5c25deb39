package com.lanlatix.alrivio.module.family.data

/**
 * Who in the family receives a season reward (numbers chosen here).
 */
enum class FamilyRewardIssueType(val type: Int) {
    UNKNOWN(0),
    FAMILY(1),
    FAMILY_OWNER(2),
    FAMILY_MEMBER(3),
    FAMILY_CONTRIBUTE_TOP(4);

    companion object {
        fun fromValue(type: Int): FamilyRewardIssueType = values().firstOrNull { it.type == type } ?: UNKNOWN
    }
}
