/*
 * Replaces a DownloadError whose server code marks a super-admin punishment failure with a
 * dedicated error type, and returns any other error unchanged.
 */
@file:JvmName("SuperAdminErrorMapper")

package app.superadmin

import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPunishAnchorError
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPunishHighLevelUserError
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPunishOverLimitError
import com.lanlatix.frame.base.DownloadError

/**
 * 映射超管惩罚错误
 */
fun mapError(error: DownloadError): DownloadError {
    // Matching is by server code alone. The replacement errors are built with no arguments, so
    // nothing from the input error is passed on.
    return when (error.serverCode) {
        ServerCode.PUNISH_ANCHOR.code -> {
            SuperAdminPunishAnchorError()
        }
        ServerCode.PUNISH_HIGH_LEVEL_USER.code -> {
            SuperAdminPunishHighLevelUserError()
        }
        ServerCode.PUNISH_OVER_LIMIT.code -> {
            SuperAdminPunishOverLimitError()
        }
        else -> error
    }
}
