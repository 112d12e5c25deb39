/*
 * Two suspend helpers run on the IO dispatcher and turn a media file into a JPEG in the temp cache
 * directory. Each returns the file path as Resource.Success, or a Resource.Failure wrapping
 * CommonIOError. getGifCover draws a GIF through Movie onto an ARGB_8888 bitmap, and
 * getVideoThumbnail takes a frame from MediaMetadataRetriever.
 */
package com.lanlatix.alrivio.imageselect.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.media.MediaMetadataRetriever
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.file.tempCacheDir as getTempDirPath
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.closeQuietly
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.Resource

suspend fun getGifCover(path: String): Resource<String> {
    return withContext(Dispatcher.io()) {
        // decodeFile returns null when the file cannot be decoded, and the helper returns failure
        // before any bitmap is allocated.
        val movie = Movie.decodeFile(path)
            ?: return@withContext Resource.Failure(CommonIOError(Throwable("Get gif cover failed.")))
        val bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        movie.draw(canvas, 0f, 0f)
        canvas.save()
        // The file name is fixed, so each call writes to the same path and replaces the previous
        // cover.
        val imgPath = File(getTempDirPath(), "gif_cover.jpg").absolutePath
        BitmapUtil.saveBitmap(bitmap, imgPath)
        // The bitmap is freed once saved; only the path is returned.
        bitmap.recycle()
        if (imgPath.isNotEmpty()) Resource.Success(imgPath)
        else Resource.Failure(CommonIOError(Throwable("Get gif cover failed.")))
    }
}

suspend fun getVideoThumbnail(path: String): Resource<String> {
    return withContext(Dispatcher.io()) {
        val retriever = MediaMetadataRetriever()
        var bitmap: Bitmap? = null
        // The exception is kept so the failure can report its cause after the retriever has been
        // released.
        var e: Exception? = null
        try {
            retriever.setDataSource(path)
            // With no time argument, the retriever picks a representative frame; the result can be
            // null.
            bitmap = retriever.getFrameAtTime()
        } catch (ex: Exception) {
            e = ex
        } finally {
            try {
                // Guarded so that a cleanup error cannot replace the frame result or the captured
                // exception.
                retriever.release()
            } catch (ignored: RuntimeException) {
                // Ignore failures while cleaning up.
            }
        }
        if (bitmap == null) {
            // When no frame came back and nothing was thrown, a bare IOException stands as the
            // cause.
            return@withContext Resource.Failure(CommonIOError(e ?: IOException()))
        }
        // The timestamp prefix gives each thumbnail its own file, unlike the GIF cover.
        val thumbnailFile = File(getTempDirPath(), "${System.currentTimeMillis()}_video_thumbnail.jpg")
        var stream: FileOutputStream? = null
        try {
            stream = thumbnailFile.outputStream()
            // Encodes at quality 100; a false return from compress becomes a failure.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) Resource.Success(thumbnailFile.absolutePath)
            else Resource.Failure(CommonIOError(IOException()))
        } catch (e: Exception) {
            Resource.Failure(CommonIOError(e))
        } finally {
            // Runs on every path, including success, since only the path leaves this function.
            stream.closeQuietly()
            bitmap.recycle()
        }
    }
}
