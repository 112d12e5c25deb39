package config

import cache.CacheConfig
import effectservice.EffectManagerHolder

/** Gives the effect video players the app's effect cache config (null until the app set it up). */
class CacheConfigHolder private constructor() {
    fun getConfig(): CacheConfig? = EffectManagerHolder.get()?.cacheConfig

    companion object {
        val instance = CacheConfigHolder()
    }
}
