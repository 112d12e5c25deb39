package com.lanlatix.frame.cynerix

import config.NetworkConfig
import kotlinx.coroutines.flow.c_2
import app.cynerix.manifest.OfflinePackage
import app.cynerix.manifest.OfflinePackageEntity
import app.cynerix.manifest.PackageLoadResult
import app.cynerix.manifest.UpdateCheckResult

/**
 * Contract of the offline H5 package manager. Listeners are registered by key. The observe
 * functions return c_2 values for manager state, manifest check results, packages, cached packages
 * and the download list.
 */
interface OfflineH5Service {

    /**
     * 注册监听
     */
    fun registerListener(key: String, listener: (PackageLoadResult) -> Unit)

    /**
     * 设置配置数据
     */
    fun setSettings(config: NetworkConfig)

    /**
     * 获取配置信息
     */
    fun getSettings(): NetworkConfig?

    /**
     * 是否是自动更新
     */
    fun setAutoUpdate(isAutoUpdate: Boolean)

    /**
     * 设置包过期时间
     */
    fun setExpireTime(expireTime: Long)

    /**
     * 记录任务入口
     * @param entry,使用方业务自定义的入口参数,比如: activity id
     * @param url 加载 url
     */
    fun recordH5Entry(entry: String, url: String)

    /**
     * 获取最新的管理状态
     */
    fun observeManagerState(): c_2<PackageLoadResult>

    /**
     * 获取最新的 H5Manifest
     */
    fun observeH5Manifest(): c_2<UpdateCheckResult>

    /**
     * 获取H5的OfflinePackage
     */
    fun observeH5Packages(): c_2<Map<String, OfflinePackage>>

    /**
     * 获取H5包缓存
     */
    fun observeCachedH5Packages(): c_2<Map<String, OfflinePackage>>

    /**
     * 获取下载列表
     */
    fun observeDownloadList(): c_2<List<OfflinePackageEntity>>
}
