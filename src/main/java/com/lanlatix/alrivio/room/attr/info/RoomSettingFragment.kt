/*
 * Builds the room settings panel: cover, name, notice, room type, seat layout, on-mic mode, chat,
 * effects, PK, lock, admins and clear-screen entries. In initViews, each row is shown or hidden
 * from memberViewModel.isSelfInRoom, memberViewModel.isOnline and RoomAdminPermissionSetting
 * flags, and its click handler is wired there too. loadData draws the cached room info, and
 * observeViewModel then keeps the rows in step with room info, seat mode and on-mic mode LiveData.
 * Most entries open a dialog fragment and then close the hosting panel through dialogViewModel.
 * Server changes return LiveData that is observed on viewLifecycleOwner and toasts failures.
 */
package com.lanlatix.alrivio.room.attr.info

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.alrivio.commonui.ext.isViewAlive
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.click as clickWithTrigger
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.ext.visibleOrGone
import com.lanlatix.alrivio.commonui.widget.CommonBottomListDialog
import com.lanlatix.alrivio.commonui.widget.ConfigSwitchItem
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.imageselect.clip.defaultClipParam as createClipImageContract
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.admin.RoomAdminListFragment
import com.lanlatix.alrivio.room.attr.data.clickMicModeDot
import com.lanlatix.alrivio.room.attr.data.clickSensitiveWordDot
import com.lanlatix.alrivio.room.attr.info.viewmodel.RoomDetailInfoViewModel
import com.lanlatix.alrivio.room.attr.setting.RoomChatSwitchFragment
import com.lanlatix.alrivio.room.attr.setting.RoomMicLayoutSelectFragment
import com.lanlatix.alrivio.room.attr.setting.RoomNameEditFragment
import com.lanlatix.alrivio.room.attr.setting.RoomNoticeEditFragment
import com.lanlatix.alrivio.room.attr.setting.RoomOnMicModeSwitchFragment
import com.lanlatix.alrivio.room.attr.setting.RoomTypeSwitchFragment
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import app.room.VipMicConfigInfoRes as GetVipMicConfigInfoRes
import app.room.GlobalConfigLists
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import app.room.binding.RoomSettingsBinding as FragmentRoomSettingBinding
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.stat.RoomSettingStatEvent
import com.lanlatix.alrivio.room.theme.CydeLiaPanelFragment
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory as RoomViewModelFactory
import app.view.ResourceUtils
import app.toast2.Toaster

/**
 * Its rows change room state only through the view models below; it keeps no room state of its own
 * beyond what the views show.
 */
class RoomSettingFragment : BaseFragment(R.layout.fragment_room_setting) {

    companion object {
        private const val TAG = "RoomSettingFragment"
    }

    /**
     * Bound to the inflated fragment_room_setting layout, so it may only be read while the view
     * exists.
     */
    private val binding by viewBinding(FragmentRoomSettingBinding::bind)

