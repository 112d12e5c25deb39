/*
 * Plays an .svga file in a WenextSvgaView. loadFile sets loops, fill, scale and volume from the
 * EffectConfig and hooks the SVGA callback to the AnimListener. It then collects the dynamic
 * images and texts off the main thread. Back on the main thread, it builds an SVGADynamicEntity
 * and loads the file. The info the player reports once the drawable is set gates resume and the
 * memory estimate.
 */
package com.lanlatix.frame.effect.view.helper

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import com.lanlatix.frame.effect.view.AnimListener
import com.opensource.svgaplayer.FillMode
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.SearchActiveChangeListener
import app.svga.SvgaInfo
import effectconfig.DynamicProvider
import java.io.File

/** Plays .svga files with the SVGA player. */
class WeSVGAAnimViewHelper : BaseAnimViewHelper<WenextSvgaView>() {
    /**
     * This is set when the player reports a drawable and cleared when a new load begins. While it
     * is null, resume does nothing and ramOccupation returns null; for example, a 750x1334 movie
     * gives 4,002,000 bytes.
     */
    private var info: SvgaInfo? = null

    override fun makeView(context: Context) = WenextSvgaView(context)

    override fun loadFile(filePath: String, dynamicProvider: DynamicProvider?) {
        val v = view ?: return
        info = null
        // EffectConfig: -1 or 0 loops on and on, as the SVGA player's 0 does.
        v.loops = effectConfig.loopCount.coerceAtLeast(0)
        // Keeping the last frame needs both the forward fill and no clearing on stop.
        v.fillMode = if (effectConfig.keepLastFrame) FillMode.Forward else FillMode.Clear
        v.clearsAfterStop = !effectConfig.keepLastFrame
        v.scaleType = effectConfig.scaleType
        v.volume = if (effectConfig.mute) 0f else 1f
        v.callback = object : SVGACallback {
            override fun onStart() {
                animListener?.onPlayStart()
            }

            override fun onFinished() = ended()
        }
        // This runs later, and the guard inside drops the result if the view was released or
        // replaced in the meantime.
        collect(dynamicProvider) { images, texts ->
            if (view !== v) return@collect
            val entity = SVGADynamicEntity()
            images.forEach { (key, bitmap) -> entity.setDynamicImage(bitmap, key) }
            texts.forEach { (key, text) ->
                val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = text.textColor
                    // DynamicText sizes are whole numbers, while the paint takes a float.
                    textSize = text.textSize.toFloat()
                    isFakeBoldText = text.bold
                    // Otherwise the paint keeps its default left alignment.
                    if (text.isCenter) textAlign = Paint.Align.CENTER
                }
                entity.setDynamicText(text.text, paint, key)
            }
            // The entity is built once, and the lambda hands back that same one.
            v.setFile(File(filePath), { entity }, object : SearchActiveChangeListener {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    // Every load failure reports ERROR_LOAD, which the effect views turn into -1.
                    animListener?.onPlayError(ERROR_LOAD)
                }

                override fun onDidSetDrawable(id: String?, info: SvgaInfo?) {
                    this@WeSVGAAnimViewHelper.info = info
                    // Without autoPlay, the movie is stopped once loaded; info is now set, so
                    // resume can start it.
                    if (!effectConfig.autoPlay) v.stopAnimation(false)
                }
            })
        }
    }

    override fun resume() {
        val v = view ?: return
        // Resume is skipped before loading or while running, so repeated resumes do not restart
        // the movie.
        if (!v.isAnimating && info != null) v.startAnimation()
    }

    override fun pause() {
        view?.pauseAnimation()
    }

    override fun stopPlay() {
        view?.stopAnimation()
    }

    override fun setMute(mute: Boolean) {
        view?.volume = if (mute) 0f else 1f
    }

    /** One frame of the movie as ARGB pixels. */
    override fun ramOccupation(): Long? = info?.let { (it.width * it.height * 4).toLong() }

    companion object {
        const val ERROR_LOAD = "-1"
    }
}
