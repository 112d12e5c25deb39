/*
 * Lets the user switch the room between chat, video and ludo types. Owner info is fetched when
 * data loads and again each time the party status source reports a mic or member-count change.
 * That info decides whether the video tile is shown and whether it looks locked; it is shown only
 * when the current user is the owner. Chat and video taps send a mic mode to the seat view model,
 * while a ludo tap resets the game. Each tap path ends by dismissing the parent if it is a
 * RoomTypeSwitchFragment.
 */
package com.lanlatix.alrivio.room.attr.setting

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.GameType
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.youtube.YoutubeModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentRoomMicModeSwitchBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import app.log.Logger
import ludo2.LudoGameApi
import party.status.PartyStatusSource
import app.view.ResourceUtils
import app.toast2.Toaster
import unitconvert.scaleIntToInt

/**
 * 开关麦
 */
class RoomMicModeSwitchFragment: BaseFragment(R.layout.fragment_room_mic_mode_switch) {

    companion object {
        const val TAG = "RoomMicModeSwitchFragment"
    }
    private val binding: FragmentRoomMicModeSwitchBinding by ViewBindingDelegates.viewBinding(this, FragmentRoomMicModeSwitchBinding::bind)

    /**
     * Scoped to the activity, so mode changes reach the same instance other room screens in that
     * activity use.
     */
    private val roomSeatViewModel: RoomSeatViewModel by viewModels(ownerProducer = {
        requireActivity()
    }, factoryProducer = {
        ViewModelFactory()
    })

    /**
     * Scoped to this fragment only, unlike the seat view model.
     */
    private val memberViewModel: RoomMemberViewModel by viewModels(factoryProducer = {
        ViewModelFactory()
    })

    /**
     * Null when the service is missing, in which case observeViewModel subscribes to nothing. The
     * lazy body calls requireActivity, so it must only be read once the fragment is attached.
     */
    private val videoRoomViewModel: PartyStatusSource? by fastLazy {
        YoutubeModule.getService().getService()?.getStatusSource(requireActivity())
    }

    private val ludoViewModel: LudoGameApi? by fastLazy {
        LudoModule.createViewModel(requireActivity())
    }

    /**
     * Each call subscribes to a fresh owner-info fetch tied to the view lifecycle. Non-success
     * results are only logged.
     */
    private fun checkVideoRoomEnable() {
        memberViewModel.fetchRoomOwnerInfo().observe(viewLifecycleOwner) {
            val myUid = ProfileModule.getSelfUserId()
            val ownerUid = RoomModule.getRoomId()
            Logger.info(TAG, "getRoomOwnerInfo: $it, myUid:$myUid, ownerUid:$ownerUid ")
            if (it !is Resource.Success) return@observe
            // Any user other than the owner never sees the video tile.
            if (it.data.uid != ProfileModule.getSelfUserId()) {
                // "不是本人"
                updateVideoRoom(show = false, enable = false)
            } else {
                // videoRoom level
                when (YoutubeModule.checkSupport(it.data.level)) {
                    // The owner level picks the case: 1 hides the tile, 2 shows it locked, and any
                    // other value shows it enabled.
                    1 -> {
                        updateVideoRoom(show = false, enable = false)
                    }
                    2 -> {
                        updateVideoRoom(show = true, enable = false)
                    }
                    else -> {
                        updateVideoRoom(show = true, enable = true)
                    }
                }
            }
        }
    }

    private fun updateVideoRoom(show: Boolean, enable: Boolean) {
        Logger.info(TAG, "updateVideoRoom, show: $show, enable: $enable")
        with(binding) {
            // The ludo tile's start margin follows the video tile's visibility: 44 scaled units
            // when the video tile is hidden, 13 when it is shown.
            if (!show) {
                videoRoomCl.hide()
                val lp = ludoRoomCl.layoutParams as ConstraintLayout.LayoutParams
                lp.marginStart = 44.scaleIntToInt()
                ludoRoomCl.layoutParams = lp
            } else {
                videoRoomCl.show()
                val lp = ludoRoomCl.layoutParams as ConstraintLayout.LayoutParams
                lp.marginStart = 13.scaleIntToInt()
                ludoRoomCl.layoutParams = lp
                // A locked tile keeps its click listener; only the icon and text colour change,
                // with the text set to the translucent white colour.
                if (enable) {
                    videoIv.setImageResource(R.drawable.room_type_video_btn)
                    videoTv.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
                } else {
                    videoIv.setImageResource(R.drawable.room_type_video_btn_locked)
                    videoTv.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_66FFFFFF))
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        checkVideoRoomEnable()
    }

    /**
     * If the status source is null, no recheck ever happens after the first loadData call.
     */
    override fun observeViewModel() {
        videoRoomViewModel?.observeMicOpen()?.observe(viewLifecycleOwner) {
            checkVideoRoomEnable()
        }

        videoRoomViewModel?.observeMemberCount()?.observe(viewLifecycleOwner) {
            checkVideoRoomEnable()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.chatRoomLayout.setOnClickListener {
            roomSeatViewModel.changeRoomMicMode(RoomMicMode.ROOM_MIC_NORMAL)
            (parentFragment as? RoomTypeSwitchFragment)?.dismiss()
        }
        // The video tile's listener is installed only when owner info emits, and each emission
        // replaces it. A success passes the owner level with the mode, and any other result sends
        // the mode without a level.
        memberViewModel.fetchRoomOwnerInfo().observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                binding.videoRoomCl.setOnClickListener {
                    roomSeatViewModel.changeRoomMicMode(RoomMicMode.ROOM_MIC_VIDEO_ROOM, result.data.level)
                    (parentFragment as? RoomTypeSwitchFragment)?.dismiss()
                }
            } else {
                binding.videoRoomCl.setOnClickListener {
                    roomSeatViewModel.changeRoomMicMode(RoomMicMode.ROOM_MIC_VIDEO_ROOM)
                    (parentFragment as? RoomTypeSwitchFragment)?.dismiss()
                }
            }
        }
        binding.ludoRoomCl.setOnClickListener {
            // During a gifter battle the type change is refused with a toast, and the game is not
            // reset.
            if (GameModule.getGameType() == GameType.GIFTER_BATTLE) {
                Toaster.toastText(ResourceUtils.getString(R.string.room_type_change_fail_gifter_battle))
                (parentFragment as? RoomTypeSwitchFragment)?.dismiss()
                return@setOnClickListener
            }
            // With no ludo view model nothing is reset, but the dialog is still dismissed.
            ludoViewModel?.resetGame()
            (parentFragment as? RoomTypeSwitchFragment)?.dismiss()
        }
    }
}
