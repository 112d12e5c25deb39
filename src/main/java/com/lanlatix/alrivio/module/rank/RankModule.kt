/*
 * Exposes the rank feature as a dynamic module object, with feature name "rank", that also
 * implements its own service interface. Its getRankViewModel forwards to whatever getService()
 * yields. The service built by createService returns null both from its own getService and from
 * getRankViewModel, so with that service the view model is null.
 */
package com.lanlatix.alrivio.module.rank

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import rankapi.IRankViewModel as RankViewModel

object RankModule : BaseDynamicModule<IRankService>(IRankService::class), IRankService {
    /** Callers that name the module's instance reach this object. */
    val instance: RankModule get() = this


    override val featureName: String get() = "rank"

    override fun createService(): IRankService {
        return object : IRankService {
            override fun getService(): IRankService? = null

            override fun getRankViewModel(owner: ViewModelStoreOwner): RankViewModel? {
                return null
            }
        }
    }

    override fun getRankViewModel(owner: ViewModelStoreOwner): RankViewModel? {
        return getService().getRankViewModel(owner)
    }
}
