/*
 * Bridge handler under the name showDialog. It merges current player info into game-result
 * dialogs, then forwards the dialog data to the native listener.
 */
package ralsatra.listener

import app.ralsatra.state.RalsatraDialog
import app.game.bridge.GameNativeListener
import app.webview.bridge.WebBridgeHandler
import jscallback.JsCallback
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.oblanex.data.OblanexDialogType as RalsatraDialogType

/**
 * 处理 showDialog 桥调用，游戏结果弹窗时补充玩家信息
 */
class RalsatraDialogAction(
    private val dialogHandler: GameNativeListener?, private val getGamePlayerInfo: () -> Map<Long, GamePlayerInfo>?
) : WebBridgeHandler<RalsatraDialog, Any?> {
    override val methodName: String = "showDialog"

    override fun handle(data: RalsatraDialog, jsCallback: JsCallback<Any?>?) {
        // Dialogs without data return early and are not forwarded.
        val roomData = data.data ?: return
        if (data.type == RalsatraDialogType.GAME_RESULT) {
            val result = data.data
            // Copies the supplied map into players; a null supplier result leaves the existing
            // players untouched.
            getGamePlayerInfo.invoke()?.let { result?.players = it.toMutableMap() }
        }
        dialogHandler?.setPlayerListener(roomData)
    }
}
