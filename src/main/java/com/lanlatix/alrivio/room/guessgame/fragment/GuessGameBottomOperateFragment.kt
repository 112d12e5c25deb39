/*
 * Runs the bottom action bar of a guess-game room: a gift button, a chat input box, and an
 * OperateBox holding speaker, mic and emoji items. Which items appear and which icons they show
 * depend on the device mute state, the user's seat and the guess game's stage. loadData reads that
 * state once, and the observers in observeViewModel keep the bar current. The mic item appears
 * only while the user holds a seat and the game is not running. Item clicks go through onItemClick
 * to handlers that report a stat event, then toggle device state or open a dialog.
 */
package com.lanlatix.alrivio.room.guessgame.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import sound.setSoundClickListener
import com.lanlatix.frame.base.CommonSwitchStateSameError
import com.lanlatix.frame.ext.isViewAvailable
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.room.data.RoomJaldeVikMuteError
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.permission.RecordAudioPermissionUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.view.ChatInputDialog
import com.lanlatix.alrivio.room.databinding.FragmentGuessRoomBottomOperateBinding
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.gift.RoomGiftPanelFragment
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.operate.BottomOperateHost
import com.lanlatix.alrivio.room.operate.BottomOperateItem
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import guessapi.GuessGameViewModel2
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import app.view.ResourceUtils
import app.toast2.Toaster

