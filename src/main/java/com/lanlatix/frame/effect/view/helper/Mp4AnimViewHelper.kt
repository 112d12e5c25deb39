/*
 * Plays an mp4 in a WeVideoView. loadFile maps the EffectConfig onto the video view and attaches a
 * listener that reports start, end and errors to the AnimListener. The file is set last. The first
 * frame also fixes the memory estimate. On release, the video view frees its player before the
 * base class removes the view.
 */
package com.lanlatix.frame.effect.view.helper

import android.content.Context
import android.widget.ImageView
import com.lanlatix.frame.effect.video.WeVideoView
import com.lanlatix.frame.effect.video.controller.VideoPlayListener
import com.lanlatix.frame.effect.video.controller.VideoViewResizeMode
import com.lanlatix.frame.effect.video.controller.WeVideoPlayState
import effectconfig.DynamicProvider

/** Plays plain mp4 effects as video (Media3). Plain video has no dynamic keys. */
open class Mp4AnimViewHelper : BaseAnimViewHelper<WeVideoView>() {
    /**
     * This stays null until the first frame of each file shows.
     */
    private var size: Long? = null

    override fun makeView(context: Context) = WeVideoView(context)

    override fun loadFile(filePath: String, dynamicProvider: DynamicProvider?) {
        val v = view ?: return
        // It is cleared so the previous file's estimate is not reported while this one loads.
        size = null
        // EffectConfig: -1 or 0 loops on and on, as the video player's -1 does.
        v.loopCount = if (effectConfig.loopCount <= 0) -1 else effectConfig.loopCount
        v.autoPlay = effectConfig.autoPlay
        v.volume = if (effectConfig.mute) 0f else 1f
        // CENTER_CROP maps to Zoom and FIT_XY to Fill; every other ScaleType, FIT_CENTER or CENTER
        // for instance, maps to Fit.
        v.resizeMode = when (effectConfig.scaleType) {
            ImageView.ScaleType.CENTER_CROP -> VideoViewResizeMode.Zoom
            ImageView.ScaleType.FIT_XY -> VideoViewResizeMode.Fill
            else -> VideoViewResizeMode.Fit
        }
        v.listener = object : VideoPlayListener {
            override fun onFirstFrame() {
                // The width is widened to Long before multiplying; a 1080x1920 view gives
                // 1080*1920*4 = 8,294,400 bytes.
                size = (v.width.toLong() * v.height * 4)
                animListener?.onPlayStart()
            }

            override fun onPlayStateChanged(state: WeVideoPlayState) {
                // Only ENDED counts; every other state is ignored.
                if (state == WeVideoPlayState.ENDED) ended()
            }

            override fun onError(error: String) {
                animListener?.onPlayError(error)
            }
        }
        v.setFilePath(filePath)
    }

    override fun resume() {
        view?.play()
    }

    override fun pause() {
        view?.pause()
    }

    override fun stopPlay() {
        view?.stopPlay()
    }

    override fun setMute(mute: Boolean) {
        view?.volume = if (mute) 0f else 1f
    }

    override fun release() {
        // This runs before super.release, which stops the view, removes it and sets it to null.
        view?.release()
        super.release()
    }

    /** One decoded frame at the view's size, as ARGB pixels. */
    override fun ramOccupation(): Long? = size
}
