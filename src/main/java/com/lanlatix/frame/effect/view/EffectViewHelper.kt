package com.lanlatix.frame.effect.view

import effectconfig.DynamicProvider
import java.io.File

/** Plays an effect source in a WeAnimView: an http(s) url is downloaded, an absolute path is a file, anything else an asset name. */
object EffectViewHelper {

    fun play(view: WeAnimView, source: String?, dynamicProvider: DynamicProvider? = null) {
        when {
            source.isNullOrEmpty() -> view.setFile(null)
            source.startsWith("http://") || source.startsWith("https://") -> view.setUrl(source, dynamicProvider)
            File(source).isAbsolute -> view.setFile(source, dynamicProvider)
            else -> view.setAsset(source, dynamicProvider)
        }
    }

    /** As [play], [listener] hearing this play (it replaces the view's listener). */
    fun playWithListener(view: WeAnimView, source: String?, dynamicProvider: DynamicProvider? = null, listener: AnimListener? = null) {
        view.setListener(listener)
        play(view, source, dynamicProvider)
    }

    fun playEffect(view: WeAnimView, source: String?) = play(view, source)

    fun show(view: WeAnimView, source: String?) = play(view, source)
}
