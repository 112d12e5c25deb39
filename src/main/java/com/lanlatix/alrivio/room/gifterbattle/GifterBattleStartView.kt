/*
 * Runs the start sequence of a battle as two chained animations. playTrafficLight loads a remote
 * SVGA traffic light and dims the background once its drawable is about to be set. When that
 * animation finishes, the traffic light fades out over 500 ms while playBigFlag plays a bundled
 * video once. When the video ends, the flag fades out over 600 ms, then the flag and this view are
 * hidden and the caller's callback runs. Independently, hideAction hides the view 6000 ms after
 * playTrafficLight is called. Callers start with playTrafficLight; its onComplete is passed on to
 * playBigFlag.
 */
package com.lanlatix.alrivio.room.gifterbattle

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.GifterBattleStartBinding
import app.svga.SvgaInfo
import app.view.ResourceUtils
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.frame.util.runOnUiThreadDelayed as runOnMainThreadDelayed
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.alrivio.commonui.ext.visible
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.control.SearchActiveChangeListener
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType

class GifterBattleStartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Same inflate-into-this pattern as the result view; the traffic light and the flag are both
     * children of this view.
     */
    val binding: GifterBattleStartBinding = GifterBattleStartBinding.inflate(LayoutInflater.from(context), this)

    // Hides the whole view once the start sequence has had its time.
    private val hideAction = Runnable {
        // Hiding is skipped when the view is no longer alive, since the Runnable can fire long
        // after it was posted.
        if (this@GifterBattleStartView.isAlive) {
            this@GifterBattleStartView.gone()
        }
    }

    /**
     * Plays the flag video and calls completeAction only after the video and its fade-out have
     * both ended.
     */
    fun playBigFlag(completeAction: () -> Unit) {
        binding.vapGifterBattleBigFlag.apply {
            visible()
            // Cancelling any running fade and resetting alpha to 1 means a repeat call starts
            // fully visible, not at the 0 left by an earlier fade.
            animate().cancel()
            alpha = 1f
            setLoop(1)
            // FIT_XY stretches the video to the view's bounds and ignores its aspect ratio.
            setScaleType(ScaleType.FIT_XY)
            setAnimListener(object : IAnimListener {
                override fun onVideoStart() {}

                override fun onVideoComplete() {
                    if (!this@apply.isAlive) return
                    // The fade starts only when the video completes; completeAction waits for the
                    // fade's end, not for the video.
                    this@apply.animate().alpha(0f).setDuration(600L).setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // If the view is gone by the end of the fade, nothing is hidden and
                            // completeAction is not called.
                            if (this@apply.isAlive) {
                                runOnMainThread {
                                    this@apply.gone()
                                    // The whole start view is hidden here as well as the flag, so
                                    // nothing stays over the room when the sequence is done.
                                    this@GifterBattleStartView.gone()
                                    completeAction()
                                }
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    }).start()
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

                override fun onVideoDestroy() {}

                override fun onFailed(errorType: Int, errorMsg: String?) {}
            })
            // The video is read by name from the app's bundled assets.
            startPlay(context.assets, "gifter_battle_big_flag.mp4")
        }
    }

    /**
     * Starts the sequence; onComplete is only passed through and runs when playBigFlag finishes.
     */
    fun playTrafficLight(onComplete: () -> Unit) {
        // The background stays clear until the SVGA drawable is about to be set; onWillSetDrawable
        // then dims it, so no dimmed empty overlay shows while the file loads.
        background = null
        // This timer does not track the animations: 6000 ms after this call the view is hidden,
        // whether or not the flag has finished.
        runOnMainThreadDelayed(hideAction, 6000)
        binding.svgaGifterBattleTrafficLight.apply {
            visible()
            animate().cancel()
            // Reset for the same reason as in playBigFlag, so a repeat call does not start from a
            // faded-out state.
            alpha = 1f
            callback = object : SVGACallback {
                override fun onPause() {
                }

                override fun onFinished() {
                    if (this@GifterBattleStartView.isAlive) {
                        // The traffic light fades over 500 ms and is hidden only at the fade's
                        // end, if the view is still alive.
                        this@apply.animate().alpha(0f).setDuration(500L).setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                if (this@GifterBattleStartView.isAlive) {
                                    runOnMainThread {
                                        this@apply.gone()
                                    }
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {}
                        }).start()
                        // The flag starts at once, not after the fade, so the 500 ms fade-out
                        // overlaps the start of the flag video.
                        playBigFlag(onComplete)
                    }
                }

                override fun onStep(frame: Int, percentage: Double) {}

                override fun onRepeat() {
                }
            }
            // The SVGA address comes from getOssService for a fixed path, so the file is loaded
            // remotely rather than from assets.
            setUrl(getOssService().getUrl("/room/room_gifter_battle_traffic_light.svga"),
                listener = object : SearchActiveChangeListener {
                    // Called as the loaded drawable is about to be applied; this is where the dim
                    // background set in init but cleared above comes back.
                    override fun onWillSetDrawable(u: String?, info: SvgaInfo?) {
                        if (this@GifterBattleStartView.isAlive) {
                            this@GifterBattleStartView.setBackgroundColor(ResourceUtils.getColor(R.color.color_99000000))
                        }
                    }
                }
            )
        }
    }
}
