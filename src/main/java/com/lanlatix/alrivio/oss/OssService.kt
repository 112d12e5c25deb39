package com.lanlatix.alrivio.oss

import retrofit2.http.GET
import retrofit2.http.Query
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import retrofit2.Call

/**
 * Both endpoints take only the bucket name and return the same FederationToken type; each is meant
 * for its own bucket kind.
 */
interface OssService {
    /**
     * 获取临时密钥
     *
     * @param bucket oss bucket名称
     * @return bucket上传的临时密钥
     */
    @GET("oss/federation_token")
    fun getFederationToken(@Query("bucket") bucket: String): Call<Resource<ApiResponse<FederationToken>>>

    /**
     * 获取云存储临时密钥
     *
     * @param bucket cos bucket名称
     * @return bucket上传的临时密钥
     */
    @GET("oss/federation_token_cos")
    fun getFederationTokenCos(@Query("bucket") bucket: String): Call<Resource<ApiResponse<FederationToken>>>
}
