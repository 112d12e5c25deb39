/*
 * Converts a generic AppError into a room-specific error type by matching its serverCode, so
 * callers can react to particular room failures; any unmatched code returns the original error
 * unchanged. Two branches also read payload from error.data through safe casts.
 */
package app.room.support

import app.room.CreateRoomRes
import app.room.KickOutRoomRes
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.room.constant.ApplyOnMicRejectTooMuchError
import com.lanlatix.alrivio.room.constant.OPFailedShouldRefreshListError
import com.lanlatix.alrivio.room.constant.RoomAlreadyCreate
import com.lanlatix.alrivio.room.constant.RoomCantKickAntiKickError
import com.lanlatix.alrivio.room.constant.RoomMicFullError
import com.lanlatix.alrivio.room.constant.RoomMicOnlyPermitInviteError
import com.lanlatix.frame.base.AppError

object RoomErrorMapper {

/**
 * 房间错误码映射
 *
 * 按 serverCode 将通用错误转换为房间模块对应的错误类型，其他错误原样返回。
 */
fun toRoomError(error: AppError): AppError {
    return when (error.serverCode) {
        // When error.data is not a CreateRoomRes, the room error is built with a null roomId.
        ServerCode.ROOM_ALREADY_CREATE.code -> RoomAlreadyCreate((error.data as? CreateRoomRes)?.roomId)
        ServerCode.ROOM_MIC_ONLY_PERMIT_INVITE.code -> RoomMicOnlyPermitInviteError()
        // Missing or differently typed data gives a VIP level of 0.
        ServerCode.CANT_KICK_ANTIKICK_VIP.code -> RoomCantKickAntiKickError((error.data as? KickOutRoomRes)?.kickUserVipLevel ?: 0)
        ServerCode.ROOM_MIC_UNABLE.code -> RoomMicFullError()
        ServerCode.ON_MIC_APPLY_REJECT_TOO_MUCH.code -> ApplyOnMicRejectTooMuchError()
        ServerCode.OP_FAIL_SHOULD_REFRESH_LIST.code -> OPFailedShouldRefreshListError()
        else -> error
    }
}
}
