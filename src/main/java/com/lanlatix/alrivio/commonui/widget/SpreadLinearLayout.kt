package com.lanlatix.alrivio.commonui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * The room's top-left entrance area: its children spread in a row or in a column, as the seat
 * template wants ([updateSpreadMode]).
 */
class SpreadLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private var spreadMode: Pair<Int, Int>? = null

    /**
     * Lays the children out along [orientation] (HORIZONTAL or VERTICAL) with [gravity]; true when
     * this changed the mode (the first call always does), so the caller re-lays the area out.
     */
    fun updateSpreadMode(orientation: Int, gravity: Int): Boolean {
        val mode = orientation to gravity
        if (spreadMode == mode) return false
        spreadMode = mode
        this.orientation = orientation
        setGravity(gravity)
        return true
    }

    class LayoutParams(width: Int, height: Int) : LinearLayoutCompat.LayoutParams(width, height)
}
