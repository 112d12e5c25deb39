package com.lanlatix.alrivio.module.ludo.ludo

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
import ludo2.LudoGameApi
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.frame.base.Resource

/**
 * The Ludo feature's service (ludo.LudoServiceImpl): the current room game's info and joining its
 * matching from a seat.
 */
interface ILudoService : ModuleService<ILudoService> {
    fun setGameInfo(ludoGameInfo: LudoGameInfo?)

    fun getGameInfo(): LudoGameInfo?

    /**
     * Joins the room game's matching on the seat at micIndex.
     */
    suspend fun joinMatching(micIndex: Int): Resource<Any>

    /**
     * The in-room Ludo game's view model of [owner] (one per owner); null while the module is not loaded.
     */
    fun createViewModel(owner: ViewModelStoreOwner): LudoGameApi?

    /**
     * The click sound of the Ludo buttons (ClickActionListener plays it on every click).
     */
    fun playButtonSound()

    /** Whether the self user may set a coin bet on a room Ludo game. */
    fun isBetMode(): Boolean

    /** Tells the user the coins do not cover the bet, with the way to recharge. */
    fun showNotEnoughCoins()

    /** The name of the level a paid game asks for (the room's matching seats show it when a user is below it). */
    fun getNeedLevelName(): String
}
