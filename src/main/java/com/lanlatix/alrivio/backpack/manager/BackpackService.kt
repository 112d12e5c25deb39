/*
 * Declares the backpack operations callers depend on: an in-memory selected package, suspend
 * network calls that each return a Resource wrapping an ApiResponse, and a check for gift good ids
 * that is started and not awaited.
 */
package com.lanlatix.alrivio.backpack.manager

import com.lanlatix.alrivio.module.backpack.BackPackScene
import com.lanlatix.alrivio.module.backpack.GiftGoodIdOpType
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.backpack.data.GetUserBackpackGoodsListRes

interface BackpackService {

    /**
     * The selection pairs a package with an Int; setting null clears it.
     */
    fun getSelectedPackage(): Pair<UserPackageInfo, Int>?
    fun setSelectedPackage(data: Pair<UserPackageInfo, Int>?)

    suspend fun fetchBackpackInfo(): Resource<ApiResponse<GetUserBackpackGoodsListRes>>
    suspend fun fetchBackpackSummary(): Resource<ApiResponse<GetUserBackpackGoodsListRes>>
    suspend fun loadUserPackages(scene: BackPackScene): Resource<ApiResponse<List<UserPackageInfo>>>
    suspend fun operateGiftGoodId(giftGoodId: Int, type: GiftGoodIdOpType): Resource<ApiResponse<Any>>

    /**
     * @param userId 对方uid
     * @param info 礼物数据
     * @param groupId 群组id
     */
    suspend fun useMyPackage(
        userId: Long,
        info: UserPackageInfo,
        groupId: Long?,
        extra: String? = null,
    ): Resource<ApiResponse<Any>>


    /**
     * Only userId, info, goodCount and the receiver list are required. contributionGiftIDType and
     * traceId default to 0, and the implementation also sends 0 for null, so omitting them and
     * passing null give the same request.
     */
    suspend fun batchUseMyPackage(
        userId: Long,
        info: UserPackageInfo,
        goodCount: Int,
        beKickedUserIds: List<Long>,
        groupId: Long? = null,
        giftActiveKeyID: Long? = null,
        typeProto: Int? = null,
        contributionGiftIDType: Int? = 0,
        traceId: Long? = 0L,
    ): Resource<ApiResponse<Any>>


    /**
     * Returns before the check finishes; a result appears only as the receive dialog.
     */
    fun checkGiftBackpack()
}
