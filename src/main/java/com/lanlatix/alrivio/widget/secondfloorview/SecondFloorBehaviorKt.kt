package com.lanlatix.alrivio.widget.secondfloorview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * Behavior of the first floor (second_floor_view in fragment_second_floor_wrapper): when its list is
 * at the top and pulled further down, the first floor follows the finger (at half speed) and
 * uncovers the second floor's header. Pulled past [refreshDistance] it reads STATE_REFRESH, past
 * [enterDistance] STATE_PREPARED. Let go while prepared, it slides out (OPENING, open listener) to
 * OPENED (enter listener); let go earlier, it slides back (CLOSING) to NORMAL. Once opened, the next
 * [onVisibilityChanged] (the page coming back) slides it back.
 *
 * A pull starts only while [isDragEnabled] (the first floor's list said it is at its top) and
 * [isPaused] is true: SecondFloorProxyComp sets pauseState true while the first floor is resumed and
 * false once it is paused. Distances CHOSEN: 80 dp (refresh), 160 dp (enter).
 */
class SecondFloorBehaviorKt @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    var isPaused: Boolean = false
    var isDragEnabled: Boolean = false

    private val density = context?.resources?.displayMetrics?.density ?: 1f
    private val refreshDistance = 80 * density
    private val enterDistance = 160 * density

    private var status = SecondFloorStatus.STATE_NORMAL
    private var child: View? = null
    private var animator: ValueAnimator? = null

    private var onOpen: () -> Unit = {}
    private var onEnter: () -> Unit = {}
    private var onDropStart: () -> Unit = {}
    private var onStatusChanged: (SecondFloorStatus) -> Unit = {}

    fun setOnOpenListener(listener: () -> Unit) { onOpen = listener }
    fun setOnEnterListener(listener: () -> Unit) { onEnter = listener }
    fun setOnDropStartListener(listener: () -> Unit) { onDropStart = listener }
    fun setOnStatusChangedListener(listener: (SecondFloorStatus) -> Unit) { onStatusChanged = listener }

    private fun setStatus(newStatus: SecondFloorStatus) {
        if (status == newStatus) return
        status = newStatus
        onStatusChanged(newStatus)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        this.child = child
        return false
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && type == ViewCompat.TYPE_TOUCH &&
            isDragEnabled && isPaused && animator?.isRunning != true &&
            (status == SecondFloorStatus.STATE_NORMAL || status == SecondFloorStatus.STATE_DRAGGING)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // Pushing up while pulled: the first floor goes back up before the list scrolls.
        if (dy > 0 && child.translationY > 0) {
            val move = minOf(dy.toFloat(), child.translationY)
            moveTo(child, child.translationY - move)
            consumed[1] = move.toInt()
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        // The list is at its top and the finger still pulls down.
        if (dyUnconsumed < 0) {
            if (child.translationY == 0f) onDropStart()
            moveTo(child, child.translationY - dyUnconsumed / 2f)
            consumed[1] += dyUnconsumed
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        if (child.translationY <= 0f) return
        if (status == SecondFloorStatus.STATE_PREPARED) {
            setStatus(SecondFloorStatus.STATE_OPENING)
            onOpen()
            animate(child, coordinatorLayout.height.toFloat()) {
                setStatus(SecondFloorStatus.STATE_OPENED)
                onEnter()
            }
        } else {
            close(child)
        }
    }

    /** The page was shown or hidden: an opened second floor closes again. */
    fun onVisibilityChanged() {
        val view = child ?: return
        if (status == SecondFloorStatus.STATE_OPENED) close(view)
    }

    private fun close(view: View) {
        setStatus(SecondFloorStatus.STATE_CLOSING)
        animate(view, 0f) { setStatus(SecondFloorStatus.STATE_NORMAL) }
    }

    private fun moveTo(view: View, y: Float) {
        view.translationY = y.coerceAtLeast(0f)
        setStatus(
            when {
                view.translationY == 0f -> SecondFloorStatus.STATE_NORMAL
                view.translationY >= enterDistance -> SecondFloorStatus.STATE_PREPARED
                view.translationY >= refreshDistance -> SecondFloorStatus.STATE_REFRESH
                else -> SecondFloorStatus.STATE_DRAGGING
            }
        )
    }

    private fun animate(view: View, to: Float, end: () -> Unit) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(view.translationY, to).apply {
            duration = 300
            addUpdateListener { view.translationY = it.animatedValue as Float }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) = end()
            })
            start()
        }
    }
}
