package com.lanlatix.alrivio.family.data

/**
 * 家族入群退群
 * type:
 * 1:某某加入家族；
 * 2:某某离开家族；
 */
enum class FamilyJoinOrLeaveType(val type: Int) {
    /**
     * The type field holds the integer code for each event: 1 for joining the family, 2 for
     * leaving it.
     */
    JOIN(1),
    LEAVE(2);
}
