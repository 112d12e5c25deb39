/*
 * Keeps the room's music entry view in step with the shared music controller. Two observers on the
 * controller switch the view between an "add music" guide, a "name / singer" label for the current
 * track, or hidden. The user may play music if the mic is enabled, or if the mic is muted and the
 * admin setting allows it. Playback stops when an admin sees the seat info turn null, and on a new
 * intent once that permission is lost. Loading the comp pauses the controller.
 */
package com.lanlatix.alrivio.room.music

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.music.MusicModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import media.player.api.MediaMusicController
import app.view.ResourceUtils
import app.music.MusicItem

class RoomMusicComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    companion object {
        fun hasMusicPermission(): Boolean {
            // && binds tighter than ||, so this reads "mic enabled, or (mic muted and playMusic)".
            // For example, enabled=false, muted=true, playMusic=false gives false.
            return RoomModule.isMicEnabled() || RoomModule.isMicMuted() && RoomAdminPermissionSetting.playMusic
        }
    }

    val musicView: IDynamicView<MusicView> by lazy {
        MusicViewLayer(this, dynamicLayers, R.id.id_chat_room_music_view)
    }

    /**
     * The controller may be null, and every use is a safe call, so with no controller the player
     * calls do nothing. The first access throws if activity is null at that point.
     */
    private val musicViewModel: MediaMusicController? by lazy {
        MusicModule.getMusicController(activity!!)
    }

    /**
     * The store comes from viewModelStoreOwner when it is set, otherwise from the activity. Any
     * other user of the same store therefore gets the same RoomMemberViewModel instance.
     */
    private val memberViewModel: RoomMemberViewModel by createViewModelLazy(
        RoomMemberViewModel::class,
        { (viewModelStoreOwner ?: activity!!).viewModelStore },
        { ViewModelFactory() }
    )

    private val seatViewModel: RoomSeatViewModel by createViewModelLazy(
        RoomSeatViewModel::class,
        { (viewModelStoreOwner ?: activity!!).viewModelStore },
        { ViewModelFactory() }
    )

    override fun load() {
        musicViewModel?.pause2()
    }

    override fun observeViewModel() {
        // Without permission the view is hidden whatever the flag says. With permission, true
        // shows the guide, and false shows the current track only if it has a name; otherwise the
        // view is hidden.
        musicViewModel?.playingLiveData?.observe(lifecycleOwner) {
            if (!hasMusicPermission()) {
                musicView.hide()
                return@observe
            }
            if (it) {
                showMusicGuide()
            } else {
                val track = musicViewModel?.currentTrack
                if (track != null && track.hasName) {
                    showMusicPlay(track)
                } else {
                    musicView.hide()
                }
            }
        }
        // The value is a pair of (item, state). STOP shows the guide, and every other state shows
        // the item. This observer does not check permission.
        musicViewModel?.playStateLiveData?.observe(lifecycleOwner) {
            if (it.second == MediaMusicPlayState.STOP) {
                showMusicGuide()
            } else {
                showMusicPlay(it.first)
            }
        }
        seatViewModel.jaldeVikInfo.observe(lifecycleOwner) {
            // Playback stops only when both hold: the seat info has become null and the current
            // uid is an admin.
            if (it == null && memberViewModel.isAdmin(memberViewModel.currentUid)) {
                stopMusicPlayback()
            }
        }
    }

    fun showMusicGuide() {
        musicView.show()
        musicView.withView {
            it.setMusicName(ResourceUtils.getString(R.string.room_music_add))
            it.setAddIconVisible(true)
        }
    }

    fun showMusicPlay(musicItem: MusicItem) {
        musicView.show()
        musicView.withView {
            // common_mid_line is formatted with the track name, then the singer.
            it.setMusicName(
                ResourceUtils.getString(
                    com.lanlatix.alrivio.R.string.common_mid_line,
                    musicItem.getName(),
                    musicItem.getSinger()
                )
            )
            it.setAddIconVisible(false)
        }
    }

    fun stopMusicPlayback() {
        // This calls stop first and then resume2.
        musicViewModel?.stop()
        musicViewModel?.resume2()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Permission is checked again on each new intent. Losing it both stops the player and
        // hides the view.
        if (!hasMusicPermission()) {
            stopMusicPlayback()
            musicView.hide()
        }
    }
}
