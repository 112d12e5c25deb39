/*
 * Runs a callback once a RecyclerView has stayed scroll-idle for delayMillis. Constructing it
 * registers the scroll listener and posts an initial run that schedules the callback after the
 * first layout pass. Each scroll state change cancels the pending idle run and re-arms it only on
 * SCROLL_STATE_IDLE. Call detach to undo both the listener and the pending runs.
 */
package com.lanlatix.alrivio.commonui.widget

import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks

/**
 * 在列表滚动空闲时间回调
 *
 * @param delayMillis 延迟多少毫秒回调
 */
class ScrollIdleCallback(
    private val recyclerView: RecyclerView,
    private val delayMillis: Long,
    private val callback: (RecyclerView) -> Unit
) : RecyclerView.OnScrollListener() {
    private val idleRunnable = Runnable {
        fireCallback()
    }
    private val initialRunnable = Runnable {
        // 首次布局完成后也调度一次回调
        scheduleIdle()
    }

    init {
        recyclerView.addOnScrollListener(this)
        recyclerView.post(initialRunnable)
    }

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        super.onScrollStateChanged(rv, newState)
        // Cancelling first means a drag or fling that starts within the delay suppresses the
        // pending callback, so it fires only after a full quiet period.
        removeCallbacks(idleRunnable)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            postDelayed(idleRunnable, delayMillis)
        }
    }

    private fun scheduleIdle() {
        postDelayed(idleRunnable, delayMillis)
    }

    private fun fireCallback() {
        callback(recyclerView)
    }

    fun detach() {
        recyclerView.removeCallbacks(initialRunnable)
        removeCallbacks(idleRunnable)
        recyclerView.removeOnScrollListener(this)
    }
}
