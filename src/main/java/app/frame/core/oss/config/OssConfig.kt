package app.frame.core.oss.config

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.oss.IOssCompressor
import com.lanlatix.frame.oss.data.OssToken

/**
 * One bucket of the app's object storage, as the storage engine (com.lanlatix.frame.oss.OssService)
 * uses it: where it stands, how to get its temporary keys, and what to hear after each upload.
 */
abstract class OssConfig {
    abstract fun context(): Context

    abstract fun deviceId(): String

    abstract fun endpoint(): String

    /** The user's id: the folder of the user's objects. */
    abstract fun uid(): String

    abstract fun domain(): String

    /** The bucket's temporary keys from the app's server; blocks the calling thread. */
    abstract fun getFederationToken(): Resource<OssToken>

    abstract fun bucketName(): String

    abstract fun region(): String

    abstract fun compressor(): IOssCompressor

    abstract fun onUploadSuccess(objName: String)

    abstract fun onUploadFailed(objName: String, errCode: String)

    open val connectTimeout: Int = 15_000

    open val socketTimeout: Int = 15_000

    open val maxConcurrentRequests: Int = 5

    open val maxErrorRetry: Int = 2

    /** Signs the engine's requests with [getFederationToken]'s keys, fetched again when they expire. */
    open val credentialProvider: OSSCredentialProvider by lazy {
        object : OSSFederationCredentialProvider() {
            override fun getFederationToken(): OSSFederationToken =
                when (val token = this@OssConfig.getFederationToken()) {
                    is Resource.Success -> token.data.run {
                        OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration)
                    }
                    is Resource.Failure -> throw ClientException(
                        "ErrorCode: ${token.error.serverCode}| ErrorMessage: ${token.error.msg}"
                    )
                }
        }
    }
}
