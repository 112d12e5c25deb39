package com.lanlatix.alrivio.effect

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import effectconfig.EffectConfig
import effectconfig.EffectPlayConfig

/**
 * Shows a goods preview: [url] plays (image or animation by its type); a click opens the goods
 * preview with [extraData] when [fragmentManager] is given.
 */
fun EffectPreviewView.loadEffect(
    url: String?,
    extraData: Intent? = null,
    fragmentManager: FragmentManager? = null,
    config: EffectPlayConfig = EffectPlayConfig(),
) {
    @Suppress("DEPRECATION")
    val provider = if (config.isShowDynamicAnim) {
        (extraData?.getParcelableExtra("extraConfig") as? GoodsExtraConfig)?.createAnimDynamicProvider()
    } else {
        null
    }
    setURL(url.orEmpty(), null, extraData, fragmentManager, EffectConfig(loopCount = config.loopCount), provider, null)
}

/**
 * Shows a goods cell's preview: [urlStr] plays with [effectConfig] (image or animation by its
 * type); a click opens the goods preview with [intent] when [fragmentManager] and [intent] are given.
 */
fun EffectPreviewView.setUrlDefaults(
    urlStr: String?,
    fragmentManager: FragmentManager?,
    effectConfig: EffectConfig = EffectConfig(),
    intent: Intent? = null,
) {
    setURL(urlStr.orEmpty(), null, intent, fragmentManager, effectConfig, null, null)
}
