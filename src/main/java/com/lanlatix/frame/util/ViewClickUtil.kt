package com.lanlatix.frame.util

import android.view.View

object ViewClickUtil {
    /** Where [view] stands on the screen: x at index 0, y at index 1. */
    fun getLocation(view: View): IntArray = IntArray(2).also { view.getLocationOnScreen(it) }

    /** The origin of a gift effect layout: where [view] stands on the screen. */
    fun getSlotIndices(view: View): IntArray = getLocation(view)

    /** The target point of a gift effect layout: the centre of [view] on the screen. */
    fun getSlotCenters(view: View): IntArray =
        getLocation(view).also { it[0] += view.width / 2; it[1] += view.height / 2 }

    /** Clicks on [view] run [onClick], but not one within 500 ms (CHOSEN) of the last that ran. */
    fun setOnIntervalClickListener(view: View, onClick: (View) -> Unit) = view.setOnDebounceClickListener(onClick = onClick)
}

/** Where the view stands on the screen (x, y); a missing view stands at 0, 0. */
fun View?.getLocation(): IntArray = IntArray(2).also { this?.getLocationOnScreen(it) }

/**
 * Where [view] stands on the screen (x, y), moved by the given fractions of its width and height
 * (the guess room's static gift starts 10 % of the layer's height above it: 0f, -0.1f).
 */
fun getViewOffsetLocation(view: View, xRatio: Float, yRatio: Float): IntArray =
    view.getLocation().also { it[0] += (view.width * xRatio).toInt(); it[1] += (view.height * yRatio).toInt() }
