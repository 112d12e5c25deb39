/*
 * Handles showDialog by passing the dialog payload's data to the Ludo callback's setStateListener.
 */
package ludo.bridge

import com.lanlatix.frame.game.MethodHandler
import com.lanlatix.frame.game.ResultCallback
import com.lanlatix.alrivio.ludo.LudoGameCallback
import app.ralsatra.state.RalsatraDialog as ShowDialogData

class ShowDialogHandler(
    private val c: LudoGameCallback
) : MethodHandler<ShowDialogData, Any> {
    override val methodName: String = "showDialog"

    override fun handle(data: ShowDialogData, resultCallback: ResultCallback<Any>) {
        // A null data field ends the call with no state listener set and no reply.
        val data = data.data ?: return
        c.setStateListener(data)
    }
}
