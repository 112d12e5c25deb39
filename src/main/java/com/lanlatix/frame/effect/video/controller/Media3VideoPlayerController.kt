/*
 * Drives a Media3 ExoPlayer inside a PlayerView behind the VideoPlayController interface. Every
 * setting is stored in a field and also pushed to the live player, so ensurePlayer can reapply
 * them when it builds a new player after a release. setUri and setFilePath stop the player, swap
 * the source and prepare again; http and https addresses are read through one disk cache shared by
 * the process. Player callbacks are forwarded to the listener, count finite loops and reveal the
 * view on the first rendered frame. On detach the player is released or only paused, and attaching
 * again after a release reloads the last URI when autoplay is on.
 */
package com.lanlatix.frame.effect.video.controller

import android.content.Context
import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import config.CacheConfigHolder
import com.lanlatix.frame.util.AppUtil
import app.AppHolder
import java.io.File

/**
 * Holds at most one player at a time; player is null both before the first load and after release.
 */
class Media3VideoPlayerController(
    private val context: Context,
    private val playerView: PlayerView
) : VideoPlayController {

    companion object {
        /**
         * Built on first access and shared by every controller in the process, since Media3 allows
         * only one SimpleCache per folder. The folder comes from the cache config, or else the app
         * cache directory. Eviction removes least recently used data once the cache exceeds 20 *
         * 1024 * 1024 = 20,971,520 bytes.
         */
        private val videoCacheLazy: Lazy<SimpleCache> = lazy {
            // 未配置缓存目录时，使用应用缓存目录
            val configHolder = CacheConfigHolder.instance.getConfig()?.cachePath()
                ?: AppUtil.appContext().cacheDir.absolutePath
            val cacheDir = File(configHolder).apply {
                if (exists().not()) mkdirs()
            }
            SimpleCache(cacheDir, LeastRecentlyUsedCacheEvictor(20L * 1024 * 1024), StandaloneDatabaseProvider(AppUtil.appContext()))
        }
        val videoCache: SimpleCache get() = videoCacheLazy.value
    }

    private var player: ExoPlayer? = null
    /**
     * Reset to 0 by setUri, setLoopCount, stopPlay and release.
     */
    private var playlistIndex = 0 // 当前已循环播放的次数
    private var eventListener: VideoPlayListener? = null
    private var currentUri: String? = null
    /**
     * True when a URI was already loaded before the current load; passed as the reset-position
     * argument and keeps the view visible while switching.
     */
    private var resetPosition = false
    /**
     * Makes onFirstFrame fire once per loaded source, because STATE_READY recurs after every
     * rebuffer.
     */
    private var readyNotified = false
    /**
     * Lets onAttachedToWindow know whether a reload is needed, and makes release run only once.
     */
    private var released = false

    private var autoPlay = true
    /**
     * Negative means loop forever. A value n >= 0 is the total number of plays, so 0 and 1 both
     * mean a single play.
     */
    private var repeatMode: Int = -1
    private var volume: Float = 1.0f
    private var scalingMode: VideoScalingMode = VideoScalingMode.ScaleToFitWithCropping
    private var resizeMode: VideoViewResizeMode = VideoViewResizeMode.Fit
    private var releaseMode: VideoReleaseMode = VideoReleaseMode.AUTO_RELEASE_ON_DETACH

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Every state change is forwarded before the ready and ended cases are handled.
            eventListener?.onPlayStateChanged(WeVideoPlayState.fromState(playbackState))
            when (playbackState) {
                Player.STATE_READY -> {
                    if (readyNotified) return
                    readyNotified = true
                    eventListener?.onFirstFrame()
                }

                Player.STATE_ENDED -> {
                    // Example with repeatMode 3: the first end raises playlistIndex to 1 and
                    // replays, the second raises it to 2 and replays, and at the third 2 < 2
                    // fails, so playback stops after three plays.
                    if (repeatMode >= 0 && playlistIndex < repeatMode - 1) {
                        playlistIndex++
                        player?.seekTo(0)
                        player?.play()
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Only the numeric Media3 error code reaches the listener, as a string.
            eventListener?.onError(error.errorCode.toString())
        }

        // Undoes the alpha 0 set on a first load, on stopPlay and on release, so the previous or
        // blank surface is never shown before real video.
        override fun onRenderedFirstFrame() {
            // 首帧渲染后立即显示
            playerView.alpha = 1f
        }
    }
    private val controllerVisibilityListener = PlayerView.ControllerVisibilityListener {
        onControllerVisibilityChanged(it)
    }

    private fun onControllerVisibilityChanged(visibility: Int) {
        // The controller bar's visibility is reported through onBufferingChanged: true when the
        // bar is visible.
        eventListener?.onBufferingChanged(visibility == View.VISIBLE)
    }

    override fun play() {
        AppHolder.logger().d("tag_we_video_view_exo", "startPlay")
        player?.play()
    }

    override fun pause() {
        AppHolder.logger().d("tag_we_video_view_exo", "pausePlay")
        player?.pause()
    }

    @OptIn(UnstableApi::class)
    override fun setScalingMode(mode: VideoScalingMode) {
        scalingMode = mode
        player?.videoScalingMode = mode.mode
    }

    override fun setLoopCount(loopCount: Int) {
        repeatMode = loopCount
        playlistIndex = 0
        // Infinite looping is left to the player. Finite counts keep repeat off and are replayed
        // by the STATE_ENDED handler.
        player?.repeatMode = if (loopCount < 0) {
            Player.REPEAT_MODE_ALL
        } else {
            Player.REPEAT_MODE_OFF
        }
    }

    override fun setReleaseMode(mode: VideoReleaseMode) {
        releaseMode = mode
    }

    override fun setListener(listener: VideoPlayListener?) {
        eventListener = listener
    }

    @OptIn(UnstableApi::class)
    override fun setUri(uri: String) {
        AppHolder.logger().d("tag_we_video_view_exo", "setUri:$uri")
        // On a first load the view is hidden until the first frame renders; on later loads the old
        // frame stays visible.
        resetPosition = currentUri.isNullOrEmpty().not()
        currentUri = uri
        readyNotified = false
        playlistIndex = 0
        if (resetPosition.not()) {
            playerView.alpha = 0f
        }
        // Creates a player again if release cleared it.
        ensurePlayer()
        // The old source is stopped and cleared before the new one is set.
        player?.stop()
        player?.clearMediaItems()
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            // currentUri was set just above, so buildCacheMediaSource has an address to read here.
            val mediaSource = buildCacheMediaSource() ?: return
            player?.setMediaSource(mediaSource, resetPosition)
        } else {
            // Any other string, such as a file or content address, is loaded directly without the
            // cache.
            player?.setMediaItem(MediaItem.fromUri(uri), resetPosition)
        }
        // Playback starts once prepared only if playWhenReady, which mirrors autoPlay, is true.
        player?.prepare()
    }

    override fun getPlaybackState(): WeVideoPlayState {
        // With no player, null is passed to fromState.
        return WeVideoPlayState.fromState(player?.playbackState)
    }

    override fun setAutoPlay(enabled: Boolean) {
        autoPlay = enabled
        player?.playWhenReady = enabled
    }

    @OptIn(UnstableApi::class)
    override fun setResizeMode(mode: VideoViewResizeMode) {
        resizeMode = mode
        // Applied to the view rather than the player, so ensurePlayer does not need to reapply it.
        playerView.resizeMode = when (resizeMode) {
            VideoViewResizeMode.Fit -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            VideoViewResizeMode.Fill -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            VideoViewResizeMode.FixedWidth -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            VideoViewResizeMode.FixedHeight -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            VideoViewResizeMode.Zoom -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    /**
     * Same flow as setUri, except the source never goes through the HTTP cache.
     */
    override fun setFilePath(filePath: String) {
        AppHolder.logger().d("tag_we_video_view_exo", "setFile:$filePath")
        resetPosition = currentUri.isNullOrEmpty().not()
        currentUri = filePath
        readyNotified = false
        if (resetPosition.not()) {
            playerView.alpha = 0f
        }
        ensurePlayer()
        player?.stop()
        player?.clearMediaItems()
        player?.setMediaItem(MediaItem.fromUri(filePath), resetPosition)
        player?.prepare()
    }

    override fun onAttachedToWindow() {
        AppHolder.logger().d("tag_we_video_view_exo", "onAttachedToWindow, lastUri:$currentUri, autoPlay:$autoPlay")
        // Reloads only after a release; stopPlay clears currentUri, so a stopped view stays empty.
        if (autoPlay && currentUri.isNullOrEmpty().not() && released) {
            setUri(currentUri!!)
        }
    }

    override fun onDetachedFromWindow() {
        AppHolder.logger().d("tag_we_video_view_exo", "onDetachedFromWindow, releaseMode: $releaseMode")
        // MANUAL_RELEASE keeps the player and its buffered media, so the caller must call release
        // later.
        when (releaseMode) {
            VideoReleaseMode.AUTO_RELEASE_ON_DETACH -> release()
            VideoReleaseMode.MANUAL_RELEASE -> player?.pause()
        }
    }

    override fun release() {
        AppHolder.logger().d("tag_we_video_view_exo", "release")
        if (released) {
            AppHolder.logger().d("tag_we_video_view_exo", "Already released, skipping")
            return
        }
        // A failure is only logged; the state below is reset either way, so the controller still
        // counts as released.
        player?.let {
            try {
                it.removeListener(playerListener)
                it.stop()
                it.clearVideoSurface()
                it.release()
                AppHolder.logger().d("tag_we_video_view_exo", "player released successfully")
            } catch (e: Exception) {
                AppHolder.logger().e("tag_we_video_view_exo", "Failed to release player", e)
            }
        }
        released = true // 标记已释放
        // With player null, later calls that use player?. do nothing until setUri or setFilePath
        // rebuilds it.
        player = null
        playerView.player = null
        playerView.alpha = 0f
        readyNotified = false
        playlistIndex = 0
    }

    @OptIn(UnstableApi::class)
    override fun setShowControllerBar(useController: Boolean, animationEnabled: Boolean) {
        playerView.useController = useController
        // Animation and the visibility listener are set only when the controller bar is turned on.
        if (useController) {
            playerView.setControllerAnimationEnabled(animationEnabled)
            playerView.setControllerVisibilityListener(controllerVisibilityListener)
        }
    }

    override fun setVolume(value: Float) {
        // Out-of-range values are clamped, e.g. 1.5 becomes 1.0 and -0.2 becomes 0.
        volume = value.coerceIn(0f, 1f)
        player?.volume = volume
    }

    override fun stopPlay() {
        AppHolder.logger().d("tag_we_video_view_exo", "stopPlay")
        player?.stop()
        player?.clearMediaItems()
        playlistIndex = 0
        playerView.alpha = 0f
        readyNotified = false
        // Clearing currentUri also makes the next setUri count as a first load, which hides the
        // view until its first frame.
        currentUri = null
    }

    @OptIn(UnstableApi::class)
    fun buildCacheMediaSource(): MediaSource? {
        val uri = currentUri ?: return null
        val mediaItem = MediaItem.fromUri(uri)
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(videoCache)
            .setCacheReadDataSourceFactory(DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)))
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        return ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(mediaItem)
    }

    @OptIn(UnstableApi::class)
    fun ensurePlayer(): ExoPlayer {
        val currentPlayer = player
        if (currentPlayer != null) return currentPlayer
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                1500,   // 最小缓冲
                3000,   // 最大缓冲
                1000,   // 播放缓冲
                1000    // 重新缓冲播放
            )
            .setTargetBufferBytes(10 * 1024 * 1024)  // 10MB
            .build()
        return ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .build().also { newPlayer ->
                player = newPlayer
                // The player field is assigned first so that these setters, which write through
                // player?., reach the new instance. setLoopCount also resets the loop counter.
                setAutoPlay(autoPlay)
                setVolume(volume)
                setLoopCount(repeatMode)
                setScalingMode(scalingMode)
                playerView.player = newPlayer
                newPlayer.addListener(playerListener)
                // Clears the released flag so that a later release runs again.
                released = false
            }
    }
}
