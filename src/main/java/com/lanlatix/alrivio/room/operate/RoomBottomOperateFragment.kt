/*
 * Builds the bottom operation bar of a room screen: a chat input box plus an OperateBox of icon
 * items for speaker, mic, emoji, gift, message, play center and on-mic applications. initViews
 * adds the base items and starts the apply-on-mic guides. loadData sets each item's first
 * visibility and icon from the seat, device, attribute and decoration view models, and
 * observeViewModel keeps them in sync through LiveData. Clicks reach onItemClick, which sends each
 * item to a handler that toggles a device, opens a dialog or route, and reports a click stat. The
 * apply-on-mic item follows the room's on-mic mode and the user's role: owners and admins see
 * pending applications, while audience members see the state of their own request.
 */
package com.lanlatix.alrivio.room.operate

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.base.CommonSwitchStateSameError
import com.lanlatix.frame.dot.DotView
import com.lanlatix.frame.ext.isViewBindingValid as isReady
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.room.data.RoomJaldeVikMuteError
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.ludo.data.PlayerStatus
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.module.message.dot.messageDot
import com.lanlatix.alrivio.module.music.MusicModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.module.room.data.InviteOnMicEntryStatus
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData
import com.lanlatix.alrivio.module.room.data.UpMicRequestType
import com.lanlatix.alrivio.permission.RecordAudioPermissionUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory as RoomViewModelFactory
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.view.ChatInputDialog
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import app.room.binding.InputBoxBinding as FragmentRoomBottomOperateBinding
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.onmic.OnMicApplicationDialog
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.music.RoomMusicComp
import com.lanlatix.alrivio.room.playcenter.RoomGamePanelFragment
import com.lanlatix.alrivio.room.playcenter.manager.playCenterManager
import com.lanlatix.alrivio.room.playcenter.viewmodel.RoomPlayCenterViewModel
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy as lazyUnsafe
import com.lanlatix.frame.util.dpToPx
import room.guide.ApplyOnMicGuide
import app.view.ResourceUtils
import stat.StatisticsTracker
import app.toast2.toastResource
import app.toast2.toastText

/**
 * Open so subclasses can override showMicIcon; it implements BottomOperateHost so other room
 * components can look up bar items through getOperateItemById.
 */
