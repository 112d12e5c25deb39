/*
 * Presents a bottom sheet for editing a room's settings: cover, name, notice, public screen
 * toggle, music, theme and lock. loadData fills the views from the room info the attribute view
 * model already holds and asks the chat view model for the public screen state, while
 * observeViewModel applies later updates. Name, notice and the unlock menu open on
 * childFragmentManager, so they belong to this sheet. Music, theme and password panels open on
 * parentFragmentManager, and the sheet then dismisses itself. Most clicks also report an event
 * through RoomSettingStatEvent.
 */
package com.lanlatix.alrivio.room.attr.setting

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.lanlatix.frame.base.Resource
import com.lanlatix.core.base.lazyLoad
import com.lanlatix.core.common.log.ext.logPrint
import app.view.ResourceUtils
import com.lanlatix.core.router.FragmentRouter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.mvvm.view.BaseActivity
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.databinding.FragmentRoomSettingBinding
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory as RoomViewModelFactory
import com.lanlatix.alrivio.room.stat.RoomSettingStatEvent
import com.lanlatix.alrivio.room.theme.CydeLiaPanelFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment

class RoomSettingFragment : BottomDialogFragment(R.layout.fragment_room_setting) {

    companion object {
        private const val TAG = "RoomSettingFragment"
    }

    override val fgTag: String = TAG

    private val binding: FragmentRoomSettingBinding by viewBinding(this, FragmentRoomSettingBinding::bind)

