package ui.textaction

import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * 一个 TextView 内放多个不同点击事件
 */
data class TextActionItem(
    // 要点击的 view 的 id
    @IdRes val viewId: Int,
    // 要点击的 string 的 id
    @StringRes val resId: Int,
    // 是否是可以点击的
    val enable: Boolean
)
