package storage.cache

import com.lanlatix.frame.storage.file.CacheLimit
import report.HostConfig

/**
 * 定义存储能力的外部依赖接口。
 * 包括缓存命名空间、缓存上限、基础路径以及事件上报方式。
 *
 * 主要属性：
 *
 * - [namespace]：
 *   缓存命名空间。
 *
 * - [cacheLimit]：
 *   缓存上限（最大字节数）。
 *
 * - [eventReporter]：
 *   事件上报方式。
 */
interface StorageConfig {
    val namespace: String
    val cacheLimit: CacheLimit
    val eventReporter: HostConfig
    /**
     * This is the only nullable member, so callers must handle a missing base path.
     */
    val basePath: String?
}
