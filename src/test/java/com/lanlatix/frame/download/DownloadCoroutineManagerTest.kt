/*
 * Runs one download through the coroutine manager with a stub chunk downloader, then lists the
 * process's descriptors to check none still points at the task's temp or chunk file. The stub
 * writes four bytes to the response file, stores 4 in the record file and reports the chunk done.
 * Its whole-task download and chunk verification return fixed answers.
 */
package com.lanlatix.frame.download

import app.download.DownloadRecord
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.download.downloader.ChunkDownloader
import com.lanlatix.frame.download.task.Task
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files

/** One download's chunks written through SafeRandomAccessFile. */
@RunWith(RobolectricTestRunner::class)
class DownloadCoroutineManagerTest {

    /** This process's open descriptors on [paths] (Linux /proc). */
    private fun openOn(vararg paths: String): List<String> = File("/proc/self/fd").listFiles().orEmpty()
        .mapNotNull { runCatching { Files.readSymbolicLink(it.toPath()).toString() }.getOrNull() }
        .filter { link -> paths.any { link.startsWith(it) } }

    @Test
    fun `a finished download leaves its temp and chunk files closed`() = runBlocking {
        val save = File(RuntimeEnvironment.getApplication().filesDir, "lily.svga").absolutePath
        // Range support off and a total of 4 bytes match the single 4-byte chunk the stub writes.
        val task = Task("lily", "http://203.0.113.7/gift/lily.svga", save).apply { isRangeSupported = false; totalSize = 4 }
        val downloader = object : ChunkDownloader {
            override suspend fun downloadChunk(task: Task, responseFile: SafeRandomAccessFile, recordFile: SafeRandomAccessFile,
                                               chunkId: Int, rangeStart: Long, rangeEnd: Long): Boolean {
                responseFile.writeBytes("lily".toByteArray(), 0, 4)
                // Writes the value 4 at offset 13 of the record file.
                recordFile.writeLongAt(13, 4)
                return true
            }
            override suspend fun download(task: Task): Resource<DownloadRecord> =
                Resource.Success(DownloadRecord(task.url, "203.0.113.7", 4, 0, "", null, null))
            override suspend fun verifyChunks(expectedChunks: LongArray, actualChunks: LongArray, task: Task) = false
        }
        val result = DownloadCoroutineManager(task).download(downloader)
        assertTrue(result.toString(), result is Resource.Success)
        // An empty list means both files were closed by the time download returned. openOn reads
        // /proc/self/fd and skips links it cannot read, so a host without that directory yields an
        // empty list.
        assertEquals(emptyList<String>(), openOn(task.tempFilePath, task.chunkPath))
    }
}
