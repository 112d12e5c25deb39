package com.lanlatix.alrivio.ludo

import com.lanlatix.frame.game.GameCallback
import app.game.data.GameViewData
import ludogame.DialogPayload
import ludogame.GameOpPayload

/**
 * Setters supply the game id and listeners, while start and stop bracket the game.
 */
interface LudoGameCallback {
    fun start()

    fun stop()

    fun setGameId(gameId: Long)

    fun setListener(listener: GameOpPayload)

    fun setCallback(callback: GameCallback<GameViewData>)

    fun setStateListener(listener: DialogPayload)
}
