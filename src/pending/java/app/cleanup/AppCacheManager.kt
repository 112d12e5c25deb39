package app.cleanup

import config.HostConfig
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.file.StorageLimit
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.file.FilePath
import java.io.File
import storage.cache.StorageConfig

class AppCacheManager : StorageConfig, HostConfig {

    init {
        // Remove outdated cache directories five minutes after creation
        runDelayed({
            cleanCaches()
        }, 1000 * 60 * 5L)
    }

    override val storage: StorageLimit = CacheSizeLimit()

    override val config: HostConfig = this

    override val basePath: String?
        get() = FilePath.spPath

    override fun getNamespace(): String {
        return App.instance.deviceIdService.getDeviceId()
    }

    override fun reportEvents(events: Map<String, String>) {
        StorageStatEvent().apply {
            addParams(events)
        }.send()
    }

    private fun cleanCaches() {
        Dispatcher.ioExecutor().execute {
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
                if (path != null) {
                    FileUtils.deleteFile(File(path))
                }
            }
        }
    }
}
