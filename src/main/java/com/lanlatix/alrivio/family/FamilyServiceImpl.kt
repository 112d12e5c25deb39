/*
 * Implements IFamilyService on top of familyManager and two view models. getService returns this
 * same instance, while clear3 and fetchFamilyCount delegate straight to familyManager. Each
 * view-model accessor builds a ViewModelProvider with a new FamilyViewModelFactory for the given
 * owner; the provider returns an instance already stored in that owner, so repeated calls on one
 * owner share it.
 */
package com.lanlatix.alrivio.family

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.family.manager.familyManager
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.alrivio.module.family.IFamilyService
import datasource.RankRepository
import datasource.RoomDataSource
import app.family2.FamilyViewModelFactory

internal class FamilyServiceImpl : IFamilyService {

    override fun getService(): IFamilyService {
        return this
    }

    override fun clear3() {
        familyManager.clear()
    }
    
    /**
     * FamilyRankViewModel is returned typed as RankRepository, so callers only see that interface.
     */
    override fun getFamilyViewModel(owner: ViewModelStoreOwner): RankRepository {
      return ViewModelProvider(owner, FamilyViewModelFactory())[FamilyRankViewModel::class.java]
    }

    override fun getFamilyObserver(owner: ViewModelStoreOwner): RoomDataSource {
        return ViewModelProvider(owner, FamilyViewModelFactory())[FamilyInfoViewModel::class.java]
    }

    override suspend fun fetchFamilyCount(): Resource<Int> {
        return familyManager.getApplyJoinFamilyUnHandleNum()
    }
}
