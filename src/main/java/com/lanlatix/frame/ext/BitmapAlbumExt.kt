/*
 * Writes a bitmap into the shared Pictures collection in one of two ways. On Android Q and later,
 * it inserts a pending MediaStore row, streams the compressed image into it, and then clears
 * IS_PENDING so other apps can see it. On older versions, it writes a file through
 * BitmapUtil.saveBitmap and asks the media scanner to index that path.
 */
package com.lanlatix.frame.ext

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.lanlatix.frame.util.BitmapUtil
import java.io.File

/**
 * Saves this bitmap to the phone's photo album (Pictures), named as the last part of [path], in the
 * format of its extension; the saved image's uri, null when it could not be written.
 */
fun Bitmap.saveToAlbum(context: Context, path: String, quality: Int = 100): Uri? {
    val name = File(path).name
    val format = BitmapUtil.formatOf(name)
    // Any format other than PNG or JPEG is labelled image/webp, so the MIME type follows whatever
    // BitmapUtil.formatOf returns for the extension.
    val mimeType = when (format) {
        Bitmap.CompressFormat.PNG -> "image/png"
        Bitmap.CompressFormat.JPEG -> "image/jpeg"
        else -> "image/webp"
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // A null output stream and a false from compress both count as not written.
        val written = resolver.openOutputStream(uri)?.use { compress(format, quality, it) } ?: false
        // Deleting the row keeps an empty pending entry out of the collection.
        if (!written) {
            resolver.delete(uri, null, null)
            return null
        }
        resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        return uri
    }
    @Suppress("DEPRECATION")
    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
    if (!BitmapUtil.saveBitmap(this, file.absolutePath, quality)) return null
    MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf(mimeType), null)
    return Uri.fromFile(file)
}
