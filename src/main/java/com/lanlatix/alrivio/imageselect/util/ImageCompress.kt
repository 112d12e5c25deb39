package com.lanlatix.alrivio.imageselect.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.withContext

/**
 * Fits the image at [path] into [maxWidth] x [maxHeight] px and [maxSizeKb] KB: an image that already
 * fits is used as it is; otherwise it is scaled down (aspect kept) and saved as JPEG in the cache,
 * from [quality] down in steps of 10 until it fits the size (or quality 10 is reached). The result's
 * path is the original file when it already fit, else the new JPEG, with the size of that image.
 */
suspend fun compressImage(
    path: String,
    maxWidth: Int,
    maxHeight: Int,
    maxSizeKb: Int,
    quality: Int
): Resource<CompressResult> = withContext(Dispatcher.io) {
    val file = File(path)
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    if (file.exists()) file.inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
    if (!file.exists() || bounds.outWidth <= 0 || bounds.outHeight <= 0) {
        return@withContext Resource.Failure(AppError("image cannot be decoded: $path"))
    }
    val maxBytes = maxSizeKb * 1024L
    if (bounds.outWidth <= maxWidth && bounds.outHeight <= maxHeight && file.length() <= maxBytes) {
        return@withContext Resource.Success(CompressResult(path, bounds.outWidth, bounds.outHeight))
    }
    var sample = 1
    while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
    val decoded = file.inputStream().use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
        ?: return@withContext Resource.Failure(AppError("image cannot be decoded: $path"))
    val scale = minOf(1f, maxWidth.toFloat() / decoded.width, maxHeight.toFloat() / decoded.height)
    val bitmap = if (scale < 1f) {
        Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1), (decoded.height * scale).toInt().coerceAtLeast(1), true)
    } else decoded
    val out = ByteArrayOutputStream()
    var q = quality.coerceIn(10, 100)
    while (true) {
        out.reset()
        bitmap.compress(Bitmap.CompressFormat.JPEG, q, out)
        if (out.size() <= maxBytes || q <= 10) break
        q -= 10
    }
    val dir = File(AppUtil.getContext().cacheDir, "compress").apply { mkdirs() }
    val target = File(dir, "${System.currentTimeMillis()}_${file.nameWithoutExtension}.jpg")
    try {
        target.writeBytes(out.toByteArray())
        Resource.Success(CompressResult(target.absolutePath, bitmap.width, bitmap.height))
    } catch (e: Exception) {
        Resource.Failure(AppError("compressed image cannot be written", exception = e))
    }
}

/** [compressImage] under the name the OSS compressor calls. */
suspend fun compressImageFile(path: String, maxWidth: Int, maxHeight: Int, maxSizeKb: Int, quality: Int) =
    compressImage(path, maxWidth, maxHeight, maxSizeKb, quality)
