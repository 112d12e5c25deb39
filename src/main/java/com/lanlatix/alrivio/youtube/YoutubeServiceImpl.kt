/*
 * Entry point of the YouTube module service. It returns itself as the service, hands out a
 * YoutubeStatusSource scoped to the caller's ViewModelStoreOwner, creates player fragments, starts
 * YoutubeManager, and answers version and enable checks from youtubeConfig().
 */
package com.lanlatix.alrivio.youtube

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.module.youtube.IYoutubeService
import com.lanlatix.alrivio.youtube.viewmodel.YoutubeStatusSource
import manager.YoutubeManager
import party.status.PartyStatusSource
import video.IVideoFragment

class YoutubeServiceImpl: IYoutubeService {
    override fun getService(): IYoutubeService = this

    override fun getStatusSource(viewModelStoreOwner: ViewModelStoreOwner): PartyStatusSource {
        // ViewModelProvider returns the same YoutubeStatusSource instance for as long as the same
        // owner lives.
        return ViewModelProvider(viewModelStoreOwner).get(YoutubeStatusSource::class.java)
    }

    override fun createYoutubeFragment(roomId: Long, isOwner: Boolean): IVideoFragment {
        // roomId and isOwner are not used here; the fragment reads the room and control rights
        // from RoomModule itself.
        return YoutubeFragment()
    }

    override fun init() {
        YoutubeManager.init()
    }

    override fun getMinVersion(): Int {
        return youtubeConfig().minVersion
    }

    // 1: disabled, 2: version below the minimum, 0: supported
    override fun checkSupport(currentVersion: Int): Int {
        // Example: when disabled the result is 1 whatever the version. When enabled with
        // minVersion 50, version 49 gives 2 and version 50 gives 0.
        return if (youtubeConfig().isEnabled() == false) return 1 else if(currentVersion < youtubeConfig().minVersion) 2 else 0
    }
}
