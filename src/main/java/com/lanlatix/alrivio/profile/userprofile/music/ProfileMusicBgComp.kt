package com.lanlatix.alrivio.profile.userprofile.music

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.alrivio.module.music.MusicModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import com.lanlatix.alrivio.sound.UserProfileSoundViewModel
import floatview.FloatViewFactory
import kotlinx.coroutines.launch

/**
 * Plays a user's profile background music and shows a floating play/pause window for it. onCreate
 * asks the activity-scoped sound view model for the music of userId and downloads each track it
 * emits, then starts playback and adds the float view; a null track stops the music and removes
 * the view. onPause and onDestroy tear the view down, and onResume adds it back. musicPlaying and
 * floatView are shared across these paths, and nothing plays or shows while RoomModule reports a
 * non-null, non-zero owner uid.
 */
class ProfileMusicBgComp(lifecycleOwner: LifecycleOwner, private val userId: Long) :
    ViewComponent(lifecycleOwner) {

    /**
     * getActivity() must be non-null when this is first read, or the !! throws.
     */
    private val soundViewModel by createViewModelLazy(
        UserProfileSoundViewModel::class,
        { getActivity()!!.viewModelStore },
        null
    )

    private val profileViewModel by createViewModelLazy(
        ProfileViewModel::class,
        { (getViewModelStoreOwner() ?: getActivity()!!).viewModelStore },
        { UserProfileViewModelFactory() }
    )

    private var floatView: ProfileMusicFloatView? = null

    private var musicPlaying = false
    private val musicProvider by lazy { MusicModule.getMusicController(getViewModelStoreOwner()) }

    private val floatViewFactory by lazy { FloatViewFactory() }

    override fun onCreate() {
        super.onCreate()
        soundViewModel.getProfileMusic(userId)
        soundViewModel.profileMusicLiveData.observe(this) {
            if (it == null) {
                musicPlaying = false
                removeProfileMusicFloatView()
            } else {
                soundViewModel.downloadMusic(it.musicResourceUrl).observe(this) {
                    // A set room owner uid skips both playback and the float view for this
                    // download.
                    if (RoomModule.getOwnerUid() != null && RoomModule.getOwnerUid() != 0L) {
                        return@observe
                    }
                    if (musicPlaying) {
                        floatView?.showPaused()
                    } else {
                        // it!! throws if the download emits null.
                        soundViewModel.playMusic(it!!)
                        addProfileMusicFloatView()
                    }
                }
            }
        }
    }

    private fun addProfileMusicFloatView() {
        // Returns when the view model holds no current music path, so no view appears without a
        // track.
        if (soundViewModel.currentMusicPath.isEmpty()) {
            return
        }
        if (RoomModule.getOwnerUid() != null && RoomModule.getOwnerUid() != 0L) {
            return
        }

        lifecycleScope.launch {
            // The view is built and attached only while floatView is null, so repeated resumes
            // reuse it; an as? miss leaves it null and nothing is attached.
            if (floatView == null) {
                floatView =
                    floatViewFactory.createFloatView(ProfileMusicFloatData(2)) as? ProfileMusicFloatView
                floatView?.let {
                    WindowManagerProxy.windowManager.addView(it)
                }
                floatView?.setOnViewClick {
                    // musicPlaying is set from whether music is loaded before the toggle, and it
                    // picks the state shown on the next add.
                    if (soundViewModel.isMusicLoaded()) {
                        musicPlaying = true
                    } else {
                        musicPlaying = false
                    }
                    soundViewModel.playOrPauseMusic()
                }
            }
            if (musicPlaying) {
                floatView?.showPaused()
            } else {
                floatView?.showPlaying()
                soundViewModel.playMusic(soundViewModel.currentMusicPath)
            }
        }
    }


    /**
     * Stops playback and detaches the view, then nulls floatView so the next add builds a fresh
     * one; musicPlaying keeps its value.
     */
    private fun removeProfileMusicFloatView() {
        soundViewModel.stopMusic()
        floatView?.apply {
            hideFloat()
            WindowManagerProxy.windowManager.removeView(this)
            setOnViewClick(null)
        }
        floatView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        removeProfileMusicFloatView()
    }

    override fun onPause() {
        super.onPause()
        removeProfileMusicFloatView()
    }

    override fun onResume() {
        super.onResume()
        addProfileMusicFloatView()
    }
}