open class RoomBottomOperateFragment : BaseFragment(R.layout.fragment_room_bottom_operate), OperateBox.ItemClickListener,
    BottomOperateHost {

    private val binding by viewBinding(FragmentRoomBottomOperateBinding::bind)
    /**
     * May resolve to null, so every use goes through a safe call and unread counts are then simply
     * not refreshed.
     */
    private val messageViewModel by lazy { MessageModule.instance.getMessageHelper(this) }
    private val attrViewModel by viewModels<RoomAttrViewModel>(factoryProducer = { RoomViewModelFactory() })
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(factoryProducer = { RoomViewModelFactory() })
    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = { RoomViewModelFactory() })
    /**
     * Built from the activity, so the Ludo state is shared with other fragments of the same room
     * screen rather than scoped to this fragment.
     */
    private val ludoViewModel by lazyUnsafe { LudoModule.instance.createViewModel(requireActivity()) }
    private val userDecorViewModel by lazyUnsafe { ProfileModule.instance.getFollowViewModel(this) }
    private val musicViewModel by lazyUnsafe { MusicModule.instance.getMusicController(requireActivity()) }
    private val playCenterViewModel by viewModels<RoomPlayCenterViewModel>(factoryProducer = { RoomViewModelFactory() })
    /**
     * Read once when the fragment is constructed; other methods call getSelfUserId again each
     * time, and the observers below mix both forms.
     */
    private val selfUid = ProfileModule.instance.getSelfUserId()

    /**
     * Each guide takes a key and a label, and all three are shown in initViews and dismissed in
     * onDestroy.
     */
    private val applyOnMicGuide by lazyUnsafe {
        ApplyOnMicGuide("room_guide_apply_on_mic", "label_room_guide_apply_on_mic")
    }

    private val applyOnMicListGuide by lazyUnsafe {
        ApplyOnMicGuide("room_guide_apply_on_mic_list", "label_room_guide_apply_on_mic_list")
    }

    private val applyOnMicWaitingGuide by lazyUnsafe {
        ApplyOnMicGuide("room_guide_apply_on_mic_waiting", "label_room_guide_apply_on_mic_waiting")
    }

    /**
     * 扬声器 item
     */
    private val speakerOperateItem: OperateBox.Item by lazyUnsafe {
        OperateBox.Item(BottomOperateItem.SPEAKER.id, R.drawable.room_operate_speaker_opened_white_36_ic)
    }

    /**
     * 麦克风 item
     */
    private val micOperateItem: OperateBox.Item by lazyUnsafe {
        OperateBox.Item(BottomOperateItem.MIC.id, R.drawable.room_operate_mic_opened_white_36_ic)
    }

    /**
     * 表情 item
     */
    private val emojiOperateItem: OperateBox.Item by lazyUnsafe {
        OperateBox.Item(BottomOperateItem.EMOJI.id, R.drawable.room_operate_emoji_white_36_ic)
    }

    /**
     * 礼物 item
     */
    private val giftOperateItem: OperateBox.Item by lazyUnsafe {
        OperateBox.Item(BottomOperateItem.GIFT.id, R.drawable.room_operate_gift_white_36_ic)
    }

    /**
     * 消息
     */
    private val messageOperateItem by lazyUnsafe {
        // The dot badge binds to viewLifecycleOwner, so this item must first be touched after the
        // view exists; initViews does that when it adds the item.
        OperateBox.Item(BottomOperateItem.MESSAGE.id, R.drawable.room_operate_message_white_36_ic, DotView(requireContext()).apply {
            // 右上角角标
            val lp = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                // Top and horizontally centred with a 12dp left and 5dp top margin, which places
                // the unread dot at the icon's upper right.
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                setMargins(12.dpToPx(), 5.dpToPx(), 0, 0)
            }
            bind(viewLifecycleOwner, messageDot())
            layoutParams = lp
        })
    }

    /**
     * 游戏中心
     */
    private val playCenterOperateItem: OperateBox.Item by lazyUnsafe {
        OperateBox.Item(BottomOperateItem.PLAY_CENTER.id, R.drawable.room_operate_play_center_white_36_ic)
    }

    /**
     * 申请上麦 item
     */
    private val applyOnMicItem: OperateBox.Item by lazyUnsafe {
        // Unlike the other items this one comes from a provider class, and its icon is swapped
        // between list, apply and waiting states by updateApplyOnMicIcon.
        ApplyOnMicItemProvider()
    }

    private val deviceViewModel by viewModels<RoomDeviceViewModel>(factoryProducer = { RoomViewModelFactory() })
    /**
     * Same view model class and factory as roomSeatViewModel; both are requested from this
     * fragment's own store.
     */
    private val seatViewModel by viewModels<RoomSeatViewModel>(factoryProducer = { RoomViewModelFactory() })

    /**
     * Returns null until the view binding is valid, so callers asking for an item before the view
     * is created or after it is destroyed get no view instead of a crash.
     */
    override fun getOperateItemById(itemId: BottomOperateItem): View? {
        if (!isReady()) {
            return null
        }
        return binding.operateBox.findItem(itemId.id)
    }

    /**
     * The mic, emoji and apply-on-mic items are not added here; they only reach the box through
     * the showPair and showWith calls in the show helpers.
     */
    override fun initViews() {
        binding.inputBox.setOnClickListener {
            ChatInputDialog().show(childFragmentManager)

            RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.INPUT_BOX)
        }

        // The order of these calls sets the starting order of the base items, and the show helpers
        // later place hidden items next to one of them.
        binding.operateBox.addItem(messageOperateItem)
            .addItem(speakerOperateItem)
            .addItem(playCenterOperateItem)
            .addItem(giftOperateItem)

        // Routes every item click to onItemClick below.
        binding.operateBox.itemClickListener = this

        // Started once per view; the matching dismiss calls sit in onDestroy.
        applyOnMicGuide.show(this)
        applyOnMicListGuide.show(this)
        applyOnMicWaitingGuide.show(this)
    }

    override fun loadData() {
        super.loadData()

        // 抢麦模式下隐藏消息和游戏中心入口
        val mode = seatViewModel.currentMicModePair?.first
        // A null mode pair compares unequal to the grab mode, so with no mode known both entries
        // are shown.
        showMessageIcon(mode != RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM)
        showPlayCenterIcon(seatViewModel.currentMicModePair?.first != RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM)

        updateSpeakerIcon(deviceViewModel.isSpeakerMuted())

        // Mic and emotion icons appear only while the user holds a seat, matching the jaldeVikInfo
        // observer which shows them for a non-null seat.
        showMicIcon(seatViewModel.isUserOnMic(ProfileModule.instance.getSelfUserId()))
        showEmotionIcon(seatViewModel.isUserOnMic(ProfileModule.instance.getSelfUserId()))
        updateMicIcon(deviceViewModel.isMicMuted())
        messageViewModel?.refreshUnreadCount()
        messageViewModel?.refreshAllUnReadCommonMsgCount()
        // Sets the apply-on-mic item once at load; later changes come from the observers in
        // observeApplyOnMicStatus.
        loadInviteOnMicData()

        // 公屏弹幕展示
        userDecorViewModel?.getDecoration(ProfileModule.instance.getSelfUserId(), DecorType.PUBLIC_SCREEN, false)?.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    (res.data as? CommonSwitchDecor)?.isOpen()?.let {
                        if (it) {
                            binding.inputBox.show()
                        } else {
                            binding.inputBox.hide()
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun observeViewModel() {
        // Each device change redraws its icon, so state changed outside this bar, such as a
        // server-side mute, is also reflected.
        deviceViewModel.micMuteLiveData.observe(viewLifecycleOwner) { isMuted ->
            updateMicIcon(isMuted)
        }
        deviceViewModel.speakerMuteLiveData.observe(viewLifecycleOwner) {
            updateSpeakerIcon(it)
        }
        seatViewModel.jaldeVikInfo.observe(viewLifecycleOwner) { seatChange ->
            showMicIcon(seatChange != null)
            showEmotionIcon(seatChange != null)
        }
        observeApplyOnMicStatus()
        // Reached after onPlayCenterClick asks for data it did not have cached; the loading
        // indicator shown there is closed here before the panel opens.
        playCenterViewModel.playCenterData.observe(viewLifecycleOwner) {
            dismissLoading()

            // 展示游戏中心面板
            showRoomGameCenterPanel(it)
        }
    }

    /**
     * Clears the shared play center manager and closes any guide still on screen so none outlives
     * the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        playCenterManager.clear()
        applyOnMicGuide.dismiss()
        applyOnMicListGuide.dismiss()
        applyOnMicWaitingGuide.dismiss()
    }

    override fun onItemClick(item: OperateBox.Item) {
        // Matches by item equality against the lazy fields; an item that was never added cannot be
        // clicked, so its branch simply never runs.
        when (item) {
            speakerOperateItem -> {
                onSpeakerIconClick()
            }
            micOperateItem -> {
                onMicIconClick()
            }
            emojiOperateItem -> {
                onEmojiIconClick()
            }
            giftOperateItem -> {
                onGiftIconClick()
            }
            messageOperateItem -> {
                onMessageIconClick()
            }
            playCenterOperateItem -> {
                onPlayCenterClick()
            }
            applyOnMicItem -> {
                onApplyOnMicIconClick()
            }
        }
    }

    /**
     * A new intent for the hosting screen may bring a different room, so all visibility and icon
     * state is rebuilt through loadData.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    private fun loadInviteOnMicData() {
        // In Open mode anyone can take a seat, so the apply entry is hidden for every role.
        if (attrViewModel.getCurrentOnMicMode() == RoomOnMicMode.Open) {
            showApplyOnMicIcon(false)
            return
        }
        if (getRoomService().memberController.isOwnerOrAdmin(ProfileModule.instance.getSelfUserId())) {
            // Owners and admins only trigger a reload here; the icon is set when the list arrives
            // in the onMicApplications observer.
            roomSeatViewModel.loadOnMicApplicationList()
        } else {
            updateAudienceApplyOnMicIcon()
        }
    }

    private fun observeApplyOnMicStatus() {
        attrViewModel.getOnMicModeLiveData().observe(viewLifecycleOwner) { mode ->
            when (mode) {
                RoomOnMicMode.Open -> showApplyOnMicIcon(false)
                RoomOnMicMode.Invite -> {
                    if (getRoomService().memberController.isOwnerOrAdmin(selfUid)) {
                        showApplyOnMicIcon(false)
                    } else {
                        updateAudienceApplyOnMicIcon()
                    }
                }
                else -> showApplyOnMicIcon(false)
            }
        }
        // The emitted value is ignored; the audience icon is recomputed from getApplyOnMicStatus,
        // and only while a room id exists, so an update that arrives after leaving the room is
        // dropped.
        roomSeatViewModel.applyOnMicStatus.observe(viewLifecycleOwner) { _ ->
            if (getRoomService().memberController.isOwnerOrAdmin(selfUid)) {
                return@observe
            }
            if (getRoomService().roomSession.getCurrentRoomId() != null) {
                updateAudienceApplyOnMicIcon()
            }
        }
        roomSeatViewModel.upMicRequest.observe(viewLifecycleOwner) { notify ->
            // 自己的申请被取消且不在麦上
            if (notify.requestUid == selfUid && notify.requestType == UpMicRequestType.Cancelled.type && !roomSeatViewModel.isUserOnMic(selfUid)) {
                getRoomService().micController.resetApplyState()
                return@observe
            }
            if (getRoomService().memberController.isOwnerOrAdmin(selfUid)) {
                // Only Apply notifications show the icon and toast the applicant's name, but any
                // notification type reloads the list so its count stays current.
                if (notify.requestType == UpMicRequestType.Apply.type) {
                    showApplyOnMicIcon(true)
                    toastText(ResourceUtils.getString(R.string.room_someone_apply_on_mic, notify.userInfo.name))
                }
                roomSeatViewModel.loadOnMicApplicationList()
            }
        }
        // For owners and admins a non-empty list shows the entry with the list icon and an empty
        // list hides it; audience members are skipped because their icon follows their own
        // request.
        roomSeatViewModel.onMicApplications.observe(viewLifecycleOwner) { list ->
            if (attrViewModel.getCurrentOnMicMode() == RoomOnMicMode.Open) {
                showApplyOnMicIcon(false)
                return@observe
            }
            if (!getRoomService().memberController.isOwnerOrAdmin(ProfileModule.instance.getSelfUserId())) {
                return@observe
            }
            if (list.isNotEmpty()) {
                showApplyOnMicIcon(true)
                updateApplyOnMicIcon(InviteOnMicEntryStatus.HasApplication)
            } else {
                showApplyOnMicIcon(false)
            }
        }
        memberViewModel.getRoleChange().observe(viewLifecycleOwner) { pair ->
            when (pair.second) {
                MemberRoomRole.ADMIN -> showApplyOnMicIcon(false)
                MemberRoomRole.AUDIENCE -> {
                    if (pair.first == MemberRoomRole.ADMIN) {
                        updateAudienceApplyOnMicIcon()
                    }
                }
                else -> {
                }
            }
        }
        userDecorViewModel?.getAllDecorations()?.observe(viewLifecycleOwner) { map ->
            if (!map.containsKey(ProfileModule.instance.getSelfUserId())) {
                return@observe
            }
            val decorMap = map[ProfileModule.instance.getSelfUserId()]
            // Goes on only when the user's decor map is non-empty and holds the public screen
            // decor; a null map fails the second check, and a map without the key fails the first.
            if (decorMap?.containsKey(DecorType.PUBLIC_SCREEN) != false && !decorMap.isNullOrEmpty()) {
                (decorMap[DecorType.PUBLIC_SCREEN] as? CommonSwitchDecor)?.isOpen()?.let {
                    if (it) {
                        binding.inputBox.show()
                    } else {
                        binding.inputBox.hide()
                    }
                }
            }
        }
    }

    private fun showRoomGameCenterPanel(data: List<RoomPlayCenterData>) {
        // 展示游戏中心面板
        RoomGamePanelFragment().apply {
            arguments = Bundle().apply {
                // Copied into an ArrayList because the bundle's parcelable list call needs that
                // type.
                putParcelableArrayList("extra_room_game_data", ArrayList(data))
            }
        }.show(childFragmentManager)
    }

    private fun onSpeakerIconClick() {
        // The stat is sent before the toggle, so a click while muted reports OPEN, the state the
        // user is switching to.
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.SPEAKER, if (deviceViewModel.isSpeakerMuted()) RoomBaseStatEvent.Result.OPEN else RoomBaseStatEvent.Result.CLOSE)
        deviceViewModel.toggleSpeakerMuted()
        val speakerMuted = deviceViewModel.isSpeakerMuted()
        if (speakerMuted) toastResource(R.string.room_speaker_closed_tip)
        if (RoomMusicComp.hasMusicPermission()) {
            // Passes the music volume when the speaker is now on and 0 when muted; for example,
            // after unmuting with volume 60 this sends 60, and with no music controller it sends
            // 0.
            musicViewModel?.setPlayMode(if (!speakerMuted) musicViewModel?.volume ?: 0 else 0)
        }
    }

    /**
     * Mutates the shared item and hands it back to the box so the new icon is drawn in place.
     */
    fun updateSpeakerIcon(isMuted: Boolean) {
        binding.operateBox.updateItem(speakerOperateItem.apply {
            iconResId = if (isMuted) R.drawable.room_operate_speaker_closed_white_36_ic else R.drawable.room_operate_speaker_opened_white_36_ic
        })
    }

    private fun onEmojiIconClick() {
        showEmotionPanel()
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.EMOTION_ENTRANCE)
    }

    private fun showEmotionPanel() {
        // If the route yields no fragment nothing is shown; otherwise it opens as a standalone
        // panel in the mic scene.
        val dialog = Router.createFragment("/emotion") as BottomDialogFragment?
        if (dialog != null) {
            dialog.arguments = Bundle().apply {
                putBoolean("extra_is_embed", false)
                putSerializable("extra_scene", SendEmotionScene.MIC)
            }
            dialog.show(childFragmentManager)
        }
    }

    private fun onGiftIconClick() {
        // Shown on the parent fragment manager under a fixed tag, unlike the other panels here
        // which use childFragmentManager.
        val dialog = Router.createFragment("/room/send_gift_panel") as BaseDialogFragment?
        dialog?.show(parentFragmentManager, "SendGiftPanel")

        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.GIFT_ENTRANCE)
    }

    private fun onMessageIconClick() {
        // Skipped when the fragment is no longer attached to an activity.
        activity?.let { act ->
            Router.build(act, "/message").start()
        }
    }

    private fun onMicIconClick() {
        // Like the speaker stat, OPEN is reported when the mic is currently muted, because the
        // click is about to unmute it.
        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.MIC, if (deviceViewModel.isMicMuted()) RoomBaseStatEvent.Result.OPEN else RoomBaseStatEvent.Result.CLOSE)
        // Only unmuting needs the record audio permission; muting switches at once.
        if (deviceViewModel.isMicMuted()) {
            RecordAudioPermissionUtils.requestPermission(
                requireActivity(),
                ResourceUtils.getString(R.string.room_record_audio_permission_tip),
                0
            ) dialog@{ granted, forever, isDialogShow ->
                if (!granted) return@dialog
                // When the callback reports that a permission dialog was shown and music is
                // playing, playback stops before the mic opens; a denied request leaves the mic
                // muted.
                if (isDialogShow && musicViewModel?.playingLiveData?.value == true) {
                    musicViewModel?.stop()
                }
                switchMic()
            }
        } else {
            switchMic()
        }
    }

    private fun switchMic() {
        // Asks for the opposite of the current mute state as a user-initiated change; a seat-level
        // mute failure shows a toast, while a request for the state already set is ignored.
        when (val res = deviceViewModel.setMicMuteWithReason(!deviceViewModel.isMicMuted(), MicMuteReason.USER_INITIATIVE)) {
            is Resource.Failure -> when (res.error) {
                is RoomJaldeVikMuteError -> toastText(ResourceUtils.getString(R.string.room_mic_seat_mute))
                is CommonSwitchStateSameError -> {
                }
            }
            else -> {
                // nothing
            }
        }
    }

    open fun showMicIcon(visible: Boolean) {
        // Showing pairs the mic with the speaker item; hiding removes only the mic, leaving the
        // speaker in place.
        if (visible) binding.operateBox.showPair(micOperateItem, speakerOperateItem) else binding.operateBox.hideItem(micOperateItem)
    }

    private fun showEmotionIcon(visible: Boolean) {
        // The emoji item is shown paired with the mic item, so its place depends on the mic being
        // shown first, as loadData and the seat observer do.
        if (visible) binding.operateBox.showPair(emojiOperateItem, micOperateItem) else binding.operateBox.hideItem(emojiOperateItem)
    }

    private fun showMessageIcon(visible: Boolean) {
        if (visible) binding.operateBox.showWith(messageOperateItem, speakerOperateItem) else binding.operateBox.hideItem(messageOperateItem)
    }

    private fun showPlayCenterIcon(visible: Boolean) {
        if (visible) binding.operateBox.showWith(playCenterOperateItem, giftOperateItem) else binding.operateBox.hideItem(playCenterOperateItem)
    }

    /**
     * Owners and admins always get the entry. An audience member in a non-Ludo room gets it unless
     * the on-mic mode is Open, in which case nothing changes. In a Ludo room a playing user's
     * entry follows the player status observed below.
     */
    private fun showApplyOnMicIcon(visible: Boolean) {
        if (!visible) {
            binding.operateBox.hideItem(applyOnMicItem)
            return
        }
        if (memberViewModel.isSelfOwnerOrAdmin()) {
            binding.operateBox.showWith(applyOnMicItem, speakerOperateItem)
        } else {
            val type = seatViewModel.currentMicModePair
            if (type?.first != RoomMicMode.ROOM_MIC_LUDO_ROOM) {
                if (attrViewModel.getCurrentOnMicMode() != RoomOnMicMode.Open) {
                    binding.operateBox.showWith(applyOnMicItem, speakerOperateItem)
                }
            } else {
                // For a user in the game, the entry hides while the status is GAME_IN and shows
                // for any other status; a user not in the game always gets it.
                if (ludoViewModel?.isUserInGame(ProfileModule.instance.getSelfUserId()) == true) {
                    ludoViewModel?.getPlayerStatus(ProfileModule.instance.getSelfUserId())?.observe(viewLifecycleOwner) { playerStatus ->
                        if (playerStatus == PlayerStatus.GAME_IN) {
                            binding.operateBox.hideItem(applyOnMicItem)
                        } else {
                            binding.operateBox.showWith(applyOnMicItem, speakerOperateItem)
                        }
                    }
                } else {
                    binding.operateBox.showWith(applyOnMicItem, speakerOperateItem)
                }
            }
        }
    }

    private fun onPlayCenterClick() {
        // Without a current room id the click does nothing, and no click stat is sent either.
        val rid = getRoomService().roomSession.getCurrentRoomId() ?: return
        val list = playCenterViewModel.getPlayCenterDataList(rid)
        // Cached data opens the panel at once; otherwise a forced load is started and the panel
        // opens from the playCenterData observer.
        if (list?.isNotEmpty() == true) {
            // 展示游戏中心面板
            showRoomGameCenterPanel(list)
        } else {
            showLoading()
            playCenterViewModel.getPlayCenterData(rid, true)
        }

        RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.PLAY_CENTER_ENTRANCE)
    }

    private fun updateMicIcon(isMicMuted: Boolean) {
        binding.operateBox.updateItem(micOperateItem.apply {
            iconResId = if (isMicMuted) R.drawable.room_operate_mic_closed_white_36_ic else R.drawable.room_operate_mic_opened_white_36_ic
        })
    }

    /**
     * Each state also sends a tracking event whose name matches the guide key of the same state.
     */
    private fun updateApplyOnMicIcon(entryStatus: InviteOnMicEntryStatus) {
        val icon = when (entryStatus) {
            InviteOnMicEntryStatus.HasApplication -> {
                StatisticsTracker.instance.track("room_guide_apply_on_mic_list")
                R.drawable.room_operate_apply_on_mic_list_white_36_ic
            }

            InviteOnMicEntryStatus.CanApply       -> {
                StatisticsTracker.instance.track("room_guide_apply_on_mic")
                R.drawable.room_operate_apply_on_mic_white_36_ic
            }

            InviteOnMicEntryStatus.WaitingApply   -> {
                StatisticsTracker.instance.track("room_guide_apply_on_mic_waiting")
                R.drawable.room_operate_apply_on_mic_waiting_white_36_ic
            }

            else                                  -> 0
        }
        binding.operateBox.updateItem(applyOnMicItem.apply {
            iconResId = icon
        })
    }

    private fun onApplyOnMicIconClick() {
        OnMicApplicationDialog().show(childFragmentManager)
    }

    /**
     * 更新申请上麦 icon
     */
    private fun updateAudienceApplyOnMicIcon() {
        // Applied maps to the waiting icon, NotApplied and Handled both map to the apply icon, and
        // any other status hides the entry.
        val res = roomSeatViewModel.getApplyOnMicStatus()
        when (res) {
            ApplyOnMicStatus.Applied              -> {
                showApplyOnMicIcon(true)
                updateApplyOnMicIcon(InviteOnMicEntryStatus.WaitingApply)
            }
            ApplyOnMicStatus.NotApplied, ApplyOnMicStatus.Handled -> {
                showApplyOnMicIcon(true)
                updateApplyOnMicIcon(InviteOnMicEntryStatus.CanApply)
            }
            else                                  -> {
                showApplyOnMicIcon(false)
            }
        }
    }
}
