package com.lanlatix.alrivio.config

import com.lanlatix.frame.frame.FrameManager

/**
 * 配置管理Presenter接口
 *
 * @see ConfigView 配置管理视图接口
 */
interface ConfigPresenter : FrameManager<ConfigView> {

    /**
     * 配置是否挂起
     */
    val isConfigPending: Boolean

    /**
     * 发起全局配置获取请求
     */
    fun requestConfig()
}
