/*
 * Share icon that, 60 s after attaching to a window, shrinks and fades out, then switches to a
 * randomly chosen FB or WhatsApp image and sets currentChannel. 30 s later it animates back to the
 * default icon and clears currentChannel. RoomShareComp reads currentChannel on click to choose
 * between a direct share and the dialog. Detaching cancels both pending tasks and any running
 * animation.
 */
package com.lanlatix.alrivio.room.share

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.removeCallbacks as cancelTask
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.share.ShareModule

/**
 * 房间分享图标
 */
class RoomShareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val channels = listOf(
        ShareChannel.FB,
        ShareChannel.WHATSAPP
    )

    /**
     * Set at the start of the fade-out, before the channel image appears, so a click during the
     * animation already targets the new channel.
     */
    var currentChannel: ShareChannel? = null

    init {
        setImageResource(R.drawable.common_room_share_48_ic)
    }

    private val switchChannelTask = Runnable { fadeOutThenPickChannel() }
    private val fadeOutTask = Runnable { fadeOutThenReset() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach runs one cycle, because nothing reschedules switchChannelTask after the
        // reset; attaching again starts a new cycle.
        runDelayed(switchChannelTask, 60_000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTask(switchChannelTask)
        cancelTask(fadeOutTask)
        animate().cancel()
    }

    private fun fadeOutThenPickChannel() {
        // The range 0..1 covers the two entries in channels.
        val randomIndex = (0..1).random()
        val channel = channels[randomIndex]
        currentChannel = channel

        animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(150)
            .withEndAction {
                showChannelImage(channel)
            }
            .start()
    }

    private fun showChannelImage(channel: ShareChannel) {
        // The value returned by getShareCount is used as the drawable resource for the chosen
        // channel.
        setImageResource(ShareModule.instance.getShareCount(channel))
        animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(150)
            .withEndAction {
                scheduleNextSwitch()
            }.start()
    }

    private fun scheduleNextSwitch() {
        // Runs only after the fade-in has finished, so the 30 s are counted from when the channel
        // image is fully shown.
        runDelayed(fadeOutTask, 30_000L)
    }

    private fun fadeOutThenReset() {
        animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(150)
            .withEndAction {
                resetImage()
            }
            .start()
    }

    private fun resetImage() {
        setImageResource(R.drawable.common_room_share_48_ic)
        // Clearing the channel makes the next click open the share dialog again.
        currentChannel = null
        animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(150)
            .start()
    }
}
