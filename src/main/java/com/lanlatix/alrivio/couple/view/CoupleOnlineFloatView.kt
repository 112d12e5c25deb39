/*
 * Shows a couple-online notice as a floating strip across the top of the screen, with the
 * partner's avatar and decorations styled by level. create inflates the content, hides it when the
 * current activity is blocked, binds the notice data and schedules a dismissal after three
 * seconds. destroy cancels that pending dismissal. When the notice carries a nonzero timestamp,
 * its go button opens the room screen with that value as the room id and then dismisses the view.
 */
package com.lanlatix.alrivio.couple.view

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.frame.util.ScreenUtils.getScreenWidth
import com.lanlatix.frame.util.runOnUiThreadDelayed as postDelayedTask
import com.lanlatix.frame.util.removeCallbacks as removeTask
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.game.GAME_ACTIVITY_CLASSES
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import couple.binding.OnlineNotifyBinding
import app.couple.image.setCoupleBackground
import app.couple.image.setCoupleBannerImage
import app.couple.image.setCoupleFrameDrawable
import app.couple.image.setCoupleIconImage
import app.couple.notify.CoupleOnlineNotify

class CoupleOnlineFloatView(private val coupleOnlineFloatData: CoupleOnlineNotify) :
    BaseFloatView(coupleOnlineFloatData) {

    /**
     * The binding is assigned in create, so reading it before create throws.
     */
    private lateinit var binding: OnlineNotifyBinding

    // Dismisses the float view after it has been shown for a while
    private val hideTask = Runnable { dismiss("") }

    override fun create() {
        super.create()
        binding = OnlineNotifyBinding.inflate(LayoutInflater.from(context))
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        val view = binding.root
        setContentView(view)
        // Visibility is decided once, here, from the activity the float view is attached to. A
        // hidden view is still created and is still dismissed by the timer.
        isVisible = show
        bindViews()
        hideTask.postDelayedTask(3000L)
    }

    override fun destroy() {
        super.destroy()
        // Removing the pending hide task stops the three-second callback from running after
        // destroy.
        hideTask.removeTask()
    }

    private fun bindViews() {
        val coupleInfo = coupleOnlineFloatData.coupleUserInfo
        binding.avatar.setImageUrl(coupleInfo.cpAvatar)
        setCoupleIconImage(coupleInfo.level, binding.decoView)
        setCoupleFrameDrawable(coupleInfo.level, binding.background)
        setCoupleBackground(coupleInfo.level, binding.goButton)
        setCoupleBannerImage(coupleInfo.level, binding.levelView)
        val roomId = coupleOnlineFloatData.timestamp
        // A zero timestamp leaves the go button with no click listener.
        if (roomId != 0L) {
            binding.goButton.setOnClickListener {
                // When there is no top activity, the click does nothing and the view stays up.
                val activity = AppUtil.getTopActivity() ?: return@setOnClickListener
                Router.build(activity, "/room")
                    .putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.COUPLE_ONLINE_NOTIFY.from))
                    .start()
                dismiss("")
            }
        }
    }

    private val show: Boolean
        get() {
            // A missing window manager, activity reference or live activity all count as not
            // showing.
            val activity = windowManager?.activityRef?.get() ?: return false
            return activity.javaClass.name !in blockedActivities
        }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = layoutParamWidth
        params.height = layoutParamHeight
        params.format = PixelFormat.TRANSLUCENT
        // The window takes no focus and lets touches outside its bounds reach the windows beneath,
        // while it is still told about those outside touches.
        params.flags = (
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                )
        params.gravity = Gravity.START or Gravity.TOP
        params.x = 0
        params.y = 15f.dpToPx()
        return params
    }

    private val layoutParamHeight: Int
        get() = 60f.dpToPx()

    private val layoutParamWidth: Int
        get() = getScreenWidth()

    companion object {
        // Activities on which the float view stays hidden
        private val blockedActivities = hashSetOf<String>().apply {
            Router.getRouteClass("/login")?.let { add(it.name) }
            addAll(GAME_ACTIVITY_CLASSES)
        }
    }
}
