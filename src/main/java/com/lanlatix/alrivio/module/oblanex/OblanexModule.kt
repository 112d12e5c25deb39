/*
 * Lets other features leave an Oblanex game, read its current GameStatus and reach its media
 * session through OblanexModule, which forwards each call to getService(). Until the feature is
 * present, the fallback from createService fails leaveGame with AABModuleNotInitError, reports a
 * fresh InitState and gives an uninitialized media session, so callers see a game that has not
 * started.
 */
package com.lanlatix.alrivio.module.oblanex

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.media.createUninitialized
import oblanex.model.GameStatus
import oblanex.model.InitState
import com.lanlatix.frame.base.Resource

/**
 * Facade that is also the service: each IOblanexService call is forwarded to getService().
 */
object OblanexModule : BaseDynamicModule<IOblanexService>(IOblanexService::class), IOblanexService {
    override val featureName: String get() {
        return "oblanex"
    }

    // Fallback service used until the dynamic Oblanex module is available: no game has started.
    override fun createService(): IOblanexService {
        return object : IOblanexService {
            override fun getService(): IOblanexService? {
                return null
            }

            override suspend fun leaveGame(gameId: String, exitGame: Boolean): Resource<Any> {
                return Resource.Failure(AABModuleNotInitError())
            }

            /**
             * Builds a new InitState on every call, and no state is kept between calls.
             */
            override fun currentState(): GameStatus {
                return InitState()
            }

            override val mediaSession: MediaSession get() {
                return createUninitialized()
            }
        }
    }

    /**
     * Read through on each access, and the session is not cached here.
     */
    override val mediaSession: MediaSession get() {
        return getService().mediaSession
    }

    override suspend fun leaveGame(gameId: String, exitGame: Boolean): Resource<Any> {
        return getService().leaveGame(gameId, exitGame)
    }

    override fun currentState(): GameStatus {
        return getService().currentState()
    }
}
