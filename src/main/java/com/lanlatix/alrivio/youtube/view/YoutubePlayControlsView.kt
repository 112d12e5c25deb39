/*
 * Overlays playback controls and loading, error and "select a video" panels on a YouTube player,
 * and keeps them in step with that player's callbacks. A host first passes a YoutubePlayerControl
 * to setPlayer, which registers this view as its listener. After that, onPlayerReady unlocks
 * playVideo. Player state changes arrive in onStateChange and are mapped to the local STATE, and
 * applyState then picks the visible panel, while time, duration and buffer callbacks feed the seek
 * bar and time labels. The canControl flag switches between an interactive layout and a view-only
 * one, and user actions are forwarded to the registered PlayerControlsListener.
 */
package com.lanlatix.alrivio.youtube.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import app.log.Logger
import app.view.ResourceUtils
import app.youtube.binding.YoutubePlayControlsBinding
import com.lanlatix.frame.base.fastLazy as lazyUi
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.ViewUtil
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo
import com.lanlatix.alrivio.youtube.R
import com.lanlatix.alrivio.youtube.data.YoutubePlayerError
import com.lanlatix.alrivio.youtube.datasource.YoutubeLocalService
import embed.isEmbedAllowed

/**
 * showLoadingState, showControls and showSelectVideoState each hide the other panels before
 * showing their own.
 */
class YoutubePlayControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), PlayerListener {

    /**
     * Only the initializer and reset set UNSTARTED here, and onStateChange never maps a bridge
     * state to it.
     */
    enum class STATE {
        UNSTARTED, CUED, BUFFERING, PLAYING, PAUSED, ENDED
    }

    /**
     * Every callback has an empty default body, so a listener overrides only the events it needs.
     */
    open interface PlayerControlsListener {
        fun onSkip() {}
        fun onBack()  {}
        fun onPlayError(data: YoutubeVideoData?, error: String)  {}
        fun onPlayClicked()  {}
        fun onPauseClicked()  {}
        fun onPlaying(data: YoutubeVideoData?) {}
        fun onEnded(data: YoutubeVideoData?) {}
        fun onPaused(data: YoutubeVideoData?) {}
        fun onSeekFinished(data: YoutubeVideoData?, seekSecond: Int, totalSecond: Int)  {}
        fun onSelectVideo() {}
        fun onVolumeChanged(volume: Int) {}
        fun onPlayerLoaded() {}
    }

