package h6

import app.backpack.data.BatchUseUserPackageReq
import app.backpack.data.GetUserBackpackGoodsListRes
import app.backpack.data.GiftGoodIdReq
import app.backpack.data.UseUserPackageReq
import app.net.ApiResponse
import com.lanlatix.alrivio.module.backpack.GiftGoodId
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backpack's server calls (BackpackManager): package items and goods, using and sending them,
 * gifted good ids. Paths are this build's choice: the tree does not give them.
 */
interface BackpackHttpService {
    /** The user's package items shown in one scene (BackPackScene.type). */
    @GET("backpack/userPackages")
    suspend fun loadUserPackages(@Query("scene") scene: Int): Resource<ApiResponse<List<UserPackageInfo>>>

    @POST("backpack/useUserPackage")
    suspend fun useUserPackage(@Body req: UseUserPackageReq): Resource<ApiResponse<Any>>

    @POST("backpack/batchUseUserPackage")
    suspend fun batchUseUserPackage(@Body req: BatchUseUserPackageReq): Resource<ApiResponse<Any>>

    /** The user's goods by kind (cars, frames, themes, rings, ...). */
    @GET("backpack/goods")
    suspend fun fetchBackpackInfo(): Resource<ApiResponse<GetUserBackpackGoodsListRes>>

    /** The goods the user has in use, by kind. */
    @GET("backpack/goodsInUse")
    suspend fun fetchBackpackSummary(): Resource<ApiResponse<GetUserBackpackGoodsListRes>>

    /** Accepts or rejects a gifted good id (GiftGoodIdOpType.type). */
    @POST("backpack/operateGiftGoodId")
    suspend fun operateGiftGoodId(@Body req: GiftGoodIdReq): Resource<ApiResponse<Any>>

    /** A gifted good id waiting for the user's answer, null for none. */
    @GET("backpack/checkGiftGoodId")
    suspend fun checkGiftGoodId(): Resource<ApiResponse<GiftGoodId?>>
}
