package com.lanlatix.alrivio.module.guessgame

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.media.MediaSessionProvider
import guessapi.GuessGameViewModel2
import com.lanlatix.frame.base.Resource

interface IGuessGameService : ModuleService<IGuessGameService>, MediaSessionProvider {
    /**
     * Leaves the guess game [gameId]: the local game state is cleared first, then the server is told.
     */
    suspend fun leaveGame(gameId: String): Resource<Any>

    /**
     * Clears the local guess game state (the guess room page calls it as it is created).
     */
    fun clear()

    /**
     * The guess game view model of [owner] (one per owner); null while the feature is not there.
     */
    fun getGuessGameViewModel(owner: ViewModelStoreOwner): GuessGameViewModel2?
}
