package com.lanlatix.frame.effect.svga

import android.content.Context
import android.util.AttributeSet
import app.svga.SvgaInfo
import com.lanlatix.frame.effect.svga.data.PathType
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.SearchActiveChangeListener
import effectcallback.EffectCallback
import effectconfig.SvgaEffectConfig
import java.io.File

/** Plays one SVGA effect (asset, file or url) as its SvgaEffectConfig says and tells an EffectCallback. */
open class SVGAEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WenextSvgaView(context, attrs, defStyleAttr) {

    /** Drops the movie as soon as it finished, instead of keeping it for the next play. */
    var isQuickRecycled = false

    fun play(config: SvgaEffectConfig, callback: EffectCallback? = null) {
        val range = config.playRange
        loops = if (range != null) 1 else config.loopCount.coerceAtLeast(0)
        scaleType = config.scaleType
        this.callback = object : SVGACallback {
            override fun onStart() {
                callback?.onPlayStart()
                if (config.loopCount <= 0 && range == null) callback?.onInfiniteLoop()
            }

            override fun onStep(frame: Int, percentage: Double) {
                if (range != null && frame >= range.end && isAnimating) {
                    stopAnimation(false)
                    finished(callback)
                }
            }

            override fun onFinished() = finished(callback)
        }
        val listener = object : SearchActiveChangeListener {
            override fun onFailure(id: String?, throwable: Throwable?) {
                callback?.onError(ERROR_LOAD)
            }

            override fun onDidSetDrawable(id: String?, info: SvgaInfo?) {
                when {
                    !config.autoPlay -> stopAnimation(false)
                    range != null -> startAnimation(range.start, false)
                }
            }
        }
        when (config.pathType) {
            PathType.ASSERT -> setAsset(config.url, listener = listener)
            PathType.FILE -> setFile(File(config.url), listener = listener)
            PathType.URL -> setUrl(config.url, listener = listener)
        }
    }

    private fun finished(callback: EffectCallback?) {
        if (isQuickRecycled) clear()
        callback?.onComplete()
    }

    fun pause() = pauseAnimation()

    fun stop() = stopAnimation()

    companion object {
        const val ERROR_LOAD = -1
    }
}
