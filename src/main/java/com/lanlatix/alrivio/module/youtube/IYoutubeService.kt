package com.lanlatix.alrivio.module.youtube

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
import party.status.PartyStatusSource
import video.IVideoFragment

/**
 * Youtube 视频房服务接口
 */
interface IYoutubeService : ModuleService<IYoutubeService> {

    /** The video room's status (members, mic) for this owner. */
    fun getStatusSource(viewModelStoreOwner: ViewModelStoreOwner): PartyStatusSource

    fun createYoutubeFragment(roomId: Long, isOwner: Boolean): IVideoFragment

    fun init()

    fun getMinVersion(): Int

    /** 0: supported, 1: disabled, 2: version below the minimum */
    fun checkSupport(currentVersion: Int): Int
}
