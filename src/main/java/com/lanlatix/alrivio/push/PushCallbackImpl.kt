/*
 * Connects the push library to the app: message and token callbacks are forwarded to the app's
 * push handler and attribution module, while the network service and login state are read fresh on
 * every access.
 */
package com.lanlatix.alrivio.push

import com.lanlatix.frame.network.NetworkService
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.attribution.AttributionModule
import pushapi.PushCallback
import pushdata.PushMessage

class PushCallbackImpl : PushCallback {

    override val network: NetworkService
        get() = App.instance.networkService

    override val isLoggedIn: Boolean
        get() = AccountModule.isLoggedIn()

    override fun onPushMessageReceived(pushMessage: PushMessage) {
        PushMessageManager.handlePushMessage(pushMessage)
    }

    override fun onNewToken(token: String) {
        AttributionModule.setUserToken(token)
    }
}
