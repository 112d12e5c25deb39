/*
 * When invoked, starts navigation from the held activity to the "/wallet" route through the
 * Router.
 */
package com.lanlatix.alrivio.room.chat

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router

class OpenWalletAction(
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        Router.navigate(activity, "/wallet").start()
    }
}
