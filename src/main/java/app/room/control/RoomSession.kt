/*
 * Session side of a room: entering, joining and leaving the room and its media channel, reading
 * room state, ids and details, and adding or removing room event subscribers. Several actions come
 * in more than one form. suspendJoinChannel returns a Resource, while joinChannel returns nothing
 * and can report through an optional StatusCallback. leaveChannel returns a Resource, while
 * suspendLeaveChannel returns nothing.
 */
package app.room.control

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.room.listener.RoomStateListener
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.RewardNotify
import com.lanlatix.frame.room.data.JoinRoomRequest
import com.lanlatix.frame.room.data.LeaveRoomRequest
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.frame.room.data.RoomInfo2
import com.lanlatix.frame.base.Resource

interface RoomSession<L : RoomStateListener> : RoomStateObserver<L> {
    fun getRoomState(): RoomState

    suspend fun suspendJoinChannel(
        p0: JoinChannelReason,
        p1: Boolean = false
    ): Resource<Any>

    /**
     * Every parameter after p0 has a default (null, false, null), so a caller may join with only a
     * reason and no callback.
     */
    fun joinChannel(
        p0: JoinChannelReason,
        p1: String? = null,
        p2: Boolean = false,
        p3: StatusCallback? = null
    )

    suspend fun requestRtcToken(p0: String, p1: RtcType): Resource<String>

    fun getRoomIdFlow(): Resource<Long>

    suspend fun leaveChannel(p0: LeaveChannelReason): Resource<Any>

    suspend fun enterRoom(p0: FragmentActivity, p1: EnterRoomInfo): Resource<Any>

    fun isConnected(): Boolean

    /**
     * Returns Unit rather than a Resource, so callers receive no result from the attempt. p1
     * defaults to false, as it does in tryLeaveRoomByReason.
     */
    suspend fun tryLeaveRoom(p0: LeaveRoomReason, p1: Boolean = false)

    suspend fun prepareRoom(): Resource<Any>

    fun getCurrentRoomId(): Long?

    fun isChannelJoined(): Boolean

    suspend fun suspendLeaveChannel(p0: LeaveChannelReason)

    suspend fun checkRoomState(): Resource<Any>

    /**
     * Subscribers are bounded by RewardNotify, and removeRoomEventCallback takes the same bound.
     */
    fun <T : RewardNotify> addRoomEventCallback(p0: UriSubscriber<T>)

    suspend fun updateRoomInfo(p0: RoomInfo2)

    fun getRoomDetail(): RoomInfo?

    suspend fun requestRoomJoin(p0: JoinRoomRequest): Resource<Any>

    suspend fun tryLeaveRoomByReason(p0: LeaveRoomRequest, p1: Boolean = false)

    fun <T : RewardNotify> removeRoomEventCallback(p0: UriSubscriber<T>)

    fun isInRoom(): Boolean

    suspend fun showRoomDialog(p0: FragmentManager): Resource<Any>
}
