/*
 * Copies the content behind a uri into a new file in the app cache directory on the IO dispatcher.
 * It returns the file's absolute path, or null when the stream cannot be opened or the copy
 * throws.
 */
package com.lanlatix.alrivio.imageselect.util

import android.content.Context
import android.net.Uri
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.withContext

internal suspend fun Context.copyUriToCache(uri: Uri): String? = withContext(Dispatcher.io()) {
    val mimeType = contentResolver.getType(uri)
    // Only JPEG, PNG and GIF get an extension; any other or null mime type gives a file with no
    // suffix.
    val suffix = when (mimeType) {
        "image/jpeg" -> ".jpg"
        "image/png" -> ".png"
        "image/gif" -> ".gif"
        else -> ""
    }
    val input = try {
        contentResolver.openInputStream(uri)
    } catch (e: Exception) {
        null
    } ?: return@withContext null

    try {
        input.use { inputStream ->
            val tempFile = File(cacheDir, "${System.currentTimeMillis()}_${UUID.randomUUID()}$suffix")
            FileOutputStream(tempFile).use { output ->
                val buffer = ByteArray(1024)
                while (true) {
                    val bytesRead = inputStream.read(buffer)
                    if (bytesRead == -1) {
                        break
                    }
                    output.write(buffer, 0, bytesRead)
                }
            }
            tempFile.absolutePath
        }
    } catch (e: Exception) {
        null
    }
}
