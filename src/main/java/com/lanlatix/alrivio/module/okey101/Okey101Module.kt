/*
 * Lets other features leave an Okey 101 game and reach its media session through Okey101Module,
 * which forwards both to getService(). Without the feature, the fallback from createService
 * answers leaveGame with a Resource.Failure holding AABModuleNotInitError rather than throwing,
 * and gives an uninitialized media session.
 */
package com.lanlatix.alrivio.module.okey101

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.media.createUninitialized
import com.lanlatix.frame.base.Resource

/**
 * Facade that is also the service: each IOkey101Service call is forwarded to getService().
 */
object Okey101Module : BaseDynamicModule<IOkey101Service>(IOkey101Service::class), IOkey101Service {
    override val featureName: String get() {
        return "okey101"
    }

    // Fallback service used until the dynamic Okey 101 module is available.
    override fun createService(): IOkey101Service {
        return object : IOkey101Service {
            override fun getService(): IOkey101Service? {
                return null
            }

            override suspend fun leaveGame(gameId: String, exitGame: Boolean): Resource<Any> {
                return Resource.Failure(AABModuleNotInitError())
            }

            /**
             * This is a getter, so each read makes a new call to createUninitialized().
             */
            override val mediaSession: MediaSession get() {
                return createUninitialized()
            }
        }
    }

    override val mediaSession: MediaSession get() {
        return getService().mediaSession
    }

    /**
     * Suspends only as long as the service's leaveGame does, and the result is returned as is.
     */
    override suspend fun leaveGame(gameId: String, exitGame: Boolean): Resource<Any> {
        return getService().leaveGame(gameId, exitGame)
    }
}
