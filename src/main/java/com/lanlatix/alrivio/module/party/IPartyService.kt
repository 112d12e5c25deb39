package com.lanlatix.alrivio.module.party

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
import party.activity.callback.PartyActivityStatusSource

/** The party (room events) feature's service: the party view model of an owner (a room's event status). */
interface IPartyService : ModuleService<IPartyService> {
    /** Null when the feature is not installed. */
    fun getPartyActivityViewModel(owner: ViewModelStoreOwner): PartyActivityStatusSource?
}
