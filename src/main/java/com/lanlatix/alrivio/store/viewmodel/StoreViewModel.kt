/*
 * Exposes store, gift, backpack and GoodId operations to the UI by launching coroutines in the
 * base view model's scope, calling storeManagerLazy, and posting each Resource result on LiveData.
 * Two patterns are used side by side. Some results go to shared streams held in fields (store
 * goods, backpack, user GoodId) that callers observe over time. Action methods such as giftGood,
 * buyGood and applyUserGoodOp instead return a new ResultLiveData for each call. The suspend fetch
 * methods skip LiveData entirely and return lists directly, turning failures into empty lists.
 */
package com.lanlatix.alrivio.store.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.store.manager.storeManager as storeManagerLazy
import com.lanlatix.alrivio.store.util.getGoodTypeName
import kotlinx.coroutines.launch
import app.net.ApiResponse
import goods.BuyGoodIdReq as BuyGoodIdRequest
import goods.GiftGoodsReq as GiftGoodRequest
import app.backpack.data.GetUserBackpackGoodsListRes as GoodsDetail
import goods.ActivityTagReq as TagLabelRequest
import com.lanlatix.alrivio.store.data.UserGoodIdInfo
import request.createError
import com.lanlatix.frame.base.Resource
import store2.StoreGoodsApi

class StoreViewModel : BaseViewModel(), StoreGoodsApi {
    /**
     * One stream carries every store list. Each emission holds the StoreType and StoreGoodType it
     * was loaded for, so an observer of one tab must filter on those two values before using the
     * Resource.
     */
    private val storeGoodsLiveData: LiveData<Triple<StoreType, StoreGoodType, Resource<List<StoreGoodsInfo>>>> = MutableLiveData()
    /**
     * Only getUserGoodList posts here. Callers read it through getUserGoodsLiveData.
     */
    private val userGoodsLiveData: LiveData<Resource<GoodsDetail>> = MutableLiveData()
    /**
     * loadMyGoodIdInfo posts here. The Resource wrapping an ApiResponse is posted as returned,
     * without being unwrapped.
     */
    private val userGoodIdLiveData: LiveData<Resource<ApiResponse<UserGoodIdInfo>>> = MutableLiveData()

    /**
     * 获取当前用户的GoodId信息
     */
    fun loadMyGoodIdInfo() {
        scope.launch {
            // Always queries the signed-in user's id. The private getUserGoodIdInfo takes any user
            // id and posts to a LiveData supplied by the caller instead.
            getUserGoodIdLiveData().postResult(storeManagerLazy.getUserGoodIdInfo(ProfileModule.getSelfUserId()))
        }
    }

    /**
     * GoodId信息数据源
     */
    fun getUserGoodIdLiveData(): LiveData<Resource<ApiResponse<UserGoodIdInfo>>> = userGoodIdLiveData

    /**
     * 背包列表数据源
     */
    fun getUserGoodsLiveData(): LiveData<Resource<GoodsDetail>> = userGoodsLiveData

