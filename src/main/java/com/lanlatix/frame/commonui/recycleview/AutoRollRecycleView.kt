/*
 * Scrolls a RecyclerView on its own at a fixed pace and blocks dragging. startRolling sets the
 * shared rolling flag and posts AutoRollTask after the interval. Each run jumps to the last
 * visible position, smooth-scrolls by the set distance and posts itself again, until the last item
 * is visible or stopRolling clears the flag and removes pending posts.
 */
package com.lanlatix.frame.commonui.recycleview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import java.lang.ref.WeakReference

/**
 *@Description: RollRecycleView
 */
class AutoRollRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The interval and distance are read once, when the task is first built, so changing them
     * after the first start does not reach the task.
     */
    private val autoRollTask: AutoRollTask by createLazy {
        AutoRollTask(
            this,
            rollIntervalMs,
            rollDistancePx
        )
    }
    var rollIntervalMs = 1500L
    var rollDistancePx = DensityUtils.dpToPx(40f)
    private var rolling: Boolean = false

    fun startRolling() {
        // The flag keeps repeated calls from posting a second chain of runs.
        if (!rolling) {
            rolling = true
            postDelayed(
                autoRollTask,
                rollIntervalMs
            )
        }
    }

    fun stopRolling() {
        rolling = false
        removeCallbacks(autoRollTask)
    }

    class AutoRollTask(
        reference: AutoRollRecycleView,
        private val intervalMs: Long,
        private val distancePx: Int
    ) : Runnable {
        private val reference: WeakReference<AutoRollRecycleView> by createLazy { WeakReference(reference) }

        override fun run() {
            val view = reference.get() ?: return
            // Checking the flag here lets a run that is already executing end quietly after
            // stopRolling.
            if (!view.rolling) {
                return
            }
            val layoutManager = view.layoutManager as? LinearLayoutManager
            val itemCount = view.adapter?.itemCount ?: 0
            // Without a LinearLayoutManager this falls back to position 0. With an empty adapter
            // the manager gives -1, so itemCount 0 equals -1 + 1 and rolling stops.
            val firstVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0
            view.scrollToPosition(firstVisibleItem)
            view.smoothScrollBy(0, distancePx, LinearInterpolator())
            // Stop once the last item has been reached
            if (itemCount == firstVisibleItem + 1) {
                view.stopRolling()
                return
            }
            view.postDelayed(view.autoRollTask, intervalMs)
        }
    }

    // Swallow move gestures so the list cannot be dragged manually
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_MOVE) {
            return true
        }
        // Down and up events still pass through, so taps reach the items.
        return super.dispatchTouchEvent(ev)
    }

    companion object
}
