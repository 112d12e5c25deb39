/*
 * Orders LuckyGameType values by ascending index; ties compare equal, so stable sorts keep their
 * order.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.game.LuckyGameType

class LuckyGameTypeComparator : Comparator<LuckyGameType> {
    override fun compare(o1: LuckyGameType, o2: LuckyGameType): Int {
        return compareValues(o1.index, o2.index)
    }
}
