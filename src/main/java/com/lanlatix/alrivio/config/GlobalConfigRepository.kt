package com.lanlatix.alrivio.config

import com.lanlatix.frame.base.Resource

/**
 * 全局配置仓库接口
 *
 * @see GlobalConfigType 全局配置类型
 * @see GlobalConfigCallback 配置回调接口
 */
interface GlobalConfigRepository {

    /**
     * 获取配置结果
     *
     * @param globalConfigType 配置类型
     * @return 配置获取结果
     */
    suspend fun getConfigResult(globalConfigType: GlobalConfigType): Resource<Any>

    /**
     * 获取指定类型的对象列表配置值
     *
     * @param T 配置项类型
     * @param globalConfigType 配置类型
     * @param cls 配置项类型的Class对象
     * @return 配置值列表
     */
    suspend fun <T> getConfigList(globalConfigType: GlobalConfigType, cls: Class<T>): List<T>?

    /**
     * 获取指定类型的配置值
     *
     * @param T 配置项类型
     * @param globalConfigType 配置类型
     * @param cls 配置项类型的Class对象
     * @return 配置值
     */
    suspend fun <T> getConfigValue(globalConfigType: GlobalConfigType, cls: Class<T>): T?

    /**
     * 获取指定类型的字符串配置值
     *
     * @param globalConfigType 配置类型
     * @return 字符串形式的配置值列表
     */
    suspend fun getConfigStrings(globalConfigType: GlobalConfigType): List<String>?

    /**
     * 获取指定类型的缓存配置值
     *
     * @param globalConfigType 配置类型
     * @return 缓存的字符串形式配置值列表
     */
    fun getCachedConfigs(globalConfigType: GlobalConfigType): List<String>?

    /**
     * 添加配置回调
     *
     * @param globalConfigType 配置类型
     * @param callback 配置回调接口
     */
    fun addConfigCallback(globalConfigType: GlobalConfigType, callback: GlobalConfigCallback)

    /**
     * 移除配置回调
     *
     * @param globalConfigType 配置类型
     * @param callback 配置回调接口
     */
    fun removeConfigCallback(globalConfigType: GlobalConfigType, callback: GlobalConfigCallback)

    /**
     * 设置指定类型配置项的开关状态
     *
     * @param isEnabled 是否启用该配置项
     * @param globalConfigType 要设置的配置类型
     */
    fun setConfigEnabled(isEnabled: Boolean, globalConfigType: GlobalConfigType)

    /**
     * 设置所有配置项的开关状态
     *
     * @param isEnabled 是否启用所有配置项
     */
    fun setAllConfigsEnabled(isEnabled: Boolean)

    /**
     * Its scope is not defined here, so callers should not count on cached configs or registered
     * callbacks outliving this call.
     */
    fun clear()
}
