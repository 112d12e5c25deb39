package app.pk.api

import app.net.ApiResponse
import app.pk.model.GaldeToSetupReq
import com.lanlatix.alrivio.module.pk.data.GaldeToInfo
import retrofit2.http.Body as a_2
import retrofit2.http.GET as g_2
import retrofit2.http.POST as p
import retrofit2.http.Query as u_2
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
    @g_2("pk/getGaldeToInfo")
    suspend fun getGaldeToInfo(@u_2("roomid") roomid: Long): Resource<ApiResponse<GaldeToInfo>>

    /**
     * 获取 pk 配置
     */
    @g_2("pk/getGaldeToConfig")
    suspend fun getGaldeToConfig(): Resource<ApiResponse<PKSetting>>

    /**
     * 开始玩法
     */
    @p("pk/startGaldeTo")
    suspend fun startGaldeTo(@a_2 req: GaldeToSetupReq): Resource<ApiResponse<Any>>


    /**
     * 取消玩法
     */
    @p("pk/cancelGaldeTo")
    suspend fun cancelGaldeTo(@a_2 req: GaldeToSetupReq): Resource<ApiResponse<Any>>

    /**
     * 设置玩法
     */
    @p("pk/setUpGaldeTo")
    suspend fun setUpGaldeTo(@a_2 req: GaldeToSetupReq): Resource<ApiResponse<Any>>

    /**
     * 获取房间PK记录
     */
    @g_2("pk/getGaldeToRecordsByRoomId")
    suspend fun getGaldeToRecords(@u_2("roomId") roomId: Long): Resource<ApiResponse<List<GaldeToInfo>>>
}
