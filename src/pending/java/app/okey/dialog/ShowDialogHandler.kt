/*
 * Handles the web showDialog call for a native game listener. Events without room data are
 * dropped, game-result dialogs get the current players attached, and the room data is then passed
 * to the listener.
 */
package app.okey.dialog

import app.game.bridge.GameNativeListener
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.okey101.data.Okey101DialogType
import jscallback.JsCallback
import okey.DialogEvent

class ShowDialogHandler(private val dialog: GameNativeListener?, getGamePlayerInfo: (() -> Map<Long, GamePlayerInfo>)): WebBridgeHandler<DialogEvent, Any> {

    private val playersProvider: (() -> Map<Long, GamePlayerInfo>) = getGamePlayerInfo
    private val dialogName = "showDialog"

    override fun handle(data: DialogEvent, callback: JsCallback<Any>?) {
        val gameRoomData = data.gameRoomData ?: return
        if(data.dialogType == Okey101DialogType.GAME_RESULT) {
            // Players are fetched from the provider only for GAME_RESULT, so other dialog types
            // forward the room data as received.
            data.gameRoomData?.setPlayers(playersProvider.invoke())
        }
        dialog?.setPlayerListener(gameRoomData)
    }

    override val methodName: String get() = dialogName
}
