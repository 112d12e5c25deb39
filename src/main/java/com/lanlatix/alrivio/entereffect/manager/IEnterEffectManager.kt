/*
 * Contract for the enter-effect manager: parking and polling enter notifies, resolving effect
 * resource files, and subscribing to enter messages, with views attached through FrameManager.
 */
package com.lanlatix.alrivio.entereffect.manager

import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.base.Resource
import app.profile2.ProfileDecorateView
import roomenter.DecorateItem

/**
 * 进场效果管理器
 */
interface IEnterEffectManager : FrameManager<ProfileDecorateView> {

    /**
     * 清除未处理的进入房间消息的map（给进场效果使用的map）
     */
    fun clearUnhandledEnterNotifyMap()

    /**
     * Returns pending items keyed by uid and empties the store, so a second call with no new
     * notifies gets an empty map.
     */
    fun pollUnhandledEnterNotifyMap(): Map<Long, DecorateItem>

    /**
     * 下载文件
     * @param url 资源地址
     * @param priority 下载任务优先级
     */
    suspend fun downloadResource(url: String, priority: TaskPriority, resType: DownloadResType): Resource<WeFile>

    /**
     * 注册[RoomUserEnterNotify]消息监听
     */
    fun register()
}
