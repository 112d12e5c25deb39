/*
 * Gives the UI effect downloads and the effect on/off setting as LiveData, each filled from a
 * coroutine launched on the view model's scope. A download maps the URL to a local path and
 * returns an existing file there at once. Otherwise it queues a Task on the app's download
 * service, and the task's success or error callback resumes a suspended coroutine with the file or
 * with null. Enable checks and toggles are passed on to EffectManager.
 */
package com.lanlatix.alrivio.effect

import androidx.lifecycle.LiveData
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.localPathOf
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.App
import app.download.TaskListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.log.Logger
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import kotlin.coroutines.resume

class EffectViewModel : BaseViewModel() {

    /**
     * Returns at once; the LiveData later receives the file, or null when the download failed.
     */
    fun downloadResource(url: String, priority: TaskPriority, resType: DownloadResType): LiveData<WeFile?> {
        val result = ResultLiveData<WeFile?>()
        scope.launch {
            val localFile = downloadEffect(url, priority, resType)
            result.emitDefault(localFile)
        }
        return result
    }

    /**
     * Turns the callback-based download into a suspend call. The isActive checks skip resuming
     * after cancellation, and any error becomes null, so callers see only success or no file.
     */
    private suspend fun downloadEffect(url: String, priority: TaskPriority, resType: DownloadResType): WeFile? {
        // The existence check and the download task both use this path, so an earlier download to
        // it is reused.
        val savePath = localPathOf(url)
        return suspendCancellableCoroutine { cont ->
            startDownloadTask(url, savePath, priority, resType, { file ->
                if (cont.isActive) {
                    cont.resume(file)
                }
            }, {
                if (cont.isActive) {
                    cont.resume(null)
                }
            })
        }
    }

    fun checkEnable(): LiveData<Boolean> {
        val result = ResultLiveData<Boolean>()
        scope.launch {
            val enable = EffectManager.checkEffectEnable()
            result.emitDefault(enable)
        }
        return result
    }

    /**
     * Failure reaches callers through the Resource that EffectManager.switchEffect returns, not
     * through null.
     */
    fun switchEnable(enable:Boolean): LiveData<Resource<Boolean>> {
        val result = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            val res = EffectManager.switchEffect(enable)
            result.emitDefault(res)
        }
        return result
    }

    private fun startDownloadTask(
        url: String,
        savePath: String,
        priority: TaskPriority,
        resType: DownloadResType,
        onSuccess: ((file: WeFile) -> Unit)?,
        onError:((error:DownloadError) -> Unit)?
    ) {
        // This same file object is later passed to onSuccess after the download, so it must point
        // at savePath, where the task writes.
        val file = storageService.fileStorage.getFile(savePath)
        if (file.exists()) {
            // 本地已存在，直接抛回
            onSuccess?.invoke(file)
            return
        }
        // The task id is derived from the URL with TextUtil.toKey, and the priority enum is
        // converted to the value Task expects.
        val task = Task(
            taskId = TextUtil.toKey(url),
            url = url,
            savePath = savePath,
            priority = TaskPriority.toValue(priority),
            resType = resType
        )
        task.addListener(object: TaskListener {
            override fun onSuccess(task: Task) {
                super.onSuccess(task)
                // Hands back the file looked up before the download started, not anything read
                // from the task.
                onSuccess?.invoke(file)
            }

            override fun onError(task: Task, error: DownloadError) {
                super.onError(task, error)
                // The caller's callback runs before the log line; downloadEffect drops the error
                // and resumes with null.
                onError?.invoke(error)
                Logger.e(TAG, "addDownloadTask, task:$task, error:$error")
            }
        })
        App.instance.downloadService.addTask(task)
    }

    companion object {
        private const val TAG = "EffectViewModel"
    }
}
