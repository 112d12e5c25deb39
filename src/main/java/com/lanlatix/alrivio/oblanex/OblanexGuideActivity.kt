/*
 * Shows a guide video with Home and Start buttons: Home finishes the screen, and Start opens the
 * /oblanex route and then finishes. The buttons are hidden five seconds after view setup unless a
 * buffering change cancels that task first; after that, the buffering flag decides their
 * visibility. Playback stops in onPause below Android N and in onStop from N on. The videoStopped
 * flag makes onResume restart playback only after such a stop.
 */
package com.lanlatix.alrivio.oblanex

import android.os.Build
import android.os.Bundle
import android.view.View
import sound.setSoundClickListener
import com.lanlatix.frame.effect.video.controller.VideoPlayListener
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.effect.video.controller.VideoViewResizeMode
import com.lanlatix.frame.effect.video.controller.WeVideoPlayState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.NetworkUtil
import com.lanlatix.frame.util.removeCallbacks as cancelRunnable
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.setGone
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.oblanex.data.oblanexGuideUrl
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameFrom
import databinding.JackarooGuideBinding

class OblanexGuideActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from one
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { JackarooGuideBinding.inflate(layoutInflater) }
    /**
     * It is kept as a single instance so cancelRunnable in onBufferingChanged removes the same
     * Runnable that scheduleHideButtons posted.
     */
    private val hideButtonsTask = Runnable { hideButtons() }

    /**
     * stopVideo sets this and resumeVideo clears it, so the onResume that follows onCreate does
     * not start the video a second time.
     */
    private var videoStopped = false

    private fun hideButtons() {
        // This runs from a delayed task, which may fire after the activity is gone.
        if (NetworkUtil.isActivityDestroyed(this)) return
        binding.btnHome.setGone()
        binding.btnStart.setGone()
    }

    private fun openOblanexGame() {
        Router.build(this, "/oblanex")
            .putExtra("extra_game_from", OblanexGameFrom.START_GAME_FROM_GUIDE.from)
            .start()
        finish()
    }

    private fun scheduleHideButtons() {
        runDelayed(hideButtonsTask, 5 * 1000L)
    }

    /**
     * Every setting and the URI are applied on each call, so resumeVideo can rebuild playback from
     * scratch after stopPlay.
     */
    private fun playGuideVideo() {
        binding.videoGuide.apply {
            setShowControllerBar(true, false)
            autoPlay = true
            setVideoScalingMode(VideoScalingMode.ScaleToFitWithCropping)
            setLoopCount(-1)
            setUri(oblanexGuideUrl)
        }
    }

    private fun setVideoLoading(loading: Boolean) {
        if (NetworkUtil.isActivityDestroyed(this)) return
        if (loading) {
            binding.vVideoLoading.setVisible()
        } else {
            binding.vVideoLoading.setGone()
        }
    }

    private fun stopVideo() {
        binding.videoGuide.stopPlay()
        videoStopped = true
    }

    private fun resumeVideo() {
        if (videoStopped) {
            videoStopped = false
            playGuideVideo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playGuideVideo()
    }

    override fun onPause() {
        super.onPause()
        // From N on, the video is left running while paused, for example when visible in
        // multi-window, and is stopped only in onStop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            stopVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        App.getInstance().soundPlayer.resumeAll()
        resumeVideo()
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopVideo()
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)
        binding.videoGuide.setResizeMode(VideoViewResizeMode.FixedWidth)
        binding.videoGuide.setListener(object : VideoPlayListener {
            override fun onPlayStateChanged(state: WeVideoPlayState) {
                super.onPlayStateChanged(state)
                when (state) {
                    WeVideoPlayState.BUFFERING -> {
                        // Only BUFFERING uses the view's own buffering flag; every other state
                        // passes false.
                        setVideoLoading(binding.videoGuide.playbackState == WeVideoPlayState.BUFFERING)
                    }
                    else -> {
                        setVideoLoading(false)
                    }
                }
            }

            override fun onBufferingChanged(buffering: Boolean) {
                super.onBufferingChanged(buffering)
                // Any buffering change cancels the pending hide, so the delayed GONE never happens
                // once buffering has been reported.
                cancelRunnable(hideButtonsTask)
                // INVISIBLE keeps the buttons' space, unlike the GONE set by hideButtons.
                binding.btnHome.visibility = if (buffering) View.VISIBLE else View.INVISIBLE
                binding.btnStart.visibility = if (buffering) View.VISIBLE else View.INVISIBLE
            }
        })
        binding.btnHome.setSoundClickListener {
            finish()
        }
        binding.btnStart.setSoundClickListener {
            openOblanexGame()
        }
        // If no buffering change arrives within the delay, hideButtons sets both buttons GONE.
        scheduleHideButtons()
    }
}
