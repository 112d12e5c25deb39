/*
 * A full-screen web game screen that sends an enter-game stat event before setup. It keeps a
 * static flag, readable through isActive(), that is set in onPreCreate and cleared in onDestroy.
 * On every resume, including the first, it pushes a walletUpdate message carrying the current
 * account id to the page.
 */
package com.lanlatix.alrivio.webview

import app.view.ResourceUtils
import bridge.message.NativeMessage
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.IGameService
import stat.events.EnterFishGameEvent

class BSWebViewActivity : WebViewActivity() {

    override var url: String? = null

    override var gameScene: IGameService.GameScene? =
        IGameService.GameScene.FullScreenActivity

    override fun getBridgeNameForBundle(): String = "BS.1039"

    override fun onPreSetup() {
        super.onPreSetup()
        EnterFishGameEvent().send()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        bsActive = true
    }

    /**
     * super is not called, so the back key never closes the screen directly; only confirming the
     * exit dialog calls finish().
     */
    override fun onBackPressed() {
        val title = ResourceUtils.getString(R.string.common_exit_game_tip)
        CommonDialog.CommonDialogBuilder().setContent(title)
            .setOnConfirm { finish() }
            .setCancelable(true)
            .show(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        bsActive = false
    }

    override fun onResume() {
        super.onResume()
        // Sent on each resume, so the page can refresh the wallet after the user returns from
        // another screen.
        sendNativeMessage(NativeMessage("walletUpdate", AccountModule.getUid()))
    }

    override fun onInitViews() {
        super.onInitViews()
        hideNavigationBar()
    }

    companion object {
        private var bsActive: Boolean = false

        fun isActive(): Boolean {
            return bsActive
        }
    }
}
