/*
 * Shows an end-of-live screen for a room owner, then starts a three-second countdown and, when it
 * ends, requests a random room id and routes into that room, or shows a failure toast and closes.
 * onPreSetup relies on ownerUid and followOwner already holding intent values, which the companion
 * binder assigns; an owner uid of zero or less finishes the screen. Owner details come from a
 * parcelable extra when present, otherwise from a profile lookup whose successful results are
 * bound by the observer set up in onPostSetup. The follow button sends a follow request and, on
 * success, switches to a disabled followed look.
 */
package com.lanlatix.alrivio.room.liveover

import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import app.room.binding.LiveOverBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setDrawableStart as setOnlyStartDrawable
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil
import app.toast2.Toaster

class LiveOverActivity : BaseActivity() {
    /**
     * Owner uid read from the intent; zero or negative makes onPreSetup finish the screen at once.
     */
    var ownerUid: Long = 0

    /**
     * When true, the follow controls are hidden and taps send no follow request.
     */
    var followOwner = false

    /**
     * Unsynchronized lazy, so it must only be touched from the main thread; first access inflates
     * the layout.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        LiveOverBinding.inflate(layoutInflater)
    }

    private val followViewModel by lazy { FollowModule.instance.getFollowViewModel(this) }
    private val profileViewModel by lazy { ProfileModule.instance.getProfileViewModel(this) }
    private val roomListViewModel: RoomListViewModel by viewModels { ViewModelFactory() }
    private var countDownTimer: CountDownTimer? = null
    private var ownerInfo: UserInfo? = null

    override fun onPreSetup() {
        // Ticks once per second for three seconds; it starts even if the uid check below finishes
        // the screen, and onDestroy cancels it.
        countDownTimer = object : CountDownTimer(3000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: at 2999 ms left it shows 2 + 1 = 3s, and at 999 ms
                // it shows 0 + 1 = 1s.
                binding.tvRemainTime.text = "${millisUntilFinished / 1000 + 1}s"
            }

            override fun onFinish() {
                this@LiveOverActivity.tryGoRandomRoom()
            }
        }
        countDownTimer?.start()
        if (ownerUid <= 0L) {
            finish()
            return
        }

        // A passed owner object skips the lookup; otherwise the result arrives through the
        // myUserInfo observer from onPostSetup.
        ownerInfo = intent.getParcelableExtra("extra_owner_user_info")
        if (ownerInfo == null) {
            profileViewModel?.getUidUserInfo(ownerUid)
        } else {
            bindOwnerInfo(ownerInfo)
        }
        updateFollowButton(followOwner)
    }

    override fun onPostSetup() {
        profileViewModel?.myUserInfo?.observe(this) {
            if (it is Resource.Success) bindOwnerInfo(it.data)
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparentForWindow(this)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener { finish() }
        binding.btnFollow.setOnClickListener {
            if (!followOwner) {
                // Only a Success result changes the UI, and showFollowedState disables the button,
                // which blocks further taps.
                followViewModel?.follow(ownerUid, FollowOpFrom.LIVE_END)?.observe(this) {
                    if (it is Resource.Success) showFollowedState()
                }
            }
        }
    }

    private fun tryGoRandomRoom() {
        showLoadingDialog()
        // The loading dialog is dismissed on every emitted result before the branch below.
        roomListViewModel.getRandomRoomId().observe(this) {
            dismissLoadingDialog()
            when (it) {
                is Resource.Success -> {
                    // Opens the room route with the random id, tagged with the live-end join
                    // source.
                    Router.build(this, "/room")
                        .putParcelable(
                            "extra_enter_room_info", EnterRoomInfo(
                                roomId = it.data,
                                from = JoinRoomFrom.LIVE_END.from
                            )
                        )
                        .withBoolean("extra_success_finish_activity", true)
                        .go()
                }

                else -> {
                    // Any result other than Success shows the failure toast and closes this
                    // screen.
                    Toaster.toastResource(R.string.toast_room_auto_match_fail)
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so onFinish cannot start a room match after the screen is destroyed.
        countDownTimer?.cancel()
    }

    /**
     * A true ignore hides both follow views; false restores the enabled, unfollowed look with the
     * add icon.
     */
    private fun updateFollowButton(ignore: Boolean) {
        if (ignore) {
            binding.apply {
                tvFollow.visibility = View.GONE
                btnFollow.visibility = View.GONE
            }
        } else {
            binding.apply {
                btnFollow.isEnabled = true
                tvFollow.visibility = View.VISIBLE
                btnFollow.visibility = View.VISIBLE
                tvFollow.text = ResourceUtils.getString(AppR.string.common_follow)
                tvFollow.setOnlyStartDrawable(AppR.drawable.common_add_white_20_ic)
                btnFollow.setBackgroundResource(AppR.drawable.common_app_main_color_radius_24_bg)
            }
        }
    }

    /**
     * Null info gives the avatar a null url and sets the name to an empty string.
     */
    private fun bindOwnerInfo(info: UserInfo?) {
        binding.apply {
            ivAvatar.setImageUrl(info?.url)
            tvName.text = info?.name ?: ""
        }
    }

    /**
     * Drawable 0 removes the start icon; disabling the button keeps the followed look for the rest
     * of this screen.
     */
    private fun showFollowedState() {
        binding.apply {
            tvFollow.setOnlyStartDrawable(0)
            tvFollow.text = ResourceUtils.getString(AppR.string.common_unfollow)
            btnFollow.setBackgroundResource(AppR.drawable.common_1affffff_radius_24_bg)
            btnFollow.isEnabled = false
        }
    }
}
