package com.lanlatix.alrivio.guessgame.manager

import app.room.api.RoomApi
import com.lanlatix.alrivio.App

// Lazily creates the socket service used by the cocos room.
internal object GuessGameManagerCocosRoomSocketService2 : () -> RoomApi {

    /**
     * Looks up the room socket API through the app-wide network service on every call, so the App
     * instance must exist before this runs.
     */
    override fun invoke(): RoomApi {
        return App.instance.networkService.createSocketApi(RoomApi::class.java)
    }
}