    /**
     * attrViewModel and memberViewModel are scoped to this fragment, while the chat and seat view
     * models below are scoped to the activity and are shared with other room screens.
     */
    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }
    private val chatMessageViewModel: ChatMessageViewModel by activityViewModels { RoomViewModelFactory() }
    private val roomSeatViewModel: RoomSeatViewModel by viewModels({ requireActivity() }) { RoomViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    /**
     * Taken from the parent fragment's ViewModelProvider, so it is the hosting panel's own
     * instance and dismiss() closes that panel. It is null when there is no parent fragment, and
     * every call site uses ?. so that case does nothing.
     */
    internal val dialogViewModel by fastLazy {
        parentFragment?.run {
            ViewModelProvider(this)[RoomDetailInfoViewModel::class.java]
        }
    }

    /**
     * Only the first picked item's filePath is used. Results that arrive after the fragment is no
     * longer alive are dropped.
     */
    private val mediaPicker = MediaPicker(this, clipParam = createClipImageContract(), onMediaPicked = { medias ->
        if (medias.isNotEmpty() && isAlive()) {
            medias.firstOrNull()?.filePath?.run {
                onImageSelectResult(this)
            }
        }
    })

    /**
     * Wires every row; visibility set here can be changed later by updateMicMode when the seat
     * mode changes.
     */
    override fun initViews() {
        super.initViews()
        // Without isSelfInRoom, these owner-level rows are hidden up front; clear screen is
        // decided again further down.
        if (!memberViewModel.isSelfInRoom) {
            binding.roomCoverLayout.gone()
            binding.roomNoticeLayout.root.gone()
            binding.superMicSwitchLayout.gone()
            binding.themeItem.gone()
            binding.lockRoomItem.gone()
            binding.roomAdminItem.gone()
            binding.micModeSwitchLayout.gone()
            binding.blackListLayout.gone()
            binding.clearScreenItem.gone()
            binding.initiatePkSwitchLayout.gone()
        }
        binding.roomCover.setOnClickListener {
            mediaPicker.selectImages()
            RoomSettingStatEvent.logOp(RoomSettingStatEvent.Btn.ROOM_COVER)
        }

        binding.ivEditName.setOnClickListener {
            val dialogFragment = RoomNameEditFragment::class.java.newInstance() as BaseDialogFragment
            dialogFragment.arguments = null
            dialogFragment.show(childFragmentManager)
            RoomSettingStatEvent.logOp(RoomSettingStatEvent.Btn.ROOM_NAME)
        }
        binding.roomNoticeLayout.tvNotice.setOnClickListener {
            val dialogFragment = RoomNoticeEditFragment::class.java.newInstance() as BaseDialogFragment
            dialogFragment.arguments = null
            dialogFragment.show(childFragmentManager)
            RoomSettingStatEvent.logOp(RoomSettingStatEvent.Btn.ROOM_ANNOUNCEMENT)
        }
        binding.roomNoticeLayout.tvTitle.text = ResourceUtils.getString(R.string.room_notice)

        // Decides whether the room type row is shown, before the on-mic mode row is set up.
        updateMicModeEntrance()

        // The on-mic mode row is hidden only when the feedingMode permission is off and
        // memberViewModel.isOnline is true.
        if (!RoomAdminPermissionSetting.feedingMode && memberViewModel.isOnline) {
            binding.onMicModeLayout.gone()
        }

        // Draws the current value once; later changes arrive through getOnMicModeLiveData in
        // observeViewModel.
        updateOnMicMode(attrViewModel.getCurrentOnMicMode())

        binding.onMicModeLayout.setOnClickListener {
            val dialogFragment = RoomOnMicModeSwitchFragment::class.java.newInstance() as BaseDialogFragment
            dialogFragment.arguments = null
            dialogFragment.show(childFragmentManager)
        }

        if (!memberViewModel.isSelfInRoom && !RoomAdminPermissionSetting.publicScreenSettings) {
            binding.chatSwitchLayout.gone()
        }

        binding.chatSwitchLayout.setOnClickListener {
            // Clicks are ignored while LevelModule reports that a level is showing.
            if (LevelModule.isLevelShowing()) return@setOnClickListener
            val dialogFragment = RoomChatSwitchFragment::class.java.newInstance() as BaseDialogFragment
            dialogFragment.arguments = null
            dialogFragment.show(childFragmentManager)
        }

        binding.sensitiveWordLayout.setOnClickListener {
            // Clears the red dot before routing, so the dot bound below disappears when the page
            // is opened.
            clickSensitiveWordDot.clear()
            activity?.let { Router.build(it, "/sensitiveWord").start() }
        }

        binding.sensitiveWordDot.bindDot(this, clickSensitiveWordDot)

        // Each click adds a new observer to the config request. Only a success with non-null data
        // opens the dialog; any other result goes to toastIfFailed.
        binding.superMicSwitchLayout.clickWithTrigger {
            roomSeatViewModel.getVipMicConfig().observe(viewLifecycleOwner) { rlt ->
                if (rlt is Resource.Success) {
                    rlt.data?.let { showSuperMicSettingDialog(it) }
                } else {
                    Toaster.toastIfFailed(rlt)
                }
            }
        }

        // Only user-driven toggles reach the server, so setChecked calls from updatePkInitiate do
        // not send an update back.
        binding.initiatePkSwitchBtn.setCheckChangedListener(object : SwitchButton.CheckChangedListener {
            override fun onCheckChanged(checkStatus: Boolean, isUserOperator: Boolean) {
                if (isUserOperator) {
                    updateSingleSwitch(checkStatus)
                }
            }
        })

        updatePkInitiate()

        binding.blackListLayout.setOnClickListener {
            activity?.let { Router.build(it, "/blacklist").start() }
        }
        binding.effectSwitchLayout.setOnClickListener {
            showEffectSettingDialog()
        }
        // Hidden only when both isSelfInRoom and the micPattern permission are false.
        if (!memberViewModel.isSelfInRoom && !RoomAdminPermissionSetting.micPattern) {
            binding.musicEntrance.gone()
        } else {
            binding.musicEntrance.setOnClickListener {
                val activity = activity ?: return@setOnClickListener
                // The router may return null. The safe calls then skip the show, but the stat
                // event and the panel dismiss still run.
                val dialogFragment = Router.getFragment("/music/room") as BaseDialogFragment?
                dialogFragment?.arguments = Bundle().apply {
                    putInt("extra_source", 2)
                }
                dialogFragment?.show(activity.supportFragmentManager)
                RoomSettingStatEvent.logOp(RoomSettingStatEvent.Btn.ROOM_MUSIC)
                dialogViewModel?.dismiss()
            }
        }

        // Final clear-screen visibility: always for isSelfInRoom, otherwise only when online with
        // the clearScreen permission. This overrides the earlier gone() call.
        if (memberViewModel.isSelfInRoom) {
            binding.clearScreenItem.visible()
        } else if (memberViewModel.isOnline && RoomAdminPermissionSetting.clearScreen) {
            binding.clearScreenItem.visible()
        } else {
            binding.clearScreenItem.gone()
        }

        binding.clearScreenItem.setOnClickListener {
            // The panel is dismissed only after the clear succeeds; a failure toasts and leaves it
            // open.
            chatMessageViewModel.clearRoomChat().observe(viewLifecycleOwner) { rlt ->
                Toaster.toastIfFailed(rlt)
                if (rlt is Resource.Success) {
                    dialogViewModel?.dismiss()
                }
            }
        }
        binding.themeItem.setOnClickListener {
            activity?.let {
                val dialogFragment = CydeLiaPanelFragment::class.java.newInstance() as BaseDialogFragment
                dialogFragment.arguments = null
                dialogFragment.show(it.supportFragmentManager)
                dialogViewModel?.dismiss()
            }
        }
        binding.lockRoomItem.setOnClickListener {
            // A locked room offers change-password or unlock. An unlocked room goes straight to
            // setting a password and closes the panel.
            if (attrViewModel.getRoomInfo()?.isLocked == true) {
                showUnlockMenu()
            } else {
                showSetRoomPasswordDialog()
                dialogViewModel?.dismiss()
            }
        }
        binding.roomAdminItem.setOnClickListener {
            activity?.run {
                val dialogFragment = RoomAdminListFragment::class.java.newInstance() as BaseDialogFragment
                dialogFragment.arguments = null
                dialogFragment.show(supportFragmentManager)
                dialogViewModel?.dismiss()
            }
        }

        // Hidden when neither isSelfInRoom nor the bannedWheat permission holds; updateMicMode may
        // hide or show it again.
        if (!memberViewModel.isSelfInRoom && !RoomAdminPermissionSetting.bannedWheat) {
            binding.micLayoutSwitchLayout.gone()
        }
        binding.micLayoutSwitchLayout.setOnClickListener {
            activity?.run {
                val dialogFragment =
                    RoomMicLayoutSelectFragment::class.java.newInstance() as BaseDialogFragment
                dialogFragment.arguments = null
                dialogFragment.show(supportFragmentManager)
                dialogViewModel?.dismiss()
            }
        }
        // The initial layout label comes from the room service's mic controller; later changes
        // come from micModeChange.
        updateMicLayout(getRoomService().micController.micLayout)
    }

    /**
     * Draws the cached room info straight away instead of waiting for roomInfoData, then asks for
     * the chat status.
     */
    override fun loadData() {
        super.loadData()
        attrViewModel.getRoomInfo()?.run {
            showRoomInfo(this)
        }
        chatMessageViewModel.fetchRoomChatStatus()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        attrViewModel.roomInfoData.observe(viewLifecycleOwner) { roomInfo ->
            showRoomInfo(roomInfo)
        }
        // The pair carries the room mode first and the seat layout second.
        roomSeatViewModel.micModeChange.observe(viewLifecycleOwner) {
            updateMicMode(it.first)
            updateMicLayout(it.second)
        }

        attrViewModel.getOnMicModeLiveData().observe(viewLifecycleOwner) {
            updateOnMicMode(it)
        }
    }

    /**
     * A null room info is ignored, so the views keep their previous values.
     */
    private fun showRoomInfo(roomInfo: RoomInfo?) {
        if (roomInfo == null) return
        with(binding) {
            roomCover.setImageUrl(roomInfo.roomCover)
            tvRoomName.text = roomInfo.roomName
            tvRoomId.text = ResourceUtils.getString(R.string.room_attr_room_id, roomInfo.roomId)
            roomNoticeLayout.tvNotice.text = roomInfo.roomNotice
            // The lock row shows the action that is available, not the current state.
            updateLockRoomItem(roomInfo.isLocked)
        }
    }

    /**
     * The boolean extra tells the password screen whether it is changing an existing password. If
     * the router returns null, nothing is shown.
     */
    private fun showSetRoomPasswordDialog(isChangePassword: Boolean = false) {
        activity?.let {
            var dialogFragment = Router.getFragment("/room/set_room_password") as BaseDialogFragment?
            dialogFragment?.arguments = Bundle().apply {
                putBoolean("extra_is_change_password", isChangePassword)
            }
            dialogFragment?.show(it.supportFragmentManager)
        }
    }

    /**
     * Item ids are matched against R.id values in onItemSelected. Change password also closes the
     * panel, while unlock keeps it open to show the result.
     */
    private fun showUnlockMenu() {
        CommonTextActionDialog.Builder()
            .addItem(R.string.room_change_password, R.id.id_room_change_password)
            .addItem(R.string.room_unlock, R.id.id_room_unlock)
            .setListener(object : CommonTextActionDialog.ActionListener {
                override fun onItemSelected(id: Int) {
                    if (id == R.id.id_room_change_password) {
                        showSetRoomPasswordDialog(isChangePassword = true)
                        dialogViewModel?.dismiss()
                    } else if (id == R.id.id_room_unlock) {
                        unlockRoom()
                    }
                }
            })
            .build()
            .show(childFragmentManager, "UnlockMenuDialog")
    }

    /**
     * If the activity is not a BaseActivity, the result is dropped without a toast. On success the
     * lock row is switched locally, without waiting for a room info refresh.
     */
    private fun unlockRoom() {
        attrViewModel.unlockRoom().observe(viewLifecycleOwner) {
            val baseActivity = activity as? BaseActivity ?: return@observe
            Toaster.toastIfFailed(it)
            if (it is Resource.Success) {
                updateLockRoomItem(false)
                baseActivity.showIconToast(R.drawable.room_unlock_result_ic, R.string.room_unlocked)
            }
        }
    }

    /**
     * Locked shows the unlock icon and label, and unlocked shows the lock ones, so the row names
     * what a tap will do.
     */
    private fun updateLockRoomItem(isLocked: Boolean) {
        if (isLocked) {
            binding.ivLock.setImageResource(R.drawable.room_unlock_ic)
            binding.tvLock.text = ResourceUtils.getString(R.string.room_unlock)
        } else {
            binding.ivLock.setImageResource(R.drawable.room_lock_ic)
            binding.tvLock.text = ResourceUtils.getString(R.string.room_lock)
        }
    }

    /**
     * Only an owner or admin can see the room type row, and then only when the roomType permission
     * is on or memberViewModel.isOnline is false.
     */
    private fun updateMicModeEntrance(){
        if (memberViewModel.isSelfOwnerOrAdmin()) {
            if (RoomAdminPermissionSetting.roomType || !memberViewModel.isOnline) {
                showMicMode(true)
                val micModeType = roomSeatViewModel.currentMicModePair
                // currentMicModePair may be null, which updateMicMode draws as the chat type.
                updateMicMode(micModeType?.first)
            } else {
                showMicMode(false)
            }
        } else {
            showMicMode(false)
        }
    }

    /**
     * Besides setting the type label, this shows or hides the super mic and seat layout rows for
     * each room type. Rows are made visible again only for isSelfInRoom.
     */
    private fun updateMicMode(mode: RoomMicMode?) {
        when (mode) {
            RoomMicMode.ROOM_MIC_VIDEO_ROOM -> {
                binding.micModeDesc.text = ResourceUtils.getString(R.string.room_type_video)
                binding.superMicSwitchLayout.gone()
                binding.micLayoutSwitchLayout.gone()
            }

            RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM -> {
                binding.micModeDesc.text = ResourceUtils.getString(R.string.room_type_lucky_game)
                if (memberViewModel.isSelfInRoom) {
                    binding.superMicSwitchLayout.visible()
                    binding.micLayoutSwitchLayout.visible()
                }
            }

            // The wedding branch hides the room type, layout and super mic rows and leaves
            // micModeDesc unchanged.
            RoomMicMode.ROOM_MIC_WEDDING_ROOM -> {
                binding.micLayoutSwitchLayout.gone()
                binding.micModeSwitchLayout.gone()
                binding.superMicSwitchLayout.gone()
            }

            else -> {
                binding.micModeDesc.text = ResourceUtils.getString(R.string.room_type_chat)
                if (memberViewModel.isSelfInRoom) {
                    binding.micLayoutSwitchLayout.visible()
                    binding.superMicSwitchLayout.visibleOrGone(mode != RoomMicMode.ROOM_MIC_WEDDING_ROOM)
                }
            }
        }
    }

    /**
     * Each label names one more person than the layout constant: ROOM_MIC_8_LAYOUT shows the
     * 9-people string, and ROOM_MIC_20_LAYOUT passes 21 into room_multi_people. Unknown layouts
     * clear the text.
     */
    private fun updateMicLayout(mode: RoomMicMode) {
        when (mode) {
            RoomMicMode.ROOM_MIC_8_LAYOUT -> {
                binding.micLayout.text = ResourceUtils.getString(R.string.room_9_people)
            }

            RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                binding.micLayout.text = ResourceUtils.getString(R.string.room_13_people)
            }

            RoomMicMode.ROOM_MIC_15_LAYOUT -> {
                binding.micLayout.text = ResourceUtils.getString(R.string.room_16_people)
            }

            RoomMicMode.ROOM_MIC_20_LAYOUT -> {
                binding.micLayout.text = ResourceUtils.getString(R.string.room_multi_people, 21)
            }

            RoomMicMode.ROOM_MIC_WEDDING_LAYOUT -> {
                binding.micLayout.text = ResourceUtils.getString(R.string.room_wedding_mic_room)
            }

            else -> {
                binding.micLayout.text = null
            }
        }
    }

    /**
     * Re-checks owner or admin rights, so show = true alone cannot reveal the row. Every call that
     * shows the row sets its click listener again and binds its dot again.
     */
    private fun showMicMode(show: Boolean) {
        if (show && memberViewModel.isSelfOwnerOrAdmin()) {
            binding.micModeSwitchLayout.visible()
            binding.micModeSwitchLayout.setOnClickListener {
                clickMicModeDot.clear()
                activity?.run {
                    val dialogFragment = RoomTypeSwitchFragment::class.java.newInstance() as BaseDialogFragment
                    dialogFragment.arguments = null
                    dialogFragment.show(this.supportFragmentManager)
                    dialogViewModel?.dismiss()
                }
            }
            binding.micModeDot.bindDot(this, clickMicModeDot)
        } else {
            binding.micModeSwitchLayout.gone()
        }
    }

    /**
     * An empty path is ignored. Each emitted result is logged, and result stays SUCCESS unless the
     * emission is a Resource.Failure, which also carries its statError.
     */
    private fun onImageSelectResult(path: String) {
        if (path.isEmpty()) return
        attrViewModel.updateRoomCover(path).observe(viewLifecycleOwner) {
            var result = CommonEventValue.Result.SUCCESS
            var error = ""
            when (it) {
                is Resource.Success -> {
                    // Shows the URL returned by the server instead of the local file.
                    binding.roomCover.setImageUrl(it.data)

                    // The local image is removed only after the upload succeeds, on the IO
                    // executor so the main thread does not block.
                    Dispatcher.ioExecutor().execute {
                        FileUtils.deleteFile(path)
                    }
                }

                is Resource.Failure -> {
                    Toaster.toastIfFailed(it)
                    result = CommonEventValue.Result.FAILED
                    error = it.error.statError
                }
            }
            RoomSettingStatEvent.logChangeSetting(RoomSettingStatEvent.Action.EDIT_ROOM_COVER, result, error)
        }
    }

    /**
     * Shows one switch for each entry in GlobalConfigLists.globalConfigTypes, each set from
     * attrViewModel.isConfigTypeEnabled.
     */
    private fun showEffectSettingDialog(){
        activity?.let {
            CommonBottomListDialog.Builder<GlobalConfigType>()
                .setTitle(ResourceUtils.getString(R.string.room_effect_switch))
                .setItems(GlobalConfigLists.globalConfigTypes.map { type ->
                    ConfigSwitchItem(getEffectItemTitle(type), attrViewModel.isConfigTypeEnabled(type), type)
                })
                .setOnCheckChangedListener { checked, data, dialog ->
                    if (!isViewAlive()) return@setOnCheckChangedListener
                    val item = data.data
                    item?.value?.run {
                        // A null checked value counts as unchecked. The Boolean goes through toInt
                        // and is sent as a string.
                        attrViewModel.updateRoomConfig(this, (checked ?: false).toInt().toString())
                            .observe(viewLifecycleOwner) { rlt ->
                                Toaster.toastIfFailed(rlt)
                            }
                    }
                }
                .build()
                ?.show(it.supportFragmentManager)
        }
    }

    /**
     * Config types not listed here get an empty title.
     */
    private fun getEffectItemTitle(type: GlobalConfigType): String {
        return when (type) {
            GlobalConfigType.GLOBAL_ROOM_CAR_EFFECT -> ResourceUtils.getString(R.string.room_car_effect)
            GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT -> ResourceUtils.getString(R.string.room_gift_effect)
            GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG -> ResourceUtils.getString(R.string.room_repacket_dialog)
            GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG  ->ResourceUtils.getString(R.string.room_decoration)
            GlobalConfigType.GLOBAL_ENABLE_LUCKY_GIFT_BIG_WIN_EFFECT  ->ResourceUtils.getString(com.lanlatix.alrivio.R.string.setting_room_lucky_gift_big_win_effect)
            else -> ""
        }
    }

    /**
     * Only Open and Invite change the label; any other mode leaves the text as it was.
     */
    private fun updateOnMicMode(micMode: RoomOnMicMode){
        when(micMode) {
            RoomOnMicMode.Open -> {
                binding.onMicModeDesc.text = ResourceUtils.getString(R.string.room_microphone_open_mode)
            }
            RoomOnMicMode.Invite -> {
                binding.onMicModeDesc.text = ResourceUtils.getString(R.string.room_microphone_invite_mode)
            }
            else -> {}
        }
    }

    /**
     * Builds two switches, super mic and deluxe super mic, each backed by a copy of data with type
     * 1 or 2 and a status taken from the matching check. The copies mean the received object's
     * type and status are never changed.
     */
    internal fun showSuperMicSettingDialog(data: GetVipMicConfigInfoRes){
        activity?.let {
            CommonBottomListDialog.Builder<Any>()
                .setTitle(ResourceUtils.getString(R.string.room_super_mic))
                .setItems(listOf<ConfigSwitchItem<Any>>(
                    ConfigSwitchItem(
                        ResourceUtils.getString(R.string.room_super_mic),
                        data.isTypeOneAndStatusOk(),
                        data.copy().also {
                            it.type = 1
                            it.status = it.booleanToInt(it.isTypeOneAndStatusOk())
                        }
                    ),
                    ConfigSwitchItem(
                        ResourceUtils.getString(R.string.room_deluxe_super_mic),
                        data.isTypeTwoAndStatusOk(),
                        data.copy().also{
                            it.type = 2
                            it.status = it.booleanToInt(it.isTypeTwoAndStatusOk())
                        }
                    )
                ))
                .setOnCheckChangedListener { checked, data, dialog ->
                    if (!isViewAlive()) return@setOnCheckChangedListener
                    if (data.data is GetVipMicConfigInfoRes) {
                        val item = data.data
                        // Sends the new state, with null counted as unchecked, together with the
                        // type of the row that was clicked, so each switch updates only its own
                        // config.
                        roomSeatViewModel.updateVipMicConfig(item.booleanToInt(checked == true), item.type).observe(
                            viewLifecycleOwner
                        ) { rlt ->
                            Toaster.toastIfFailed(rlt)
                        }
                    }
                }
                .build()
                ?.show(it.supportFragmentManager)
        }
    }

    /**
     * Logs one exposure event each time the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RoomSettingStatEvent.logExposure()
    }

    /**
     * Maps the switch state to a SingleSwitchBtn value and toasts if the update fails; the switch
     * itself is not rolled back here.
     */
    private fun updateSingleSwitch(open: Boolean){
        if (open){
            attrViewModel.updatePkInitiateSwitch(SingleSwitchBtn.OpenBtn.value).observe(viewLifecycleOwner) {
                Toaster.toastIfFailed(it)
            }
        }else{
            attrViewModel.updatePkInitiateSwitch(SingleSwitchBtn.CloseBtn.value).observe(viewLifecycleOwner) {
                Toaster.toastIfFailed(it)
            }
        }
    }

    /**
     * The switch is checked only when the config list for GLOBAL_ROOM_INITIATE_PK_SETTING exists
     * and its first entry converts to 1. A missing list, an empty list or any other value leaves
     * it unchecked.
     */
    private fun updatePkInitiate(){
        val pk_initiate = attrViewModel.getRoomConfigList(GlobalConfigType.GLOBAL_ROOM_INITIATE_PK_SETTING.value)
        if (pk_initiate != null && pk_initiate.getOrNull(0)?.toInt() == 1){
            binding.initiatePkSwitchBtn.setChecked(true)
        }else{
            binding.initiatePkSwitchBtn.setChecked(false)
        }
    }
}
