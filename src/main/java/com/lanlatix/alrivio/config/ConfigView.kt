package com.lanlatix.alrivio.config

import com.lanlatix.frame.frame.BaseView

/**
 * 配置管理视图接口
 *
 * @see ConfigPresenter 配置管理Presenter
 */
interface ConfigView : BaseView {
    /**
     * 显示开关状态，默认空实现
     *
     * @param enabled 是否启用
     */
    fun showSwitchState(enabled: Boolean) {
    }
}
