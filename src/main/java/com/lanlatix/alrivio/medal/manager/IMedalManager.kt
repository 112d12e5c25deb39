/*
 * Sets out the medal manager contract: a FrameManager whose listeners get unlock and display
 * events, with suspend lookups of medal data by id. It also has a default method that downloads a
 * medal resource and returns the string from the downloaded file.
 */
package com.lanlatix.alrivio.medal.manager

import app.download.types.MedalResType
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.frame.base.Resource

interface IMedalManager : FrameManager<IMedalManager.MedalEventListener> {
    /**
     * 准备
     */
    fun prepare()

    interface MedalEventListener : BaseView {
        /**
         * 勋章点亮事件
         */
        fun onMedalUnlocked(medalData: MedalData)
        /**
         * 展示勋章达成信息
         */
        fun onMedalShown(medalData: MedalData) = Unit
    }

    /**
     * 获取勋章信息
     */
    suspend fun getMedalData(medalId: Long) : MedalData?

    /**
     * 获取勋章列表信息
     */
    suspend fun getMedalDataByIds(ids: List<Long>) : Map<Long, MedalData>

    /**
     * 展示下一个勋章达成信息
     */
    fun showNextMedalAchieveRecord(isAuto : Boolean, medalId : Long? = null)

    /**
     * The resource is requested at high priority as a MedalResType. A result other than Success,
     * or a null from use(), becomes a Failure carrying CommonDataNullError.
     */
    suspend fun downloadMedalVapPath(name: String): Resource<String> {
        var result: String? = null
        val fileResult =
            getDownloadManager().downloadResource(name, TaskPriority.HIGH, MedalResType())
        if (fileResult is Resource.Success<WeFile>) {
            result = fileResult.value.use()
        }
        return if (result == null) Resource.Failure(CommonDataNullError()) else Resource.Success(
            result
        )
    }
}
