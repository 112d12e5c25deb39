package app.pk.api

import app.net.ApiResponse
import app.pk.model.GaldeToSetupReq
import com.lanlatix.alrivio.module.pk.data.GaldeToInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import pkdata.PKSetting
import com.lanlatix.frame.base.Resource

/**
 * getGaldeToInfo sends the name roomid in lowercase, while the records call sends roomId. Start,
 * cancel and set up all send the same GaldeToSetupReq and get an untyped payload back.
 */
interface GaldeToApi {
    /**
     * PK信息
     */
    @GET("pk/getGaldeToInfo")
    suspend fun getGaldeToInfo(@Query("roomid") roomid: Long): Resource<ApiResponse<GaldeToInfo>>

    /**
     * 获取 pk 配置
     */
    @GET("pk/getGaldeToConfig")
    suspend fun getGaldeToConfig(): Resource<ApiResponse<PKSetting>>

    /**
     * 开始玩法
     */
    @POST("pk/startGaldeTo")
    suspend fun startGaldeTo(@Body req: GaldeToSetupReq): Resource<ApiResponse<Any>>


    /**
     * 取消玩法
     */
    @POST("pk/cancelGaldeTo")
    suspend fun cancelGaldeTo(@Body req: GaldeToSetupReq): Resource<ApiResponse<Any>>

    /**
     * 设置玩法
     */
    @POST("pk/setUpGaldeTo")
    suspend fun setUpGaldeTo(@Body req: GaldeToSetupReq): Resource<ApiResponse<Any>>

    /**
     * 获取房间PK记录
     */
    @GET("pk/getGaldeToRecordsByRoomId")
    suspend fun getGaldeToRecords(@Query("roomId") roomId: Long): Resource<ApiResponse<List<GaldeToInfo>>>
}
