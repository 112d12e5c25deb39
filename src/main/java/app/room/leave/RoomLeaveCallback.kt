package app.room.leave

import com.lanlatix.frame.room.data.LeaveRoomReason

interface RoomLeaveCallback {

    fun onLeaveRoom(reason: LeaveRoomReason)

    /**
     * Both callbacks default to null, so callers may omit either action.
     */
    fun showRoomCloseTipDialog(
        reason: LeaveRoomReason = LeaveRoomReason.INITIATIVE,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    )
}
