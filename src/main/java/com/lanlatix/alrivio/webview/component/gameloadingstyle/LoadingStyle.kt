package com.lanlatix.alrivio.webview.component.gameloadingstyle

import app.ui.binding.LoadingHeaderBinding

/**
 * 游戏加载样式接口
 * 定义不同游戏的Loading样式配置
 */
interface LoadingStyle {
    
    /**
     * 获取进度条宽度
     * @return 当前进度条的宽度
     */
    fun getProgressWidth(): Int
    
    /**
     * 获取最小进度条宽度
     * @return 最小进度条宽度（float类型）
     */
    fun getMinProgressWidth(): Float
    
    /**
     * 重置加载样式状态
     */
    fun reset()
    
    /**
     * 配置加载样式
     * @param binding Loading页面的ViewBinding
     * @param imageUrl 游戏图标URL
     */
    fun configure(binding: LoadingHeaderBinding, imageUrl: String?)
}
