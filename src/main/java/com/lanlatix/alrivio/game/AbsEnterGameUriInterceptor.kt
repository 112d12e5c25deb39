package com.lanlatix.alrivio.game

import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.frame.commonui.widget.ProgressDialog
import com.lanlatix.frame.util.AppUtil
import interceptor.Interceptor

/**
 * Route interceptor in front of a game's activity: it needs a live FragmentActivity to show the
 * progress dialog on (the request's context, else the current activity; none stops the route),
 * then hands over to [enterGame]. By default the game opens at once; a game that must first start
 * something (Ludo's engine) overrides [enterGame] and proceeds when that is done.
 */
abstract class AbsEnterGameUriInterceptor(val game: Game) : Interceptor {

    override fun intercept(chain: Interceptor.Chain) {
        val activity = (chain.request.context as? FragmentActivity)
            ?: (AppUtil.getCurrentActivity() as? FragmentActivity)
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            chain.abort()
            return
        }
        val progressDialog = ProgressDialog.Builder().build()
        progressDialog.show(activity.supportFragmentManager)
        enterGame(activity, chain, progressDialog)
    }

    open fun enterGame(activity: FragmentActivity, chain: Interceptor.Chain, progressDialog: ProgressDialog) {
        progressDialog.dismiss()
        chain.proceed(chain.request)
    }
}
