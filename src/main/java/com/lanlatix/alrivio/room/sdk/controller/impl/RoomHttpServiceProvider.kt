/*
 * Supplies a RoomApi by asking the app's network service for an HTTP API on every invocation.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.App
import app.room.api2.RoomApi

private object RoomHttpServiceProvider : () -> RoomApi {
    override fun invoke(): RoomApi {
        return App.Companion.getInstance().networkService.createHttpApi(RoomApi::class.java)
    }
}
