package com.lanlatix.frame.dot

/** What a red dot shows: see [Dot] and [DotView]. */

/** A plain dot, shown or hidden. */
data class DotVisibilityEvent(val visible: Boolean)

/** A dot with a number; none shows at 0. */
data class DotCount(val count: Int)

/** A dot with a text, shown while [visible]. */
data class DotLabel(val text: String, val visible: Boolean)

/** True when [event] (one of the above) shows a dot. */
internal fun isDotShown(event: Any?): Boolean = when (event) {
    is DotVisibilityEvent -> event.visible
    is DotCount -> event.count > 0
    is DotLabel -> event.visible
    else -> false
}
