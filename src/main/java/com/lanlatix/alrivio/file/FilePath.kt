/*
 * Builds absolute directory paths for the app's storage folders. Each path is resolved lazily on
 * first access and then kept for the life of the process. Four roots come from the context: the
 * internal files and cache directories, and the external files and cache directories, which fall
 * back to the internal ones when external storage is reported unavailable or the platform returns
 * null. Each public property pairs a folder name with one root and hands both to PathResolver,
 * which joins them with trailing separators and makes sure the directory exists, substituting the
 * internal cache root when it cannot.
 */
package com.lanlatix.alrivio.file

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtils
import java.io.File

object FilePath {

    /**
     * Internal files directory, forced to end in a separator. It is evaluated on first use, so the
     * context from AppUtil must be available by then.
     */
    private val privateFilesPath by lazy {
        var path = AppUtil.getContext().filesDir.absolutePath
        if (!path.endsWith(File.separator)) {
            path += File.separator
        }
        path
    }

    private val privateCachePath by lazy {
        var path = AppUtil.getContext().cacheDir.absolutePath
        if (!path.endsWith(File.separator)) {
            path += File.separator
        }
        path
    }

    /**
     * External files root when storage is reported available and the directory can be obtained;
     * otherwise the internal files root, so a string is always produced. The external value gets
     * no added trailing separator.
     */
    private val publicFilesPath by lazy {
        if (FileUtils.isExternalStorageAvailable()) {
            val path = AppUtil.getContext().getExternalFilesDir(null)?.absolutePath
            if (path != null) {
                return@lazy path
            }
        }
        privateFilesPath
    }

    /**
     * Same selection as publicFilesPath, applied to the cache directories instead.
     */
    private val publicCachePath by lazy {
        if (FileUtils.isExternalStorageAvailable()) {
            val path = AppUtil.getContext().externalCacheDir?.absolutePath
            if (path != null) {
                return@lazy path
            }
        }
        privateCachePath
    }

    /**
     * Each property resolves only once. Because lazy keeps the value, a directory deleted after
     * first access is not recreated by reading the property again.
     */
    val clipImagePath: String by lazy { PathResolver("clip_image", publicFilesPath).resolve() }

    val spPath: String by lazy { PathResolver("sp", privateFilesPath).resolve() }

    val shareImagePath: String by lazy { PathResolver("share_image", publicFilesPath).resolve() }

    val filePath: String by lazy { PathResolver("file", publicFilesPath).resolve() }

    val webPath: String by lazy { PathResolver("web", publicFilesPath).resolve() }

    val audioPath: String by lazy { PathResolver("audio", publicFilesPath).resolve() }
    val recordPath: String by lazy { PathResolver("record", publicFilesPath).resolve() }

    /**
     * Same folder name as cyneRix but under the external root. The two are separate directories.
     */
    val offlineH5Legacy: String by lazy { PathResolver("offline_h5", publicFilesPath).resolve() }

    val cyneRix: String by lazy { PathResolver("offline_h5", privateFilesPath).resolve() }

    val httpCachePath: String by lazy { PathResolver("http_cache", privateCachePath).resolve() }

    val weldaDexPath: String by lazy { PathResolver("game_hub", publicFilesPath).resolve() }

    val gameSkinPath: String by lazy { PathResolver("game_skin", privateFilesPath).resolve() }

    val defaultGameSkinPath: String by lazy { PathResolver("default_game_skin", privateFilesPath).resolve() }

    private val tcMediaXLog: String by lazy { PathResolver("TCMediaXLog", publicFilesPath).resolve() }

    val videoCachePath: String by lazy { PathResolver("video_cache", publicFilesPath).resolve() }

    val offlineH5PackagePath: String by lazy { PathResolver("offline_h5_package", privateFilesPath).resolve() }

    val offlineH5PackagePathTestEnv: String by
        lazy { PathResolver("offline_h5_package_test_env", privateFilesPath).resolve() }

    val oldGiftPath: String by lazy { PathResolver("gift", privateFilesPath).resolve() }

    val oldThemePath: String by lazy { PathResolver("theme", publicFilesPath).resolve() }

    val oldSkinPath: String by lazy { PathResolver("skin", publicFilesPath).resolve() }

    val oldCarPath: String by lazy { PathResolver("car", publicFilesPath).resolve() }

    val oldActivityPath: String by lazy { PathResolver("activity", publicFilesPath).resolve() }

    val oldRocketPath: String by lazy { PathResolver("rocket", publicFilesPath).resolve() }

    val oldLevelPath: String by lazy { PathResolver("level", publicFilesPath).resolve() }

    val oldMedalPath: String by lazy { PathResolver("medal", publicFilesPath).resolve() }

    val oldMusicPath: String by lazy { PathResolver("music", publicFilesPath).resolve() }

    val oldEmotionPath: String by lazy { PathResolver("emotion", publicFilesPath).resolve() }

    val oldEffectPath: String by lazy { PathResolver("effect", publicFilesPath).resolve() }

    val oldWeddingPath: String by lazy { PathResolver("wedding", publicFilesPath).resolve() }

    val oldAvatarFramePath: String by lazy { PathResolver("avatarFrame", publicFilesPath).resolve() }

    val oldVirtualAppConfigPath: String by lazy { PathResolver("virtualAppConfigPath", privateFilesPath).resolve() }

    val oldCtrlConfigPath: String by lazy { PathResolver("ctrl_config", privateCachePath).resolve() }

    val oldVideoPath: String by lazy { PathResolver("video", publicFilesPath).resolve() }

    /**
     * Joins a folder name onto an optional parent directory and ensures the result exists on disk.
     */
    class PathResolver(private val path: String, private val parent: String?) {
        private val cachedPath: String = ""

        fun resolve(): String {
            if (cachedPath.isNotEmpty()) {
                return cachedPath
            }
            // For parent "/x" and path "audio" this yields "/x/audio/"; a null or empty parent
            // yields the relative "audio/".
            val result = buildString {
                if (!parent.isNullOrEmpty()) {
                    append(parent).append(File.separator)
                }
                append(path).append(File.separator)
            }
            // Fall back to the private cache directory if this directory is unusable
            val absolutePath = if (FileUtils.ensureDirExists(result)) result else FilePath.privateCachePath!!
            return absolutePath
        }
    }
}
