/*
 * Exposes the guess game feature through one object that is both a BaseDynamicModule keyed by
 * IGuessGameService and an IGuessGameService itself. None of the overriding members keeps a
 * result: each one asks getService() again at call time. The object built by createService answers
 * every call with an empty outcome: a null view model, a failed Resource, a clear that does
 * nothing and an uninitialized media session.
 */
package com.lanlatix.alrivio.module.guessgame

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.media.createUninitialized
import guessapi.GuessGameViewModel2
import com.lanlatix.frame.base.Resource

/**
 * Facade that is also the service: each IGuessGameService call is forwarded to getService().
 */
object GuessGameModule : BaseDynamicModule<IGuessGameService>(IGuessGameService::class), IGuessGameService {
    override val featureName: String get() {
        return "guessgame"
    }

    // Fallback service used until the dynamic guess game module is available: it holds no state.
    override fun createService(): IGuessGameService {
        return object : IGuessGameService {
            override fun getService(): IGuessGameService? {
                return null
            }

            override suspend fun leaveGame(gameId: String): Resource<Any> {
                // The call returns a failure rather than throwing, so a suspended caller can
                // branch on AABModuleNotInitError like any other failed request. gameId is
                // ignored.
                return Resource.Failure(AABModuleNotInitError())
            }

            override fun clear() {
            }

            override fun getGuessGameViewModel(owner: ViewModelStoreOwner): GuessGameViewModel2? {
                return null
            }

            override val mediaSession: MediaSession get() {
                // The getter calls createUninitialized() on each read, and nothing is kept between
                // reads.
                return createUninitialized()
            }
        }
    }

    override val mediaSession: MediaSession get() {
        // This is read through getService() on every access, so the session follows whichever
        // service is current at that moment.
        return getService().mediaSession
    }

    override suspend fun leaveGame(gameId: String): Resource<Any> {
        return getService().leaveGame(gameId)
    }

    override fun clear() {
        getService().clear()
    }

    override fun getGuessGameViewModel(owner: ViewModelStoreOwner): GuessGameViewModel2? {
        return getService().getGuessGameViewModel(owner)
    }
}
