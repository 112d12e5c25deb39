package com.lanlatix.alrivio.module.room.data

import unitconvert.scaleIntToInt

/**
 * Seat sizes (px) of the lucky game layout, computed once on first use and never recomputed.
 */
object LuckyGameLayout {
    val primarySize = scaleIntToInt(46)
    val secondarySize = scaleIntToInt(80)
}
