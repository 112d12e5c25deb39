/*
 * Replaces a download error with a specific error type when its server code matches one of four
 * known codes; any other code returns the same error object unchanged.
 */
package activity.error

import com.lanlatix.alrivio.error.CommonFunctionNoOpenError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.operation.constant.ActivityCanNotStartCpNoGroupError
import com.lanlatix.alrivio.operation.constant.ActivityCanNotStartCpNoSignupError
import com.lanlatix.alrivio.operation.constant.ActivityNoStartError

import com.lanlatix.frame.base.DownloadError

/**
 * @description 服务端错误映射
 */
fun mapServerError(error: DownloadError): DownloadError {
    // Each matched branch builds a new error with no arguments, so none of the original error's
    // fields are carried over.
    return when (error.serverCode) {
        ServerCode.UN_CONFIG.code -> CommonFunctionNoOpenError()
        ServerCode.ACTIVITY_NOT_START.code -> ActivityNoStartError()
        ServerCode.ACTIVITY_CANNOT_START_AS_NO_CP_GROUP.code -> ActivityCanNotStartCpNoGroupError()
        ServerCode.ACTIVITY_CANNOT_START_AS_CP_NOT_SIGNUP.code -> ActivityCanNotStartCpNoSignupError()
        else -> error
    }
}
