package com.lanlatix.alrivio.module.ralsatra

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.media.createUninitialized
import com.lanlatix.frame.base.Resource

/**
 * Facade that is also the service: each IRalsatraService call is forwarded to getService().
 */
object RalsatraModule: BaseDynamicModule<IRalsatraService>(IRalsatraService::class), IRalsatraService {
    override val featureName: String get() {
        return "ralsatra"
    }

    // Fallback service used until the dynamic ralsatra module is available.
    override fun createService(): IRalsatraService {
        return object : IRalsatraService {
            override fun getService(): IRalsatraService? {
                return null
            }

            override suspend fun joinGame(gameId: String, roomId: String, flag: Boolean): Resource<Any> {
                // Returns a Failure with AABModuleNotInitError instead of throwing, so callers
                // handle an unavailable ralsatra feature as an ordinary result.
                return Resource.Failure(AABModuleNotInitError())
            }

            override val mediaSession: MediaSession get() {
                // Keeps getMediaSession non-null before the feature is present.
                return createUninitialized()
            }
        }
    }

    override val mediaSession: MediaSession get() {
        return getService().mediaSession
    }

    override suspend fun joinGame(gameId: String, roomId: String, flag: Boolean): Resource<Any> {
        return getService().joinGame(gameId, roomId, flag)
    }
}
