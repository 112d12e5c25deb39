package com.lanlatix.alrivio.network

import android.app.Application

/** The app's socket keeper (App's InitNetwork): connects while logged in and in the foreground, pings, reconnects. */
interface INetworkManager {
    fun init(application: Application)
}
