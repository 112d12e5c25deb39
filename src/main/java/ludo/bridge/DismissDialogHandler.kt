/*
 * Handles the game's dismissDialog bridge call by passing the received id to the Ludo callback's
 * setGameId.
 */
package ludo.bridge

import com.lanlatix.frame.game.MethodHandler
import com.lanlatix.frame.game.ResultCallback
import com.lanlatix.alrivio.ludo.LudoGameCallback
import app.zalvovo.DialogIdData as DismissDialogData

class DismissDialogHandler(
    private val c: LudoGameCallback
) : MethodHandler<DismissDialogData, Any> {
    override val methodName: String = "dismissDialog"


    /**
     * resultCallback is left unused, so no success or failure is reported back.
     */
    override fun handle(data: DismissDialogData, resultCallback: ResultCallback<Any>) {
        c.setGameId(data.id)
    }
}
