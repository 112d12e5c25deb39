package com.lanlatix.alrivio.module.music

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.module.music.data.StopMusicReason
import com.lanlatix.frame.aab.ModuleService
import media.player.api.MediaMusicController

/**
 * 音乐模块服务接口: the room's music player (MusicServiceImpl in the music feature).
 */
interface IMusicService : ModuleService<IMusicService> {

    /** The dialog listing the device's songs. */
    fun getLocalMusicDialog(): DialogFragment?

    /** Drops the cached song lists and play state. */
    fun clear()

    fun stopMusic(reason: StopMusicReason)

    /** The player of this owner's screens: one per owner, shared with the music page. */
    fun getMusicController(owner: ViewModelStoreOwner): MediaMusicController
}