    /**
     * Both view models are scoped to this fragment and built by the same room factory.
     */
    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }

    private val chatMessageViewModel: ChatMessageViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Holds the image picker, whose callback hands the picked url and path to onImageSelectResult.
     */
    private val selectImageObserver: SelectImageLifecycleObserver by lazyLoad {
        object : SelectImageLifecycleObserver(requireActivity().activityResultRegistry) {
            override fun onImageSelected(
                source: String,
                index: Int,
                url: String?,
                path: String?
            ) {
                onImageSelectResult(url, path)
            }
        }
    }

    /**
     * Uploads the chosen cover and records the outcome. Both url and path must be non-empty, or
     * nothing is sent and no event is logged. Only the url goes to updateRoomCover.
     */
    private fun onImageSelectResult(url: String?, path: String?) {
        if (url.isNullOrEmpty() || path.isNullOrEmpty()) return
        attrViewModel.updateRoomCover(url).j(viewLifecycleOwner) {
            // Success shows the returned cover and logs SUCCESS with an empty message. Failure
            // logs FAILED with the error's statError text. Any other state keeps SUCCESS and an
            // empty message.
            var result = CommonEventValue.Result.SUCCESS
            val errorMsg: String
            when (it) {
                is Resource.Success -> {
                    binding.ivRoomCover.setImageUrl(it.data)
                    errorMsg = ""
                }
                is Resource.Failure -> {
                    it.logPrint()
                    errorMsg = it.error.statError
                    result = CommonEventValue.Result.FAILED
                }
                else -> errorMsg = ""
            }
            RoomSettingStatEvent.logChangeSetting(RoomSettingStatEvent.Action.EDIT_ROOM_COVER, result, errorMsg)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.roomCoverLayout.setOnClickListener {
            // 选择房间图片
            selectImageObserver.launch()
            RoomSettingStatEvent.logOp(RoomSettingStatEvent.Btn.ROOM_COVER)
        }
        // Attaches the picker to this fragment's lifecycle during view setup, before any click on
        // the cover row can call launch.
        lifecycle.addObserver(selectImageObserver)
        binding.roomNameLayout.content.setOnClickListener {
            // Name and notice editors open on childFragmentManager, and this sheet stays open
            // behind them.
            val fragment = RoomNameEditFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(childFragmentManager)
            RoomSettingStatEvent.logOp(RoomSettingStatEvent.Btn.ROOM_NAME)
        }
        binding.roomNameLayout.title.text = ResourceUtils.getString(R.string.room_title)
        binding.roomNoticeLayout.content.setOnClickListener {
            val fragment = RoomNoticeEditFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(childFragmentManager)
            RoomSettingStatEvent.logOp(RoomSettingStatEvent.Btn.ROOM_ANNOUNCEMENT)
        }
        binding.roomNoticeLayout.title.text = ResourceUtils.getString(R.string.room_notice)
        // The isFromUser check keeps the setChecked call in observeViewModel from writing the
        // loaded state back to the view model.
        binding.switchPublicScreen.setCheckChangedListener { isChecked, isFromUser ->
            if (isFromUser) {
                chatMessageViewModel.setPublicScreenOpen(isChecked)
                RoomSettingStatEvent.logOp(
                    RoomSettingStatEvent.Btn.PUBLIC_SCREEN,
                    if (isChecked) CommonEventValue.Switch.OPEN else CommonEventValue.Switch.CLOSE
                )
            }
        }
        binding.roomMusicLayout.setOnClickListener {
            // 点歌
            val fragment = FragmentRouter.getFragment("music/room") as BaseDialogFragment?
            if (fragment != null) {
                fragment.arguments = Bundle().apply {
                    putInt("extra_source", 2)
                }
                // The panel is shown on parentFragmentManager, so it is not removed when dismiss()
                // closes this sheet.
                fragment.show(parentFragmentManager)
            }
            RoomSettingStatEvent.logOp(RoomSettingStatEvent.Btn.ROOM_MUSIC)
            dismiss()
        }
        binding.cydeLiaLayout.setOnClickListener {
            // 房间主题
            val fragment = CydeLiaPanelFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(parentFragmentManager)
            dismiss()
        }
        binding.roomLockLayout.setOnClickListener {
            // 锁房或解锁房间
            val ownerInfo = attrViewModel.getRoomInfo()
            if (ownerInfo?.isLocked == true) {
                // The unlock menu is a child of this sheet, so the sheet is not dismissed here.
                // Setting a password opens on the parent manager, so the sheet can close.
                showUnlockMenu()
            } else {
                showSetRoomPasswordDialog()
                dismiss()
            }
        }
    }

    /**
     * Offers two choices for a locked room. Changing the password opens the dialog in change mode
     * and closes the sheet. Unlocking keeps the sheet open so its lock row can be updated.
     */
    private fun showUnlockMenu() {
        CommonTextActionDialog.Builder()
            .addItem(R.id.id_room_change_password, R.string.room_change_password)
            .addItem(R.id.id_room_unlock, R.string.room_unlock)
            .setListener {
                when (it) {
                    R.id.id_room_change_password -> {
                        showSetRoomPasswordDialog(true)
                        dismiss()
                    }
                    R.id.id_room_unlock -> unlockRoom()
                }
            }
            .build()
            .show(childFragmentManager, "UnlockMenuDialog")
    }

    private fun unlockRoom() {
        // The result is logged and handled only when the host activity is a BaseActivity. On
        // success the row switches to the lock action and an unlocked toast is shown. Other
        // results change nothing on screen.
        attrViewModel.unlockRoom().j(viewLifecycleOwner) {
            (activity as? BaseActivity)?.let { it1 ->
                it.logPrint()
                if (it is Resource.Success) {
                    updateLockRoomItem(false)
                    it1.showToast(
                        R.drawable.room_unlock_result_ic,
                        R.string.room_unlocked
                    )
                }
            }
        }
    }

    /**
     * The default false opens the dialog for setting a new password; true marks it as a password
     * change. If the router returns null, nothing is shown.
     */
    private fun showSetRoomPasswordDialog(isChangePassword: Boolean = false) {
        val fragment = FragmentRouter.getFragment("/room/set_room_password") as BaseDialogFragment?
        fragment?.arguments = Bundle().apply {
            putBoolean("extra_is_change_password", isChangePassword)
        }
        fragment?.show(parentFragmentManager)
    }

    /**
     * A null room info leaves the views as they are.
     */
    private fun showRoomInfo(roomInfo: RoomInfo?) {
        roomInfo?.let {
            binding.ivRoomCover.setImageUrl(roomInfo.roomCover)
            binding.roomNameLayout.content.text = roomInfo.roomName
            binding.roomNoticeLayout.content.text = roomInfo.roomNotice
            updateLockRoomItem(roomInfo.isLocked)
        }
    }

    /**
     * The row offers the opposite of the current state: a locked room shows the unlock icon and
     * label, an unlocked room shows lock.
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

    override fun loadData() {
        super.loadData()
        // Shows the room info already held so the sheet is filled at once; roomInfoLiveData
        // updates it later.
        attrViewModel.getRoomInfo()?.let {
            showRoomInfo(it)
        }
        chatMessageViewModel.loadPublicScreenOpen()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMessageViewModel.publicScreenOpenLiveData().j(viewLifecycleOwner) {
            if (it is Resource.Success) {
                binding.switchPublicScreen.setChecked(it.data)
            }
        }
        attrViewModel.roomInfoLiveData().j(viewLifecycleOwner) {
            showRoomInfo(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so exposure is counted once per fragment instance, even if its view
        // is rebuilt.
        RoomSettingStatEvent.logExposure()
    }
}
