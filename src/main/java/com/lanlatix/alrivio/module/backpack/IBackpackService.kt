package com.lanlatix.alrivio.module.backpack

import androidx.lifecycle.ViewModelStoreOwner
import app.net.ApiResponse
import backpack.BackpackProvider
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.base.Resource

/** The backpack feature's service (BackpackServiceImpl): the user's packages and sending them. */
interface IBackpackService : ModuleService<IBackpackService> {

    /** Asks the server for a custom id another user gave, and offers it. */
    fun refreshBackpack()

    /** The backpack view model of [owner] (null while the feature is not installed). */
    fun createViewModel(owner: ViewModelStoreOwner): BackpackProvider?

    /** Sends [count] of the package [info] to each of [toUids] in one server batch (of good [goodId], in room [roomId], from scene [fromScene]). */
    suspend fun batchUseMyPackage(
        userId: Long,
        info: UserPackageInfo,
        count: Int,
        toUids: List<Long>,
        goodId: Long? = null,
        roomId: Long? = null,
        fromScene: Int? = null,
    ): Resource<ApiResponse<Any>>
}
