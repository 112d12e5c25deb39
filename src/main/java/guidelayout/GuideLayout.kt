package guidelayout

import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes

/**
 * The look of a tip: its layout [layoutRes] and where it sits by its target: [gravity] TOP puts it
 * above, BOTTOM below; CENTER_HORIZONTAL centres it on the target, else it starts at the target's
 * left ([isLeft]) or ends at its right.
 */
open class GuideLayout(@LayoutRes val layoutRes: Int, private val gravity: Int, private val isLeft: Boolean) {

    /** The tip's views exist: fill them in. */
    open fun onInflated(view: View) = Unit

    /** Adjusts the tip's place ([outOffset]) once it is measured; [relativeView] is the tip itself. */
    open fun layoutArrow(relativeView: View, marginInfo: GuideMarginInfo, outOffset: GuideOffset) = Unit

    internal fun place(target: View, location: IntArray, width: Int, height: Int): GuideMarginInfo {
        val left = when {
            gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL -> location[0] + (target.width - width) / 2
            isLeft -> location[0]
            else -> location[0] + target.width - width
        }
        val top = if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) location[1] + target.height else location[1] - height
        return GuideMarginInfo(left, top)
    }
}
