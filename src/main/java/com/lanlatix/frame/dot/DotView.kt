package com.lanlatix.frame.dot

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.util.dp

/**
 * The red dot: hidden, a plain dot, a number (over 99: "99+") or a short text. It shows what it is
 * told ([setDot], [setDotLabel]) or what a bound [Dot] holds ([bind]).
 */
class DotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        setBackgroundResource(com.lanlatix.alrivio.R.drawable.frame_dot_bg)
        minWidth = 8.dp
        minHeight = 8.dp
        visibility = View.GONE
    }

    /** Shows what [dot] holds while [owner] is started. */
    fun bind(owner: LifecycleOwner, dot: Dot) {
        dot.state.observe(owner) { show(it) }
    }

    fun bindDot(owner: LifecycleOwner, dot: Dot) = bind(owner, dot)

    fun observe(owner: LifecycleOwner, dot: Dot) = bind(owner, dot)

    fun setDot(count: DotCount) = show(count)

    fun setDotCount(count: DotCount) = show(count)

    fun updateDot(count: DotCount) = show(count)

    fun setDotLabel(label: DotLabel) = show(label)

    private fun show(event: Any) {
        text = when (event) {
            is DotCount -> if (event.count > 99) "99+" else event.count.toString()
            is DotLabel -> event.text
            else -> ""
        }
        val padding = if (text.isEmpty()) 0 else 4.dp
        setPadding(padding, 0, padding, 0)
        visibility = if (isDotShown(event)) View.VISIBLE else View.GONE
    }
}
