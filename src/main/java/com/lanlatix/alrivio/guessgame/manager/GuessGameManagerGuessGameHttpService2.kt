package com.lanlatix.alrivio.guessgame.manager

import com.lanlatix.alrivio.App
import app.guessgame.api.GuessGameApi

// Lazily creates the guess game http service.
internal object GuessGameManagerGuessGameHttpService2 : () -> GuessGameApi {

    /**
     * Looks up the guess game HTTP API on every call; the App instance must exist first.
     */
    override fun invoke(): GuessGameApi {
        return App.instance.networkService.createHttpApi(GuessGameApi::class.java)
    }
}