class GuessGameBottomOperateFragment : BaseFragment(R.layout.fragment_guess_room_bottom_operate),
    OperateBox.ItemClickListener, BottomOperateHost {

    private val binding : FragmentGuessRoomBottomOperateBinding by ViewBindingDelegates.viewBinding(this, FragmentGuessRoomBottomOperateBinding::bind)

    /**
     * Nullable, and every caller uses safe calls, so a null view model counts as a game that is
     * not running.
     */
    private val guessGameViewModel : GuessGameViewModel2? by LazyFactory.create {
        GuessGameModule.getGuessGameViewModel(requireActivity())
    }

    /**
     * Returns null once the view is gone, so callers never touch the binding during teardown. The
     * gift box lives outside the OperateBox, so it is returned directly rather than looked up by
     * id.
     */
    override fun getOperateItemById(itemId: BottomOperateItem): View? {
        if (!isViewAvailable) {
            return null
        }
        return if (itemId == BottomOperateItem.GIFT) {
            binding.giftBox
        } else {
            binding.operateBox.findItem(itemId.id)
        }
    }

    /**
     * Each item is created once and compared in onItemClick, so the same instance must be passed
     * to addItem, removeItem, showPair and updateItem. The starting icons are replaced by
     * loadData.
     */
    private val speakerOperateItem: OperateBox.Item by LazyFactory.create {
        OperateBox.Item(BottomOperateItem.SPEAKER.id, com.lanlatix.alrivio.R.drawable.guess_operate_speaker_opened_ic)
    }

    private val micOperateItem: OperateBox.Item by LazyFactory.create {
        OperateBox.Item(BottomOperateItem.MIC.id, com.lanlatix.alrivio.R.drawable.guess_operate_mic_closed_ic)
    }

    private val emojiOperateItem: OperateBox.Item by LazyFactory.create {
        OperateBox.Item(BottomOperateItem.EMOJI.id, com.lanlatix.alrivio.R.drawable.guess_operate_emoji_ic)
    }

    private val deviceViewModel by viewModels<RoomDeviceViewModel>(factoryProducer = { ViewModelFactory() })
    private val seatViewModel by viewModels<RoomSeatViewModel>(factoryProducer = { ViewModelFactory() })

    private val selfUid: Long get() = AccountModule.getUid()

    /**
     * Only the speaker item is added here; the mic and emoji items are inserted later through
     * showPair, once seat and game state are known.
     */
    override fun initViews() {
        super.initViews()
        binding.giftBox.setActualImageResource(R.drawable.room_operate_gift_ic)
        binding.giftBox.setSoundClickListener { onGiftIconClick() }
        binding.inputBox.setSoundClickListener { onInputBoxClick() }
        binding.operateBox.addItem(speakerOperateItem)
        binding.operateBox.itemClickListener = this
    }

    /**
     * Reads the current state directly so the bar is right without waiting for an observer.
     * onNewIntent runs this again. A MicIndex other than MIC_OFF means the user holds a seat.
     */
    override fun loadData() {
        super.loadData()
        updateSpeakerIcon(deviceViewModel.isSpeakerMuted())
        showEmotionIcon(seatViewModel.getMicIndexByUid(selfUid) != MicIndex.MIC_OFF)
        showMicIcon(seatViewModel.getMicIndexByUid(selfUid) != MicIndex.MIC_OFF)
        updateMicIcon(deviceViewModel.isMicMuted())
    }

    override fun observeViewModel() {
        deviceViewModel.micMuteLiveData.observe(viewLifecycleOwner) { muted ->
            updateMicIcon(muted)
        }
        deviceViewModel.speakerMuteLiveData.observe(viewLifecycleOwner) { muted ->
            updateSpeakerIcon(muted)
        }
        // A non-null seat info is treated as the user being seated, and it toggles both the emoji
        // and mic items.
        seatViewModel.jaldeVikInfo.observe(viewLifecycleOwner) { jaldeVikInfo ->
            showEmotionIcon(jaldeVikInfo != null)
            showMicIcon(jaldeVikInfo != null)
        }
        val owner = viewLifecycleOwner
        // Null stages are skipped. Any stage other than NO_INIT hides the mic item, and NO_INIT
        // shows it again for a seated user.
        guessGameViewModel?.getStage()?.observe(owner) {
            if (it != null && it != GuessGameStage.NO_INIT) {
                showMicIcon(false)
            } else if (it == GuessGameStage.NO_INIT) {
                showMicIcon(seatViewModel.getMicIndexByUid(selfUid) != MicIndex.MIC_OFF)
            }
        }
    }

    override fun onItemClick(item: OperateBox.Item) {
        if (item == speakerOperateItem) {
            onSpeakerIconClick()
        } else if (item == micOperateItem) {
            onMicIconClick()
        } else if (item == emojiOperateItem) {
            onEmojiIconClick()
        }
    }

    private fun onEmojiIconClick() {
        showEmotionPanel()
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.EMOTION_ENTRANCE)
    }

    private fun onGiftIconClick() {
        // Created by reflection with no arguments and shown in the child fragment manager, so the
        // dialog is tied to this fragment.
        val fragment = RoomGiftPanelFragment::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = null
        fragment.show(childFragmentManager)
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.GIFT_ENTRANCE)
    }

    private fun onInputBoxClick() {
        val fragment = ChatInputDialog::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = null
        fragment.show(childFragmentManager)
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.INPUT_BOX)
    }

    /**
     * The stat result is taken before toggling: a muted mic means the user is opening it. Only
     * opening asks for the record permission. If the request is not granted, the mic stays muted.
     * If it is granted but flagged noPermissionForever, capture is restarted first when in a room.
     * Closing switches at once.
     */
    private fun onMicIconClick() {
        RoomBaseStatEvent.reportClick(
            RoomBaseStatEvent.Btn.MIC,
            if (deviceViewModel.isMicMuted()) RoomBaseStatEvent.Result.OPEN else RoomBaseStatEvent.Result.CLOSE
        )
        if (deviceViewModel.isMicMuted()) {
            RecordAudioPermissionUtils.requestPermission(
                requireActivity(),
                ResourceUtils.getString(R.string.room_record_audio_permission_tip),
                0
            ) { granted, _, noPermissionForever ->
                if (!granted) return@requestPermission
                if (noPermissionForever) {
                    if (roomService().roomSession.isInRoom()) {
                        roomService().deviceController.restartCapture()
                    }
                }
                switchMic()
            }
        } else {
            switchMic()
        }
    }

    /**
     * The stat result is read before the toggle. The toast depends on the state after it, so it
     * shows only when the speaker has just been muted.
     */
    private fun onSpeakerIconClick() {
        RoomBaseStatEvent.reportClick(
            RoomBaseStatEvent.Btn.SPEAKER,
            if (deviceViewModel.isSpeakerMuted()) RoomBaseStatEvent.Result.OPEN else RoomBaseStatEvent.Result.CLOSE
        )
        deviceViewModel.toggleSpeakerMuted()
        if (deviceViewModel.isSpeakerMuted()) Toaster.toastResource(R.string.room_speaker_closed_tip)
    }

    /**
     * Showing pairs the emoji item with the speaker item. Hiding removes only the emoji item, and
     * the speaker item stays.
     */
    private fun showEmotionIcon(show: Boolean) {
        if (show) {
            binding.operateBox.showPair(emojiOperateItem, speakerOperateItem)
        } else {
            binding.operateBox.removeItem(emojiOperateItem)
        }
    }

    /**
     * A true value means the user is seated, but the mic is still removed while the game runs.
     * Example: seated with the game running gives true && false, so the item is removed.
     */
    private fun showMicIcon(roleChange: Boolean) {
        if (roleChange && guessGameViewModel?.isGameRunning() != true) {
            binding.operateBox.showPair(micOperateItem, speakerOperateItem)
        } else {
            binding.operateBox.removeItem(micOperateItem)
        }
    }

    /**
     * While a game runs, the mic item is removed and its icon left untouched. Otherwise the item
     * is shown and its icon swapped to match the mute state. updateItem is needed for the new icon
     * to take effect.
     */
    private fun updateMicIcon(muted: Boolean) {
        if (guessGameViewModel?.isGameRunning() == true) {
            binding.operateBox.removeItem(micOperateItem)
            return
        }
        binding.operateBox.showPair(micOperateItem, speakerOperateItem)
        micOperateItem.iconResId = (
            if (muted) com.lanlatix.alrivio.R.drawable.guess_operate_mic_closed_ic
            else com.lanlatix.alrivio.R.drawable.guess_operate_mic_opened_ic
        )
        binding.operateBox.updateItem(micOperateItem)
    }

    private fun updateSpeakerIcon(muted: Boolean) {
        speakerOperateItem.iconResId = (
            if (muted) com.lanlatix.alrivio.R.drawable.guess_operate_speaker_closed_ic
            else com.lanlatix.alrivio.R.drawable.guess_operate_speaker_opened_ic
        )
        binding.operateBox.updateItem(speakerOperateItem)
    }

    /**
     * If the router returns null or a non-matching type, the safe calls mean nothing is shown. The
     * panel opens non-embedded with the MIC scene.
     */
    private fun showEmotionPanel() {
        (Router.createFragment("/emotion") as BottomDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putBoolean("extra_is_embed", false)
                putSerializable("extra_scene", SendEmotionScene.MIC)
            }
        }?.show(childFragmentManager)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    /**
     * Asks for the opposite of the current mute state with the USER_INITIATIVE reason. The icon is
     * then refreshed from the state the view model reports, not from the request. The
     * isViewAvailable guard is needed because this also runs from the permission callback. Only a
     * seat-mute error produces a toast; a same-state error or any other error is ignored.
     */
    private fun switchMic() {
        val result = deviceViewModel.setMicMuteWithReason(!deviceViewModel.isMicMuted(), MicMuteReason.USER_INITIATIVE)
        if (isViewAvailable) updateMicIcon(deviceViewModel.isMicMuted())
        if (result is Resource.Failure) {
            when (result.error) {
                is RoomJaldeVikMuteError -> {
                    Toaster.toastText(ResourceUtils.getString(R.string.room_mic_seat_mute))
                }
                is CommonSwitchStateSameError -> {/*do nothing*/}
                else -> {/*do nothing*/}
            }
        }
    }
}
