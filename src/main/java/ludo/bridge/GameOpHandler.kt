/*
 * Handles onGameOp by registering the request's opData as the Ludo callback's listener.
 */
package ludo.bridge

import com.lanlatix.frame.game.MethodHandler
import com.lanlatix.frame.game.ResultCallback
import com.lanlatix.alrivio.ludo.LudoGameCallback
import gamedata.GameOpRequest as GameOpData

class GameOpHandler( private val c: LudoGameCallback) : MethodHandler<GameOpData, Any> {
    override val methodName: String = "onGameOp"

    override fun handle(data: GameOpData, resultCallback: ResultCallback<Any>) {
        // A null opData ends the call here, so setListener is not called and no result is sent.
        val gameEventLisener = data.opData ?: return
        c.setListener(gameEventLisener)
    }
}
