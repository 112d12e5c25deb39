/*
 * Downloads offline H5 packages and single files through a DownloadHandler, and fetches JSON text
 * with plain OkHttp GET requests. A package download first reuses an existing file whose md5
 * matches. Otherwise the package's download strategy decides the next step: a Wi-Fi-only package
 * on another network is parked in waitWifiQueue. Any other package is recorded in taskMap under
 * the md5 of its URL and submitted as a Task. The Task's listener callbacks update progress,
 * report stats, notify listeners and schedule retries with growing delays. Network changes move
 * packages between the wait queue and the handler, and each change to either map is published
 * through a replay-1 shared flow.
 */
package com.lanlatix.frame.cynerix.download

import android.os.SystemClock
import app.download.TaskListener
import app.log.Logger
import app.cynerix.manifest.OfflinePackage
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.DownloadHandler
import com.lanlatix.frame.download.task.DownloadStatus
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.cynerix.data.DownloadStrategy
import com.lanlatix.frame.cynerix.stat.OfflineH5StatEvent
import com.lanlatix.frame.cynerix.storage.OfflineH5Storage
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.NetworkChangeListener
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.isWifiConnected
import com.lanlatix.frame.util.registerNetworkListener
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.AppHolder
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import okhttp3.OkHttpClient
import okhttp3.Request

