/*
 * Contract for the level and VIP manager, registered as a FrameManager that notifies
 * LevelUpgradeListener. It covers pulling VIP and SVIP configs, reacting to room enter and share
 * events, birthday checks and gift claims, and looking up level configs. Level info queries and
 * effect downloads are suspend calls that return a Resource wrapper. The companion holds a fixed
 * birthday video URL.
 */
package com.lanlatix.alrivio.level.manager

import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.alrivio.App
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import app.item.SelectableItem
import leveldata.LevelConfig
import com.lanlatix.alrivio.level.LevelIcon
import leveldata.LevelInfo
import level.listener.LevelUpgradeListener
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

interface LevelManager2 : FrameManager<LevelUpgradeListener> {

    fun pullVipConfigs()
    fun pullSVipConfigs()
    fun checkBirthdayDay()
    fun onEnterRoom()
    fun onShareRoom()
    fun doReceiveBirthdayBag(msgId : Long)

    fun showBreakInvisibleDialog() : Boolean

    suspend fun queryLevelInfo(uid : Long) : Resource<ApiResponse<LevelInfo>>

    suspend fun downloadLevelEffectPath(url : String) : Resource<WeFile>

    /**
     * 根据等级获取等级相关配置
     */
    fun getLevelConfig(svipLevel : Int) : LevelIcon?

    fun getLevelProgress(newLevel : Int) : LevelConfig?

    fun createFloatView(data : SelectableItem): BaseFloatView

    companion object Constants2 {
        /**
         * Built through App.instance's OSS service when Constants2 is initialized, so App.instance
         * must exist by then.
         */
        val birthdayVideoUrl = App.instance.aliyunOssService.getUrl("/gift/Birthday2.mp4")
    }
}
