/*
 * Supplies a RoomSocketApi by asking the app's network service for a socket API on every
 * invocation.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.App
import app.room.api2.RoomSocketApi

private object RoomSocketServiceProvider : () -> RoomSocketApi {
    override fun invoke(): RoomSocketApi {
        return App.Companion.getInstance().networkService.createSocketApi(RoomSocketApi::class.java)
    }
}
