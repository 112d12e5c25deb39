/*
 * Lets the rest of the app reach the brain storm game feature, which ships as a dynamic module,
 * through one fixed object. When the module's own service is absent, the object built by
 * createService answers instead: leaving a game yields a Failure carrying AABModuleNotInitError,
 * and the media session comes from createUninitialized().
 */
package com.lanlatix.alrivio.module.brainstorm

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.media.createUninitialized
import com.lanlatix.frame.base.Resource

/**
 * Facade that is also the service: each IBrainStormService call is forwarded to getService().
 */
object BrainStormModule : BaseDynamicModule<IBrainStormService>(IBrainStormService::class), IBrainStormService {
    override val featureName: String get() {
        return "brainstorm"
    }

    // Fallback service used until the dynamic brain storm module is available.
    override fun createService(): IBrainStormService {
        return object : IBrainStormService {
            override fun getService(): IBrainStormService? {
                return null
            }

            /**
             * The error comes back as a value rather than an exception, so callers treat a missing
             * module like any failed leave.
             */
            override suspend fun leaveGame(gameId: String): Resource<Any> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override val mediaSession: MediaSession get() {
                return createUninitialized()
            }
        }
    }

    override val mediaSession: MediaSession get() {
        return getService().mediaSession
    }

    override suspend fun leaveGame(gameId: String): Resource<Any> {
        return getService().leaveGame(gameId)
    }
}
