/*
 * Asks LudoModule to join matching for a mic index; only a Failure gives feedback, shown as a
 * toast.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster

internal suspend fun joinLudoGameMatching(micIndex: Int) {
    val result = LudoModule.instance.joinMatching(micIndex)
    if (result is Resource.Failure) {
        // The toast runs on the main dispatcher, and a successful result returns without any UI
        // work.
        withContext(Dispatcher.instance.main()) {
            Toaster.toastIfFailed(result)
        }
    }
}
