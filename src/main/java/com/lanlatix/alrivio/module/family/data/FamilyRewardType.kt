package com.lanlatix.alrivio.module.family.data

/**
 * How a season reward is counted (rewardValue): not at all, as an amount, or as a duration in seconds.
 */
enum class FamilyRewardType(val type: Int) {
    NO(0),
    VALUE(1),
    TIME(2);

    companion object {
        /** An unknown type shows no count ([NO]). */
        fun fromValue(type: Int): FamilyRewardType = values().firstOrNull { it.type == type } ?: NO
    }
}
