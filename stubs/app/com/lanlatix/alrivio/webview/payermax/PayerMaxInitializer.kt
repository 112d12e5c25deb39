package com.lanlatix.alrivio.webview.payermax

import android.app.Application

/**
 * Stand-in for the initializer of the PayerMax payment SDK (a billing SDK that no registry serves;
 * App.InitPayerMax calls it). It keeps the application the SDK would be set up with; no payment
 * runs through it.
 */
object PayerMaxInitializer {
    @Volatile
    var application: Application? = null
        private set

    fun init(app: Application) {
        application = app
    }
}
