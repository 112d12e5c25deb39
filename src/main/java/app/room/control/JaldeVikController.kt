package app.room.control

import androidx.fragment.app.FragmentManager
import app.net.ApiResponse
import app.room.listener.MicListener
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import app.eldevia.data.MicSeatsInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfo
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.module.room.data.RoomUserInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.frame.base.Resource

/**
 * Mic seat controller whose listeners must be MicListener.
 */
interface JaldeVikController<L : MicListener> : RoomStateObserver<L> {
    suspend fun updateMicSettings(p0: Boolean, p1: Boolean): Resource<Any>

    fun getMyMicIndex(): MicIndex?

    suspend fun kickFromMic(p0: Long): Resource<Any>

    suspend fun leaveMic(): Resource<Any>

    suspend fun requestMicOperate(
        p0: MicOperate,
        p1: MicIndex,
        p2: Long
    ): Resource<ApiResponse<Any?>>

    /**
     * p2 defaults to null, p3 to false and p4 to true. A caller passing only p0 and p1 therefore
     * gets p4 true.
     */
    fun handleMicSeatsInfo(
        p0: Long,
        p1: MicSeatsInfo,
        p2: Map<Long, RoomUserInfo>? = null,
        p3: Boolean = false,
        p4: Boolean = true
    )

    /**
     * Returned as a Set, so each uid appears at most once.
     */
    fun getMicUserIds(): Set<Long>

    fun getRoomType(): RoomType

    fun getDefaultMicMode(): RoomMicMode

    suspend fun inviteToMic(p0: Long): Resource<Any>

    fun getMicModeInfo(): RoomMicModeInfo?

    fun getMicModeInfoMap(): Map<String, RoomMicModeInfo>?

    fun clearMicSeats()

    fun getJaldeVikCount(): Long

    fun getJaldeVikByUid(p0: Long): JaldeVikInfo?

    fun isOnMic(p0: Long): Boolean

    /**
     * Declared non-null for any index, unlike getJaldeVikByUid, which may return null.
     */
    fun getJaldeVik(p0: MicIndex): JaldeVikInfo

    suspend fun refreshMicSeats(): Resource<Any>

    fun getApplyOnMicStatus(): ApplyOnMicStatus

    /** The own on-mic application is over (cancelled while not on a seat): back to not applied. */
    fun resetApplyState()

    /**
     * The map has the same String-keyed shape that getMicModeInfoMap returns, and it may be null.
     */
    fun onMicModeChanged(
        p0: RoomMicMode,
        p1: RoomMicMode,
        p2: Map<String, RoomMicModeInfo>?
    )

    fun getCurrentMicMode(): RoomMicMode

    /** The seat layout (RoomMicMode's layout entries) of the current mic mode. */
    val micLayout: RoomMicMode

    /**
     * Asks the user, when the own on-mic request is pending, whether to cancel it; false when the user keeps it.
     */
    suspend fun confirmCancelApplyOnMic(fm: FragmentManager): Boolean

    fun resetMic()

    suspend fun fetchMicUsers(): Resource<List<UserInfo>>

    /**
     * Non-null, unlike getMyMicIndex.
     */
    fun getMicIndexByUid(p0: Long): MicIndex

    fun isUserOnMic(p0: Long): Boolean

    suspend fun showMicDialog(p0: FragmentManager): Boolean
}
