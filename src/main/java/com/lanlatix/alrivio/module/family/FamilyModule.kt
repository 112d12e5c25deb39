/*
 * FamilyModule is a singleton that acts as the family dynamic module and as an IFamilyService,
 * forwarding each of its four calls to the service that getService() returns. Its createService
 * builds a fallback in which the two owner lookups return null, fetchFamilyCount fails with
 * AABModuleNotInitError and clear3 does nothing.
 */
package com.lanlatix.alrivio.module.family

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.base.Resource
import datasource.RankRepository
import datasource.RoomDataSource

object FamilyModule : BaseDynamicModule<IFamilyService>(IFamilyService::class), IFamilyService {
    /** Callers that name the module's instance reach this object. */
    val instance: FamilyModule get() = this

    override val featureName: String get() = "family"

    override fun createService(): IFamilyService {
        return object : IFamilyService {
            override fun getService(): IFamilyService? = null

            override fun getFamilyViewModel(owner: ViewModelStoreOwner): RankRepository? {
                return null
            }

            override suspend fun fetchFamilyCount(): Resource<Int> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override fun clear3() = Unit

            override fun getFamilyObserver(owner: ViewModelStoreOwner): RoomDataSource? {
                return null
            }
        }
    }

    /**
     * Null comes back whenever the fallback is in use, so check the result.
     */
    override fun getFamilyViewModel(owner: ViewModelStoreOwner): RankRepository? {
        return getService().getFamilyViewModel(owner)
    }

    /**
     * The fallback answers with a Failure, not a count of zero.
     */
    override suspend fun fetchFamilyCount(): Resource<Int> {
        return getService().fetchFamilyCount()
    }

    override fun clear3() {
        getService().clear3()
    }

    override fun getFamilyObserver(owner: ViewModelStoreOwner): RoomDataSource? {
        return getService().getFamilyObserver(owner)
    }
}
