package com.lanlatix.alrivio.game.manager

import app.redpacket2.GameShowConfig
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType

/** The lucky games' entrances: which are shown, and opening one through its check chain. */
interface LuckyGameEntranceApi {
    /** Loads the show config of every lucky game entrance (and the room tab's). */
    suspend fun getLuckyGameData(): Map<DecorType, GameShowConfig>

    /** Opens the game of [luckyGameType] with [urlExtraParams] once its checks pass; null opens nothing. */
    fun launchLuckyGame(luckyGameType: LuckyGameType?, urlExtraParams: Map<String, String>?)
}

private val luckyGameEntranceManagerLazy = lazy { LuckyGameEntranceManager() }

fun getLuckyGameEntranceManager(): LuckyGameEntranceApi = luckyGameEntranceManagerLazy.value
