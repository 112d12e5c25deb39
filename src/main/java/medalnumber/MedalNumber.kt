package medalnumber

import com.lanlatix.frame.util.AppUtil

/**
 * The number image drawn into a medal animation's "number" key for this medal id at [level],
 * named medal_number_<id>_<level>; 0 when the app has no such drawable (no dynamic image then).
 */
fun Int.resolveDrawableId(level: Int): Int {
    val context = AppUtil.getContext()
    return context.resources.getIdentifier("medal_number_${this}_$level", "drawable", context.packageName)
}
