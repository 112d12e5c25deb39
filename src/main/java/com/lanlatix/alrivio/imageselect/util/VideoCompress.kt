package com.lanlatix.alrivio.imageselect.util

import android.media.MediaMetadataRetriever
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import java.io.File
import kotlinx.coroutines.withContext

/**
 * Readies the video at [path] for upload within [maxSizeMb] MB: a video within the limit is used as
 * it is (the result's path is the original, so callers keep the file), with its width and height;
 * a larger one, a missing one or one that cannot be read is a Failure. No transcoding (a codec
 * pipeline) is done here.
 */
suspend fun compressVideo(path: String, maxSizeMb: Int): Resource<CompressResult> = withContext(Dispatcher.io) {
    val file = File(path)
    if (!file.exists()) {
        return@withContext Resource.Failure(AppError("video not found: $path"))
    }
    if (file.length() > maxSizeMb * 1024L * 1024L) {
        return@withContext Resource.Failure(AppError("video larger than $maxSizeMb MB: $path"))
    }
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(path)
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
        Resource.Success(CompressResult(path, width, height))
    } catch (e: Exception) {
        Resource.Failure(AppError("video cannot be read: $path", exception = e))
    } finally {
        retriever.release()
    }
}

/** [compressVideo] under the name the OSS compressor calls. */
suspend fun compressVideoFile(path: String, maxSizeMb: Int) = compressVideo(path, maxSizeMb)
