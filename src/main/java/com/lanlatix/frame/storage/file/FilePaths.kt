package com.lanlatix.frame.storage.file

import android.net.Uri
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.TextUtil
import java.io.File

/**
 * Where a remote resource is kept in the app's file storage: the md5 of its url plus the url's
 * file extension (`https://x/a/b.svga?v=2` -> `<md5>.svga`) in the storage root, as a full path:
 * callers open it through the storage and as a plain File alike (File(path).exists(), players).
 */
@JvmName("toFilePathOf")
fun String.toFilePath(): String {
    val name = Uri.parse(this).lastPathSegment.orEmpty()
    val dot = name.lastIndexOf('.')
    val extension = if (dot > 0 && dot < name.length - 1) name.substring(dot) else ""
    return storageService.fileStorage.file(TextUtil.md5(this) + extension).filePath
}

fun toFilePath(url: String): String = url.toFilePath()

fun filePath(url: String): String = url.toFilePath()

fun filePathOf(url: String): String = url.toFilePath()

fun localPathOf(url: String): String = url.toFilePath()

private fun logBase(): File = AppUtil.getContext().let { it.getExternalFilesDir(null) ?: it.filesDir }

private fun dir(parent: File, name: String): String = File(parent, name).apply { mkdirs() }.absolutePath

/** The directory of the app's own log files (the xlog files that a log upload sends). */
fun userLogPath(): String = dir(logBase(), "xlog")

/** The app's log directory: where XlogManager writes. */
fun filePath(): String = userLogPath()

/** The directory where the voice SDK writes its logs. */
fun mediaLogPath(): String? = dir(logBase(), "media_log")

/** The directory where the beauty/effect SDK writes its logs. */
fun tencentEffectLogPath(): String? = dir(logBase(), "tencent_effect_log")

/** Where log uploads put their zip files. */
fun zipOutputPath(): String = dir(AppUtil.getContext().cacheDir, "log_zip")

/** The downloaded copy of [url] in the app's storage (absolute path), or "" when none is kept yet. */
fun getLocalFilePath(url: String): String {
    val file = com.lanlatix.frame.storageService.storage().file(url.toFilePath())
    return if (file.exists()) file.filePath else ""
}
