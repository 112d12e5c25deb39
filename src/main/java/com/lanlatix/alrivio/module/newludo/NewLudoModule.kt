/*
 * Lets other features leave a New Ludo game and reach its media session through NewLudoModule,
 * which forwards both to getService(). Without the feature, the fallback from createService fails
 * joinGame with AABModuleNotInitError and hands out an uninitialized media session.
 */
package com.lanlatix.alrivio.module.newludo

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.media.createUninitialized
import com.lanlatix.frame.base.Resource

/**
 * Facade that is also the service: each INewLudoService call is forwarded to getService().
 */
object NewLudoModule : BaseDynamicModule<INewLudoService>(INewLudoService::class), INewLudoService {
    override val featureName: String get() {
        return "newludo"
    }

    // Fallback service used until the dynamic New Ludo module is available.
    override fun createService(): INewLudoService {
        return object : INewLudoService {
            override fun getService(): INewLudoService? {
                return null
            }

            override suspend fun joinGame(teamCode: String, gameId: String, exitGame: Boolean): Resource<Any> {
                return Resource.Failure(AABModuleNotInitError())
            }

            /**
             * This is a getter, so every read calls createUninitialized() again, and the fallback
             * stores no session.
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
     * The arguments pass through in the same order: teamCode, gameId, exitGame.
     */
    override suspend fun joinGame(teamCode: String, gameId: String, exitGame: Boolean): Resource<Any> {
        return getService().joinGame(teamCode, gameId, exitGame)
    }
}
