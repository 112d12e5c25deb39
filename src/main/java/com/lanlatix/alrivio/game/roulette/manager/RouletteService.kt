/*
 * Declares the roulette operations reached through rouletteManager: placing a bet and fetching a
 * room's config or game info, each returning the network Resource wrapper unchanged.
 */
package com.lanlatix.alrivio.game.roulette.manager

import com.lanlatix.frame.frame.FrameManager
import app.net.ApiResponse
import app.redpacket2.RouletteConfig
import app.redpacket2.RouletteGameInfo
import game.roulette.listener.RouletteEventListener
import com.lanlatix.frame.base.Resource

interface RouletteService : FrameManager<RouletteEventListener> {
    suspend fun placeBet(type: Int, amount: Long): Resource<ApiResponse<Any>>

    suspend fun fetchRouletteConfig(roomId: Long): Resource<ApiResponse<RouletteConfig>>

    suspend fun fetchRouletteRoomInfo(roomId: Long): Resource<ApiResponse<RouletteGameInfo>>
}
