/*
 * Headline banner for a wedding red-packet upgrade notice: it shows a level-based background, icon
 * and title, opens the room when tapped, and counts down the seconds left. The countdown is
 * derived from the notice timestamp, so bindNotify and every attach to a window restart it from
 * the actual elapsed time. One runnable, rescheduled every second, carries the countdown; it stops
 * at zero, on detach and on stop.
 */
package com.lanlatix.alrivio.module.room.wedding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RedPacketHeadlineBinding
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketUpgradeNotify
import kotlin.math.max

class WeddingRedPacketHeadlineView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet) {

    val binding = RedPacketHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Seconds remaining; a negative value means the window has already passed and the label is
     * hidden.
     */
    private var countdownSeconds: Long = 0L

    private val countdownRunnable: Runnable = Runnable { tick() }

    private var notify: WeddingRedPacketUpgradeNotify? = null

    var headlineOpListener: WeddingHeadlineOpListener? = null

    /**
     * Runs once per second: decrement, redraw, then reschedule; reaching 0 briefly writes "0s"
     * before scheduleTick hides the label.
     */
    private fun tick() {
        countdownSeconds -= 1
        refreshCountdownText()
        scheduleTick()
    }

    private fun scheduleTick() {
        if (countdownSeconds <= 0) {
            if (isAttachedToWindow) {
                binding.tvCountdown.hide()
            }
            return
        }
        // Removing before posting keeps at most one pending tick, so repeated startCountdown calls
        // do not speed up the countdown.
        removeCallbacks(countdownRunnable)
        postDelayed(countdownRunnable, 1000)
    }

    fun loadSvgaBackground(level: Int) {
        val levelIdx: Int
        // Clamps the level into 1..3, e.g. 0 becomes 1 and 5 becomes 3.
        if (level < 1) {
            levelIdx = 1
        } else {
            levelIdx = if (level > 3) {
                3
            } else {
                level
            }
        }
        // The value RoomModule.getRoleName returns for the clamped level is used as the background
        // URL.
        val url = RoomModule.getRoleName(levelIdx)
        binding.svgaBg.setUrl(url)
    }

    fun cancelTick() {
        removeCallbacks(countdownRunnable)
    }

    fun refreshCountdownText() {
        // Text is only updated while attached; onAttachedToWindow calls startCountdown again,
        // which refreshes it then.
        if (!isAttachedToWindow) return
        val showSeconds = countdownSeconds >= 0
        if (showSeconds) {
            binding.tvCountdown.show()
            binding.tvCountdown.text = "${max(0L, countdownSeconds)}s"
        } else {
            binding.tvCountdown.hide()
        }
    }

    fun startCountdown() {
        val n = notify ?: return
        // Elapsed time is clamped at 0, so a timestamp ahead of the device clock yields the full
        // 61 s.
        val elapsedMs = max(0L, System.currentTimeMillis() - n.timestamp)
        // Integer division truncates, e.g. 15,500 ms elapsed gives (61000 - 15500) / 1000 = 45;
        // past 61,000 ms the result is negative, the label hides and no tick is scheduled.
        countdownSeconds = (61 * 1000L - elapsedMs) / 1000
        refreshCountdownText()
        scheduleTick()
    }

    fun bindNotify(notify: WeddingRedPacketUpgradeNotify) {
        this.notify = notify

        loadSvgaBackground(notify.level)
        setCountdownBg(notify.level)

        // 图标
        binding.ivIcon.setImageUrl(notify.picUrl)

        // 标题
        binding.tvTitle.text =
            ResourceUtils.getString(R.string.room_wedding_red_packet_headline_title, notify.level)

        // 点击
        binding.clOpen.setOnClickListener {
            // The listener is notified before navigation; the room is opened only if a current
            // activity exists.
            headlineOpListener?.onOpenClick()
            AppUtil.getCurrentActivity()?.let { activity ->
                Router.open(activity, "/room")
                    .putExtra(
                        "extra_enter_room_info",
                        EnterRoomInfo(notify.roomId, JoinRoomFrom.WEDDING_RED_PACKET_HEADLINE.from)
                    )
                    .navigate()
            }
        }
        // Must come after notify is stored, since startCountdown returns early while notify is
        // null.
        startCountdown()
    }

    private fun setCountdownBg(level: Int) {
        // Any level other than 1 or 2 uses the lv3 background.
        val bgRes = when (level) {
            2 -> R.drawable.room_wedding_red_packet_headline_countdown_bg_lv2
            1 -> R.drawable.room_wedding_red_packet_headline_countdown_bg_lv1
            else -> R.drawable.room_wedding_red_packet_headline_countdown_bg_lv3
        }
        binding.tvCountdown.setBackgroundResource(bgRes)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the pending tick so the runnable does not keep posting while the view is off
        // screen.
        cancelTick()
    }

    fun stop() {
        // Stops the background animation and the countdown; the label keeps its last text until
        // the next bind or attach.
        binding.svgaBg.stopAnimation(true)
        cancelTick()
    }
}