    interface Callback {
    }

    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this FrameLayout on first
     * access, which happens in init through initViews.
     */
    private val binding: YoutubePlayControlsBinding by lazyUi {
        YoutubePlayControlsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Set only by onPlayerReady, and playVideo ignores requests while it is false.
     */
    private var playerReady = false
    /**
     * Changing it rebuilds the visible panel at once through refreshControls, switching between
     * the owner layout and the view-only layout.
     */
    var canControl = false
        set(value) {
            field = value
            refreshControls()
        }
    /**
     * Last known position in whole seconds, fed by onCurrentTime, playVideo and seek-bar drags.
     */
    var videoProgress = 0
        private set
    /**
     * Duration in seconds. While it is zero, setProgress pins the seek bar at 0 and seekTo resumes
     * playback for no non-negative position.
     */
    private var videoDuration = 0f
    /**
     * Fraction of the video loaded, shown as the seek bar's secondary progress.
     */
    private var bufferedProgress = 0f
    private var eventListener: YoutubePlayControlsView.PlayerControlsListener? = null

    private var youtubePlayer: YoutubePlayerControl? = null
    var currentState: STATE = STATE.UNSTARTED
        private set

    var videoInfo: YoutubeVideoInfo? = null
        private set

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread.
     */
    private val uiHandler: Handler by lazyUi {
        Handler(Looper.getMainLooper())
    }

    /**
     * One shared instance, so removeCallbacks can cancel a pending hide before it fires.
     */
    private val hideControlsRunnable = Runnable {
        hideControls()
    }

    /**
     * Put back on the seek bar whenever controls are shown with canControl set, because the
     * view-only layout clears the thumb.
     */
    private val thumbDrawable: Drawable? by lazyUi {
        ResourceUtils.getDrawable(R.drawable.player_seekbar_thumb)
    }

    init {
        initViews()
    }

    private fun initViews() {
        bindClickListeners()
        hideSelectVideo()
        hideControls()
        hideLoading()
        hideErrorView()
        // Pushes the initial zero values through the setters, so the time labels and seek bar
        // start at 0.
        setVideoDuration(videoDuration)
        setProgress(videoProgress)
        setBufferedProgress(bufferedProgress)
    }

    private fun bindClickListeners() {
        binding.root.setOnClickListener(::onRootClicked)
        binding.playPauseIv.setOnClickListener(::onPlayPauseClicked)
        binding.backIv.setOnClickListener(::onBackClicked)
        binding.selectVideoCl.setOnClickListener(::onSkipForwardClicked)
        binding.skipIv.setOnClickListener(::onSkipBackClicked)
        binding.errorLayout.root.setOnClickListener(::onSelectVideoClicked)
        // Installs the volume and seek-bar listeners, and starts the volume bar at the stored
        // device volume.
        setupVolumeBars()
    }

    fun isReady() = playerReady

    /**
     * Applies the stored volume before telling the listener that the player is loaded.
     */
    override fun onPlayerReady() {
        playerReady = true
        youtubePlayer?.setVolume(defaultVolume)
        eventListener?.onPlayerLoaded()
    }

    fun isPlaying() = currentState == STATE.PLAYING

    fun isBuffering() = currentState == STATE.BUFFERING

    fun isPlayingOrBuffering() = isPlaying() || isBuffering()

    /**
     * True for every state except UNSTARTED, including CUED and ENDED.
     */
    fun isStarted() = currentState != STATE.UNSTARTED

    /**
     * Fractions are truncated, so 12.9 s is stored and shown as 12.
     */
    override fun onCurrentTime(seconds: Float) {
        setProgress(seconds.toInt())
    }

    override fun onLoadedFraction(fraction: Float) {
        setBufferedProgress(fraction)
    }

    override fun onVideoDuration(duration: Float) {
        setVideoDuration(duration)
    }

    /**
     * PLAYING, PAUSED and ENDED update the panels first and then notify the listener with the
     * current video's data. CUED and BUFFERING are not reported to the listener, and any other
     * bridge state is only logged.
     */
    override fun onStateChange(state: YoutubeBridge.STATE) {
        Logger.info(TAG, "onStateChange1: $currentState")
        when (state) {
            YoutubeBridge.STATE.CUED -> applyState(STATE.CUED)
            YoutubeBridge.STATE.BUFFERING -> applyState(STATE.BUFFERING)
            YoutubeBridge.STATE.PLAYING -> {
                applyState(STATE.PLAYING)
                eventListener?.onPlaying(videoInfo?.videoData)
            }
            YoutubeBridge.STATE.PAUSED -> {
                applyState(STATE.PAUSED)
                eventListener?.onPaused(videoInfo?.videoData)
            }
            YoutubeBridge.STATE.ENDED -> {
                applyState(STATE.ENDED)
                eventListener?.onEnded(videoInfo?.videoData)
            }
            else -> Logger.info(TAG, "onStateChange unknown state: $state")
        }
    }

    /**
     * Records the state before touching the panels, so checks inside them see the new state. For
     * example, a PAUSED update shows the controls, and because isPlaying is now false,
     * scheduleHide leaves no hide pending.
     */
    fun applyState(state: STATE) {
        currentState = state
        when (state) {
            STATE.CUED -> {
                showControls()
            }
            STATE.BUFFERING -> {
                showLoadingState()
            }
            STATE.PLAYING -> {
                binding.playPauseIv.setImageResource(R.drawable.youtube_video_pause_ic)
                hideLoading()
                hideVideoMask()
                hideControls()
            }
            STATE.PAUSED -> {
                binding.playPauseIv.setImageResource(R.drawable.youtube_video_play_ic)
                showControls()
                uiHandler.removeCallbacks(hideControlsRunnable)
            }
            STATE.ENDED -> {
                showSelectVideoState()
                hideControls()
                showVideoMask()
            }
            else -> {}
        }
    }

    /**
     * Requires onPlayerReady to have run and a non-blank video id. For the video already held,
     * unchanged play info while playing is a no-op, and a playing or buffering player is only
     * seeked. Every other case, including the same video while paused or ended, reloads from
     * getCurrentProgress.
     */
    fun playVideo(video: YoutubeVideoInfo, seek: Boolean = true) {
        if (!playerReady) {
            Logger.info(TAG, "play, player is not ready, video:$video")
            return
        }
        if (video.videoData == null || video.videoData?.videoId?.isBlank() == true) {
            Logger.info(TAG, "play, video id is blank, video:$video")
            return
        }

        if (videoInfo?.videoData?.videoId == video.videoData?.videoId) {
            // Same video with unchanged play info that is already playing: nothing to do
            if (videoInfo?.videoPlayTs == video.videoPlayTs && videoInfo?.getVideoProgress() == video.getVideoProgress() && videoInfo?.getUpdateTime() == video.getUpdateTime() && isPlaying()) {
                return
            }
            if (isPlayingOrBuffering()) {
                val seekSeconds = video.getCurrentProgress()
                Logger.info(TAG, "video(${video.videoData?.videoId}) is playing, seek to $seekSeconds")
                seekTo(seekSeconds, seek)
                return
            }
        }

        Logger.info(TAG, "play video(${video.videoData?.videoId}), startSecond:${video.getCurrentProgress()}")
        // Stored before the load, so the progress updates that follow are written into this info
        // through setProgress.
        videoInfo = video
        val startSecond = video.getCurrentProgress()
        youtubePlayer?.loadVideo(video.videoData?.videoId ?: "", startSecond, seek)
        // Duration is set before progress, so setProgress computes the percentage against the new
        // length: a start of 60 s on a 240 s video gives 25.
        setVideoDuration(video.videoData?.videoDuration ?: 0f)
        setProgress(startSecond)
    }

    fun pausePlayer() {
        youtubePlayer?.pause()
    }

    /**
     * Leaves the player untouched. It only clears the tracked video and state, so the next
     * playVideo call takes the load path.
     */
    fun reset() {
        currentState = STATE.UNSTARTED
        videoInfo = null
        showLoadingState()
    }

    /**
     * Toggles the overlay only while playing or buffering, and taps in other states are ignored.
     */
    private fun onRootClicked(view: View) {
        if (isPlayingOrBuffering() && binding.playControlsCl.visibility == VISIBLE) {
            hideControls()
        } else if (isPlayingOrBuffering()) {
            showControls()
        }
    }

    /**
     * The icon changes later, when the PAUSED state arrives through onStateChange.
     */
    private fun onPlayPauseClicked(view: View) {
        if (isPlaying()) {
            youtubePlayer?.pause()
            eventListener?.onPauseClicked()
        } else {
            videoInfo?.let {
                // Before the first start the player just plays. After that, it seeks to the
                // video's progress and resumes through seekTo.
                if (currentState == STATE.UNSTARTED) {
                    youtubePlayer?.play()
                } else {
                    seekTo(it.getCurrentProgress(true), true)
                }
            }
            // Sent even when no video is held and nothing was asked of the player.
            eventListener?.onPlayClicked()
        }
    }

    fun seekToCurrentProgress() {
        // Seeks to the last recorded progress, in whole seconds.
        youtubePlayer?.seekTo(videoProgress)
    }

    /**
     * With a 240 s video, seekTo(100, true) seeks and plays, seekTo(240, true) seeks without
     * playing, and seekTo(100, false) only seeks.
     */
    fun seekTo(seconds: Int, seek: Boolean) {
        youtubePlayer?.seekTo(seconds)
        if (seconds < videoDuration && seek) {
            youtubePlayer?.play()
        }
    }

    private fun onBackClicked(view: View) {
        eventListener?.onBack()
    }

    private fun onSkipForwardClicked(view: View) {
        eventListener?.onSkip()
    }

    private fun onSkipBackClicked(view: View) {
        eventListener?.onSkip()
    }

    private fun onSelectVideoClicked(view: View) {
        eventListener?.onSelectVideo()
    }

    /**
     * The loading text uses the owner string when canControl is set and the viewer string
     * otherwise.
     */
    fun showLoadingState() {
        hideSelectVideo()
        hideErrorView()
        hideControls()
        binding.loadingCl.show()
        if (canControl) {
            binding.loadingTv.text = ResourceUtils.getString(R.string.youtube_video_loading_owner)
        } else {
            binding.loadingTv.text = ResourceUtils.getString(R.string.youtube_video_loading)
        }
    }

    /**
     * Unless the embedding case below applies, the message is formatted into the select-video
     * text, using the owner or viewer string depending on canControl.
     */
    fun showError(error: String) {
        hideControls()
        hideLoading()
        binding.selectVideoCl.show()

        // Embedding not allowed: show the error view instead of the error message
        if ((error == YoutubePlayerError.EMBEDDING_NOT_ALLOWED_ALT.toString()) && !isEmbedAllowed()) {
            binding.errorLayout.root.show()
            binding.selectVideoTv.text = ""
        } else {
            binding.errorLayout.root.hide()
            if (canControl) {
                binding.selectVideoTv.text = ResourceUtils.getString(R.string.youtube_video_play_error_owner, error)
            } else {
                binding.selectVideoTv.text = ResourceUtils.getString(R.string.youtube_video_play_error, error)
            }
        }
    }

    /**
     * In the view-only layout the skip and play buttons are gone, and the seek bar has no thumb
     * and ignores touch, while the back button shows. In either layout the controls then auto-hide
     * if playing.
     */
    fun showControls() {
        hideSelectVideo()
        hideLoading()
        hideErrorView()
        binding.playControlsCl.show()
        if (canControl) {
            ViewUtil.setVisibility(VISIBLE, binding.skipIv, binding.playPauseIv)
            binding.progressSeekBar.thumb = thumbDrawable
            binding.progressSeekBar.isEnabled = true
            binding.backIv.setVisibility(GONE)
        } else {
            ViewUtil.setVisibility(GONE, binding.skipIv, binding.playPauseIv)
            binding.progressSeekBar.thumb = null
            binding.progressSeekBar.isEnabled = false
            binding.backIv.setVisibility(VISIBLE)
        }
        scheduleHide()
    }

    /**
     * Cancels any pending hide, so it cannot fire after the controls are hidden and shown again.
     */
    fun hideControls() {
        binding.playControlsCl.hide()
        uiHandler.removeCallbacks(hideControlsRunnable)
    }

    fun showSelectVideoState() {
        hideControls()
        hideLoading()
        hideErrorView()
        binding.selectVideoCl.show()
        if (canControl) {
            binding.selectVideoTv.text = ResourceUtils.getString(R.string.youtube_select_a_video)
        } else {
            binding.selectVideoTv.text = ResourceUtils.getString(R.string.youtube_wait_to_play_a_video)
        }
    }

    fun showVideoMask() {
        binding.vVideoMask.show()
    }

    fun hideVideoMask() {
        binding.vVideoMask.hide()
    }

    fun hideSelectVideo() {
        binding.selectVideoCl.hide()
    }

    fun hideLoading() {
        binding.loadingCl.hide()
    }

    fun hideErrorView() {
        binding.errorLayout.root.hide()
    }

    /**
     * PLAYING gets the controls, BUFFERING gets the loading panel, and every other state, PAUSED
     * included, gets the select-video prompt.
     */
    fun refreshControls() {
        if (isPlaying()) {
            showControls()
        } else if (isBuffering()) {
            showLoadingState()
        } else {
            showSelectVideoState()
        }
    }

    override fun onError(error: String?) {
        // A null error becomes an empty string for both the panel and the listener.
        val err = error ?: ""
        showError(err)
        eventListener?.onPlayError(videoInfo?.videoData, err)
    }

    /**
     * Stores into YoutubeLocalService.volume, which defaultVolume reads back.
     */
    fun setDeviceVolume(volume: Int) {
        YoutubeLocalService.volume = volume
    }

    fun setupVolumeBars() {
        val volumeBar = binding.volumeSeekBar
        volumeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags send the volume to the player and listener. The icon below also
                // updates for programmatic changes.
                if (fromUser) {
                    youtubePlayer?.setVolume(progress)
                    eventListener?.onVolumeChanged(progress)
                    scheduleHide()
                }
                binding.volumeIv.setImageResource(if (progress == 0) R.drawable.youtube_video_volume_mute_ic else R.drawable.youtube_video_volume_open_ic)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                uiHandler.removeCallbacks(hideControlsRunnable)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Persists the value once the drag ends, and 100 is used if the bar is null.
                setDeviceVolume(seekBar?.progress ?: 100)
            }
        })

        // onProgressChanged fires here only if the value actually changes, so the icon is also set
        // explicitly below.
        volumeBar.progress = defaultVolume
        binding.volumeIv.setImageResource(if (volumeBar.progress == 0) R.drawable.youtube_video_volume_mute_ic else R.drawable.youtube_video_volume_open_ic)

        binding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    scheduleHide()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                uiHandler.removeCallbacks(hideControlsRunnable)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Converts the bar position to seconds against the bar's max: at progress 50 of
                // max 100 on a 240 s video, this gives 120.
                var second= seekBar.progress * videoDuration / seekBar.max
                // A drag to the very end lands one second early, so with max 100 and 240 s the
                // seek goes to 239 rather than 240.
                if (second > 0f && second == videoDuration) {
                    second -= 1f
                }
                // Truncated to whole seconds before it is stored, shown and sent to the player.
                videoProgress = second.toInt()
                setProgress(videoProgress)
                youtubePlayer?.seekTo(videoProgress)
                // Passes the position and the duration in seconds: with the drag above, the
                // listener gets 120 and 240.
                eventListener?.onSeekFinished(videoInfo?.videoData, videoProgress, videoDuration.toInt())
                scheduleHide()
            }
        })
    }

    /**
     * Reads through to YoutubeLocalService, so it reflects the last value stored by
     * setDeviceVolume.
     */
    val defaultVolume: Int
        get() = YoutubeLocalService.volume

    fun setCallback(callback: Callback?) {
    }

    fun setOnEventListener(listener: YoutubePlayControlsView.PlayerControlsListener) {
        eventListener = listener
    }

    fun setProgress(i: Int) {
        videoProgress = i
        // Also writes the position into the current videoInfo, if one is held.
        videoInfo?.updateProgress(videoProgress)

        with(binding) {
            currentTimeTv.text = TimeUtils.formatTime(videoProgress.toLong())
        }
        if (videoDuration > 0) {
            // Percentage of the duration on a 0 to 100 scale: 60 s of 240 s gives 25.
            binding.progressSeekBar.progress = (i / videoDuration * 100).toInt()
        } else {
            binding.progressSeekBar.progress = 0
        }
    }

    fun setVideoDuration(d: Float) {
        with(binding) {
            durationTv.text = TimeUtils.formatTime(d.toLong())
        }
        // Later setProgress calls and seekTo checks use this value.
        videoDuration = d
    }

    /**
     * Registers this view as the listener, so player callbacks from then on arrive here.
     */
    fun setPlayer(player: YoutubePlayerControl) {
        youtubePlayer = player
        youtubePlayer?.setPlayerListener(this)
    }

    fun setBufferedProgress(d: Float) {
        bufferedProgress = d
        // A fraction of 0.35 becomes a secondary progress of 35.
        binding.progressSeekBar.secondaryProgress = (bufferedProgress * 100).toInt()
    }

    /**
     * Any pending hide is cancelled first, so repeated calls restart the 3000 ms default delay
     * instead of stacking. Nothing is posted unless playing.
     */
    fun scheduleHide(delay: Long = 3000) {
        uiHandler.removeCallbacks(hideControlsRunnable)
        if (isPlaying()) {
            uiHandler.postDelayed(hideControlsRunnable, delay)
        }
    }

    companion object {
        private const val TAG = "tag_youtube_controls"
    }

}
