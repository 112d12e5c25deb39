package com.lanlatix.frame.effect.view.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.view.AnimListener
import effectconfig.DynamicImage
import effectconfig.DynamicProvider
import effectconfig.DynamicText
import effectconfig.EffectConfig

/** One player of a WeAnimView: makes its view, loads a file into it and plays it as the config says. */
abstract class AnimViewHelper<V : View> {
    protected var view: V? = null
    protected var effectConfig = EffectConfig()
    protected var animListener: AnimListener? = null

    protected abstract fun makeView(context: Context): V

    fun createView(context: Context): View = makeView(context).also { view = it }

    fun show() {
        view?.visibility = View.VISIBLE
    }

    /** Stops, and takes the view out of its parent. */
    open fun release() {
        stopPlay()
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
    }

    fun setConfig(config: EffectConfig) {
        this.effectConfig = config
    }

    fun setListener(listener: AnimListener?) {
        this.animListener = listener
    }

    abstract fun loadFile(filePath: String, dynamicProvider: DynamicProvider?)

    abstract fun resume()

    abstract fun pause()

    abstract fun stopPlay()

    abstract fun setMute(mute: Boolean)

    open fun onAttachedToWindow() {}

    open fun onDetachedFromWindow() {}

    /** Bytes that the loaded effect holds in memory; null when nothing is loaded. */
    abstract fun ramOccupation(): Long?

    /** Playing ended: hides the view when the config says so, and tells the listener. */
    protected fun ended() {
        if (effectConfig.hideOnFinish) view?.visibility = View.GONE
        animListener?.onPlayEnd()
    }

    /**
     * The provider's images (loaded on the IO pool, for they may decode) and texts, handed to
     * [done] on the main thread.
     */
    protected fun collect(provider: DynamicProvider?, done: (Map<String, android.graphics.Bitmap>, Map<String, DynamicText>) -> Unit) {
        if (provider == null) {
            done(emptyMap(), emptyMap())
            return
        }
        var images: Map<String, DynamicImage> = emptyMap()
        var texts: Map<String, DynamicText> = emptyMap()
        provider.provideImages { images = it }
        provider.provideTexts { texts = it }
        Dispatcher.IO.execute {
            val bitmaps = images.mapNotNull { (key, image) -> image.load()?.let { key to it } }.toMap()
            Dispatcher.Main.execute { done(bitmaps, texts) }
        }
    }
}
