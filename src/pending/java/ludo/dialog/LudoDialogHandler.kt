/*
 * Handles the web bridge call "showDialog" by passing the request's dialog data to the native game
 * listener. For game result dialogs, it first attaches the player info map returned by the
 * constructor lambda.
 */
package ludo.dialog

import app.game.bridge.GameNativeListener
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.newludo.data.LudoDialogType
import jscallback.JsCallback
import ludodata.ReqData

class LudoDialogHandler(
    private val listener: GameNativeListener?,
    private val getGamePlayerInfo: () -> Map<Long, GamePlayerInfo>
) : WebBridgeHandler<ReqData, Any> {

    override val methodName = "showDialog"

    override fun handle(data: ReqData, callback: JsCallback<Any>?) {
        // Requests without dialog data stop here, so nothing is forwarded to the listener.
        val dialogData = data.dialogData ?: return
        if (data.dialogType == LudoDialogType.GAME_RESULT) {
            data.dialogData?.setPlayers(getGamePlayerInfo.invoke())
        }
        listener?.setPlayerListener(dialogData)
    }

}
