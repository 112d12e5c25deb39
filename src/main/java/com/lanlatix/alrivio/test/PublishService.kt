/*
 * Declares a Retrofit POST call that sends a raw request body to one channel, with the response
 * wrapped in a Resource.
 */
package com.lanlatix.alrivio.test

import com.lanlatix.frame.base.Resource
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query
import app.net.ApiResponse
import okhttp3.RequestBody

interface PublishService {
    @HttpPost("/publish/single/user")
    suspend fun publishSingleUser(
        @Query("channel") channel:String,
        @HttpBody body: RequestBody
    ): Resource<ApiResponse<Any>>
}
