/*
 * Supplies temporary OSS credentials for one bucket by asking the app's OSS HTTP service for a
 * token each time the OSS SDK requests one. A successful response is turned into an
 * OSSFederationToken. Every failure path throws ClientException in the same "ErrorCode: …|
 * ErrorMessage: …" format.
 */
package com.lanlatix.alrivio.oss

import com.lanlatix.alrivio.App
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.lanlatix.frame.base.Resource
import app.log.Logger
import com.app.module.oss.OssHttpService

/**
 * The bucket name is sent with every token request, so each provider instance serves a single
 * bucket.
 */
class AlriVioOSSCredentialProvider(private val bucket: String) : OSSFederationCredentialProvider() {

    /**
     * The service is resolved from App on first token request, not when the provider is
     * constructed.
     */
    private val ossHttpService by lazy { App.instance.serviceManager().getService(OssHttpService::class.java) }

    @Throws(ClientException::class)
    override fun getFederationToken(): OSSFederationToken {
        Logger.d("tag_oss","getFederationToken, federationToken")
        // execute() is a synchronous Retrofit call, so the thread the SDK uses for refresh blocks
        // until the response arrives.
        ossHttpService.getOssToken(bucket).execute().apply {
            // A non-2xx HTTP status fails fast with the HTTP code and message.
            if (!isSuccessful) {
                val errorCode = code()
                val errorMsg = message()
                Logger.e("tag_oss","getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
                throw ClientException("ErrorCode: $errorCode| ErrorMessage: $errorMsg")
            } else {
                body()?.let {
                    // The four fields are copied into the token the OSS client uses to sign
                    // requests.
                    return when (it) {
                        is Resource.Success -> {
                            (it.data.data!!).let { federationToken ->
                                Logger.d("tag_oss","getFederationToken, expiration:${federationToken.expiration}")
                                OSSFederationToken(
                                    federationToken.accessKeyId,
                                    federationToken.accessKeySecret,
                                    federationToken.securityToken,
                                    federationToken.expiration,
                                )
                            }
                        }
                        is Resource.Failure -> {
                            // This reports the server's own code and message, not the HTTP status,
                            // which was a 2xx here.
                            val errorCode = it.data.serverCode
                            val errorMsg = it.data.msg
                            Logger.e("tag_oss","getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
                            throw ClientException("ErrorCode: $errorCode| ErrorMessage: $errorMsg")
                        }
                    }
                } ?: run {
                    // A 2xx response with no body ends here, so an ErrorCode in the 2xx range
                    // marks an empty body.
                    val errorCode = code()
                    val errorMsg = message()
                    Logger.e("tag_oss","getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
                    throw ClientException("ErrorCode: $errorCode| ErrorMessage: $errorMsg")
                }
            }
        }
    }
}
