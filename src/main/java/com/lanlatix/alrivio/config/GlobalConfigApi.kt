/*
 * Retrofit endpoint that posts a GetGlobalConfigReq body and suspends until a Resource-wrapped
 * GetGlobalConfigRes arrives.
 */
package com.lanlatix.alrivio.config

import retrofit2.http.Body as HttpBody
import retrofit2.http.POST
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

/**
 * @Description http调用类
 */
interface GlobalConfigApi {

    @POST("config/getGlobalConfig")
    suspend fun getGlobalConfig(@HttpBody req: GetGlobalConfigReq): Resource<ApiResponse<GetGlobalConfigRes>>
}
