/*
 * Exposes the YouTube video room feature through one object that implements IYoutubeService and
 * passes every call to getService(). The fallback from createService splits its answers:
 * getStatusSource and createYoutubeFragment throw IllegalStateException, getMinVersion gives
 * Int.MAX_VALUE and init does nothing.
 */
package com.lanlatix.alrivio.module.youtube

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import party.status.PartyStatusSource
import video.IVideoFragment

/**
 * Youtube 视频房模块
 */
object YoutubeModule : BaseDynamicModule<IYoutubeService>(IYoutubeService::class), IYoutubeService {
    override val featureName: String
        get() = "youtube"

    /**
     * Used until the youtube feature is installed: it has no page or status to give, init does
     * nothing, and every version counts as disabled (checkSupport 1).
     */
    override fun createService(): IYoutubeService {
        return object : IYoutubeService {
            override fun getService(): IYoutubeService? = null

            /**
             * A caller must first see checkSupport return 0, or it reaches this exception.
             */
            override fun getStatusSource(viewModelStoreOwner: ViewModelStoreOwner): PartyStatusSource =
                throw IllegalStateException("youtube module is not installed")

            override fun createYoutubeFragment(roomId: Long, isOwner: Boolean): IVideoFragment =
                throw IllegalStateException("youtube module is not installed")

            override fun init() {}

            /**
             * Int.MAX_VALUE: no real version reaches it, which matches the fallback reporting the
             * feature as disabled.
             */
            override fun getMinVersion(): Int = Int.MAX_VALUE

            override fun checkSupport(currentVersion: Int): Int = 1
        }
    }

    override fun getStatusSource(viewModelStoreOwner: ViewModelStoreOwner): PartyStatusSource =
        getService().getStatusSource(viewModelStoreOwner)

    override fun createYoutubeFragment(roomId: Long, isOwner: Boolean): IVideoFragment =
        getService().createYoutubeFragment(roomId, isOwner)

    /**
     * Under the fallback this is a no-op, so an early call changes nothing.
     */
    override fun init() {
        getService().init()
    }

    override fun getMinVersion(): Int = getService().getMinVersion()

    override fun checkSupport(currentVersion: Int): Int = getService().checkSupport(currentVersion)
}
