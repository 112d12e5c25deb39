/*
 * Turns a generic DownloadError from joining a room into a room-specific error type, chosen by its
 * server code. Codes that match none of the cases pass the original error through.
 */
package room.joinerror

import app.room.JoinRoomRes
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.room.sdk.data.RoomJoinBanError
import com.lanlatix.alrivio.room.sdk.data.RoomJoinNeedPwdError
import com.lanlatix.alrivio.room.sdk.data.RoomJoinPwdError
import com.lanlatix.alrivio.room.sdk.data.RoomJoinPwdRetryLimitError
import com.lanlatix.alrivio.room.sdk.data.RoomVipMicLimitError
import com.lanlatix.frame.base.DownloadError

object RoomJoinErrorMapper {

internal fun mapError(error: DownloadError): DownloadError {
    // The payload is used only in the wrong-password case. If it is not a JoinRoomRes, the retry
    // count falls back to 0.
    val joinRes = error.data as? JoinRoomRes
    return when (error.serverCode) {
        ServerCode.NO_PERMISSION.code -> {
            RoomJoinBanError()
        }
        ServerCode.ROOM_PASSWORD_VERIFY_FAILED.code -> {
            RoomJoinPwdError(tryTimes = joinRes?.passwordTryCount ?: 0)
        }
        ServerCode.ROOM_NO_MORE_PASSWORD_CHANCE.code -> {
            RoomJoinPwdRetryLimitError()
        }
        ServerCode.ROOM_JOIN_NEED_PASSWORD.code -> {
            RoomJoinNeedPwdError()
        }
        ServerCode.VIP_MIC_LIMIT.code -> {
            RoomVipMicLimitError()
        }
        else -> {
            // Returns the same instance, with its code and data unchanged.
            error
        }
    }
}
}
