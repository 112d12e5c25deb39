package com.lanlatix.alrivio.config

/**
 * 全局配置回调接口
 *
 * @see GlobalConfigRepository 全局配置仓库
 * @see GlobalConfigType 全局配置类型
 */
interface GlobalConfigCallback {
    /**
     * 配置回调
     *
     * @param configType 配置类型
     * @param configValue 配置值
     */
    fun onConfigLoaded(configType: GlobalConfigType, configValue: List<String>)
}
