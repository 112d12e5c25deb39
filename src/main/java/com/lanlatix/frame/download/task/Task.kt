/*
 * Holds one download's identity, its temp and chunk file paths, its chunk layout, its progress and
 * its listeners. configureChunks fixes totalSize and chunkCount before chunkProgress is created.
 * After that, updateChunkProgress stores the byte count of each chunk. calculateProgress turns the
 * sum into a percent that only rises and calls notifyProgress whenever it does. The notify methods
 * only call each listener, and status is set separately.
 */
package com.lanlatix.frame.download.task

import app.download.TaskListener
import app.download.types.DefaultResType as DefaultDownloadResType
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.FileUtils
import app.AppHolder
import com.lanlatix.frame.base.DownloadError
import java.io.File

class Task(
    val taskId: String,
    val url: String,
    val savePath: String,
    var priority: Long = TaskPriority.toValue(TaskPriority.NORMAL),
    var resType: DownloadResType = DefaultDownloadResType()
) {
    // 标记任务是否已完成
    @Volatile
    var isFinished = false
    /**
     * Highest percent reported so far; calculateProgress never lowers it.
     */
    var progressPercent = 0
    /**
     * Only the file name of savePath is kept, and it is resolved under the storage root directory,
     * with ".tmp" added: the kept file lies in that root under the bare name, and saving the
     * download onto itself would delete it.
     */
    val tempFilePath: String = File(storageService.storage().rootDir(), FileUtils.addSuffix(FileUtils.getFileName(savePath) ?: "", "tmp")).absolutePath
    val absolutePath: String get() = tempFilePath
    val chunkPath = FileUtils.addSuffix(tempFilePath, "chunk")
    @Volatile
    var isRangeSupported = true // 是否支持Range请求
    var chunkCount = 1     // 分块数量
    /**
     * A value of -1 means the size is unknown; calculateProgress does nothing while the size is
     * zero or below.
     */
    var totalSize = -1L            // 文件总大小
    // 分块临时记录进度，首次使用时按分块数量创建
    val chunkProgress by lazy { LongArray(chunkCount) }

    var status: DownloadStatus = DownloadStatus.Waiting
    val listeners: SynchronizedList<TaskListener> = SynchronizedList()

    /**
     * Must run before chunkProgress is first read, because that array takes its size from
     * chunkCount at that moment.
     */
    fun configureChunks(size: Long, supportsRange: Boolean) {
        totalSize = size
        isRangeSupported = supportsRange
        // When ranges are unsupported, or the file is under 2 MiB, one chunk is used; for example,
        // 1.5 MiB gives chunkCount 1.
        if (!supportsRange || size < 2L * 1024 * 1024) {
            chunkCount = 1
        } else {
            val chunkSize = when {
                size < 10L * 1024 * 1024 -> 2L * 1024 * 1024
                size < 25L * 1024 * 1024 -> 5L * 1024 * 1024
                else ->  10L * 1024 * 1024
            }
            // 默认参数：2MB(小) - 5MB(中) - 10MB(大)
            chunkCount = ((size + chunkSize - 1) / chunkSize).toInt().coerceAtMost(6)
        }
    }

    fun updateChunkProgress(chunkId: Int, size: Long) {
        // An out-of-range id is logged and ignored, and progress stays unchanged.
        if (chunkId < 0 || chunkId >= chunkCount) {
            AppHolder.AppContextHolder.logger.logError("tag_download_status", "Invalid chunkId: $chunkId, chunkCount: $chunkCount")
            return
        }
        // This is an assignment, so callers pass the running total of the chunk, not a delta.
        chunkProgress[chunkId] = size
        calculateProgress()
    }

    fun addListener(listener: TaskListener) {
        listeners.add(listener)
    }

    fun calculateProgress() {
        if (totalSize <= 0) return
        val downloaded = chunkProgress.take(chunkCount).sum()
        // The math runs in Long before narrowing to Int; for example, 3,145,728 of 8,388,608 bytes
        // gives 37.
        val progress = (downloaded * 100 / totalSize).toInt()
        // Only a higher percent notifies listeners, so repeated sums or shrinking sums stay
        // silent.
        if (progress > progressPercent) {
            progressPercent = progress
            notifyProgress(progress, downloaded, totalSize)
        }
    }

    fun removeListener(listener: TaskListener) {
        listeners.remove(listener)
    }

    /**
     * None of the notify methods change status or isFinished; callers set those.
     */
    fun notifyError(error: DownloadError) {
        listeners.forEach { it.onError(this, error) }
    }

    fun notifyFinished() {
        listeners.forEach { it.onSuccess(this) }
    }

    fun notifyProgress(progress: Int, currentSize: Long, totalSize: Long) {
        listeners.forEach { it.onProgress(this, progress, currentSize, totalSize) }
    }

    fun notifyStart() {
        listeners.forEach { it.onStart(this) }
    }

    /**
     * Any status may replace any other; no transition is checked.
     */
    fun updateStatus(t: DownloadStatus) {
        status = t
    }

    fun currentStatus(): DownloadStatus = status

    override fun toString(): String {
        return "Task(taskId='$taskId', url='$url', savePath='$savePath', priority='$priority', status=$status, listeners:${listeners.size()})"
    }
}
