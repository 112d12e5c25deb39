/*
 * Gives room pages the mic grab game through one object that implements IEldeViaService and
 * forwards every member to getService(). createService builds an inert implementation whose
 * getters answer null, NONE or 0 and whose seat updates and sounds do nothing, so callers can call
 * through the module without checking for the game first.
 */
package com.lanlatix.alrivio.module.eldevia

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaSound
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import eldevia.viewmodel.EldeViaViewModel2

/**
 * Facade that is also the service: each IEldeViaService call is forwarded to getService().
 */
object EldeViaModule : BaseDynamicModule<IEldeViaService>(IEldeViaService::class), IEldeViaService {
    override val featureName: String get() {
        return "eldevia"
    }

    // Fallback service used until the mic grab module is available: no game, no view model.
    override fun createService(): IEldeViaService {
        return object : IEldeViaService {
            override fun getService(): IEldeViaService? = null

            override fun getEldeViaViewModel(owner: ViewModelStoreOwner): EldeViaViewModel2? = null

            override val eldeViaData: EldeViaRoundInfo? get() = null

            /**
             * NONE is the earliest stage, so NONE.isAtLeast(x) holds only for x == NONE, and a
             * check such as isAtLeast(START_GAME) reads false.
             */
            override fun getGameStatus(): EldeViaGameStatus = EldeViaGameStatus.NONE

            override fun updateMicSeats(micInfo: Map<Int, JaldeVikInfo>) = Unit

            override fun getLocalGrabCount(): Int = 0

            override fun playEldeViaSound(sound: EldeViaSound) = Unit
        }
    }

    /**
     * getService() is asked again on each forward, so every call reaches whatever service it
     * returns at that moment.
     */
    override fun getEldeViaViewModel(owner: ViewModelStoreOwner): EldeViaViewModel2? = getService().getEldeViaViewModel(owner)

    override val eldeViaData: EldeViaRoundInfo? get() = getService().eldeViaData

    override fun getGameStatus(): EldeViaGameStatus = getService().getGameStatus()

    override fun updateMicSeats(micInfo: Map<Int, JaldeVikInfo>) = getService().updateMicSeats(micInfo)

    override fun getLocalGrabCount(): Int = getService().getLocalGrabCount()

    override fun playEldeViaSound(sound: EldeViaSound) = getService().playEldeViaSound(sound)
}
