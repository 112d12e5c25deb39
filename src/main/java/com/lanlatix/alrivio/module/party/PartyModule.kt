/*
 * Exposes the party feature's service as one object: calls are forwarded to the service the base
 * module resolves, and createService supplies a stand-by implementation that returns null.
 */
package com.lanlatix.alrivio.module.party

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import party.activity.callback.PartyActivityStatusSource

object PartyModule : BaseDynamicModule<IPartyService>(IPartyService::class), IPartyService {
    override val featureName: String get() = "party"

    /** Fallback for the missing "party" feature: no view model. */
    override fun createService(): IPartyService {
        return object : IPartyService {
            override fun getService(): IPartyService? = null

            override fun getPartyActivityViewModel(owner: ViewModelStoreOwner): PartyActivityStatusSource? = null
        }
    }

    override fun getPartyActivityViewModel(owner: ViewModelStoreOwner): PartyActivityStatusSource? {
        // Callers must handle null here, since the stand-by service always returns null.
        return getService().getPartyActivityViewModel(owner)
    }
}
