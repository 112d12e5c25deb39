/*
 * Declares the store operations that callers reach through the shared storeManager, with
 * StoreManager as the implementation in this code. Apart from the skin path lookup and the
 * resource check, every method suspends and returns the server reply wrapped in Resource and
 * ApiResponse. Callers must therefore run these methods in a coroutine and check for success.
 */
package com.lanlatix.alrivio.store.manager

import com.lanlatix.alrivio.module.store.LudoSkinGoodType
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import goods.ActivityTagReq as ActivityTagQuery
import goods.BuyGoodIdReq as BuyGoodIdRequest
import goods.GiftGoodsReq as GiftGoodsRequest
import app.backpack.data.GetUserBackpackGoodsListRes as UserGoodDetail
import com.lanlatix.alrivio.store.data.UserGoodIdInfo as UserGoodIdResult
import goods.QueryUserGoodsRes as UserGoodsList
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

interface StoreManagerApi {

    suspend fun getStoreGoods(
        goodType: StoreGoodType,
        storeType: StoreType
    ): Resource<ApiResponse<List<StoreGoodsInfo>>>

    /**
     * Not suspending: it builds a local file path and returns null for good types that have no
     * skin file.
     */
    fun getLudoSkinResourcePath(
        url: String,
        assetName: String,
        goodType: LudoSkinGoodType,
        chessColorSuffix: String,
        isLudo: Boolean
    ): String?

    suspend fun getGiftGoods(
        id: Long
    ): Resource<ApiResponse<List<GiftGoodsInfo>>>

    /**
     * Returns immediately; the work it starts runs in the background and reports nothing back to
     * the caller.
     */
    fun downloadGameGoodResource()

    /**
     * The result groups gift goods under string keys.
     */
    suspend fun getGiftGoodsByGroup(
        id: Long,
        goodsId: Long,
        groupDays: Int
    ): Resource<ApiResponse<Map<String, List<GiftGoodsInfo>>>>

    /**
     * These replies carry an Any? payload with no declared shape.
     */
    suspend fun queryGoodsItem(query: GiftGoodsRequest): Resource<ApiResponse<Any?>>

    /**
     * uid is nullable here, unlike the other uid parameters.
     */
    suspend fun queryGoodsDetail(uid: Long?): Resource<ApiResponse<UserGoodDetail>>

    suspend fun getGoodsByIds(
        uid: Long,
        ids: List<Long>
    ): Resource<ApiResponse<List<StoreGoodsInfo>>>

    suspend fun getStoreGoodsByQuery(query: ActivityTagQuery): Resource<ApiResponse<List<StoreGoodsInfo>>>

    suspend fun getAllStoreGoods(): Resource<ApiResponse<List<StoreGoodsInfo>>>

    suspend fun getGoodIdInfo(goodId: Long): Resource<ApiResponse<GoodIdInfo>>

    suspend fun queryGoodsAction(buyGoodId: BuyGoodIdRequest): Resource<ApiResponse<Any?>>

    /*Start: 装扮相关*/
    suspend fun getGoodsSkus(type: StoreGoodType): Resource<ApiResponse<UserGoodsList>>

    suspend fun operateUserGoods(
        id: Long,
        operation: UserGoodOpType
    ): Resource<ApiResponse<Any?>>

    suspend fun updateUserGoods(
        uid: Long,
        updateStickerId: Boolean,
        updateID: Boolean
    ): Resource<ApiResponse<Any?>>

    suspend fun getUserGoodIdInfo(uid: Long): Resource<ApiResponse<UserGoodIdResult>>
    /*End: 装扮相关*/
}
