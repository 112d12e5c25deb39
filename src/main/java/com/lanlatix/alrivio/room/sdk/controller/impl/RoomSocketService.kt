/*
 * Calls createSocketApi on the app's network service for RoomSocketApi each time the property is
 * read.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import app.room.api2.RoomSocketApi
import com.lanlatix.alrivio.App

internal val RoomSocketService: RoomSocketApi
    get() {
        return App.instance.networkService.createSocketApi(RoomSocketApi::class.java)
}
