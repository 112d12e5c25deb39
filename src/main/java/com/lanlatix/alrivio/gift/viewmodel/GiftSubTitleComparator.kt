/*
 * Orders gift subtitle messages ascending by sort value; compareValues places null before non-null
 * values.
 */
package com.lanlatix.alrivio.gift.viewmodel

import com.lanlatix.alrivio.module.gift.data.GiftSubTitleMsg

class GiftSubTitleComparator<T> : Comparator<GiftSubTitleMsg> {

    override fun compare(o1: GiftSubTitleMsg, o2: GiftSubTitleMsg): Int {
        return compareValues(o1.sort, o2.sort)
    }

}
