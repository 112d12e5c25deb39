/*
 * Drives a TXVodPlayer that renders into a TXCloudVideoView, behind the VideoPlayController
 * contract. Settings are kept in fields so they can be given before a player exists;
 * getOrCreatePlayer builds the player lazily on the first setUri and replays those settings onto
 * it. The SDK's play events come back through playerListener, which forwards mapped states,
 * first-frame and error callbacks to the VideoPlayListener and handles finite looping itself.
 * Window attach and detach drive release and re-creation according to releaseMode.
 */
package com.lanlatix.frame.effect.video.controller

import android.content.Context
import android.os.Bundle
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import app.AppHolder

class TencentVideoPlayController(
    val context: Context, val playerView: TXCloudVideoView,
) : VideoPlayController {
    private var player: TXVodPlayer? = null

    /**
     * Restarts already done in the current finite loop; reset by setUri, setLoopCount and release.
     */
    private var loopIndex: Int = 0; // 当前循环播放的次数
    private var listener: VideoPlayListener? = null
    private var uri: String? = null
    private var hasPreviousUri = false// 是否有之前播放的视频
    private var playBegun: Boolean = false
    /**
     * Set by release and cleared only in getOrCreatePlayer; onAttachedToWindow uses it to decide
     * whether to rebuild the player.
     */
    private var released: Boolean = false
    private var lastPlayEvent: Int? = null

    private var autoPlay = true
    private var loopCount: Int = -1  //if value is less than 0 ,it means infinite loop，循环执行的次数. 设置播放视频的循环次数。0或1代表不循环播放。
    private var volume: Float = 1f
    private var scalingMode: VideoScalingMode = VideoScalingMode.ScaleToFitWithCropping
    private var releaseMode: VideoReleaseMode = VideoReleaseMode.AUTO_RELEASE_ON_DETACH


    // 生命周期方法
    override fun onAttachedToWindow() {
        AppHolder.getLogger().d(TAG, "onAttachedToWindow, lastUri:$uri, autoPlay:$autoPlay");
        // Only a released player is rebuilt, replaying the last uri, which release keeps; with
        // autoPlay off the view stays empty until setUri is called again.
        if (autoPlay && !uri.isNullOrEmpty() && released) {
            uri?.let { setUri(it) }
        }
    }

    override fun onDetachedFromWindow() {
        AppHolder.getLogger().d(TAG, "onDetachedFromWindow, releaseMode: $releaseMode");

        // With MANUAL_RELEASE the player is kept paused and the caller must call release().
        when (releaseMode) {
            VideoReleaseMode.AUTO_RELEASE_ON_DETACH -> {
                release()
            }

            VideoReleaseMode.MANUAL_RELEASE -> {
                // 只暂停播放
                player?.pause()
            }
        }
    }

    override fun release() {
        AppHolder.getLogger().d(TAG, "release")

        if (released) {
            AppHolder.getLogger().d(TAG, "Already released, skipping")
            return
        }

        player?.let {
            try {
                // The listener is detached before stopping so no events reach the
                // VideoPlayListener during teardown.
                it.setVodListener(null)
                it.stopPlay(true)
                playerView.onDestroy()
                AppHolder.getLogger().d(TAG, "player released successfully")
            } catch (e: Exception) {
                AppHolder.getLogger().e(TAG, "Failed to release player", e)
            }
        }
        // State is reset even when the SDK calls throw, and the view stays hidden until the next
        // first frame.
        released = true
        player = null
        playerView.alpha = 0F
        playBegun = false
        loopIndex = 0
    }

    // 播放控制方法
    override fun play() {
        if (!uri.isNullOrEmpty()) {
            // Does nothing after release, since player is null; only setUri or a reattach builds a
            // new one.
            player?.resume()
        }
    }

    override fun pause() {
        player?.pause()
    }

    override fun stopPlay() {
        player?.stopPlay(true)
    }


    // 状态查询方法
    override fun getPlaybackState(): WeVideoPlayState? {
        return lastPlayEvent?.let {
            mapEventToState(it)
        }
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    // 配置方法
    override fun setListener(listener: VideoPlayListener?) {
        this.listener = listener
    }

    override fun setUri(uri: String) {
        AppHolder.getLogger().d(TAG, "setUri:$uri")

        // Release does not clear uri, so after a reattach this is true as well.
        hasPreviousUri = !this.uri.isNullOrEmpty()

        this.uri = uri
        playBegun = false
        loopIndex = 0

        // Only the first uri hides the view; on a switch the old picture stays until the new first
        // frame, and the flag passed to stopPlay follows the same rule.
        if (!hasPreviousUri) {
            playerView.alpha = 0F
        }

        val player = getOrCreatePlayer()
        player.stopPlay(!hasPreviousUri)
        // 播放视频
        player.startPlay(uri)
    }

    override fun setFilePath(filePath: String) {
        AppHolder.getLogger().d(TAG, "setFile:$filePath")

        setUri(filePath)
    }

    override fun setAutoPlay(value: Boolean) {
        autoPlay = value
        player?.setAutoPlay(autoPlay)
    }

    override fun setLoopCount(value: Int) {
        loopCount = value
        loopIndex = 0
        // SDK looping is used only for infinite loops; finite counts are handled in
        // playerListener.
        player?.setLoop(loopCount < 0)
    }

    override fun setVolume(value: Float) {
        // Clamped, then scaled to a whole 0 to 100 value by truncation: 0.555 gives 55, 1.7 gives
        // 100.
        volume = value.coerceIn(0f, 1f)
        player?.setAudioPlayoutVolume((volume * 100).toInt())
    }

    override fun setReleaseMode(value: VideoReleaseMode) {
        releaseMode = value
    }

    override fun setScalingMode(value: VideoScalingMode) {
        scalingMode = value

        player?.setRenderMode(
            when (value) {
                VideoScalingMode.ScaleToFit -> {
                    1
                }

                VideoScalingMode.ScaleToFitWithCropping -> {
                    0
                }
            }
        )
    }

    override fun setResizeMode(value: VideoViewResizeMode) {
        // 腾讯云SDK 没有对应的属性
    }

    override fun setShowControllerBar(show: Boolean, isAnim: Boolean) {
        // 腾讯云SDK 没有对应的属性
    }

    private val playerListener = object : ITXVodPlayListener {
        override fun onPlayEvent(vodPlayer: TXVodPlayer?, event: Int, bundle: Bundle?) {
            // Every event is forwarded, unmapped ones as UNKNOW, before lastPlayEvent is updated,
            // so getPlaybackState called from the callback still sees the previous event.
            listener?.onPlayStateChanged(
                mapEventToState(event)
            )
            lastPlayEvent = event

            when (event) {
                2013 -> {
                    // playBegun is cleared only by setUri and release, so the first-frame callback
                    // and showing the view happen once per uri, not after each loop seek.
                    if (!playBegun) {
                        playBegun = true
                        listener?.onFirstFrame()
                        playerView.alpha = 1F

                    }
                }

                2006 -> {
                    // With loopCount 3, loopIndex 0 and 1 seek back and the third end stops, three
                    // plays in total; 0 or 1 stop after the first play.
                    if (loopCount >= 0) {
                        if (loopIndex < loopCount - 1) {
                            loopIndex++;
                            vodPlayer?.seek(0)
                        } else { // 达到循环次数
                            vodPlayer?.stopPlay(true)
                        }
                    }
                }

                else -> {
                    // Negative event numbers are reported as errors, with the number as the
                    // message.
                    if (event < 0) {
                        listener?.onError(event.toString())
                    }
                }
            }
        }

        override fun onNetStatus(vodPlayer: TXVodPlayer?, bundle: Bundle?) {
        }

    }

    private fun getOrCreatePlayer(): TXVodPlayer {
        if (player != null) return player!!
        val player = TXVodPlayer(context)
        // Assigned before the setters run because they act through the field; otherwise the stored
        // settings would not reach the new player.
        this.player = player
        player.setPlayerView(playerView)
        setAutoPlay(autoPlay)
        setVolume(volume)
        setLoopCount(loopCount)
        setScalingMode(scalingMode)
        // 添加监听器
        player.setVodListener(playerListener);
        this.released = false
        return player
    }

    private fun mapEventToState(integer: Int?): WeVideoPlayState {
        return when (integer) {
            2013 -> WeVideoPlayState.READY
            2007 -> WeVideoPlayState.BUFFERING
            2006 -> WeVideoPlayState.ENDED
            else -> WeVideoPlayState.UNKNOW
        }
    }

    companion object {
        private const val TAG = "tag_we_video_view_tc"
    }
}
