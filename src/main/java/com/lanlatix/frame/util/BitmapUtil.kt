package com.lanlatix.frame.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

object BitmapUtil {
    /** The file uri of a local image [path]; null for no path. */
    fun parseUri(path: String?): Uri? = if (path.isNullOrEmpty()) null else Uri.fromFile(File(path))

    /** A copy of [bitmap] with its corners rounded by [radius] px (a circle for a square and half its width). */
    fun roundBitmap(bitmap: Bitmap, radius: Float): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(output).drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radius, radius, paint)
        return output
    }

    /** The format a file [path] names by its extension: PNG or WEBP, else JPEG. */
    fun formatOf(path: String): Bitmap.CompressFormat = when (path.substringAfterLast('.', "").lowercase()) {
        "png" -> Bitmap.CompressFormat.PNG
        "webp" -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }

    /** Writes [bitmap] to [path] (its folders made) in the format of its extension; false when it fails. */
    fun saveBitmap(bitmap: Bitmap, path: String, quality: Int = 100): Boolean = runCatching {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(formatOf(path), quality, it) }
    }.getOrDefault(false)

    fun saveToFile(bitmap: Bitmap, path: String): Boolean = saveBitmap(bitmap, path)

    /** Width and height of the picture or video at [path]; null where they cannot be read. */
    /** The length in ms of the video at [path]; 0 when it cannot be read. */
    fun getVideoDuration(path: String): Long = runCatching {
        val retriever = android.media.MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } finally {
            retriever.release()
        }
    }.getOrDefault(0L)

    fun getImageSize(path: String): Pair<Int?, Int?> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth > 0 && options.outHeight > 0) return options.outWidth to options.outHeight
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() to
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
        } catch (e: RuntimeException) {
            null to null
        } finally {
            retriever.release()
        }
    }
}
