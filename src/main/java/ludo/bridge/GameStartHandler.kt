/*
 * Bridges onGameStart to the Ludo callback: each call is logged under a flow tag and then
 * forwarded to onGameStart.
 */
package ludo.bridge

import app.log.Logger
import com.lanlatix.frame.game.MethodHandler
import com.lanlatix.frame.game.ResultCallback
import com.lanlatix.alrivio.ludo.LudoGameCallback

class GameStartHandler(
    private val c: LudoGameCallback
) : MethodHandler<Any, Any> {
    override val methodName: String = "onGameStart"

    /**
     * The payload and resultCallback are ignored, so nothing is reported back.
     */
    override fun handle(data: Any, resultCallback: ResultCallback<Any>) {
        Logger.log("tag_game_ludo_flow", "onGameStart")
        c.onGameStart()
    }

}
