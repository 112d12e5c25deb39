package effectservice

import cache.CacheConfig

/** The effect players' shared set-up: the cache that downloaded and streamed effect videos go to. */
class EffectService(val cacheConfig: CacheConfig)

/**
 * Holds the app's EffectService. The app hands an initiator (App's InitEffect) so the service is
 * built on the first use, not at start.
 */
object EffectManagerHolder {
    private var initiator: (() -> EffectService)? = null

    fun create(cacheConfig: CacheConfig): EffectService = EffectService(cacheConfig)

    fun setInitiator(initiator: () -> EffectService) {
        this.initiator = initiator
    }

    /** The service, or null before the app set its initiator. */
    fun get(): EffectService? = initiator?.invoke()
}
