/*
 * Lets the first child be dragged downward with ViewDragHelper, then either springs it back or
 * slides it out by one full height and tells callback. onInterceptTouchEvent decides when the
 * helper sees a gesture: always inside the top strip, and elsewhere only when nestedScrollHandler
 * reports canScroll(-1) false. computeScroll drives the settle animation after release. With
 * enableSlide false, all touch handling falls back to FrameLayout.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.max

class SlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var callback: SlideOutListener? = null
    var enableSlide = true
    var nestedScrollHandler: NestedScrollHandler? = null

    /**
     * Both are lazy, so the helper is built on first use, and its initializer pulls in
     * dragCallback.
     */
    private val dragCallback by lazy { DragHelperCallback() }
    private val dragHelper by lazy {
        val helper: ViewDragHelper = ViewDragHelper.create(this, dragCallback)
        helper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP)
        helper
    }

    interface SlideOutListener {
        fun onSlideOut()
    }

    interface NestedScrollHandler {
        fun canScroll(direction: Int): Boolean
    }

    private inner class DragHelperCallback : ViewDragHelper.Callback() {
        /**
         * Child bounds recorded at capture; onViewReleased uses them as its two settle targets.
         */
        var capturedTop = 0
        var capturedBottom = 0
        var capturedLeft = 0
        var capturedHeight = 0

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child == getChildAt(0)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // The top can never go above the parent's top, so only downward drags move the child;
            // for example, a proposed top of -20 becomes 0.
            return max(0, top)
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            capturedTop = capturedChild.top
            capturedLeft = capturedChild.left
            capturedBottom = capturedChild.bottom
            capturedHeight = capturedChild.height
        }

        override fun getViewVerticalDragRange(child: View): Int {
            // A non-zero range lets ViewDragHelper run its vertical touch-slop check and capture
            // the child.
            return child.height
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            //下滑距离不足时回弹，否则滑出
            if (releasedChild.top - capturedTop < 10) {
                dragHelper.settleCapturedViewAt(capturedLeft, capturedTop)
                invalidate()
            } else {
                // The second argument is a top, so the child's top moves to its old bottom, one
                // height down. onSlideOut fires at once, before the animation ends.
                dragHelper.settleCapturedViewAt(capturedLeft, capturedBottom)
                invalidate()
                callback?.onSlideOut()
            }
        }
    }

    override fun computeScroll() {
        super.computeScroll()
        // While settling has steps left, invalidate triggers another computeScroll on the next
        // frame.
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enableSlide) {
            return super.onInterceptTouchEvent(ev)
        }
        //顶部区域直接交给拖拽处理
        if (ev.y < 150) {
            return dragHelper.shouldInterceptTouchEvent(ev)
        }
        if (nestedScrollHandler != null) {
            //内部内容还能向上滚动时不拦截
            return if (nestedScrollHandler!!.canScroll(-1)) {
                super.onInterceptTouchEvent(ev)
            } else {
                dragHelper.shouldInterceptTouchEvent(ev)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableSlide) {
            return super.onTouchEvent(event)
        }
        // Returning true keeps the rest of the gesture coming, so the helper sees the moves and
        // the release.
        dragHelper.processTouchEvent(event)
        return true
    }

}
