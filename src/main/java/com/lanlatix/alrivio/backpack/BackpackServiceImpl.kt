/*
 * Implements IBackpackService by passing backpack refresh and package use on to the object from
 * getBackpackManager. It also builds BackpackViewModel instances for a caller's
 * ViewModelStoreOwner.
 */
package com.lanlatix.alrivio.backpack

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import backpack.BackpackProvider
import com.lanlatix.alrivio.backpack.manager.getBackpackManager
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.alrivio.module.backpack.IBackpackService
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.frame.base.Resource
import app.net.ApiResponse

class BackpackServiceImpl : IBackpackService {

    override fun refreshBackpack() {
        // A backpack refresh here consists of the manager's checkGiftBackpack call.
        getBackpackManager().checkGiftBackpack()
    }

    override fun getService(): IBackpackService {
        return this
    }

    /**
     * ViewModelProvider returns the BackpackViewModel already stored in owner when there is one,
     * so repeated calls with the same owner share one instance. The factory is used only when no
     * instance exists yet.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): BackpackProvider {
        return ViewModelProvider(owner, BackpackViewModelFactory())[BackpackViewModel::class.java]
    }

    override suspend fun batchUseMyPackage(
        targetUserId: Long,
        type: UserPackageInfo,
        page: Int,
        packageType: List<Long>,
        propsChannelId: Long?,
        receiverUserId: Long?,
        serviceType: Int?
    ): Resource<ApiResponse<Any>> {
        // Every argument is passed through unchanged, including nulls for propsChannelId,
        // receiverUserId and serviceType, and the manager's Resource is returned as is.
        return getBackpackManager().batchUseMyPackage(
            targetUserId,
            type,
            page,
            packageType,
            propsChannelId,
            receiverUserId,
            serviceType
        )
    }
}
