/*
 * Holds back Ludo route requests until the game engine is ready. enterGame starts the engine with
 * a callback that keeps the progress dialog, the chain and the current request. The dialog is
 * dismissed and that same request is passed on down the chain only when the engine reports
 * success.
 */
package com.lanlatix.alrivio.newludo

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.game.EngineCallback
import com.lanlatix.frame.game.gameEngine
import com.lanlatix.frame.commonui.widget.ProgressDialog
import com.lanlatix.alrivio.game.AbsEnterGameUriInterceptor
import com.lanlatix.alrivio.module.game.data.Game
import interceptor.Interceptor
import route.RouteRequest

class LudoGameUriInterceptor : AbsEnterGameUriInterceptor(Game.LUDO) {

    override fun enterGame(activity: FragmentActivity, chain: Interceptor.Chain, progressDialog: ProgressDialog) {
        val request = chain.request
        gameEngine.start(EnterCallback(progressDialog, chain, request))
    }

    class EnterCallback(
        private val dialog: ProgressDialog,
        private val chain: Interceptor.Chain,
        private val request: RouteRequest
    ) : EngineCallback {

        override fun onStart() {
        }

        override fun onSuccess() {
            // The dialog is closed first, so it is gone before the rest of the chain handles the
            // route.
            dialog.dismiss()
            chain.proceed(request)
        }
    }
}
