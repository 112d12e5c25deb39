/*
 * Displays a room card with the cover, name, id and member count, a follow button for the room
 * owner, and a switcher for the room's mic mode. initViews wires the click handlers, loadData
 * pulls current values from the view models, and observeViewModel subscribes to LiveData so later
 * changes redraw the same views; onNewIntent reruns loadData. The follow view model is used
 * through safe calls, so follow actions and follow-state updates are skipped when it is null. The
 * followed field holds the last follow state shown and decides whether a tap on the button follows
 * or unfollows.
 */
package com.lanlatix.alrivio.room.attr.info

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.youtube.YoutubeModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.setting.RoomTypeSwitchFragment
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import app.room.binding.RoomCardBinding
import app.view.ResourceUtils
import app.toast2.toastIfFailed
import app.toast2.toastResource
import app.toast2.toastText

/**
 * 房间基本信息
 */
class RoomInfoFragment : BaseFragment(R.layout.fragment_room_info) {

    private val binding by viewBinding(RoomCardBinding::bind)

    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }
    private val followViewModel by lazyFactory { FollowModule.getFollowViewModel(requireActivity()) }
    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }
    /**
     * Scoped to the activity rather than this fragment, so its mic mode state and result LiveData
     * are the activity-level instances.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(ownerProducer = { requireActivity() }) { ViewModelFactory() }

    private fun followUser(uid: Long) {
        // Only failures are handled here, with a toast; the button itself is redrawn from
        // getFollowChanges in observeViewModel.
        followViewModel?.follow(uid, FollowOpFrom.ROOM_PAGE)?.observe(
            viewLifecycleOwner, Observer { toastIfFailed(it) }
        )
    }

    private fun unfollowUser(uid: Long) {
        followViewModel?.unfollow(uid, FollowOpFrom.ROOM_PAGE)?.observe(
            viewLifecycleOwner, Observer { toastIfFailed(it) }
        )
    }

    /**
     * A result of 0 means success and returns quietly. Any other code first resets the switcher to
     * the first element of currentMicModePair, then picks a toast from the target mode and the
     * code. For example, VIDEO with 3 shows the team PK message, but LUCKY_GAME with 3 falls to
     * the generic chat-fail message.
     */
    private fun handleChangeMicModeResult(mode: RoomMicMode, result: Int) {
        if (result == 0) {
            return
        } else {
            // When the pair is null the switcher is not reset, but the failure toast is still
            // shown.
            val pair = roomSeatViewModel.currentMicModePair
            if (pair != null) {
                binding.roomTypeSwitcher.setMicMode(pair.first, false)
            }
            when (mode) {
                RoomMicMode.ROOM_MIC_VIDEO_ROOM -> {
                    when (result) {
                        // The level-limit text is filled with YoutubeModule.getMinVersion().
                        2 -> {
                            toastText(
                                ResourceUtils.getString(
                                    R.string.room_type_change_to_video_fail_level_limit,
                                    YoutubeModule.getMinVersion().toString()
                                )
                            )
                        }
                        3 -> {
                            toastText(ResourceUtils.getText(R.string.room_type_change_to_video_fail_team_pk))
                        }

                        4 -> {
                            toastText(ResourceUtils.getText(R.string.room_type_change_fail_gifter_battle))
                        }

                        else -> {
                            toastResource(R.string.room_type_change_to_video_fail)
                        }
                    }
                }
                RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM -> {
                    when (result) {
                        4 -> {
                            toastText(ResourceUtils.getText(R.string.room_type_change_fail_gifter_battle))
                        }
                        5 -> {
                            toastText(ResourceUtils.getText(R.string.room_type_change_fail_team_pk_lucky_game))
                        }
                        else -> {
                            toastResource(R.string.room_type_change_to_chat_fail)
                        }
                    }
                }
                else -> {
                    toastResource(R.string.room_type_change_to_chat_fail)
                }
            }
        }
    }

    private fun showMemberCount(memberCount: Long) {
        binding.roomMemberNum.text = memberCount.toString()
    }

    /**
     * A null room info leaves the previously shown cover, name and id unchanged.
     */
    private fun showRoomInfo(roomInfo: RoomInfo?) {
        roomInfo?.let {
            binding.roomCover.setImageUrl(it.roomCover)
            binding.roomName.text = it.roomName
            binding.roomId.text = ResourceUtils.getString(R.string.room_attr_room_id, it.roomId)
        }
    }

    /**
     * A wedding room always hides the switcher, whatever canSwitch says. Otherwise the switcher is
     * shown only when canSwitch is true and the user is the owner or an admin. The click listener
     * is set again on each call that shows it.
     */
    private fun showRoomTypeSwitcher(canSwitch: Boolean) {
        if (roomSeatViewModel.getCurrentMicMode() == RoomMicMode.ROOM_MIC_WEDDING_ROOM) {
            binding.roomTypeSwitcher.hide()
            return
        }
        if (canSwitch && memberViewModel.isSelfOwnerOrAdmin()) {
            binding.roomTypeSwitcher.show()
            updateRoomTypeSwitcher()
            binding.roomTypeSwitcher.setOnClickListener {
                // The listener may fire after the fragment is detached, so a null activity ends
                // the click.
                val parent = activity ?: return@setOnClickListener
                RoomTypeSwitchFragment().show(parent.supportFragmentManager)
            }
        } else {
            binding.roomTypeSwitcher.hide()
        }
    }

    /**
     * Written only by updateFollowed and read by the follow button's click handler.
     */
    private var followed: Boolean = false

    /**
     * The button is GONE when followed and VISIBLE otherwise, and its image is chosen by the same
     * flag.
     */
    private fun updateFollowed(followed: Boolean) {
        this.followed = followed
        if (followed) {
            binding.followBtn.visibility = View.GONE
        } else {
            binding.followBtn.visibility = View.VISIBLE
        }
        val drawableRes =
            if (followed) com.lanlatix.alrivio.R.drawable.follow_followed_circle_blue_28_ic else com.lanlatix.alrivio.R.drawable.follow_unfollowed_circle_blue_28_ic
        binding.followBtn.setImageResource(drawableRes)
    }

    /**
     * Falls back to ROOM_MIC_NORMAL when no pair is stored. It passes true where the failure path
     * in handleChangeMicModeResult passes false.
     */
    private fun updateRoomTypeSwitcher() {
        val pair = roomSeatViewModel.currentMicModePair
        val mode = pair?.first ?: RoomMicMode.ROOM_MIC_NORMAL
        binding.roomTypeSwitcher.setMicMode(mode, true)
    }

    override fun initViews() {
        binding.root.setOnClickListener {
            RoomDetailInfoFragment().show(childFragmentManager)
            RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.ROOM_INFO)
        }
        // A null owner id makes the tap do nothing: no follow call and no stat event.
        binding.followBtn.setOnClickListener {
            memberViewModel.getRoomOwnerId()?.let { uid ->
                if (followed) {
                    unfollowUser(uid)
                    RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.FOLLOWING, RoomBaseStatEvent.Result.CLOSE)
                } else {
                    followUser(uid)
                    RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.FOLLOWING, RoomBaseStatEvent.Result.OPEN)
                }
            }
        }
        // Shows the switcher based only on role and wedding mode; loadData then applies the
        // stricter condition.
        showRoomTypeSwitcher(true)
    }

    override fun loadData() {
        showRoomInfo(attrViewModel.getCurrentRoomInfo())
        showMemberCount(memberViewModel.getMemberCount())
        // The owner's follow notification is turned on only when isSelfInRoom is false.
        if (!memberViewModel.isSelfInRoom) {
            memberViewModel.getRoomOwnerId()?.let {
                followViewModel?.setFollowNotify(it, true)
            }
        }
        // && binds tighter than ||, so this is isSelfInRoom || (isOnline && roomType). With
        // isSelfInRoom false, isOnline true and roomType false, it yields false and the switcher
        // is hidden.
        showRoomTypeSwitcher(memberViewModel.isSelfInRoom || memberViewModel.isOnline && RoomAdminPermissionSetting.roomType)
    }

    override fun observeViewModel() {
        memberViewModel.getMemberCountData().observe(viewLifecycleOwner, Observer {
            showMemberCount(it)
        })
        // Only the role in the second element matters. ADMIN allows switching, AUDIENCE forbids
        // it, and other roles leave the switcher as it is.
        memberViewModel.getRoleChange().observe(viewLifecycleOwner, Observer {
            when (it.second) {
                MemberRoomRole.ADMIN -> showRoomTypeSwitcher(true)
                MemberRoomRole.AUDIENCE -> showRoomTypeSwitcher(false)
                else -> {}
            }
        })

        followViewModel?.getFollowChanges()?.observe(
            viewLifecycleOwner,
            Observer { result ->
                when (result) {
                    is Resource.Success -> {
                        // 自己不用显示关注状态栏
                        if (!memberViewModel.isSelfInRoom) {
                            // Changes for users other than the room owner are ignored.
                            val (uid, followed) = result.data
                            if (uid == memberViewModel.getRoomOwnerId()) {
                                updateFollowed(followed)
                            }
                        }
                    }
                    is Resource.Failure -> {
                        toastIfFailed(result)
                    }
                }
            }
        )
        attrViewModel.roomInfoData.observe(
            viewLifecycleOwner,
            Observer {
                showRoomInfo(it)
            }
        )
        roomSeatViewModel.micModeChange.observe(
            viewLifecycleOwner,
            Observer {
                updateRoomTypeSwitcher()
            }
        )
        // Each result pairs the requested mode with its status code, which is handed to
        // handleChangeMicModeResult.
        roomSeatViewModel.micModeResult.observe(
            viewLifecycleOwner,
            Observer {
                handleChangeMicModeResult(it.first, it.second)
            }
        )
    }

    /**
     * Redraws the card and reapplies follow notification and switcher visibility from the current
     * view model values.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }
}
