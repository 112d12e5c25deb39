/*
 * Declares the suspend operations of a chunked downloader. One operation fetches a single numbered
 * range of a Task into a response file alongside a record file. Another downloads a whole Task to
 * a DownloadRecord result, and a third checks actual chunk lengths against expected ones.
 */
package com.lanlatix.frame.download.downloader

import app.download.DownloadRecord
import com.lanlatix.frame.download.SafeRandomAccessFile
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.base.Resource

interface ChunkDownloader {
    suspend fun downloadChunk(
        task: Task,
        responseFile: SafeRandomAccessFile,
        recordFile: SafeRandomAccessFile,
        chunkId: Int,
        rangeStart: Long,
        rangeEnd: Long,
    ): Boolean

    suspend fun download(task: Task): Resource<DownloadRecord>

    suspend fun verifyChunks(
        expectedChunks: LongArray,
        actualChunks: LongArray,
        task: Task
    ): Boolean
}
