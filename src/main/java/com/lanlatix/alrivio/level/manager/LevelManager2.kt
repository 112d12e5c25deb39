package com.lanlatix.alrivio.level.manager

import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.alrivio.App
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import floatparam.FloatViewParam
import leveldata.LevelConfig
import com.lanlatix.alrivio.level.LevelIcon
import leveldata.LevelInfo
import level.listener.LevelUpgradeListener
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource as Resource2

/**
 * Listeners registered through FrameManager are LevelUpgradeListener instances.
 */
interface LevelManager2 : FrameManager<LevelUpgradeListener> {

    fun onStart()
    fun onStop()
    fun updateLevel(fromUid : Long)
    fun refreshLevel()

    fun isLevelUpgradeShown() : Boolean

    suspend fun queryLevelInfo(uid : Long) : Resource2<out ApiResponse<LevelInfo>>

    suspend fun downloadFile(path : String) : Resource2<out WeFile>

    /**
     * 根据等级获取等级相关配置
     */
    fun getLevelConfig(level : Int) : LevelIcon?

    fun getLevelProgress(level : Int) : LevelConfig?

    fun showWindow()
    fun dismissWindow()
    fun createFloatView(param : FloatViewParam): BaseFloatView?

    companion object Constants2 {
        // Resolved once, when the companion is first loaded; later changes to appConfig do not
        // update this URL.
        val birthdayVideoUrl = App.instance.aliyunOssService.getUrl("/gift/Birthday2.mp4")
    }
}
