/*
 * Gson model of the temporary storage credentials that OssService returns; both configs read the
 * four @Must strings, and only QCloudOssConfig uses expiredTs.
 */
package com.lanlatix.alrivio.oss

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class FederationToken internal constructor(
        @Must
        @SerializedName("accessKeyId") val accessKeyId: String,
        @Must
        @SerializedName("accessKeySecret") val accessKeySecret: String,
        @Must
        @SerializedName("securityToken") val securityToken: String,
        @Must
        @SerializedName("expiration") val expiration: String,
        /**
         * Tencent COS.
         */
        @SerializedName("expiredTs") val expiredTs: Long
)
