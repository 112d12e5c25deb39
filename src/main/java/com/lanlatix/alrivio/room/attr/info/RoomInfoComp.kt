/*
 * Shows the current room's cover, name and id in a bound item, and drives a follow/unfollow button
 * for the room's owner. updateRoomInfo is the single redraw path. It runs once on create and again
 * when room info changes, when a follow change succeeds, or when a requested follow state arrives.
 * Follow state lives in followStates, which isFollowing fills lazily. The button toggles only
 * after an entry exists, and it is hidden in the viewer's own room.
 */
package com.lanlatix.alrivio.room.attr.info

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import app.room.binding.RoomFollowItemBinding
import app.view.ResourceUtils
import app.toast2.toastIfFailed

class RoomInfoComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RoomFollowItemBinding
) : ViewComponent(lifecycleOwner) {

    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }
    /**
     * Filled from successful followChanges results and isFollowing answers, keyed by user id.
     */
    private val followStates = HashMap<Long, Boolean>()

    /**
     * Resolved on first use, so the activity must be attached by then; every call goes through ?.,
     * and a null view model turns follow actions and state lookups into no-ops.
     */
    private val followViewModel by LazyFactory.create { FollowModule.getFollowViewModel(activity!!) }

    override fun onCreate() {
        super.onCreate()
        // Observers go first; the follow-state request made by updateRoomInfo is observed where
        // isFollowing makes it.
        observeViewModel()
        updateRoomInfo()
    }

    private fun followUser(uid: Long) {
        val result = followViewModel?.follow(uid, FollowOpFrom.ROOM_DETAIL)
        // The result is watched only to toast a failure; the button label changes later through
        // the getFollowChanges observer, not here.
        result?.observe(lifecycleOwner) { it.toastIfFailed() }
    }

    private fun isFollowing(uid: Long): Boolean {
        return if (followStates.containsKey(uid)) {
            followStates[uid] ?: false
        } else {
            // State not known yet: request it (a cached answer comes at once) and treat the user as
            // not followed until it arrives
            followViewModel?.isFollowing(uid)?.observe(lifecycleOwner) {
                followStates[uid] = it
                updateRoomInfo()
            }
            // If the answer arrives synchronously, the observer has already stored it and redrawn;
            // the nested updateRoomInfo then finds the key present, so it does not request again.
            followStates[uid] ?: false
        }
    }

    private fun observeViewModel() {
        followViewModel?.getFollowChanges()?.observe(lifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    val data = it.data
                    // first is the user id and second the new followed flag.
                    followStates[data.first] = data.second
                    updateRoomInfo()
                }
                else -> {}
            }
        }

        attrViewModel.roomInfoData.observe(lifecycleOwner) {
            updateRoomInfo()
        }
    }

    private fun toggleFollow(uid: Long) {
        // With no entry yet for this uid, a click returns here and neither calls the view model
        // nor tracks an event.
        val isFollowing = followStates[uid] ?: return
        if (isFollowing) {
            unfollowUser(uid)
            RoomInfoStatEvent.trackClick(RoomInfoStatEvent.Btn.UN_FOLLOWING)
        } else {
            followUser(uid)
            RoomInfoStatEvent.trackClick(RoomInfoStatEvent.Btn.FOLLOWING)
        }
    }

    private fun unfollowUser(uid: Long) {
        val result = followViewModel?.unfollow(uid, FollowOpFrom.ROOM_DETAIL)
        result?.observe(lifecycleOwner) { it.toastIfFailed() }
    }

    private fun updateRoomInfo() {
        val info = attrViewModel.currentRoomInfo
        info?.let {
            binding.roomCover.setImageUrl(it.roomCover)
            binding.roomName.text = it.roomName
            binding.roomId.text = ResourceUtils.getString(R.string.room_attr_room_id, it.roomId)

            // In the viewer's own room the button is hidden and isFollowing is never called, so no
            // state is requested for self.
            if (it.ownerUid == ProfileModule.getSelfUserId()) {
                binding.followButton.visibility = View.GONE
            } else {
                binding.followButton.visibility = View.VISIBLE
                // Each redraw replaces the listener, which captures the owner uid of the room info
                // current at that moment.
                binding.followButton.setOnClickListener { _ -> toggleFollow(it.ownerUid) }
                binding.followButton.text =
                    if (isFollowing(it.ownerUid)) ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_unfollow) else ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_follow)
            }
        }
    }
}
