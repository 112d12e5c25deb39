package com.lanlatix.alrivio.commonui.drag

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The room page's main layer (RoomMainBinding2.clRoom): a ConstraintLayout whose floating children
 * (the game PK panel, the minimized flag raising window...) the user drags with DragViewUtil. A drag
 * moves a child by its translation; when the container is laid out again at another size (keyboard,
 * a collapsed chat), a dragged child is pulled back so that it stays wholly inside.
 */
class DragViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.translationX == 0f && child.translationY == 0f) continue
            child.x = child.x.coerceIn(0f, (width - child.width).toFloat().coerceAtLeast(0f))
            child.y = child.y.coerceIn(0f, (height - child.height).toFloat().coerceAtLeast(0f))
        }
    }
}
