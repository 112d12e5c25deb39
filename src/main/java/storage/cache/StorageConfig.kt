package storage.cache

import com.lanlatix.frame.storage.file.StorageLimit
import config.HostConfig

/**
 * 定义存储能力的外部依赖接口。
 * 包括缓存命名空间、缓存上限、基础路径以及事件上报方式。
 *
 * 主要属性：
 *
 * - [getNamespace]：
 *   缓存命名空间。
 *
 * - [storage]：
 *   缓存上限（最大字节数）。
 *
 * - [config]：
 *   事件上报方式。
 */
interface StorageConfig {
    fun getNamespace(): String
    val storage: StorageLimit
    val config: HostConfig
    /**
     * This is the only nullable member, so callers must handle a missing base path.
     */
    val basePath: String?
}
