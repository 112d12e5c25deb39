package com.lanlatix.frame.effect.view

import android.view.ViewGroup
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo

/** A view that plays one effect (made by BaseEffectInfo.createView; an EffectView adds, plays and removes it). */
interface EffectView2 {
    /** Plays [info]; tells [callback] when it ends (onComplete) or fails (onError). */
    fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?)

    fun stop()

    fun pause()

    fun setVisibility(visible: Boolean)

    fun isVisibility(): Boolean

    /** Views without sound ignore it. */
    fun setMute(mute: Boolean) {}

    fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams)

    fun removeFromParent(parent: ViewGroup)
}
