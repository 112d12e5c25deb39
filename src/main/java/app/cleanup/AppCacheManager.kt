/*
 * Supplies a storage cache layer with its settings and event reporting: a 500 MB size limit, a
 * base path, a namespace from the device id, and statistics events. Construction schedules a
 * one-off cleanup five minutes later, which deletes a fixed list of old resource directories on a
 * background executor.
 */
package app.cleanup

import config.HostConfig
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.file.StorageLimit
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.file.FilePath
import java.io.File
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.EventAction
import storage.cache.StorageConfig

class AppCacheManager : StorageConfig, HostConfig {

    init {
        // Remove outdated cache directories five minutes after creation
        runDelayed({
            cleanCaches()
        }, 1000 * 60 * 5L)
    }

    override val storage: StorageLimit = CacheSizeLimit()

    /**
     * Returns this same object, so storage settings and host callbacks come from one instance.
     */
    override val config: HostConfig = this

    override val basePath: String?
        get() = FilePath.spPath

    override fun getNamespace(): String {
        return App.instance.deviceIdService.getDeviceId()
    }

    override fun reportEvents(events: Map<String, String>) {
        // The map names its event under "event" (e.g. "storage_trim"); the rest are its parameters.
        object : StatisticsEvent(events["event"] ?: "storage") {
            /**
             * A missing "action" key gives an empty action value, and a missing "event" key falls
             * back to "storage".
             */
            override val action = object : EventAction { override val value = events["action"].orEmpty() }
        }.apply {
            // Strips the two naming keys so they are not sent again as parameters, e.g.
            // {event=storage_trim, action=x, size=10} sends only size=10.
            addParams(events - "event" - "action")
        }.send()
    }

    private fun cleanCaches() {
        // Deletion runs on the executor, off the thread that fired the delayed task.
        Dispatcher.executor().execute {
            deleteCacheFiles()
        }
    }

    private class CacheSizeLimit : StorageLimit {
        override val maxBytes: Long = 500 * 1024 * 1024L // 500MB
    }

    companion object {

        private fun deleteCacheFiles() {
            val fileList = listOf(
                FilePath.oldGiftPath,
                FilePath.oldThemePath,
                FilePath.oldSkinPath,
                FilePath.oldCarPath,
                FilePath.oldActivityPath,
                FilePath.oldRocketPath,
                FilePath.oldLevelPath,
                FilePath.oldMedalPath,
                FilePath.oldMusicPath,
                FilePath.oldEmotionPath,
                FilePath.oldEffectPath,
                FilePath.oldWeddingPath,
                FilePath.oldAvatarFramePath,
                FilePath.oldVirtualAppConfigPath,
                FilePath.oldCtrlConfigPath,
                FilePath.oldVideoPath,
            )
            for (path in fileList) {
                // Paths that resolve to null are skipped, not deleted.
                if (path != null) {
                    FileUtils.deleteFile(File(path))
                }
            }
        }
    }
}
