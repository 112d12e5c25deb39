/*
 * Serves the music module through IMusicService: clear and stop go to the music manager, each
 * dialog request builds a new LocalMusicFragment, and the controller is the owner's
 * MusicViewModel.
 */
package com.lanlatix.alrivio.music

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.module.music.IMusicService
import com.lanlatix.alrivio.module.music.data.StopMusicReason
import com.lanlatix.alrivio.music.local.LocalMusicFragment
import com.lanlatix.alrivio.music.manager.getMusicManager
import com.lanlatix.alrivio.music.viewmodel.MusicViewModel
import media.player.api.MediaMusicController

internal class MusicServiceImpl : IMusicService {
    
    override fun getService(): IMusicService = this
    
    override fun getLocalMusicDialog(): DialogFragment? = LocalMusicFragment()
    
    override fun clear() {
        getMusicManager().clear()
    }
    
    override fun stopMusic(reason: StopMusicReason) {
        getMusicManager().stop(reason)
    }
    
    /**
     * Returns the owner's existing MusicViewModel or creates one, so passing the activity gives
     * the same instance MusicFragment uses.
     */
    override fun getMusicController(owner: ViewModelStoreOwner): MediaMusicController {
        return ViewModelProvider(owner).get(MusicViewModel::class.java)
    }
    
}
