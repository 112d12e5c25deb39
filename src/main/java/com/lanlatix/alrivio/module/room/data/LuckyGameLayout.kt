package com.lanlatix.alrivio.module.room.data

import unitconvert.scaleIntToInt

/**
 * Top-level values are computed once on first use and never recomputed.
 */
val PRIMARY_SIZE = scaleIntToInt(46)
val SECONDARY_SIZE = scaleIntToInt(80)
