/*
 * Fetches the RoomApi from the app's network service every time the property is read.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import app.room.api2.RoomApi
import com.lanlatix.alrivio.App

internal val RoomHttpService: RoomApi
    get() {
        return App.instance.networkService.getService(RoomApi::class.java)
    }
