package com.lanlatix.frame.cynerix.storage

import app.cynerix.manifest.OfflineH5Manifest
import app.cynerix.manifest.OfflinePackageConfig
import app.cynerix.manifest.OfflinePackageEntity
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * Storage contract for offline H5 packages. Entries are addressed by packageId plus version,
 * joined into one key by buildKey. toLocalPath, getFilePath and resolvePath map caller paths onto
 * the cache directory. Lookups return nullable results, and observeAll exposes the entity list as
 * a Flow so callers can react to changes.
 */
internal interface OfflineH5Storage {

    // 可观察数据流
    // 用于监听配置变化
    fun observeAll(): Flow<List<OfflinePackageEntity>>

    // 缓存目录
    fun getDirectory(): String

    // 配置缓存名称空间
    fun getNamespace(): String

    // 公共设置接口
    // 设置缓存上限
    fun setMaxSize(size: Long)
    // 恢复缓存文件
    suspend fun restoreFile(file: File): Boolean

    // 配置摘要
    suspend fun getSummary(): OfflineH5Manifest?

    // 文件级接口
    // 将业务层传入的 path 转换为本地缓存 key 格式
    fun toLocalPath(path: String): String
    // 得到最终文件路径
    fun getFilePath(path: String): String
    // 获得本地文件路径
    fun resolvePath(packageId: String, path: String): String

    // 判断是否存在某个缓存条目
    suspend fun hasEntry(key: String): Boolean

    // 收集指定包名对应的配置项
    suspend fun listEntries(packageId: String): List<Pair<String, OfflinePackageConfig>>

    // 单条配置接口
    // 获取缓存存放路径
    fun getRootPath(): String
    // 生成 key
    fun buildKey(packageId: String, version: String): String
    // 查询缓存配置
    suspend fun findEntry(packageId: String): OfflinePackageConfig?
    // 加载指定包名和版本对应的配置对象
    suspend fun loadEntry(packageId: String, version: String): OfflinePackageConfig?
    // 更新指定包名和版本的配置
    suspend fun updateEntry(packageId: String, version: String)
    // 保存指定包名和版本的配置
    suspend fun saveEntry(packageId: String, version: String)

    // 扩展及底层类操作接口
    // 写入 value
    fun putValue(key: String, value: String)
    // 写入元数据
    fun putMeta(key: String, value: String)

}
