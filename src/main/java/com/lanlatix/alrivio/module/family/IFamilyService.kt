/*
 * IFamilyService declares the family module's contract: two ViewModelStoreOwner-keyed lookups with
 * nullable results, a suspend count returned as a Resource, and clear3, which takes and returns
 * nothing.
 */
package com.lanlatix.alrivio.module.family

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.base.Resource
import datasource.RankRepository
import datasource.RoomDataSource

interface IFamilyService : ModuleService<IFamilyService> {
    fun getFamilyViewModel(owner: ViewModelStoreOwner): RankRepository?

    suspend fun fetchFamilyCount(): Resource<Int>

    fun clear3()

    fun getFamilyObserver(owner: ViewModelStoreOwner): RoomDataSource?
}
