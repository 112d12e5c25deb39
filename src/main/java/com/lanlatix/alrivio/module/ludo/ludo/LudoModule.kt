package com.lanlatix.alrivio.module.ludo.ludo

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import ludo2.LudoGameApi
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.frame.base.Resource

/**
 * Facade that is also the service: each ILudoService call is forwarded to getService().
 */
object LudoModule : BaseDynamicModule<ILudoService>(ILudoService::class), ILudoService {
    val instance: LudoModule get() = this

    override val featureName: String get() {
        return "ludo"
    }

    // Fallback service used until the dynamic Ludo module is available: it keeps the room's game
    // info and refuses to join a matching.
    override fun createService(): ILudoService {
        return object : ILudoService {
            private var gameInfo: LudoGameInfo? = null

            override fun getService(): ILudoService? {
                return null
            }

            override fun setGameInfo(ludoGameInfo: LudoGameInfo?) {
                gameInfo = ludoGameInfo
            }

            override fun getGameInfo(): LudoGameInfo? {
                return gameInfo
            }

            override suspend fun joinMatching(micIndex: Int): Resource<Any> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override fun createViewModel(owner: ViewModelStoreOwner): LudoGameApi? {
                return null
            }

            // The sounds come with the module: nothing to play before it is loaded.
            override fun playButtonSound() = Unit

            // No bets and no recharge offer before the module is loaded.
            override fun isBetMode(): Boolean = false

            override fun showNotEnoughCoins() = Unit

            // No level rule before the module is loaded.
            override fun getNeedLevelName(): String = ""
        }
    }

    override fun setGameInfo(ludoGameInfo: LudoGameInfo?) {
        getService().setGameInfo(ludoGameInfo)
    }

    override fun getGameInfo(): LudoGameInfo? {
        return getService().getGameInfo()
    }

    override suspend fun joinMatching(micIndex: Int): Resource<Any> {
        return getService().joinMatching(micIndex)
    }

    override fun createViewModel(owner: ViewModelStoreOwner): LudoGameApi? {
        return getService().createViewModel(owner)
    }

    override fun playButtonSound() {
        getService().playButtonSound()
    }

    override fun isBetMode(): Boolean = getService().isBetMode()

    override fun showNotEnoughCoins() {
        getService().showNotEnoughCoins()
    }

    override fun getNeedLevelName(): String = getService().getNeedLevelName()
}
