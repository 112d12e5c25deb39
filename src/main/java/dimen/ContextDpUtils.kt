package dimen

import android.content.Context

/** Turns dp into pixels with the given context's screen density (the rank lists' own-row avatar). */
object ContextDpUtils {
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
