/*
 * Computes the app's storage directory paths lazily, once per property, on first access. Base
 * directories come from the app context's internal files and cache folders, or from the external
 * ones when MusicUtils reports external storage available. Each feature directory is a subfolder
 * name joined to a base by StoragePathBuilder, and is null when MusicUtils.isPathValid rejects it.
 */
package com.lanlatix.frame.storage.file

import android.os.Environment
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.AppInfo
import app.AppHolder as DebugUtils
import com.lanlatix.frame.util.FileUtils as MusicUtils
import java.io.File

object FilePath {
    class StoragePathBuilder(private val path: String, private val parentPath: String?) {
        private var cachedPath: String? = null

        /**
         * Builds parent + separator + path + separator, so parent "/data/files" and path "gift"
         * give "/data/files/gift/", while a null or empty parent gives just "gift/". Returns null
         * when MusicUtils.isPathValid rejects that string.
         */
        fun resolve(): String? {
            if (!cachedPath.isNullOrEmpty()) {
                return cachedPath
            }
            val str = buildString {
                if (!parentPath.isNullOrEmpty()) {
                    append(parentPath)
                    append(File.separator)
                }
                append(path)
                append(File.separator)
            }
            return if (MusicUtils.isPathValid(str)) {
                str
            } else {
                null
            }
        }
    }

    // private files
    private val privateFilesPath: String? by lazy { AppUtil.appContext.filesDir.absolutePath }
    private val privateCachePath: String? by lazy { AppUtil.appContext.cacheDir.absolutePath }

    // public files
    private val publicFilesPath: String? by lazy {
        val path = if (MusicUtils.isExternalStorageAvailable()) {
            AppUtil.appContext.getExternalFilesDir(null)?.absolutePath
        } else {
            null
        }
        // A null external directory, or unavailable external storage, falls back to the internal
        // files directory.
        path ?: privateFilesPath
    }
    val publicCachePath: String? by lazy {
        val path = if (MusicUtils.isExternalStorageAvailable()) {
            AppUtil.appContext.externalCacheDir?.absolutePath
        } else {
            null
        }
        // Falls back to the internal cache directory in the same way.
        path ?: privateCachePath
    }

    // app usage
    val giftPath: String? by lazy { StoragePathBuilder("gift", privateFilesPath).resolve() }
    val imagePath: String? by lazy { StoragePathBuilder("image", privateFilesPath).resolve() }
    val tempImagePath: String? by lazy { StoragePathBuilder("temp", privateFilesPath).resolve() }
    val videoPath: String? by lazy { StoragePathBuilder("video", privateFilesPath).resolve() }
    val clipImagePath: String? by lazy { StoragePathBuilder("clip_image", publicFilesPath).resolve() }
    val takePhotoImagePath: String? by lazy { StoragePathBuilder("take_photo", publicFilesPath).resolve() }

    /**
     * When DebugUtils.isDebug() is true, the path sits under a "debug" folder of the public files
     * path. Otherwise it is built under the external storage root and AppInfo.appName, without any
     * validity check.
     */
    val debugXlogPath: String? by lazy {
        if (DebugUtils.isDebug())
            StoragePathBuilder("xlog_debug", "$publicFilesPath${File.separator}debug").resolve()
        else
            "${Environment.getExternalStorageDirectory().path}${File.separator}${AppInfo.appName}${File.separator}xlog"
    }
    val releaseXlogPath: String? by lazy { StoragePathBuilder("xlog", publicFilesPath).resolve() }

    /**
     * Not validated, so this value is never null.
     */
    val backupXlogPath: String by lazy { "${AppUtil.appContext.filesDir}${File.separator}xlog" }
    val xlogZipPath: String? by lazy { StoragePathBuilder("xlogz", publicFilesPath).resolve() }

    val emotionPath: String? by lazy { StoragePathBuilder("emotion", publicFilesPath).resolve() }
    val shareImagePath: String? by lazy { StoragePathBuilder("share_image", publicFilesPath).resolve() }
    val musicPath: String? by lazy { StoragePathBuilder("music", publicFilesPath).resolve() }

    // media path
    val mediaPath: String? by lazy { releaseXlogPath ?: backupXlogPath }
}
