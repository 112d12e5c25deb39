package com.lanlatix.alrivio.commonui.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Lets the user drag a view around inside its parent. Dragging works only while the view is
 * clickable, so a caller turns it off by making the view unclickable; a touch that does not move
 * past the touch slop is a click.
 */
object DragViewUtil {

    @SuppressLint("ClickableViewAccessibility")
    fun makeDraggable(view: View) {
        view.setOnTouchListener(DragTouchListener(ViewConfiguration.get(view.context).scaledTouchSlop))
    }

    private class DragTouchListener(private val touchSlop: Int) : View.OnTouchListener {
        private var downRawX = 0f
        private var downRawY = 0f
        private var startX = 0f
        private var startY = 0f
        private var dragging = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (!v.isClickable) return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    startX = v.x
                    startY = v.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                        dragging = true
                    }
                    if (dragging) {
                        val parent = v.parent as? View
                        val maxX = ((parent?.width ?: 0) - v.width).toFloat().coerceAtLeast(0f)
                        val maxY = ((parent?.height ?: 0) - v.height).toFloat().coerceAtLeast(0f)
                        v.x = if (parent != null) (startX + dx).coerceIn(0f, maxX) else startX + dx
                        v.y = if (parent != null) (startY + dy).coerceIn(0f, maxY) else startY + dy
                    }
                }
                MotionEvent.ACTION_UP -> if (!dragging) v.performClick()
            }
            return true
        }
    }
}
