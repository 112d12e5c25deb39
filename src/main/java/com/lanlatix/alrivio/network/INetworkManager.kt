package com.lanlatix.alrivio.network

import android.app.Application

/** The app's connection keeper (NetworkManager), started by App's InitNetwork. */
interface INetworkManager {
    fun init(application: Application)
}