class OfflineH5DownloadController(
    private val downloadService: DownloadHandler,
    private val storageController: OfflineH5Storage,
    private val httpClient: OkHttpClient
) : BaseFrame<OfflineH5DownloadListener>(), OfflineH5DownloadManager, NetworkChangeListener {
    /**
     * Keyed by package id, so queuing the same package twice keeps one entry. Entries leave this
     * map only when onNetChanged sees Wi-Fi and hands them back to downloadOfflinePackage.
     */
    private val waitWifiQueue = ConcurrentHashMap<String, OfflinePackage>()
    /**
     * Keyed by the md5 of the package URL, which is also the Task id. An entry exists from
     * submission until the success or error callback. While it exists, a second request for the
     * same URL is dropped.
     */
    private val taskMap = ConcurrentHashMap<String, OfflinePackage>()
    /**
     * With replay 1, no extra buffer and DROP_OLDEST, tryEmit never fails and a new collector gets
     * the latest value at once. The value emitted is the live map itself, not a snapshot, so
     * collectors can see later changes too.
     */
    private val taskFlow = MutableSharedFlow<Map<String, OfflinePackage>>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val waitWifiFlow = MutableSharedFlow<Map<String, OfflinePackage>>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // Registration happens at construction, so onNetChanged can move packages from the first
        // network change on.
        registerNetworkListener(this)
    }

    override fun observeDownloadTasks(): Flow<Map<String, OfflinePackage>> {
        return waitWifiFlow
    }

    override fun registerListener(listener: OfflineH5DownloadListener) {
        addListener(listener)
    }

    override fun downloadOfflinePackage(offlinePackage: OfflinePackage) {
        // Runs on this frame's coroutine scope and returns at once, so the caller is not told
        // whether the download was queued, parked or skipped.
        launch {
            downloadOfflinePackageWithRetry(offlinePackage, 0)
        }
    }

    override suspend fun downloadPackageFile(url: String, savePath: String): String? {
        // Starts at retry 0, so at most four attempts are made. The result is the save path on
        // success, or null after the last failure.
        return downloadFileWithRetry(url, savePath, 0)
    }

    override fun onNetChanged(available: Boolean) {
        launch {
            // When the network becomes unavailable, nothing is done. Only a change to an available
            // network moves tasks.
            if (available) {
                if (isWifiConnected()) {
                    /**
                     * 把等待队列的任务转到下载队列里
                     */
                    waitWifiQueue.values.iterator().let {
                        while (it.hasNext()) {
                            val offlinePackage = it.next()
                            downloadOfflinePackage(offlinePackage)
                            it.remove()
                        }
                    }
                    waitWifiFlow.tryEmit(waitWifiQueue)

                    // For each tracked task that the handler reports as Paused, the task is
                    // removed from the handler. taskMap itself is not changed in this loop.
                    taskMap.keys.forEach { taskId ->
                        downloadService.findTask(taskId)?.let { task ->
                            if (task.status == DownloadStatus.Paused) {
                                downloadService.removeTask(taskId)
                                AppHolder.logger.d(TAG, "onNetChanged: downloadService.resumeTask：$task")
                            }
                        }
                    }
                } else {
                    // Available but not Wi-Fi: only packages whose strategy is WIFI are touched.
                    // Packages with the ALL strategy keep downloading.
                    if (taskMap.isEmpty()) return@launch
                    val iterator = taskMap.entries.iterator()
                    while (iterator.hasNext()) {
                        val (taskId, offlinePackage) = iterator.next()
                        if (offlinePackage.downloadStrategy != DownloadStrategy.WIFI.value) {
                            continue
                        }
                        val task = downloadService.findTask(taskId)
                        when (task?.status) {
                            // A Wi-Fi-only task still waiting in the handler is taken out of the
                            // handler and parked. It is also removed from taskMap through the
                            // iterator, which ConcurrentHashMap allows during iteration, so a
                            // later Wi-Fi retry passes the duplicate check.
                            DownloadStatus.Waiting -> {
                                // 把任务放到等待队列中
                                downloadService.removeTask(taskId)
                                waitWifiQueue[offlinePackage.id] = offlinePackage
                                waitWifiFlow.tryEmit(waitWifiQueue)
                                AppHolder.logger.d(TAG, "onNetChanged: downloadService.removeTask: $task waitWIFIDownloadQueue.add $offlinePackage")
                                iterator.remove()
                                taskFlow.tryEmit(taskMap)
                            }

                            // A Wi-Fi-only task already transferring is cancelled in the handler.
                            // Its taskMap entry stays, so what happens next depends on the
                            // callbacks the handler sends for the cancelled task.
                            DownloadStatus.Downloading -> {
                                downloadService.cancelTask(taskId)
                                AppHolder.logger.d(TAG, "onNetChanged: downloadService.pauseTask：$task offlinePackage = $offlinePackage")
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a Task, attaches a listener that forwards to the optional lambdas, and hands it to
     * the handler through updateTask. Each callback may be null, and then that event is only
     * logged.
     */
    private fun addDownloadTask(
        taskId: String,
        url: String,
        savePath: String,
        priority: Long,
        onSuccess: ((String) -> Unit)? = null,
        onProgress: ((Int) -> Unit)? = null,
        onError: ((DownloadError) -> Unit)? = null
    ) {
        val task = Task(
            taskId = taskId,
            url = url,
            savePath = savePath,
            priority = priority
        ).apply {
            addListener(AddTaskListener(onSuccess, savePath, onProgress, onError))
        }
        downloadService.updateTask(task)
    }

    /**
     * Adapts TaskListener to plain lambdas. The success callback receives the savePath given at
     * construction, not a value read from the Task.
     */
    class AddTaskListener(
        private val successCallback: ((String) -> Unit)?,
        private val savePath: String,
        private val progressCallback: ((Int) -> Unit)?,
        private val errorCallback: ((DownloadError) -> Unit)?
    ) : TaskListener {
        override fun onStart(task: Task) {
            super.onStart(task)
            AppHolder.logger.d(TAG, "addDownloadTask, start download, task:$task")
        }

        override fun onSuccess(task: Task) {
            super.onSuccess(task)
            AppHolder.logger.d(TAG, "addDownloadTask, download success, task:$task")
            successCallback?.invoke(savePath)
        }

        override fun onProgress(
            task: Task,
            progress: Int?,
            currentSize: Long,
            totalSize: Long
        ) {
            super.onProgress(task, progress, currentSize, totalSize)
            AppHolder.logger.d(TAG, "addDownloadTask, download progress, task:$task, progress:$progress, currentSize:$currentSize, totalSize:$totalSize")
            // Progress events without a percentage are logged but not forwarded.
            if (progress != null) {
                progressCallback?.invoke(progress)
            }
        }

        override fun onError(task: Task, error: DownloadError) {
            super.onError(task, error)
            Logger.e(
                "tag_offline_h5_download",
                "addDownloadTask, task:$task, error:$error"
            )
            errorCallback?.invoke(error)
        }
    }

    /**
     * 执行单个下载
     */
    @OptIn(InternalCoroutinesApi::class)
    private suspend fun executeSingleDownloadFile(
        url: String,
        savePath: String
    ): String? {
        // Bridges the callback-style handler to a suspend call. tryResume returns null if the
        // continuation was already resumed or cancelled, so a second callback, or a callback after
        // cancellation, is ignored instead of throwing. These two calls need the
        // InternalCoroutinesApi opt-in. The task id is the md5 of the URL, so two calls for the
        // same URL share one id.
        return suspendCancellableCoroutine { continuation ->
            addDownloadTask(
                taskId = TextUtil.md5(url),
                url = url,
                savePath = savePath,
                priority = TaskPriority.toValue(TaskPriority.NORMAL),
                onSuccess = {
                    AppHolder.logger.d(TAG, "executeSingleDownloadFile: download success $url $savePath")
                    continuation.tryResume(it)?.let { token ->
                        continuation.completeResume(token)
                    }
                },
                onError = { error ->
                    AppHolder.logger.d(TAG, "executeSingleDownloadFile: download failed error: $error $url $savePath")
                    continuation.tryResume(null)?.let {
                        continuation.completeResume(it)
                    }
                }
            )
        }
    }

    /**
     * Starting from retry 0: after the first failure it waits 2^1*1000 = 2000 ms, then 4000 ms,
     * then 8000 ms. When the attempt at retry 3 fails, it returns null. That makes four attempts
     * with 14 s of waiting in total.
     */
    private suspend fun downloadFileWithRetry(
        url: String,
        savePath: String,
        retryCount: Int
    ): String? {
        var currentRetry = retryCount
        while (true) {
            AppHolder.logger.d(TAG, "downloadFileWithRetry: retryCount: $currentRetry $url $savePath")
            val result = executeSingleDownloadFile(url, savePath)
            if (result != null) {
                return result
            }
            if (currentRetry >= 3) {
                AppHolder.logger.d(TAG, "downloadFileWithRetry: download failed with retryCount >= 3 $url $savePath")
                return null
            }
            delay(2.0.pow(currentRetry + 1).toLong() * 1000)
            currentRetry++
        }
    }

    /**
     * 带重试的下载任务
     */
    private fun downloadOfflinePackageWithRetry(offlinePackage: OfflinePackage, retryCount: Int) {
        // The target path depends only on the package id and version, so a finished file for the
        // same version is found here on later calls.
        val finalPath: String = storageController.resolvePath(offlinePackage.id, offlinePackage.version)
        val zipFile = File(finalPath)
        // A file that is already present with the expected md5 counts as done: listeners are told
        // the task finished, and no Task or stat event is created.
        if (zipFile.exists() && FileUtils.md5(zipFile) == offlinePackage.md5) {
            AppHolder.logger.d(TAG, "downloadOfflinePackageWithRetry: retryCount = $retryCount zipFile exists = $offlinePackage")
            dispatch { it.onTaskFinished(offlinePackage) }
            return
        }
        AppHolder.logger.d(TAG, "downloadOfflinePackageWithRetry:retryCount = $retryCount, ${offlinePackage.id} ${offlinePackage.version} downloadStrategy = ${offlinePackage.downloadStrategy}")
        when (offlinePackage.downloadStrategy) {
            // ALL skips the network check and continues to submission below.
            DownloadStrategy.ALL.value -> {
                // 直接下载
            }

            DownloadStrategy.WIFI.value -> {
                // 如果当前网络不是WIFI
                if (!isWifiConnected()) {
                    AppHolder.logger.d(TAG, "downloadOfflinePackageWithRetry: retryCount = $retryCount, current network is not Wi-Fi, add to wait queue $offlinePackage")
                    // 添加到等待队列
                    waitWifiQueue[offlinePackage.id] = offlinePackage
                    waitWifiFlow.tryEmit(waitWifiQueue)
                    return
                }
            }

            else -> {
                // Any other strategy value returns without notifying listeners or touching either
                // map.
                AppHolder.logger.d(TAG, "downloadOfflinePackageWithRetry: retryCount = $retryCount, unsupported downloadStrategy $offlinePackage")
                return
            }
        }
        // The start time is taken before the duplicate check. It feeds the duration reported in
        // both the success and the failure stat events.
        val downloadStartTimeMs = SystemClock.elapsedRealtime()
        val taskId = TextUtil.md5(offlinePackage.url)
        // The key is the md5 of the URL, not the package id. Two packages with the same URL
        // therefore share one slot, and the later request is dropped.
        if (taskMap.containsKey(taskId)) {
            AppHolder.logger.d(TAG, "downloadOfflinePackageWithRetry: retryCount = $retryCount, taskId = $taskId already exists")
            return
        }
        // loadState is reset to 0 before publishing, so observers start from zero. The progress
        // callback then overwrites it with each reported percentage.
        offlinePackage.loadState = 0
        taskMap[taskId] = offlinePackage
        taskFlow.tryEmit(taskMap)
        addDownloadTask(
            taskId = taskId,
            url = offlinePackage.url,
            savePath = finalPath,
            priority = TaskPriority.toValue(
                TaskPriority.entries.find { it.priority == offlinePackage.priority } ?: TaskPriority.NORMAL
            ),
            onSuccess = {
                AppHolder.logger.d(TAG, "downloadOfflinePackageWithRetry: retryCount = $retryCount download success $offlinePackage")
                dispatch { it.onTaskFinished(offlinePackage) }
                taskMap.remove(taskId)
                taskFlow.tryEmit(taskMap)
                val elapseDurationTime = SystemClock.elapsedRealtime() - downloadStartTimeMs
                OfflineH5StatEvent(OfflineH5StatEvent.Action.PACKAGE).apply {
                    opKey.set(OfflineH5StatEvent.PackageStep.DOWNLOAD)
                    str2Key.set(offlinePackage.id)
                    str3Key.set(offlinePackage.version)
                    resultKey.set(CommonEventValue.Result.SUCCESS)
                    int1Key.set(retryCount)
                    durationKey.set(elapseDurationTime)
                    report()
                }
            },
            onProgress = { progress ->
                offlinePackage.loadState = progress
                taskFlow.tryEmit(taskMap)
            },
            onError = { error ->
                AppHolder.logger.d(TAG, "downloadOfflinePackageWithRetry: retryCount = $retryCount downloadZip failed, error: $error $offlinePackage")
                val elapseDurationTime = SystemClock.elapsedRealtime() - downloadStartTimeMs
                OfflineH5StatEvent(OfflineH5StatEvent.Action.PACKAGE).apply {
                    opKey.set(OfflineH5StatEvent.PackageStep.DOWNLOAD)
                    str2Key.set(offlinePackage.id)
                    str3Key.set(offlinePackage.version)
                    resultKey.set(CommonEventValue.Result.FAILED)
                    int1Key.set(retryCount)
                    reasonKey.set(error)
                    durationKey.set(elapseDurationTime)
                    report()
                }
                taskMap.remove(taskId)
                taskFlow.tryEmit(taskMap)
                if (retryCount >= 3) {
                    AppHolder.logger.d(TAG, "downloadOfflinePackageWithRetry: download failed with retryCount >= 3 $offlinePackage")
                    dispatch { it.onTaskStarted(offlinePackage) }
                } else {
                    // The error callback is not suspending, so the backoff delay runs in a new
                    // coroutine on this frame's scope. The retry goes through the full path again,
                    // so the md5 check and the Wi-Fi check are applied anew.
                    launch {
                        delay(2.0.pow(retryCount + 1).toLong() * 1000)
                        downloadOfflinePackageWithRetry(offlinePackage, retryCount + 1)
                    }
                }
            }
        )
    }

    companion object {
        private const val TAG = "tag_offline_h5_download"
    }

    override fun observePackageTasks(): Flow<Map<String, OfflinePackage>> {
        // This flow is emitted on every submission, progress step, success and error, so
        // collectors can follow per-package loadState.
        return taskFlow
    }

    override suspend fun fetchJsonString(url: String): Resource<String> {
        AppHolder.logger.d(TAG, "fetchJsonString: url = $url")
        // OkHttp's execute() blocks, so the call runs on the IO dispatcher.
        return withContext(Dispatcher.io()) {
            try {
                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()

                val response = httpClient.newCall(request).execute()
                if (response.isSuccessful) {
                    // OkHttp's body string() reads the whole body and closes it, so the success
                    // path needs no explicit close.
                    response.body?.string()
                        ?.let { jsonString ->
                            AppHolder.logger.d(TAG, "fetchJsonString: success url = $url jsonString = $jsonString")
                            Resource.Success(jsonString)
                        } ?: run {
                        // A successful response without a body is turned into a Failure instead of
                        // an empty string.
                        val error = DownloadError("Response body is null")
                        AppHolder.logger.d(TAG, "fetchJsonString: failed ${error.msg}")
                        Resource.Failure(error)
                    }
                } else {
                    val error =
                        DownloadError("HTTP ${response.code}: ${response.message}")
                    // A non-2xx response is closed here, because its body is never read.
                    response.close()
                    AppHolder.logger.d(TAG, "fetchJsonString: failed ${error.msg}")
                    Resource.Failure(error)
                }

            } catch (e: Exception) {
                // Any exception from building the request, the call or reading the body becomes a
                // Failure carrying the exception, so this method returns a Resource instead of
                // throwing it.
                val error =
                    DownloadError("Exception: ${e.message}", exception = e)
                AppHolder.logger.e(TAG, "fetchJsonString: exception", e)
                Resource.Failure(error)
            }
        }
    }
}
