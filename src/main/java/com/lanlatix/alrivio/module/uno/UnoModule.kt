/*
 * Lets callers leave a UNO game and read its media session whether or not the UNO feature is
 * present. The object built in createService answers joinGame with a Failure carrying
 * AABModuleNotInitError and gives an uninitialized media session.
 */
package com.lanlatix.alrivio.module.uno

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.media.createUninitialized
import com.lanlatix.frame.base.Resource

/**
 * Facade that is also the service: each IUnoService call is forwarded to getService().
 */
object UnoModule : BaseDynamicModule<IUnoService>(IUnoService::class), IUnoService {
    override val featureName: String get() {
        return "uno"
    }

    // Fallback service used until the dynamic UNO module is available.
    override fun createService(): IUnoService {
        return object : IUnoService {
            override fun getService(): IUnoService? {
                return null
            }

            override suspend fun joinGame(teamCode: String, gameId: String, exitGame: Boolean): Resource<Any> {
                // A Failure rather than a throw, so the caller handles it in the same branch over
                // Resource that it uses for the real call.
                return Resource.Failure(AABModuleNotInitError())
            }

            /**
             * A getter, so each read calls createUninitialized again and no session is kept.
             */
            override val mediaSession: MediaSession get() {
                return createUninitialized()
            }
        }
    }

    override val mediaSession: MediaSession get() {
        return getService().mediaSession
    }

    override suspend fun joinGame(teamCode: String, gameId: String, exitGame: Boolean): Resource<Any> {
        return getService().joinGame(teamCode, gameId, exitGame)
    }
}
