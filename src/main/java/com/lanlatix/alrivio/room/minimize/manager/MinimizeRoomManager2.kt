package com.lanlatix.alrivio.room.minimize.manager

import com.lanlatix.alrivio.commonui.BaseActivity

/**
 * @desc : "最小化房间"功能管理类，提供悬浮窗口的管理功能
 */
interface MinimizeRoomManager2 {

    /**
     * 初始化
     */
    fun init()

    /**
     * 将指定房间最小化（切换为悬浮窗）
     * @param onClose 回调
     * @param onOpen 回调
     */
    fun minimizeRoom(activity: BaseActivity, onClose: () -> Unit, onOpen: () -> Unit)

    /**
     * 关闭悬浮窗
     */
    fun dismissFloatView()

    /**
     * Detach and attach form a pair, each taking the activity passed in.
     */
    fun detachFloatView(activity: BaseActivity)
    fun attachFloatView(activity: BaseActivity)
}
