/*
 * Turns a path into a stored file and downloads it only when needed. downloadResource rejects an
 * empty path, resolves the storage file, and returns that file at once if it exists and force is
 * false. Otherwise addDownloadResourceTaskSuspend builds a Task, attaches a ContinuationListener
 * plus the caller's listener, hands the task to DownloadService and suspends. The first onSuccess
 * or onError callback resumes the coroutine with either the file or the error. Cancelling the
 * coroutine detaches both listeners again.
 */
package com.lanlatix.frame.download.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.download.DownloadService
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.TextUtil
import app.download.TaskListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import app.AppHolder as AppContextHolder
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource

class DownloadManager : DownloadController {

    override suspend fun downloadResource(
        path: String,
        priority: TaskPriority,
        resType: DownloadResType,
        listener: TaskListener?,
        force: Boolean,
        addNew: Boolean
    ): Resource<out WeFile> {
        // An empty path fails with CommonDataNullError before storage is touched.
        if (path.isEmpty()) {
            return Resource.Failure(CommonDataNullError())
        }
        val savePath = path.toFilePath()
        val file = storageService.storage().file(savePath)
        // With force false, an existing file counts as success and no task is created; with force
        // true the code always goes on to download.
        if (!force && file.exists()) {
            AppContextHolder.logger.logDebug("tag_download_resource", "downloadResource, file exists, path:$savePath")
            return Resource.Success(file)
        }

        return addDownloadResourceTaskSuspend(file, savePath, path, priority, resType, listener, addNew)
    }

    // 挂起直到任务成功或失败，取消时移除已添加的监听
    suspend fun addDownloadResourceTaskSuspend(
        file: WeFile,
        savePath: String,
        url: String,
        priority: TaskPriority,
        resType: DownloadResType,
        listener: TaskListener?,
        addNew: Boolean
    ): Resource<out WeFile> {
        return suspendCancellableCoroutine { cor ->
            val taskId = TextUtil.toTaskId(url)
            val task = Task(taskId, url, savePath, TaskPriority.toValue(priority), resType)
            AppContextHolder.logger.logDebug("tag_download_resource", "addDownloadResourceTask, start download, url:${url}, task:$task")
            // Both listeners are attached before the task is submitted, so a result reported once
            // addTask or updateTask runs can still reach the continuation.
            val innerListener = ContinuationListener(cor, file)
            task.listeners.add(innerListener)
            listener?.let { task.listeners.add(listener) }
            if (addNew) {
                DownloadService.instance.addTask(task)
            } else {
                DownloadService.instance.updateTask(task)
            }
            // Listeners are removed both from this Task object and from whatever
            // DownloadService.findTask returns for the id; when the lookup gives null, the ?. call
            // skips that removal.
            cor.invokeOnCancellation {
                task.listeners.remove(innerListener)
                DownloadService.instance.findTask(taskId)?.removeListener(innerListener)
                if (listener != null) {
                    task.listeners.remove(listener)
                    DownloadService.instance.findTask(taskId)?.removeListener(listener)
                }
            }
        }
    }

    /**
     * tryResume and completeResume are internal coroutine APIs, which is why the opt-in is needed.
     */
    @OptIn(InternalCoroutinesApi::class)
    class ContinuationListener(
        private val cont: CancellableContinuation<Resource<out WeFile>>,
        private val file: WeFile
    ) : TaskListener {
        override fun onSuccess(task: Task) {
            super.onSuccess(task)
            // tryResume returns a token only while the continuation is still active. After a
            // cancellation or an earlier result it returns null, and this callback then only logs.
            val token = cont.tryResume(Resource.Success(file))
            if (token != null) {
                cont.completeResume(token)
            }
            AppContextHolder.logger.logDebug("tag_download_resource", "addDownloadResourceTask, download success, task:$task")
        }

        override fun onError(task: Task, error: DownloadError) {
            super.onError(task, error)
            // The same first-result rule applies here: an error after a success, or any error
            // after cancellation, is dropped.
            val token = cont.tryResume(Resource.Failure(error))
            if (token != null) {
                cont.completeResume(token)
            }
            AppContextHolder.logger.logError("tag_download_resource", "addDownloadResourceTask, task:$task, error:$error")
        }
    }
}
