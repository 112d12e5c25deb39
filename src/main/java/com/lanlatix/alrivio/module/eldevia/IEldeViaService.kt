package com.lanlatix.alrivio.module.eldevia

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaSound
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import eldevia.viewmodel.EldeViaViewModel2

/** The room's mic grab (sing) game, as the room pages reach it. */
interface IEldeViaService : ModuleService<IEldeViaService> {
    /** The game's view model of [owner] (one per owner store); null while the game module is missing. */
    fun getEldeViaViewModel(owner: ViewModelStoreOwner): EldeViaViewModel2?

    /** The game now followed in the room, if any. */
    val eldeViaData: EldeViaRoundInfo?

    fun getGameStatus(): EldeViaGameStatus

    /** The room's mic seats changed: the seats' game infos follow them. */
    fun updateMicSeats(micInfo: Map<Int, JaldeVikInfo>)

    /** Seconds a seated player has to get ready (the last value the room gave). */
    fun getLocalGrabCount(): Int

    fun playEldeViaSound(sound: EldeViaSound)
}
