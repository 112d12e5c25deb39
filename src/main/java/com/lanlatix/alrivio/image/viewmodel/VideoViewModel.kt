/*
 * Downloads a video or image from a URL into local file storage and reports the outcome as a
 * Resource. downloadVideo starts a coroutine in viewModelScope that calls the suspending download.
 * download turns the callback-based task into a coroutine by waiting until startDownloadTask calls
 * its success or error lambda. startDownloadTask returns a file that already exists right away;
 * otherwise it builds a Task with a DownloadCallback listener and hands it to the app's download
 * service.
 */
package com.lanlatix.alrivio.image.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.download.TaskListener
import app.log.Logger
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.filePath
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.App
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class VideoViewModel : BaseViewModel() {

    /**
     * Turns task listener events into plain lambdas; the success lambda gets the file passed in at
     * construction, not anything read from the task.
     */
    class DownloadCallback(
        private val successCallback: ((WeFile) -> Unit)?,
        private val file: WeFile,
        private val errorCallback: ((DownloadError) -> Unit)?) : TaskListener {

        override fun onSuccess(task: Task) {
            super.onSuccess(task)
            successCallback?.invoke(file)
        }

        /**
         * Either lambda may be null and is then skipped, but the error is logged in every case.
         */
        override fun onError(task: Task, error: DownloadError) {
            super.onError(task, error)
            errorCallback?.invoke(error)
            Logger.e(
                "tag_video_download",
                "addDownloadTask, task:$task, error:$error"
            )
        }
    }

    /**
     * Returns the LiveData at once and posts the result later, so observers see nothing until the
     * download finishes.
     */
    fun downloadVideo(url: String, priority: TaskPriority, resType: DownloadResType): LiveData<Resource<WeFile>> {
        val liveData = ResultLiveData<Resource<WeFile>>()

        viewModelScope.launch {
            val download = download(url, priority, resType)
            liveData.postResult(download)
        }

        return liveData
    }

    suspend fun download(url: String, priority: TaskPriority, resType: DownloadResType): Resource<WeFile> {
        // The isActive checks stop a resume after cancellation or a second callback, either of
        // which would otherwise throw.
        return suspendCancellableCoroutine { continuation ->
            startDownloadTask(url, priority, resType, { file ->
                if (continuation.isActive) continuation.resume(Resource.Success(file))
            }, { error ->
                if (continuation.isActive) continuation.resume(Resource.Failure(error))
            })
        }
    }

    private fun startDownloadTask(url: String, priority: TaskPriority, resType: DownloadResType,
                                  successCallback: ((WeFile) -> Unit)?, errorCallback: ((DownloadError) -> Unit)?) {
        // 下载视频/图片
        val destFilePath = filePath(url)
        val destFile = storageService.fileStorage().getFile(destFilePath)
        // An existing file counts as success with no download, and the success lambda runs on the
        // calling thread.
        if (destFile.exists()) {
            successCallback?.invoke(destFile)
            return
        }
        // The id also comes from the URL, so repeated requests for one URL share an id.
        val taskId = TextUtil.taskIdOf(url)
        val task = Task(taskId, url, destFilePath,
            TaskPriority.toValue(priority),
            resType
        )
        // The listener is attached before the task is queued, so it is in place when the service
        // starts on it.
        task.listeners.add(
            DownloadCallback(
                successCallback,
                destFile,
                errorCallback
            )
        )
        App.instance().downloadService.addTask(task)
    }
}
