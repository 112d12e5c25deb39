/*
 * Configures uploads to Tencent COS for the shared OSS framework, in parallel with
 * AliyunOssConfig. Unlike that class, its endpoint and domain are fixed for every build type.
 * getFederationToken calls the COS-specific token route on OssService. It applies the same four
 * checks: HTTP status, body presence, server-side Failure, and inner data. Each failure is logged
 * under tag_oss and returned as a DownloadError. On success it fills OssToken with the token's
 * expiredTs as well as its expiration string.
 */
package com.lanlatix.alrivio.oss

import android.content.Context
import com.lanlatix.frame.oss.IOssCompressor
import com.lanlatix.frame.oss.data.OssToken
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import app.log.Logger
import app.net.ApiResponse

/**
 * Tencent QCloud OSS config.
 */
class QCloudOssConfig : BaseOssConfig() {
    /**
     * Created on first use and kept private, unlike the public service in AliyunOssConfig.
     */
    private val ossHttpService by lazy { App.instance.networkService.create(OssService::class.java) }

    /**
     * Captured at construction, so App.get() must be ready when this config is created.
     */
    private val appContext: Context = App.get()

    private val ossCompressor: IOssCompressor = OssCompressor()

    override fun context(): Context = appContext

    /**
     * Looked up on every call rather than cached.
     */
    override fun deviceId(): String = App.get().deviceIdService.deviceId()

    override fun endpoint(): String = "cos.accelerate.myqcloud.com"

    override fun uid(): String = ProfileModule.getMyUid().toString()

    override fun domain(): String = "example-bucket-APPID.cos.example"

    /**
     * Blocks the calling thread through execute() while the credentials are fetched for
     * bucketName().
     */
    override fun getFederationToken(): Resource<OssToken> {
        val ret = ossHttpService.getFederationTokenCos(bucketName()).execute()
        if (!ret.isSuccessful) {
            val errorCode = ret.code()
            val errorMsg = ret.message()
            Logger.e("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            return Resource.Failure(DownloadError(errorMsg!!,  errorCode))
        }
        val dataRet = ret.body()
        if (dataRet == null) {
            val errorCode = ret.code()
            val errorMsg = ret.message()
            Logger.e("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            return Resource.Failure(DownloadError(errorMsg!!,  errorCode))
        }
        // The server reported a failure inside a successful HTTP reply, so its serverCode and msg
        // replace the HTTP values.
        if (dataRet is Resource.Failure) {
            val errorCode = dataRet.error.serverCode
            val errorMsg = dataRet.error.msg
            Logger.e("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            return Resource.Failure(DownloadError(errorMsg,  errorCode))
        }
        val data = (dataRet as Resource.Success<ApiResponse<FederationToken>>).data.data
        // The envelope succeeded but carried no token, so the HTTP code and message of that
        // successful call are reported.
        if (data == null) {
            val errorCode = ret.code()
            val errorMsg = ret.message()
            Logger.e("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            return Resource.Failure(DownloadError(errorMsg!!,  errorCode))
        }
        // The fourth argument is expiredTs, which FederationToken documents as the COS field.
        return Resource.Success(
            OssToken(
                data.accessKeyId,
                data.accessKeySecret,
                data.securityToken,
                data.expiredTs,
                data.expiration
            )
        )
    }

    override fun bucketName(): String = "example-bucket-APPID"

    override fun region(): String = "accelerate"

    /**
     * The same compressor instance is returned on every call.
     */
    override fun compressor(): IOssCompressor = ossCompressor
}
