package com.lanlatix.alrivio.imageselect.model

import com.lanlatix.frame.util.dpToPx

/** The empty row at the end of the picker's grid, so the last pictures are not hidden under the confirm bar (height CHOSEN: 80dp). */
data class SpaceInfo(val height: Int = dpToPx(80))
