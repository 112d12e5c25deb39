package store

import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import app.net.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.Path
import retrofit2.http.Query
import com.lanlatix.frame.base.Resource
import goods.ActivityTagReq
import goods.BuyGoodIdReq
import goods.GiftGoodsReq
import goods.QueryUserGoodsReq
import goods.QueryUserGoodsRes
import com.lanlatix.alrivio.store.data.UserGoodIdInfo
import app.backpack.data.GetUserBackpackGoodsListRes as UserGoodsListRes

/**
 * Describe 商城相关接口服务
 */
interface StoreService {

    /**
     * 获取指定用户所持有的礼物列表
     */
    @GET("goods/getGiftGoods")
    suspend fun getGiftGoods(@Query("uid") uid: Long): Resource<ApiResponse<List<GiftGoodsInfo>>>

    /**
     * 获取两个用户窗口内的礼物
     */
    @GET("goods/getGiftGoodsInWindow")
    suspend fun getGiftGoodsInWindow(
        @Query("uid1") uid1: Long,
        @Query("uid2") uid2: Long,
        @Query("onlyQueryRing") onlyQueryRing: Int,
    ): Resource<ApiResponse<Map<String, List<GiftGoodsInfo>>>>

    /**
     * 获取指定用户的物品列表
     */
    @GET("goods/getUserGoodsList")
    suspend fun getUserGoodsList(@Query("otherId") otherId: Long?): Resource<ApiResponse<UserGoodsListRes>>

    /**
     * 活动商品查询
     */
    @HttpPost("goods/activityTag/query")
    suspend fun queryActivityTagGoods(@HttpBody body: ActivityTagReq): Resource<ApiResponse<List<StoreGoodsInfo>>>

    /**
     * 获取铃声商品列表
     */
    @HttpPost("goods/getRingGoodsList")
    suspend fun getRingGoodsList(): Resource<ApiResponse<List<StoreGoodsInfo>>>

    /**
     * 查询物品信息 忽略地域
     */
    @GET("goods/getGoodsInfoByIdIgnoreRegion")
    suspend fun getGoodsInfoByIdIgnoreRegion(
        @Query("uid") uid: Long,
        @Query("goodsList") goodsList: List<Long>
    ): Resource<ApiResponse<List<StoreGoodsInfo>>>

    /**
     * 查询用户商品信息
     */
    @HttpPost("goods/queryUserGoodsList")
    suspend fun queryUserGoodsList(@HttpBody body: QueryUserGoodsReq): Resource<ApiResponse<QueryUserGoodsRes>>

    /**
     * 获取商城物品列表
     */
    @GET("goods/getGoodsList")
    suspend fun getGoodsList(
        @Query("goodsType") goodsType: Int,
        @Query("storeType") storeType: Int,
        @Query("newCpVersion") newCpVersion: Int,
        @Query("platform") platform: String = "android",
        @Query("clientVersion") clientVersion: Int = AppInfo.getClientVersion(),
    ): Resource<ApiResponse<List<StoreGoodsInfo>>>

    /**
     * 使用物品
     */
    @HttpPost("goods/use/{goodsId}/{optionType}")
    suspend fun useGoods(
        @Path("goodsId") goodsId: Long,
        @Path("optionType") optionType: Int
    ): Resource<ApiResponse<Any?>>

    /**
     * 礼物赠送
     */
    @HttpPost("goods/giftGoods")
    suspend fun giftGoods(@HttpBody body: GiftGoodsReq): Resource<ApiResponse<Any?>>

    /**
     * 购买商品
     */
    @HttpPost("goods/buy/{goodsId}")
    suspend fun buyGoods(
        @Path("goodsId") goodsId: Long,
        @Query("isCpProposal") isCpProposal: Boolean, // 是否cp表白
        @Query("useRing") useRing: Boolean
    ): Resource<ApiResponse<Any?>>

    /**
     * 查询 id 信息
     */
    @GET("goods/getGoodIdInfo")
    suspend fun getGoodIdInfo(@Query("goodId") goodId: Long): Resource<ApiResponse<GoodIdInfo>>

    /**
     * 购买 Id 接口
     */
    @HttpPost("goods/buyGoodId")
    suspend fun buyGoodId(@HttpBody body: BuyGoodIdReq): Resource<ApiResponse<Any?>>

    /**
     * 查询用户 id 信息
     */
    @GET("goods/getUserGoodIdInfo")
    suspend fun getUserGoodIdInfo(@Query("uid") uid: Long): Resource<ApiResponse<UserGoodIdInfo>>
}
