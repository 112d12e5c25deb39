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
interface AnimViewHelper {
    fun createView(context: Context): View

    fun show()

    /** Stops, and takes the view out of its parent. */
    fun release()

    fun setConfig(config: EffectConfig)

    fun setListener(listener: AnimListener?)

    fun loadFile(filePath: String, dynamicProvider: DynamicProvider?)

    fun resume()

    fun pause()

    fun stopPlay()

    fun setMute(mute: Boolean)

    fun onAttachedToWindow() {}

    fun onDetachedFromWindow() {}

    /** Bytes that the loaded effect holds in memory; null when nothing is loaded. */
    fun ramOccupation(): Long?
}

/** An AnimViewHelper over one view of type [V]. */
abstract class BaseAnimViewHelper<V : View> : AnimViewHelper {
    protected var view: V? = null
    protected var effectConfig = EffectConfig()
    protected var animListener: AnimListener? = null

    protected abstract fun makeView(context: Context): V

    override fun createView(context: Context): View = makeView(context).also { view = it }

    override fun show() {
        view?.visibility = View.VISIBLE
    }

    override fun release() {
        stopPlay()
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
    }

    override fun setConfig(config: EffectConfig) {
        this.effectConfig = config
    }

    override fun setListener(listener: AnimListener?) {
        this.animListener = listener
    }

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
