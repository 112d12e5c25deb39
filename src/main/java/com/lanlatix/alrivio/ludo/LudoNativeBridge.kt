/*
 * Declares the bridge for installing game, room and player listeners, sending operations to the
 * game, querying a player's status through a callback, and reading the room id and the players
 * keyed by uid, with release as the teardown entry.
 */
package com.lanlatix.alrivio.ludo

import com.lanlatix.frame.game.GameCallback
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo as GamePlayersInfo
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.module.ludo.data.PlayerStatus
import app.zalvovo.GameStartParams as EnterGameParams
import gamedata.ResetGameData as GameListener
import app.zalvovo.AbstractMessage as LudoGameAction
import ludo.LudoGameConfig

interface LudoNativeBridge {
    fun setGameListener(listener: GameListener)
    fun setRoomListener(roomParams: EnterGameParams)
    fun setPlayerListener(config: LudoGameConfig)
    fun queryPlayerStatus(uid: Long, callback: GameCallback<PlayerStatus>)
    /**
     * The callback is nullable, so a caller may send an operation without waiting for a result.
     */
    fun sendOperation(op: NativeToGameOp, params: LudoGameAction, callback: GameCallback<Any>?)
    fun getRoomId():Long?
    fun getPlayers():Map<Long, GamePlayersInfo>
    fun release()
}
