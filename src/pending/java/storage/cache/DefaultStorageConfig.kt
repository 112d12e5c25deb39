/*
 * Supplies default storage settings: an empty namespace, an event reporter that drops every event,
 * a 500 MB cache limit, and a base path read from getRootPath on each access.
 */
package storage.cache

import com.lanlatix.frame.storage.file.CacheLimit
import com.lanlatix.frame.storage.file.getRootPath
import report.HostConfig

/**
 * 默认存储配置：500MB缓存上限，事件上报为空实现。
 */
class DefaultStorageConfig : StorageConfig {

    private class NoOpEventReporter : HostConfig {
        override fun reportEvents(events: Map<String, String>) {
        }
    }

    private class CacheSizeLimit : CacheLimit {
        /**
         * 500 × 1024 × 1024 = 524,288,000 bytes.
         */
        private val maxBytes = 500L * 1024L * 1024L // 500MB
        override fun maxSize(): Long = maxBytes
    }

    override val namespace: String
        get() = ""

    override val cacheLimit: CacheLimit = CacheSizeLimit()

    override val eventReporter: HostConfig = NoOpEventReporter()

    override val basePath: String?
        get() = getRootPath()
}
