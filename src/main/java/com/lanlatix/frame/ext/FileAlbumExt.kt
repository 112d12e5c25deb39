/*
 * Copies an existing image file into the shared album under a chosen relative directory. On
 * Android Q and later, it goes through a pending MediaStore row, which is deleted on failure and
 * published by clearing IS_PENDING. Before Q, it copies straight into a folder below external
 * storage and hands the new path to the media scanner.
 */
package com.lanlatix.frame.ext

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException

/**
 * Copies [file] into the phone's photo album as [name], under [albumDir] (a path below external
 * storage, e.g. "Pictures/App"); the saved image's uri, null when it could not be written.
 */
fun saveFileToAlbum(file: File, context: Context, name: String, albumDir: String): Uri? {
    if (!file.exists()) return null
    // The MIME type comes from the file's extension, lower-cased so "PNG" maps like "png"; an
    // unknown extension is labelled image/jpeg.
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "image/jpeg"
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            put(MediaStore.Images.Media.RELATIVE_PATH, albumDir)
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // An IOException while copying, or a null output stream, counts as not written.
        val written = try { resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) }; true } ?: false } catch (e: IOException) { false }
        if (!written) {
            resolver.delete(uri, null, null)
            return null
        }
        resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        return uri
    }
    @Suppress("DEPRECATION")
    val target = File(File(Environment.getExternalStorageDirectory(), albumDir).apply { mkdirs() }, name)
    // overwrite = true replaces an earlier file of the same name; on an IOException the partly
    // written target is deleted and null returned.
    try { file.copyTo(target, overwrite = true) } catch (e: IOException) { target.delete(); return null }
    MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), arrayOf(mimeType), null)
    return Uri.fromFile(target)
}
