package com.lanlatix.alrivio.effect

import com.lanlatix.frame.effect.view.WeAnimView
import effectconfig.EffectConfig

/** Plays the effect at [url] with [config] (loops, scale, mute) and no dynamic keys. */
fun WeAnimView.setUrlDefaults(url: String, config: EffectConfig = EffectConfig()) {
    setConfig(config)
    setUrl(url, null)
}
