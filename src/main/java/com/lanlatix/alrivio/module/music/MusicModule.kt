/*
 * Gives other features one entry to the room music player, since MusicModule implements
 * IMusicService and passes each call on to getService(). Until the music feature is present, the
 * fallback from createService makes clearing and stopping no-ops and returns no dialog, but
 * getMusicController throws.
 */
package com.lanlatix.alrivio.module.music

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.module.music.data.StopMusicReason
import com.lanlatix.frame.aab.BaseDynamicModule
import media.player.api.MediaMusicController

/**
 * 音乐模块
 */
object MusicModule : BaseDynamicModule<IMusicService>(IMusicService::class), IMusicService {
    override val featureName: String
        get() = "music"

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: MusicModule get() = this

    /**
     * Used until the music feature is installed: nothing plays, so there is nothing to clear or
     * stop, and there is no dialog or player to give.
     */
    override fun createService(): IMusicService {
        return object : IMusicService {
            override fun getService(): IMusicService? = null

            override fun getLocalMusicDialog(): DialogFragment? = null

            override fun clear() = Unit

            override fun stopMusic(reason: StopMusicReason) = Unit

            /**
             * Unlike the other fallback members this one throws IllegalStateException, so callers
             * must not ask for a controller without the feature.
             */
            override fun getMusicController(owner: ViewModelStoreOwner): MediaMusicController =
                throw IllegalStateException("music module is not installed")
        }
    }

    override fun getLocalMusicDialog(): DialogFragment? = getService().getLocalMusicDialog()

    override fun clear() = getService().clear()

    override fun stopMusic(reason: StopMusicReason) = getService().stopMusic(reason)

    override fun getMusicController(owner: ViewModelStoreOwner): MediaMusicController =
        getService().getMusicController(owner)
}
