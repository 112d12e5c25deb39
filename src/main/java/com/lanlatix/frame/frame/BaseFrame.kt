/*
 * Gives frame managers a synchronized list of listeners of type L, a dispatch that applies a
 * function to each one, and one serial Handler from Dispatcher. The post, delayed-post and
 * removeCallbacks helpers and the coroutine scope all use that same handler, so posted Runnables
 * and coroutines launched in this scope are queued on it together. Because the scope uses a
 * SupervisorJob, one failing coroutine does not cancel the others.
 */
package com.lanlatix.frame.frame

import android.os.Handler
import androidx.annotation.CallSuper
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher

open class BaseFrame<L : BaseView> : FrameManager<L>, CoroutineScope {
    val listeners = SynchronizedList<L>()

    // 串行 handler，用于提交任务
    val handler: Handler = Dispatcher.serialHandler()

    /**
     * CoroutineScope 接口实现：协程在 handler 上调度。
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + handler.asCoroutineDispatcher()

    fun hasListeners(): Boolean {
        return !listeners.isEmpty()
    }

    /**
     * 分发任务至所有 listener。
     */
    fun dispatch(handler: (L) -> Unit) {
        // Here handler is the function parameter, which shadows the Handler property; it runs on
        // the caller's thread and is not posted to the serial handler.
        listeners.forEach { handler(it) }
    }

    /**
     * 默认不做任何清理，子类可覆盖。
     */
    override fun clear() {
    }

    /**
     * 添加监听器。
     */
    @CallSuper
    override fun addListener(listener: L) {
        // An override that skips this super call leaves the listener out of the list that dispatch
        // walks.
        listeners.add(listener)
    }

    /**
     * 移除监听器。
     */
    @CallSuper
    override fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    /**
     * 在 handler 中提交 Runnable。
     */
    fun post(runnable: Runnable) {
        Dispatcher.post(handler, runnable)
    }

    /**
     * 延迟提交 Runnable。
     */
    fun runOnSerialHandler(runnable: Runnable, delayMillis: Long = 0) {
        Dispatcher.postDelayed(handler, runnable, delayMillis)
    }

    fun removeCallbacks(runnable: Runnable) {
        Dispatcher.removeCallbacks(handler, runnable)
    }
}