    /**
     * 赠送礼物
     */
    fun giftGood(goodId: Long, targetUid: Long): LiveData<Resource<Any>> {
        // Each call gets its own ResultLiveData, so concurrent gifts never share a result. The
        // Resource from queryGoodsItem is posted without any mapping.
        val resultLiveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val giftResult = storeManagerLazy.queryGoodsItem(GiftGoodRequest(goodId, targetUid))
            resultLiveData.postResult(giftResult)
        }
        return resultLiveData
    }

    /**
     * 按商品ID查询用户的商品信息，失败时返回空列表
     */
    override suspend fun fetchGoodsInfoForUser(uid: Long, goodsIdList: List<Long>): List<StoreGoodsInfo> {
        // A Success with a null payload and a Failure both become an empty list, so the caller
        // cannot tell an error apart from having no matching goods.
        return when (val result = storeManagerLazy.getGoodsByIds(uid, goodsIdList)) {
            is Resource.Success -> result.data.data ?: emptyList()
            is Resource.Failure -> emptyList()
        }
    }

    override suspend fun fetchGoodsInfo(labIds: Set<Int>): List<StoreGoodsInfo> {
        // An empty label set returns at once without a request. For example, labIds = {} gives
        // emptyList(), while {3, 7} is sent as one TagLabelRequest.
        return if (labIds.isEmpty()) emptyList() else {
            return when (val result = storeManagerLazy.getStoreGoodsByQuery(TagLabelRequest(labIds))) {
                is Resource.Success -> result.data.data ?: emptyList()
                is Resource.Failure -> emptyList()
            }
        }
    }

    /**
     * 获取商品列表数据，然后会在[storeGoodsLiveData]中回调
     */
    override fun loadStoreGoodList(type: StoreGoodType, storeType: StoreType, tagType: Int?) {
        scope.launch {
            // The Triple echoes the requested storeType and type back, which lets the one shared
            // stream carry results for several store lists.
            when (val result = storeManagerLazy.getStoreGoods(type, storeType)) {
                is Resource.Success -> emit2(getStoreGoodsLiveData(), Triple(storeType, type, Resource.Success(result.data.data!!)), false)
                is Resource.Failure -> emit2(getStoreGoodsLiveData(), Triple(storeType, type, Resource.Failure(result.error)), false)
            }
        }
    }

    /**
     * 获取礼物窗口中的商品
     */
    override fun getGiftGoodList(uid: Long, coupleUid: Long, onlyQueryRing: Int): LiveData<Resource<Map<String, List<GiftGoodsInfo>>>> {
        val resultLiveData = ResultLiveData<Resource<Map<String, List<GiftGoodsInfo>>>>()
        scope.launch {
            when (val result = storeManagerLazy.getGiftGoodsByGroup(uid, coupleUid, onlyQueryRing)) {
                is Resource.Success -> {
                    // A Success whose payload map is null is turned into a Failure with
                    // CommonDataNullError, so observers see Success only when a map is present. A
                    // Failure from the manager is forwarded unchanged.
                    val map = result.data.data
                    if (map == null) {
                        resultLiveData.postResult(Resource.Failure(CommonDataNullError()))
                    } else {
                        resultLiveData.postResult(Resource.Success(map))
                    }
                }

                is Resource.Failure -> resultLiveData.postResult(result)
            }
        }
        return resultLiveData
    }

    override fun applyUserGoodOp(goodId: Long, opType: UserGoodOpType, goodType: Int): LiveData<Resource<Boolean>> {
        val resultLiveData = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            // goodType plays no part in the request. It only chooses the name passed to
            // createError, together with the server code, when the operation fails. Any Success
            // maps to true without its payload being read.
            when (val result = storeManagerLazy.operateUserGoods(goodId, opType)) {
                is Resource.Success -> resultLiveData.postResult(Resource.Success(true))
                is Resource.Failure -> resultLiveData.postResult(Resource.Failure(createError(getGoodTypeName(goodType), result.error.serverCode)))
            }
        }
        return resultLiveData
    }

    /**
     * 购买商品
     */
    override fun buyGood(goodId: Long, price: Int, goodType: Int, isCpProposal: Boolean, useRing: Boolean?): LiveData<Resource<Boolean>> {
        val resultLiveData = ResultLiveData<Resource<Boolean>>()
        // The coin balance is checked locally before any request. With a balance of 50 and a price
        // of 80, the failure is posted at once and no coroutine starts. A balance of 80 meets a
        // price of 80 and goes ahead.
        if (WalletModule.getBalance(Currency.Coin) < price) {
            resultLiveData.postResult(Resource.Failure(CurrencyNotSufficientError()))
            return resultLiveData
        }
        scope.launch {
            // A null useRing is sent as false. On failure, the error carries the good type name,
            // the server code and the server message; applyUserGoodOp passes only the name and
            // code.
            when (val result = storeManagerLazy.updateUserGoods(goodId, isCpProposal, useRing ?: false)) {
                is Resource.Success -> {
                    // WalletModule.reset() runs before the success is posted, so it has already
                    // finished when observers react to the purchase.
                    WalletModule.reset()
                    resultLiveData.postResult(Resource.Success(true))
                }

                is Resource.Failure -> resultLiveData.postResult(Resource.Failure(createError(getGoodTypeName(goodType), result.error.serverCode, result.error.msg)))
            }
        }
        return resultLiveData
    }

    /**
     * 商品数据源
     */
    override fun getStoreGoodsLiveData(): LiveData<Triple<StoreType, StoreGoodType, Resource<List<StoreGoodsInfo>>>> {
        return storeGoodsLiveData
    }

    /**
     * 购买GoodId
     */
    fun buyGoodId(goodId: Long, discount: Long): LiveData<Resource<Any>> {
        val resultLiveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // The discount is sent along with the good id in BuyGoodIdRequest. Success is reported
            // as true. On failure only the server code is kept, and no good-type name is derived.
            when (val result = storeManagerLazy.queryGoodsAction(BuyGoodIdRequest(goodId, discount))) {
                is Resource.Success -> resultLiveData.postResult(Resource.Success(true))
                is Resource.Failure -> resultLiveData.postResult(Resource.Failure(createError("", result.error.serverCode)))
            }
        }
        return resultLiveData
    }

    /**
     * GoodId详细信息
     */
    fun getGoodIdInfo(goodId: Long): LiveData<Resource<GoodIdInfo>> {
        val resultLiveData = ResultLiveData<Resource<GoodIdInfo>>()
        scope.launch {
            // The GoodIdInfo payload is unwrapped from the response before posting, so observers
            // get the info itself rather than the ApiResponse.
            when (val result = storeManagerLazy.getGoodIdInfo(goodId)) {
                is Resource.Success -> resultLiveData.postResult(Resource.Success(result.data.data!!))
                is Resource.Failure -> resultLiveData.postResult(Resource.Failure(createError("", result.error.serverCode)))
            }
        }
        return resultLiveData
    }

    /**
     * Runs the same query as fetchGoodsInfo but posts to a LiveData supplied by the caller. An
     * empty tag set is still sent rather than returned early.
     */
    private fun getActivityLabelTags(tagIds: Set<Int>, liveData: LiveData<List<StoreGoodsInfo>>) {
        scope.launch {
            when (val result = storeManagerLazy.getStoreGoodsByQuery(TagLabelRequest(tagIds))) {
                is Resource.Success -> liveData.postResult(result.data.data ?: emptyList())
                is Resource.Failure -> liveData.postResult(emptyList())
            }
        }
    }

    /**
     * Posting counterpart of fetchGoodsInfoForUser: a null payload and a failure both post an
     * empty list.
     */
    private fun getGoodsInfoById(uid: Long, goodsList: List<Long>, liveData: LiveData<List<StoreGoodsInfo>>) {
        scope.launch {
            when (val result = storeManagerLazy.getGoodsByIds(uid, goodsList)) {
                is Resource.Success -> liveData.postResult(result.data.data ?: emptyList())
                is Resource.Failure -> liveData.postResult(emptyList())
            }
        }
    }

    private fun getUserGoodIdInfo(userId: Long, liveData: LiveData<Resource<ApiResponse<UserGoodIdInfo>>>) {
        scope.launch {
            val result = storeManagerLazy.getUserGoodIdInfo(userId)
            liveData.postResult(result)
        }
    }

    /**
     * A null otherId is passed straight to queryGoodsDetail. Either the unwrapped payload or the
     * manager's error is posted to the shared backpack stream.
     */
    private fun getUserGoodList(otherId: Long?) {
        scope.launch {
            when (val result = storeManagerLazy.queryGoodsDetail(otherId)) {
                is Resource.Success -> getUserGoodsLiveData().postResult(Resource.Success(result.data.data!!))
                is Resource.Failure -> getUserGoodsLiveData().postResult(Resource.Failure(result.error))
            }
        }
    }

    /**
     * 获取戒指商品列表，结果在[storeGoodsLiveData]中以 Love / RING 回调
     */
    override fun getRingGoodsList() {
        scope.launch {
            // Loads through getAllStoreGoods and tags every result as Love / RING on the shared
            // stream. Ring observers therefore filter on that pair, whatever the manager returned.
            when (val result = storeManagerLazy.getAllStoreGoods()) {
                is Resource.Success -> emit2(getStoreGoodsLiveData(), Triple(StoreType.Love, StoreGoodType.RING, Resource.Success(result.data.data!!)), false)
                is Resource.Failure -> emit2(getStoreGoodsLiveData(), Triple(StoreType.Love, StoreGoodType.RING, Resource.Failure(result.error)), false)
            }
        }
    }
}
