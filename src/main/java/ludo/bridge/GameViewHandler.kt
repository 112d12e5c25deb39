/*
 * Answers onGetGameView by giving the Ludo callback a GameCallback that relays the game view, or
 * an error code, to the caller's resultCallback.
 */
package ludo.bridge

import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.game.MethodHandler
import com.lanlatix.frame.game.ResultCallback
import com.lanlatix.alrivio.ludo.LudoGameCallback
import app.game.data.GameViewData

class GameViewHandler(
    private val c: LudoGameCallback,
    private val onGameInit: () -> Unit
) : MethodHandler<Any, GameViewData> {
    override val methodName: String = "onGetGameView"

    /**
     * Nothing is replied here; resultCallback is used only once the Ludo callback invokes the
     * registered GameCallback.
     */
    override fun handle(data: Any, resultCallback: ResultCallback<GameViewData>) {
        c.setCallback(object : GameCallback<GameViewData> {
            override fun onSuccess(data: GameViewData) {
                resultCallback?.onSuccess(data)
                // onGameInit runs after the success result is delivered, and never on error.
                onGameInit.invoke()
            }

            override fun onError(code: Int) {
                resultCallback?.onFailure(code)
            }
        })
    }
}
