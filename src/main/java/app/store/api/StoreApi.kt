/*
 * Retrofit service for the store module, covering a goods lookup that ignores region and a
 * rank-board query.
 */
package app.store.api

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import retrofit2.http.Body
import app.http.RequestFlag
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rank.RankBoardRequest
import rank.RankListRes

/**
 * Both calls carry RequestFlag and suspend, returning an ApiResponse wrapped in Resource.
 */
interface StoreApi {

    /**
     * 查询商品
     */
    @RequestFlag
    @GET("goods/getGoodsInfoByIdIgnoreRegion")
    suspend fun getGoodsInfoByIdIgnoreRegion(@Query("uid")uid: Long, @Query("goodsList")goodsList: List<Long>): Resource<ApiResponse<List<StoreGoodsInfo>>>

    /**
     * 查询榜单
     */
    @RequestFlag
    @POST("rankboard/get")
    suspend fun getRankBoard(@Body req: RankBoardRequest): Resource<ApiResponse<RankListRes>>


}
