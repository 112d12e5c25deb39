/*
 * Maps server errors from activity creation calls to typed errors; unmatched codes come back as a
 * fresh plain DownloadError built from msg and serverCode, not the input object, so any subclass
 * type is dropped.
 */
package party.list

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.party.data.ActivityCreateLimitError
import com.lanlatix.alrivio.party.data.ActivityCreateTimeRepeatError
import com.lanlatix.alrivio.party.data.ActivityNothingChangeError
import com.lanlatix.frame.base.DownloadError

internal fun mapActivityCreateError(error: DownloadError, isLimitCreate: Boolean = false): DownloadError {
    return when (error.serverCode) {
        // Only callers passing isLimitCreate = true get ActivityCreateLimitError; for example
        // OPERATION_LIMIT with the default false yields a plain DownloadError with the same msg
        // and code.
        ServerCode.OPERATION_LIMIT.code -> {
            if (isLimitCreate) {
                ActivityCreateLimitError()
            } else {
                DownloadError(error.msg, error.serverCode)
            }
        }
        ServerCode.ACTIVITY_NOTHING_CHANGED.code -> {
            ActivityNothingChangeError()
        }
        ServerCode.ACTIVITY_CREATE_TIME_REPEAT.code -> {
            ActivityCreateTimeRepeatError()
        }
        else -> {
            DownloadError(error.msg, error.serverCode)
        }
    }
}
