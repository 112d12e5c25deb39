/*
 * Shows a bottom dialog with a four-column grid of ten sound effects, where each entry pairs a
 * title string and an image with a SoundEffect. Tapping an entry calls playEffect. That method
 * first checks that the user is the room owner, or an admin allowed by the room setting, and
 * closes the dialog if not. It then plays the effect locally when no media channel is joined, or
 * through the media service when one is, in both cases keeping the effect silent while the mic is
 * muted. The binder is an inner class so its click handler can reach playEffect.
 */
package com.lanlatix.alrivio.room.soundeffect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.media.MediaService2
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.sound.SoundControl
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.DialogRoomSoundEffectBinding
import app.room.binding.SoundEffectItemBinding
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import kotlinx.coroutines.launch
import app.log.Logger
import unitconvert.scale
import com.lanlatix.frame.base.createLazy

class SoundEffectPanelDialog : BottomDialogFragment(R.layout.dialog_room_sound_effect) {

    private val binding by viewBinding(DialogRoomSoundEffectBinding::bind)
    private val soundMediaService: MediaService2 by createLazy { App.instance.mediaService }
    private val soundPlayer: SoundControl by createLazy { App.instance.soundPlayer }
    /**
     * Items must implement DiffCallback to go into this adapter, which is why SoundEffectPanelItem
     * declares it.
     */
    private val listAdapter by createLazy { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }
    private val deviceViewModel by viewModels<RoomDeviceViewModel> { ViewModelFactory() }

    override fun initViews() {
        super.initViews()
        // Registration comes before submitList, so the adapter already has a binder for
        // SoundEffectPanelItem when the list is bound.
        listAdapter.register(SoundEffectPanelItem::class.java, SoundEffectItemBinder())
        binding.rvSoundEffect.layoutManager = GridLayoutManager(binding.rvSoundEffect.context, GRID_SPAN_COUNT)
        // The decoration gets the same span count as the layout manager, so its spacing lines up
        // with the grid's columns.
        binding.rvSoundEffect.addItemDecoration(GridSpacingItemDecoration(GRID_SPAN_COUNT, 16.scale(), 0, true))
        binding.rvSoundEffect.adapter = listAdapter
        binding.ivClose.setOnClickListener { dismiss() }
        // Ten items in four columns fill three rows of 4, 4 and 2.
        val items = listOf(
            SoundEffectPanelItem(R.string.room_sound_effect_applause, R.drawable.room_sound_applause, SoundEffect.APPLAUSE),
            SoundEffectPanelItem(R.string.room_sound_effect_victory, R.drawable.room_sound_victory, SoundEffect.VICTORY),
            SoundEffectPanelItem(R.string.room_sound_effect_laughter, R.drawable.room_sound_laughter, SoundEffect.LAUGHTER),
            SoundEffectPanelItem(R.string.room_sound_effect_awkward, R.drawable.room_sound_awkward, SoundEffect.AWKWARD),
            SoundEffectPanelItem(R.string.room_sound_effect_countdown, R.drawable.room_sound_countdown, SoundEffect.COUNTDOWN),
            SoundEffectPanelItem(R.string.room_sound_effect_cheer, R.drawable.room_sound_cheer, SoundEffect.CHEER),
            SoundEffectPanelItem(R.string.room_sound_effect_kiss, R.drawable.room_sound_kiss, SoundEffect.KISS),
            SoundEffectPanelItem(R.string.room_sound_effect_cry, R.drawable.room_sound_cry, SoundEffect.CRY),
            SoundEffectPanelItem(R.string.room_sound_effect_money, R.drawable.room_sound_money, SoundEffect.MONEY),
            SoundEffectPanelItem(R.string.room_sound_effect_heartbeat, R.drawable.room_sound_heartbeat, SoundEffect.HEARTBEAT),
        )
        listAdapter.submitList(items)
    }

    private fun playEffect(se: SoundEffect) {
        // Runs in the dialog's lifecycle scope, so the work stops if the dialog is destroyed.
        lifecycleScope.launch {
            // Only the owner, or an admin allowed by the room's permission setting, may play effects
            if (!isRoomOwner() && !(isRoomAdmin() && RoomAdminPermissionSetting.voiceEffect)) {
                dismiss()
                return@launch
            }
            // With no channel joined, the effect plays locally through the sound pool by file name
            // only, and a muted mic skips playback altogether.
            if (!soundMediaService.isChannelJoined()) {
                Logger.info("tag_music_play", "play sound effect, not join channel")
                val isMicMute = deviceViewModel.isMicMuted()
                if (!isMicMute) {
                    soundPlayer.play(se.fileName, PlayerType.SOUND_POOL)
                }
            } else {
                // In a channel, the full path is built from path plus fileName, and the returned
                // id is what the volume call below targets.
                val soundId = soundMediaService.playSoundEffect(se.path + se.fileName, 0, true)
                val isMicMute = deviceViewModel.isMicMuted()
                // The effect is silenced while the mic is muted
                soundMediaService.setSoundEffectVolume(soundId, if (!isMicMute) 100 else 0)
            }
        }
    }

    /**
     * Reads the role from the room service on every call, so a role change takes effect on the
     * next tap.
     */
    private fun isRoomAdmin() = wpRoomService().memberController.isAdmin(ProfileModule.getSelfUserId())

    private fun isRoomOwner() = wpRoomService().memberController.isOwner(ProfileModule.getSelfUserId())

    inner class SoundEffectItemBinder : ItemViewBinder<SoundEffectPanelItem, BindingViewHolder<SoundEffectItemBinding>>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<SoundEffectItemBinding> {
            return BindingViewHolder(SoundEffectItemBinding.inflate(inflater, parent, false))
        }

        // The click listener is reset on every bind, so a recycled holder plays the effect of the
        // item it currently shows.
        override fun onBindViewHolder(holder: BindingViewHolder<SoundEffectItemBinding>, item: SoundEffectPanelItem) {
            holder.binding.tvSoundEffectItem.setText(item.title)
            holder.binding.ivSoundEffectItem.setImageResource(item.image)
            holder.binding.root.setOnClickListener { playEffect(item.se) }
        }
    }

    /**
     * title and image are resource ids; data-class equality lets the diff treat identical entries
     * as unchanged.
     */
    data class SoundEffectPanelItem(@StringRes val title: Int, @DrawableRes val image: Int, val se: SoundEffect) : DiffCallback

    companion object {
        /**
         * Shared by the layout manager and the spacing decoration.
         */
        const val GRID_SPAN_COUNT = 4
    }
}
