/*
 * Configures uploads to Aliyun OSS for the shared OSS framework. It provides the endpoint, file
 * domain, bucket, the current user and device ids, and an image and video compressor. Release
 * builds use fixed hosts, while other builds send both the endpoint and the domain to
 * DebugPrefs.httpUrl. getFederationToken fetches temporary credentials through OssService and
 * checks them in layers: HTTP status, body presence, server-side Failure, and inner data. Each
 * failed check is logged and returned as a DownloadError. Upload outcome callbacks come from
 * BaseOssConfig.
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
import app.AppHolder as AppEnv
import com.lanlatix.alrivio.debug.DebugPrefs

/**
 * Aliyun OSS config.
 */
class AliyunOssConfig : BaseOssConfig() {
    val ossHttpService by lazy { App.instance.networkService.create(OssService::class.java) }

    /**
     * Captured once at construction, so App.get() must already be set when this config is built.
     */
    private val appContext: Context = App.get()

    private val ossCompressor: IOssCompressor = OssCompressor()

    override fun context(): Context = appContext

    override fun deviceId(): String = App.get().deviceIdService.deviceId()

    /** The debug build's object store is the API server at DebugPrefs' address (the SDK puts objects at its path). */
    override fun endpoint(): String = if (AppEnv.isRelease()) "oss-accelerate.aliyuncs.com" else DebugPrefs.httpUrl

    /**
     * Read on every call, so it follows the currently signed-in profile.
     */
    override fun uid(): String = ProfileModule.getMyUid().toString()

    /** The files' address with its scheme (AliyunOssService.getUrl): the debug build's is DebugPrefs' server. */
    override fun domain(): String = if (AppEnv.isRelease()) "https://cdn.example" else DebugPrefs.httpUrl.trimEnd('/')

    /**
     * Uses execute(), which blocks the calling thread until the token request finishes.
     */
    override fun getFederationToken(): Resource<OssToken> {
        val ret = ossHttpService.getFederationToken(bucketName()).execute()
        // A non-2xx reply reports the HTTP status code and message.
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
        // Here the HTTP call succeeded but the server returned an error, so the server's own code
        // and message are used instead of the HTTP ones.
        if (dataRet is Resource.Failure) {
            val errorCode = dataRet.error.serverCode
            val errorMsg = dataRet.error.msg
            Logger.e("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            return Resource.Failure(DownloadError(errorMsg,  errorCode))
        }
        // Only a Success can reach this line, but its data may still be absent.
        val data = (dataRet as Resource.Success<ApiResponse<FederationToken>>).data.data
        // Because HTTP succeeded, the code and message reported here are those of the successful
        // response.
        if (data == null) {
            val errorCode = ret.code()
            val errorMsg = ret.message()
            Logger.e("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            return Resource.Failure(DownloadError(errorMsg!!,  errorCode))
        }
        // Passes 0 as the fourth OssToken argument, where QCloudOssConfig passes the token's
        // expiredTs.
        return Resource.Success(
            OssToken(
                data.accessKeyId,
                data.accessKeySecret,
                data.securityToken,
                0,
                data.expiration
            )
        )
    }

    /**
     * The same name is sent with the token request, so the credentials are issued for this bucket.
     */
    override fun bucketName(): String = "example-bucket"

    override fun region(): String = ""

    /**
     * Every call returns the one compressor created with this config.
     */
    override fun compressor(): IOssCompressor = ossCompressor
}
