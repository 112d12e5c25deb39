package app.room.leave

import com.lanlatix.frame.room.data.LeaveRoomReason

interface RoomLeaveCallback {

    fun onLeaveRoom(reason: LeaveRoomReason)

    /** Leaves once the user confirms in the room close tip dialog. */
    fun requestLeaveRoom(reason: LeaveRoomReason) = showRoomCloseTipDialog(reason, onConfirm = { onLeaveRoom(reason) })

    /**
     * Both callbacks default to null, so callers may omit either action.
     */
    fun showRoomCloseTipDialog(
        reason: LeaveRoomReason = LeaveRoomReason.INITIATIVE,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    )
}
