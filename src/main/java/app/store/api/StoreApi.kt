package app.store.api

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import retrofit2.http.Body as a_2
import app.http.RequestFlag as b_2
import retrofit2.http.GET as g_2
import retrofit2.http.POST as p
import retrofit2.http.Query as u_2
import rank.RankBoardRequest
import rank.RankListRes

/**
 * Both calls suspend, so they must run inside a coroutine; each result arrives as a
 * Resource-wrapped ApiResponse.
 */
interface StoreApi {

    /**
     * 查询商品
     */
    @b_2
    @g_2("goods/getGoodsInfoByIdIgnoreRegion")
    suspend fun getGoodsInfoByIdIgnoreRegion(@u_2("uid")uid: Long, @u_2("goodsList")goodsList: List<Long>): Resource<ApiResponse<List<StoreGoodsInfo>>>

    /**
     * 查询榜单
     */
    @b_2
    @p("rankboard/get")
    suspend fun getRankBoard(@a_2 req: RankBoardRequest): Resource<ApiResponse<RankListRes>>


}
