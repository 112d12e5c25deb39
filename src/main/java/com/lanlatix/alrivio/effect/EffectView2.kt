/*
 * Contract for views that play effects from either a medal JSON string or a URL. Both take an
 * optional animation type, intent, fragment manager and listener. setMedal adds first-set,
 * max-times and delay values, while setURL takes an EffectConfig and a DynamicProvider.
 */
package com.lanlatix.alrivio.effect

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.AnimListener
import effectconfig.DynamicProvider
import effectconfig.EffectConfig

interface EffectView2 {

  fun setMedal(
    medalJson: String,
    type: EffectAnimType? = null,
    intent: Intent? = null,
    manager: FragmentManager? = null,
    isFirstSet: Boolean = true,
    maxTimes: Int = 0,
    delay: Int = 0,
    listener: AnimListener? = null
  )

  fun setURL(
    url: String,
    type: EffectAnimType? = null,
    intent: Intent? = null,
    manager: FragmentManager? = null,
    effectOptions: EffectConfig = EffectConfig(),
    provider: DynamicProvider? = null,
    listener: AnimListener? = null
  )

  interface EffectOptions
}
