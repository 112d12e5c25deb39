package com.lanlatix.alrivio.module.backpack

import androidx.lifecycle.ViewModelStoreOwner
import app.net.ApiResponse
import backpack.BackpackProvider
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.base.Resource

/** Backpack feature entry point: every member forwards to the current service. */
object BackpackModule : BaseDynamicModule<IBackpackService>(IBackpackService::class), IBackpackService {
    /** Callers that name the module's instance reach this object. */
    val instance: BackpackModule get() = this

    override val featureName: String get() = "backpack"

    /** Stand-in while the feature is not installed: no view model, sending fails with AABModuleNotInitError. */
    override fun createService(): IBackpackService {
        return object : IBackpackService {
            override fun getService(): IBackpackService? = null
            override fun refreshBackpack() {}
            override fun createViewModel(owner: ViewModelStoreOwner): BackpackProvider? = null
            override suspend fun batchUseMyPackage(
                userId: Long, info: UserPackageInfo, count: Int, toUids: List<Long>,
                goodId: Long?, roomId: Long?, fromScene: Int?,
            ): Resource<ApiResponse<Any>> = Resource.Failure(AABModuleNotInitError())
        }
    }

    override fun refreshBackpack() {
        service.refreshBackpack()
    }

    override fun createViewModel(owner: ViewModelStoreOwner): BackpackProvider? = service.createViewModel(owner)

    /** The backpack view model shared by the screens of [owner] (an activity). */
    fun getBackpackViewModel(owner: ViewModelStoreOwner): BackpackProvider? = createViewModel(owner)

    override suspend fun batchUseMyPackage(
        userId: Long, info: UserPackageInfo, count: Int, toUids: List<Long>,
        goodId: Long?, roomId: Long?, fromScene: Int?,
    ): Resource<ApiResponse<Any>> = service.batchUseMyPackage(userId, info, count, toUids, goodId, roomId, fromScene)
}
