/*
 * Queues module download tasks and drives them one at a time through a runnable on the shared AAB
 * handler thread. download inserts or reorders tasks so the newest request sits right behind the
 * head, and it schedules the runnable when the queue holds one task. The runnable looks only at
 * the head task's state to run it, drop it or schedule a retry. All queue access is guarded by the
 * tasks monitor.
 */
package com.lanlatix.frame.aab.download

import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.util.postTask
import com.lanlatix.frame.aab.util.removeTask
import core.frame.base.aab.DownloadModule
import core.frame.base.aab.download.DownloadTask
import core.frame.base.aab.download.Downloader
import java.util.LinkedList

class ModuleDownloader : Downloader {

    /**
     * The head is the task being processed; index 1 is the next to run.
     */
    private val tasks = LinkedList<DownloadTask>()

    private val runnable by lazy {
        Runnable {
            // Reentrant: a zero-delay downloadNext from this thread runs the runnable inline while
            // this lock is still held.
            synchronized(tasks) {
                AAB.instance.log("tag_aab_download", "runnable")
                if (tasks.isNotEmpty()) {
                    val firstTask = tasks.peekFirst()
                    firstTask?.let { task ->
                        AAB.instance.log("tag_aab_download", "runnable, firstTask:${task}")
                        if (task.state == DownloadState.DOWNLOADING) {
                            // A downloading head that should not be removed stays first, and the
                            // runnable is scheduled again with no delay.
                            if (task.shouldRemove()) {
                                task.release()
                                tasks.poll()
                            }
                            downloadNext(DownloadType.LAST_FINISHED)
                        } else if (task.state == DownloadState.FINISHED) {
                            tasks.poll()
                            downloadNext(DownloadType.LAST_FINISHED)
                        } else if (task.state == DownloadState.IDLE) {
                            task.run()
                        } else {
                            // Any other state checks the head again after 20 minutes (20 * 60 *
                            // 1000 = 1,200,000 ms).
                            if (tasks.isNotEmpty()) {
                                downloadNext(DownloadType.INTERVAL_TRY)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun downloadNext(type: DownloadType) {
        AAB.instance.log("tag_aab_download", "downloadNext, type:$type")
        // Cancelling any pending run first makes each call replace the earlier schedule rather
        // than add another.
        removeTask(runnable)
        postTask(runnable, if (type == DownloadType.INTERVAL_TRY) 20 * 60 * 1000L else 0)
    }

    override fun download(module: DownloadModule) {
        synchronized(tasks) {
            AAB.instance.log("tag_aab_download", "download, module:$module")
            val task = DownloadTask(module)
            // Example: for queue [A, B, C] a request for C gives index 2, so C moves and the queue
            // becomes [A, C, B]. Index 0 means the request matches the head, so the order stays.
            val index = tasks.indexOf(task)
            // An already queued task moves right behind the running one
            if (index > 0) {
                tasks.removeAt(index)
                tasks.add(1, task)
            } else if (index == -1) {
                if (tasks.isEmpty()) {
                    tasks.addFirst(task)
                } else {
                    tasks.add(1, task)
                }
            }

            // 立即执行第一个任务
            if (tasks.size == 1) {
                // Size 1 means the queue was empty before this request or the request matched its
                // only task.
                downloadNext(DownloadType.INITIATIVE)
            }
        }
    }
}
