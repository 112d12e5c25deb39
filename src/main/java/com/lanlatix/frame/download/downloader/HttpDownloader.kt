/*
 * Prepares and runs chunked HTTP downloads over OkHttp in three stages. First, a HEAD request
 * learns the file length and whether byte ranges are supported, and stores them in a chunk record
 * file. Next, verifyChunks and initChunkRanges fill each chunk's byte range, resuming from saved
 * offsets when the target file is shorter than the full length. Finally, downloadChunk streams one
 * range into the temp file and saves its current position. The chunk record file is shared state:
 * a 13-byte header (8-byte length, 1-byte range flag, 4-byte chunk count), then 8 bytes per chunk,
 * so download must run before verifyChunks reads chunkCount and totalSize.
 */
package com.lanlatix.frame.download.downloader

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.SafeRandomAccessFile
import com.lanlatix.frame.download.constant.DownloadHttpFailureError
import com.lanlatix.frame.download.constant.DownloadHttpReadStreamError
import com.lanlatix.frame.download.constant.DownloadHttpResponseBodyNullError
import com.lanlatix.frame.download.constant.DownloadHttpResponseNoSuccessError
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.util.FileUtils
import app.download.DownloadRecord
import app.AppHolder
import com.lanlatix.frame.base.Resource
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HttpDownloader(private val httpClient: OkHttpClient) : ChunkDownloader {

	/**
	 * Returns Failure on an IOException, a non-2xx code or a null body. Otherwise it returns
	 * Success with costTime 0, either from a matching local record or after writing a new header.
	 */
	override suspend fun download(downloadTask: Task): Resource<DownloadRecord> = withContext(Dispatcher.io()) {
		val request = Request.Builder()
			.url(downloadTask.url)
			.head()
			.header("Accept-Encoding", "identity")
			.build()
		val response = try {
			httpClient.newCall(request).execute()
		} catch (throwable: IOException) {
			AppHolder.logger().logError("tag_download", "connect fail, reason: ${throwable.message}")
			return@withContext Resource.Failure(DownloadHttpFailureError(throwable))
		}
		if (!response.isSuccessful) {
			AppHolder.logger().logError("tag_download", "connect fail, code: ${response.code}")
			response.close()
			return@withContext Resource.Failure(DownloadHttpResponseNoSuccessError(response.code))
		}
		if (response.body == null) {
			AppHolder.logger().logError("tag_download", "response body is null, code: ${response.code}")
			response.close()
			return@withContext Resource.Failure(DownloadHttpResponseBodyNullError(response.code))
		}
		var fileLength = response.getContentLength()

		// 本地已存在分片文件，则跳过后续逻辑
		if (FileUtils.isFileExists(downloadTask.chunkPath)) {
			val chunkRaf = RandomAccessFile(downloadTask.chunkPath, "rw")
			// 读取文件大小
			chunkRaf.seek(0)
			// A file shorter than 13 bytes cannot hold a full header, and its -1 never equals a
			// positive server length, so the header gets rewritten.
			val localFileSize = if (chunkRaf.length() >= 13) chunkRaf.readLong() else -1L
			// 校验文件大小
			if (fileLength > 0 && fileLength == localFileSize) {
				// These reads continue right after readLong, so their order must match the
				// writeLong, writeBoolean and writeInt order used when the header is created.
				downloadTask.totalSize = localFileSize
				downloadTask.isRangeSupported = chunkRaf.readBoolean()
				downloadTask.chunkCount = chunkRaf.readInt()

				AppHolder.logger().logDebug("tag_download", "local chunk file exist, file length:${downloadTask.totalSize}, isRange:${downloadTask.isRangeSupported}, fileAsyncNumb:${downloadTask.chunkCount}")

				chunkRaf.close()
				response.close()
				return@withContext Resource.Success(
					DownloadRecord(
						url = request.url.toString(),
						domain = request.url.host,
						totalSize = downloadTask.totalSize,
						costTime = 0,
						localIp = response.request.toString(),
						protocol = response.handshake?.tlsVersion?.toString(),
						cfRay = response.headers["X-Amz-Cf-Id"]
					)
				)
			}
			chunkRaf.close()
		}

		response.use {
			try {
				// getHeader yields null when the header is absent, and a null receiver compares
				// unequal to "bytes", so isRange starts false.
				var isRange = it.getHeader("Accept-Ranges").equals("bytes", ignoreCase = true)
				// The probe runs only when both the length and range support are unknown. For
				// example, a 206 reply carrying "bytes 0-1/5000" turns this into fileLength 5000
				// and isRange true.
				if (fileLength < 0 && !isRange) {
					val probeRet = probeRange(downloadTask.url)
					fileLength = probeRet.first
					isRange = probeRet.second
				}
				AppHolder.logger().logDebug("tag_download", "final result - fileLength: $fileLength, isRange: $isRange")

				downloadTask.configureChunks(fileLength, isRange)

				// Mode "rw" does not truncate the file, so this overwrites only the first 13 bytes
				// and leaves any later per-chunk entries as they were.
				val chunkFile = RandomAccessFile(downloadTask.chunkPath, "rw")
				chunkFile.writeLong(fileLength)
				chunkFile.writeBoolean(isRange)
				// chunkCount is whatever configureChunks left on the task, so configureChunks must
				// run before this header write.
				chunkFile.writeInt(downloadTask.chunkCount)
				chunkFile.close()

				AppHolder.logger().logDebug("tag_download", "create chunk file, file length:${downloadTask.totalSize}, isRange:${downloadTask.isRangeSupported}, fileAsyncNumb:${downloadTask.chunkCount}")

				return@withContext Resource.Success(
					DownloadRecord(
						url = request.url.toString(),
						domain = request.url.host,
						totalSize = fileLength,
						costTime = 0,
						localIp = it.request.toString(),
						protocol = it.handshake?.tlsVersion?.toString(),
						cfRay = it.headers["X-Amz-Cf-Id"]
					)
				)
			} catch (throwable: Exception) {
				AppHolder.logger().logError("tag_download", "connect fail, readStreamError: ${throwable.message}")
				return@withContext Resource.Failure(DownloadHttpReadStreamError(throwable))
			}
		}
	}

	/**
	 * Returns true only when a ranged chunk passes endPos or a non-ranged stream reaches EOF. It
	 * returns false on a non-success code, a null body, cancellation or a finished task, and
	 * execute may throw to the caller.
	 */
	override suspend fun downloadChunk(
		downLoadTask: Task,
		tempFile: SafeRandomAccessFile,
		chunkFile: SafeRandomAccessFile,
		asyncID: Int,
		startPos: Long,
		endPos: Long
	): Boolean = withContext(Dispatcher.io()) {
		val builder = Request.Builder()
			.url(downLoadTask.url)
			.header("Accept-Encoding", "identity") // Prevent compression

		// The Range end is inclusive, so bytes=0-999 asks for 1000 bytes. Without this header the
		// whole body arrives and is written starting at startPos.
		if (startPos < endPos && downLoadTask.isRangeSupported) {
			builder.header("Range", "bytes=$startPos-$endPos")
			AppHolder.logger().logDebug("tag_download", "downloadChunk url:${downLoadTask.url} chunk:$asyncID startPos:$startPos, endPos:$endPos")
		}

		val response = httpClient.newCall(builder.build()).execute()
		response.use { `is` ->
			if (!`is`.isSuccessful) {
				AppHolder.logger().logError("tag_download", "downloadChunk url:${downLoadTask.url} chunk:$asyncID fail, HTTP ${`is`.code}: ${`is`.message}")
				return@withContext false
			}

			tempFile.seekTo(startPos)

			var pos = startPos
			val `in` = `is`.body?.byteStream() ?: return@withContext false
			`in`.use {
				tempFile.seekTo(startPos)

				val buffer = ByteArray(4096)
				var bytesRead = 0
				var total: Long = 0
				var lastProgress: Long = 0

				// also keeps the last read count, so the EOF check below can tell real end of
				// stream (-1) from a stop caused by cancellation or isFinished.
				while (isActive && !downLoadTask.isFinished && `in`.read(buffer).also { bytesRead = it } != -1) {
					tempFile.writeBytes(buffer, 0, bytesRead)
					total += bytesRead.toLong()

					pos += bytesRead

					if (downLoadTask.isRangeSupported) {
						// 记录写入的位置（记录文件头部 13 字节之后，每个分片 8 字节）
						chunkFile.writeLongAt(asyncID * 8 + 13.toLong(), pos)

						// Progress is reported at most once per 102400 bytes written, measured as
						// bytes past startPos.
						if (total - lastProgress > 100 * 1024) {
							lastProgress = total
							downLoadTask.updateChunkProgress(asyncID, pos - startPos)
						}

						// Because endPos is inclusive, a 0-999 range completes when pos reaches
						// 1000.
						if (pos > endPos) {
							AppHolder.logger().logDebug("tag_download", "downloadChunk url:${downLoadTask.url} chunk:$asyncID finish")
							downLoadTask.updateChunkProgress(asyncID, pos - startPos)
							return@withContext true
						}
					}
				}
				// Without ranges no position is saved, and success requires a genuine EOF. A pause
				// or cancellation falls through to false.
				if (!downLoadTask.isRangeSupported && bytesRead == -1) {
					downLoadTask.updateChunkProgress(asyncID, pos - startPos)
					return@withContext true
				}
				AppHolder.logger().logDebug("tag_download", "downloadChunk url:${downLoadTask.url} chunk:$asyncID pause, curPos:$pos")
			}
		}

		return@withContext false
	}

	/**
	 * Fills startPos and endPos for every chunk. It returns true only when the target file exists
	 * and either its size equals totalSize or the chunk record is missing. Paths that fill ranges,
	 * and any exception, return false.
	 */
	override suspend fun verifyChunks(startPos: LongArray, endPos: LongArray, downloadTask: Task): Boolean = withContext(Dispatcher.io()) {
		val asyncNumb = downloadTask.chunkCount
		val fileLength = downloadTask.totalSize

		val file = RandomAccessFile(downloadTask.chunkPath, "rw")
		try {
			val localFile = File(downloadTask.absolutePath)
			if (localFile.exists()) {
				val localFileSize = localFile.length()
				AppHolder.logger().logDebug("tag_download", "initTemp file exist, localFileSize:$localFileSize fileLength:$fileLength")
				val isExist = FileUtils.isFileExists(downloadTask.chunkPath)
				// A shorter file with a record resumes from the saved offsets; a longer one is
				// recreated and the ranges restart from the even split.
				if (localFileSize < fileLength && isExist) {
					//分段下载记录文件存在
					initChunkRanges(true, startPos, endPos, file, asyncNumb, fileLength)
				} else if (localFileSize > fileLength && isExist) {
					//文件校验
					localFile.delete()
					localFile.createNewFile()
					AppHolder.logger().logDebug("tag_download", "initTemp create new file, file:${localFile.name}")
					initChunkRanges(false, startPos, endPos, file, asyncNumb, fileLength)
				} else {
					return@withContext true
				}
			} else {
				localFile.createNewFile()
				AppHolder.logger().logDebug("tag_download", "initTemp create new file, file:${localFile.name}")
				initChunkRanges(false, startPos, endPos, file, asyncNumb, fileLength)
			}
		} catch (e: Exception) {
			return@withContext false
		} finally {
			try {
				file.close()
			} catch (e: Exception) {
				// 忽略关闭异常
			}
		}
		return@withContext false
	}

	suspend fun initChunkRanges(
		isExist: Boolean,
		startPos: LongArray,
		endPos: LongArray,
		file: RandomAccessFile,
		asyncNumb: Int,
		fileLength: Long
	) {
		// With fileLength 1000 and 3 chunks, shardSize is 333 and the ranges are 0-332, 333-665
		// and 666-999, so the last chunk absorbs the remainder. An asyncNumb of 0 throws
		// ArithmeticException here.
		val shardSize = fileLength / asyncNumb
		for (asyncId in 0..<asyncNumb) {
			val startIndex: Long
			if (!isExist) {
				// 分片开始位置
				startIndex = shardSize * asyncId
				// 写入分片开始位置（记录文件头部 13 字节之后，每个分片 8 字节）
				file.seek(asyncId * 8 + 13.toLong())
				file.writeLong(startIndex)
			} else {
				file.seek(asyncId * 8 + 13.toLong())
				// The saved value is the position written by downloadChunk, so a completed chunk
				// reads back as endPos+1, past its own end.
				val readLong = file.readLong()
				startIndex = readLong
			}
			startPos[asyncId] = startIndex
			// End positions always come from the even split, whether or not starts were restored.
			endPos[asyncId] = ((if (asyncId == asyncNumb - 1) fileLength else ((asyncId + 1) * shardSize)) - 1)
		}
	}

	/**
	 * Probes for HTTP Range support by making a request for just the first bytes.
	 *
	 * @param url Download URL
	 * @return Pair(totalFileSize, supportsRange). If supportsRange is true, totalFileSize
	 *         is parsed from the Content-Range header. If the server returned 200,
	 *         totalFileSize is from Content-Length; on any other response or error it is -1.
	 */
	private fun probeRange(url: String): Pair<Long, Boolean> {
		// The call blocks the current thread; download calls it inside its IO context.
		try {
			val request = Request.Builder()
				.url(url)
				.header("Range", "bytes=0-1")
				.header("Accept-Encoding", "identity")
				.build()
			val response = httpClient.newCall(request).execute()
			return response.use {
				when (it.code) {
					HttpURLConnection.HTTP_OK -> { // 200
						AppHolder.logger().logDebug("tag_download", "Range probe 200 response")
						val fileLength = it.getContentLength()
						Pair(fileLength, false) // Range not supported
					}
					HttpURLConnection.HTTP_PARTIAL -> { // 206
						val contentRange = it.getHeader("Content-Range")
						// "bytes 0-1/5000" yields 5000; a "*" total, an unparsable total or a
						// missing header yields -1.
						val totalSize = contentRange?.split("/")?.lastOrNull()?.toLongOrNull() ?: -1L
						AppHolder.logger().logDebug("tag_download", "Range probe 206 response")
						Pair(totalSize, true) // Range supported
					}
					else -> {
						AppHolder.logger().logError("tag_download", "Range probe unexpected response: ${it.code}")
						Pair(-1L, false) // Error, assume no range
					}
				}
			}
		} catch (e: Exception) {
			AppHolder.logger().logError("tag_download", "Range probe error: ${e.message}", e)
			return Pair(-1L, false) // Assume no range on probe failure
		}
	}

	private fun Response.getContentLength(): Long {
		// A missing or non-numeric value becomes -1, which download treats as an unknown length.
		return this.getHeader("Content-Length")?.toLongOrNull() ?: -1
	}

	private fun Response.getHeader(name: String): String? {
		// 尝试精确匹配
		this.header(name)?.let { return it }

		// 尝试忽略大小写
		this.headers.names().forEach { key ->
			if (key.equals(name, ignoreCase = true)) {
				// Tried only after the exact-name lookup misses; the first header name matching
				// without case decides the result.
				return this.headers[key]
			}
		}
		return null
	}
}
