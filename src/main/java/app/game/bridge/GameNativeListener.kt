/*
 * Declares the callbacks a native host implements to receive game-side events: room, player and
 * round setup, results through a GameCallback, readiness, mute, start and exit, and data,
 * operation and recover-fail payloads. None has a default body, so every implementer must supply
 * all eleven.
 */
package app.game.bridge

import app.zalvovo.CocosWindowViewData
import app.zalvovo.GameRoomData
import app.zalvovo.NodeViewData
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.alrivio.zalvovo.data.GameRecoverFailData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeInfoData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData

interface GameNativeListener {
    fun setRoomListener(node: NodeViewData)
    fun setRoundId(roundId: Long)
    fun setPlayerListener(room: GameRoomData)
    fun setResultList(results: GameCallback<CocosWindowViewData>)
    fun onGameReady()
    fun setMuted(muted: Boolean)
    fun onGameData(data: GameToNativeInfoData)
    fun onGameExit()
    fun onGameStart()
    fun onGameOperation(op: GameToNativeOpData)
    fun onGameEvent(data: GameRecoverFailData)
}
