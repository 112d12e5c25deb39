/*
 * Runs one Task through a ChunkDownloader and returns a Resource that holds a DownloadRecord.
 * download first takes the downloader's own result. If that succeeds, it passes the shared
 * startPos/endPos arrays to verifyChunks. Only when that check fails does it fetch the chunks in
 * parallel coroutines and then judge the file by its size on disk. Failed results and any thrown
 * exception become a Failure whose error data is a record built from the URL, size and elapsed
 * time.
 */
package com.lanlatix.frame.download

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.constant.DownloadFailError
import com.lanlatix.frame.download.constant.DownloadHttpFailureError
import com.lanlatix.frame.download.constant.DownloadTaskPauseError
import com.lanlatix.frame.download.downloader.ChunkDownloader
import com.lanlatix.frame.download.task.Task
import app.AppHolder
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.download.DownloadRecord
import java.io.File
import java.net.URL

class DownloadCoroutineManager(private val task: Task) {

    /**
     * Holds one start offset per chunk, read by downloadChunk. The array is created on first use
     * with task.chunkCount entries, all zero. endPos follows the same rule.
     */
    private val startPos: LongArray by lazy { LongArray(task.chunkCount) }

    private val endPos: LongArray by lazy { LongArray(task.chunkCount) }

    /**
     * A totalSize of -1 means the size is unknown and is recorded as 0. If the URL cannot be
     * parsed, the host is recorded as "unknown". For example, startTime 1000 and a current time of
     * 3500 give a duration of 2500 ms.
     */
    private fun createFailedResult(startTime: Long, msg: String): DownloadRecord {
        val taskDuration = System.currentTimeMillis() - startTime
        val domain = try { URL(task.url).host } catch (e: Exception) {
            AppHolder.logger.e("tag_download", "createFailedResultData: ${e.message}")
            "unknown"
        }
        return DownloadRecord(task.url, domain,
            task.totalSize.takeIf { it != -1L } ?: 0, taskDuration, "", null, null, msg)
    }

    internal suspend fun download(downloader: ChunkDownloader): Resource<DownloadRecord>  {
        val startTime = System.currentTimeMillis()
        AppHolder.logger.i("tag_download", "${task.url} start download ${Thread.currentThread().name}")
        try {
            return when (val result = downloader.download(task)){
                is Failure -> {
                    // Attaches the record to the existing error, so the same Failure is returned.
                    result.error.data = createFailedResult(startTime, result.error.msg)
                    result
                }
                is Success -> {
                    // When the chunks pass this check, no chunk download runs at all.
                    if (downloader.verifyChunks(startPos, endPos, task)) {
                        reportSuccess(startTime, result.data)
                        return Success(result.data)
                    }
                    // The list from awaitAll is ignored; success is decided only by the size check
                    // that follows.
                    executeDownload(downloader)
                    verifyDownloadedFile(startTime, result.data)
                }
            }
        } catch (e: Exception) {
            AppHolder.logger.d("tag_download", "download: ${e.message}")
            // This also catches exceptions that a chunk coroutine in executeDownload rethrows.
            val error = DownloadHttpFailureError(e)
            error.data = createFailedResult(startTime, error.msg)
            return Failure(error)
        }
    }

    /**
     * coroutineScope waits for every job. If one job throws, the others are cancelled and the
     * exception reaches download's catch block.
     */
    private suspend fun executeDownload(downloader: ChunkDownloader) = coroutineScope {
        // One job runs per chunk index from 0 to chunkCount-1; without range support, a single job
        // downloads index 0.
        val downloadTasks = if (task.isRangeSupported) {
            (0 until task.chunkCount).map { index ->
                async(Dispatcher.io) {
                    // Each job opens its own handles, and the finally block closes them even on
                    // failure or cancellation.
                    val raf = SafeRandomAccessFile(task.absolutePath)
                    val chunkRaf = SafeRandomAccessFile(task.chunkPath)
                    try {
                        downloader.downloadChunk(task, raf, chunkRaf, index, startPos[index], endPos[index])
                    } finally {
                        raf.close()
                        chunkRaf.close()
                    }
                }
            }
        } else {
            listOf(
                async(Dispatcher.io) {
                    val raf = SafeRandomAccessFile(task.absolutePath)
                    val chunkRaf = SafeRandomAccessFile(task.chunkPath)
                    try {
                        downloader.downloadChunk(task, raf, chunkRaf, 0, startPos[0], endPos[0])
                    } finally {
                        raf.close()
                        chunkRaf.close()
                    }
                }
            )
        }
        return@coroutineScope downloadTasks.awaitAll()
    }

    private fun reportSuccess(startTime: Long, result: DownloadRecord, downFileSize: Long? = null) {
        val duration = System.currentTimeMillis() - startTime
        result.duration = duration
        // For example, 5242880 bytes and 2500 ms are logged as 5.00M and 2.50s.
        val size = task.totalSize.takeIf { it != -1L } ?: downFileSize ?: 0L
        val totalSizeMb = size / 1024.0 / 1024
        AppHolder.logger.d("tag_download", "${task.url} download success: size ${"%.2f".format(totalSizeMb)}M, duration ${"%.2f".format(duration / 1000.0)}s")
    }

    private fun verifyDownloadedFile(startTime: Long, result: DownloadRecord): Resource<DownloadRecord> {
        val actualSize = File(task.absolutePath).length()
        val expectedSize = task.totalSize
        // This check comes first, so a finished task returns the pause error even when the sizes
        // match.
        return if (task.isFinished) {
            Failure(DownloadTaskPauseError())
        } else if (expectedSize == -1L && actualSize > 0L) {
            reportSuccess(startTime, result, actualSize)
            Success(result)
        } else if (actualSize == expectedSize) {
            reportSuccess(startTime, result)
            Success(result)
        } else {
            AppHolder.logger.e("tag_download", "${task.url} download failed: expect $expectedSize bytes, actual $actualSize bytes")
            val error = DownloadFailError()
            result.errorMsg = error.msg
            error.data = result
            Failure(error)
        }
    }
}
