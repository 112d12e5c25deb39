/*
 * Room-information side of the room controller, observed by OnMicListener views. Suspend calls
 * fetch or change room data and wrap the outcome in Resource. Plain calls answer at once with
 * blocked users, tags, feature checks, settings or the on-mic mode.
 */
package app.room.control

import app.net.ApiResponse
import app.room.RoomUpdateReq
import app.room.listener.OnMicListener
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.frame.base.Resource

interface RoomInfoApi<L : OnMicListener> : RoomStateObserver<L> {
    suspend fun sendRoomCommand(p0: Int, p1: String): Resource<Any>

    fun getBlockedUsers(roomId: Int): List<String>?

    suspend fun fetchRoomDetail(p0: Long): Resource<RoomInfo>

    suspend fun refreshRoomInfo(p0: Boolean): Resource<RoomInfo>

    fun setRoomId(p0: Long)

    suspend fun requestRoomAction(p0: RoomUpdateReq): Resource<ApiResponse<Any?>>

    fun isRoomFeatureEnabled(p0: Int): Boolean

    fun getRoomTags(p0: Int): List<String>?

    suspend fun fetchUserRoleMap(p0: Long, p1: Int): Resource<Map<Int, List<String>>>

    fun getOnMicMode(): RoomOnMicMode

    /**
     * Takes several room ids in one call. Because version defaults to null and forceRefresh to
     * false, a caller may pass only roomIds.
     */
    suspend fun getRoomInfo(
        roomIds: List<Long>,
        version: Long? = null,
        forceRefresh: Boolean = false
    ): Resource<List<WPRoomInfo>>

    fun setRoomSetting(p0: Int, p1: String)
}
