/*
 * Runs the data requests of queued dialog tasks, highest priority first. runNext takes the top
 * task and calls execute in a coroutine launched from BaseFrame. On Resource.Success it stores the
 * data on the task and hands the task to DialogShowManager. Failures are dropped and exceptions
 * only logged. The finally block then calls runNext again, which goes on to the next task until
 * the queue is empty.
 */
package com.lanlatix.alrivio.commonui.dialogchain

import app.log.Logger
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.commonui.ext.isSuccess
import java.util.concurrent.PriorityBlockingQueue
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

object DialogTaskManager : BaseFrame<BaseView>() {
    private const val TAG = "DialogTaskManager"

    // 优先级高的任务先出队
    private val queue = PriorityBlockingQueue<BaseDialogTask<*>>(20) {
        p0: BaseDialogTask<*>, p1: BaseDialogTask<*> ->
        p1.getPriority() - p0.getPriority()
    }

    private fun runNext() {
        if (queue.isEmpty()) return
        // poll may still return null if the queue was emptied after the isEmpty check.
        val task = queue.poll() ?: return
        launch {
            try {
                @Suppress("UNCHECKED_CAST")
                val rlt = (task as BaseDialogTask<BaseDialogData>).execute()
                Logger.i(TAG, "runNext, task:${task::class.java.simpleName},  rlt.isSuccess:${rlt.isSuccess()}")
                if (rlt is Resource.Success) {
                    task.dialogData = rlt.value
                    DialogShowManager.enqueue(task, rlt.value)
                }
            } catch (e: Exception) {
                // 任务异常时记录日志，继续执行下一个任务
                Logger.i(TAG, "runNext, task:${task::class.java.simpleName} failed: ${e.stackTraceToString()}")
            } finally {
                runNext()
            }
        }
    }
}
