/*
 * Declares a contract for receiving game start and end notifications, plus setters that hand an
 * implementation its game id, listeners and view-data callback.
 */
package com.lanlatix.alrivio.ludo

import com.lanlatix.frame.game.GameCallback
import app.game.data.GameViewData
import app.zalvovo.GameRoomData as DialogPayload
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData as GameOpPayload

interface LudoGameCallback {
    fun onGameStart()

    fun onGameEnd()

    fun setGameId(gameId: Long)

    fun setListener(listener: GameOpPayload)

    fun setCallback(callback: GameCallback<GameViewData>)

    fun setStateListener(listener: DialogPayload)
}
