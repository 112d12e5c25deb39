/*
 * Declares the storage contract for offline H5 packages. It covers an observable list of package
 * entities, root and cache directory paths, and a cache size limit. It also covers manifest
 * restore and summary, mapping a packageId and version to local paths and keys, and lookup, load
 * and usage-time update of per-version package configs. Only signatures are given; the behaviour
 * behind each member comes from its implementation.
 */
package com.lanlatix.frame.cynerix.storage

import app.cynerix.manifest.OfflineH5Manifest
import app.cynerix.manifest.OfflinePackageConfig
import app.cynerix.manifest.OfflinePackageEntity
import kotlinx.coroutines.flow.StateFlow
import java.io.File

interface OfflineH5Storage {

    // 可观察数据流
    // 用于监听配置变化
    val entitiesFlow: StateFlow<List<OfflinePackageEntity>>

    // manifest 文件路径
    val rootPath: String

    // 配置缓存名称空间（根目录）
    val namespace: String

    // 压缩包缓存目录
    val directory: String

    // 公共设置接口
    // 设置缓存上限
    fun setMaxSize(specifiedCacheLimitSize: Long)
    // 恢复缓存文件
    suspend fun restoreFile(tempManifestFile: File): Boolean

    // 配置摘要
    suspend fun getSummary(): OfflineH5Manifest?

    // 文件级接口
    // 将业务层传入的 packageId 转换为本地缓存 key 格式
    fun toLocalPath(packageId: String): String
    // 得到离线包目录
    fun getFilePath(packageId: String): String
    // 获得压缩包本地路径
    fun resolvePath(packageId: String, version: String): String

    // 判断是否存在某个目录，存在则删除
    suspend fun hasEntry(dirPath: String): Boolean

    // 收集指定包名对应的配置项
    suspend fun listEntries(packageId: String): List<Pair<String, OfflinePackageConfig>>

    // 单条配置接口
    // 生成离线包版本目录
    fun buildKey(packageName: String, version: String): String
    // 查询缓存配置
    suspend fun findEntry(packageVersionDir: String): OfflinePackageConfig?
    // 加载指定包名和版本对应的配置对象
    suspend fun loadEntry(packageId: String, version: String): OfflinePackageConfig?
    // 更新指定包名和版本的使用时间
    suspend fun updateEntry(packageId: String, version: String)
    // 删除目录中以 prefix 开头的文件
    suspend fun saveEntry(inDirectory: String, prefix: String)

    // 安装与卸载通知
    fun onOfflinePackageInstalled(packageId: String, version: String)
    /**
     * Like onOfflinePackageInstalled, this is a plain non-suspending call, keyed by the same
     * packageId and version pair that loadEntry and updateEntry take.
     */
    fun onOfflinePackageUninstalled(packageId: String, version: String)
}
