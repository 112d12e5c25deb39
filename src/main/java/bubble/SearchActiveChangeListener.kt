package bubble

import unitconvert.UnitConverter

/** The content padding of a room chat bubble made from a downloaded bubble image. */
object SearchActiveChangeListener {
    /** Left, top, right, bottom in pixels (CHOSEN: 12, 8, 12, 8 dp, the room chat row's own padding). */
    fun paddings(): IntArray = intArrayOf(
        UnitConverter.scaleIntToInt(12), UnitConverter.scaleIntToInt(8),
        UnitConverter.scaleIntToInt(12), UnitConverter.scaleIntToInt(8)
    )
}
