/*
 * Gives access to the party module through IPartyService. getService returns this same object, and
 * getPartyActivityViewModel gets a PartyViewModel from the caller's ViewModelStore and returns it
 * as a PartyActivityStatusSource.
 */
package com.lanlatix.alrivio.party

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.module.party.IPartyService
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import party.activity.callback.PartyActivityStatusSource

class PartyServiceImpl : IPartyService {

    override fun getService(): IPartyService {
        return this
    }

    override fun getPartyActivityViewModel(owner: ViewModelStoreOwner): PartyActivityStatusSource {
        // ViewModelProvider reuses the PartyViewModel already in the owner's store, so calls with
        // the same owner share one instance; PartyViewModelFactory is asked only when none exists
        // yet.
        return ViewModelProvider(owner, PartyViewModelFactory())[PartyViewModel::class.java]
    }
}
