/*
 * Orders gifts by ascending sort value; equal values compare as 0.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.GiftInfo

internal class GiftSortComparator : Comparator<GiftInfo> {
    override fun compare(a: GiftInfo, b: GiftInfo): Int {
        return compareValues(a.sort, b.sort)
    }
}
