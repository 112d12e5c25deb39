/*
 * Declares the room module's service contract. It covers lookups of room, seat and microphone
 * state and suspending calls that join or leave the channel, exit the room and operate seats. It
 * also covers init, release and destroy, listener and message-handler registration, and the
 * creation of floating views. Many lookups return nullable values or Resource wrappers, so callers
 * must handle missing room or seat data and failed requests.
 */
package com.lanlatix.alrivio.module.room

import androidx.lifecycle.ViewModelStoreOwner
import app.contract.RoomMembersSource
import app.contract.RoomStateProvider
import app.contract.UserProfileSource
import app.item.SelectableItem
import app.net.ApiResponse
import app.playcenter.PlayCenterView
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.media.MediaSessionProvider
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RewardNotify
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import roomevent.MicEventListener
import roomevent.RoomEventListener
import com.lanlatix.frame.base.Resource

/**
 * Implementations must also provide the MediaSessionProvider members, which this interface
 * inherits without redeclaring.
 */
interface IRoomService : ModuleService<IRoomService>, MediaSessionProvider {

    /**
     * Each ViewModel getter takes a ViewModelStoreOwner and declares a nullable return type, so
     * callers must handle null.
     */
    fun getSeatViewModel(owner: ViewModelStoreOwner): UserProfileSource?

    fun getMicViewModel(owner: ViewModelStoreOwner): RoomStateProvider?

    fun getMicListViewModel(owner: ViewModelStoreOwner): RoomMembersSource?

    fun getMicStateViewModel(owner: ViewModelStoreOwner): RoomListViewModel?

    fun getMicStatusViewModel(owner: ViewModelStoreOwner): PlayCenterView?

    fun getBannerViewModel(owner: ViewModelStoreOwner): RoomAttrViewModel?

    suspend fun fetchRoomId(): Resource<Long>

    /**
     * This is nullable and not suspending, unlike fetchRoomId and getRoomIdResult, which wrap the
     * id in Resource.
     */
    fun getRoomId(): Long?

    fun isMicEnabled(): Boolean

    //麦克风当前模式
    fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>?

    /**
     * 根据麦位获取麦位信息
     */
    fun getJaldeVikInfo(mic: MicIndex): JaldeVikInfo?

    fun isChannelJoined(): Boolean

    fun isConnected(): Boolean

    fun isSpeaking(): Boolean

    fun isMicMuted(): Boolean

    /**
     * The result is a Set, so each user id appears in it at most once.
     */
    fun getMicUserIds() : Set<Long>

    fun isAllInMic(userIds: Set<Long>): Boolean

    fun getOwnerUid(): Long?

    fun isRoomOwner(): Boolean

    fun setRoomPassword(password: String)

    fun isRoomLocked(): Boolean

    /**
     * Declares a non-null MicIndex for any uid, while getSeatInfoByUid may return null for the
     * same uid.
     */
    fun getMicIndexByUid(uid: Long): MicIndex

    fun getSeatInfoByUid(userId: Long): JaldeVikInfo?

    suspend fun joinChannel(reason: JoinChannelReason): Resource<Any>

    /**
     * Returns Unit rather than a Resource, so unlike joinChannel and exitRoom its outcome is not
     * carried in the result.
     */
    suspend fun leaveChannel(reason: LeaveChannelReason)

    suspend fun exitRoom(): Resource<Any>

    fun reset()

    /**
     * This one is not suspending, unlike the other calls that return Resource, so it runs to
     * completion on the caller's thread.
     */
    fun setMicMuted(isMuted: Boolean, reason: MicMuteReason): Resource<Any>

    /**
     * 根据角色类型获取角色名称
     */
    fun getRoleName(roleType: Int): String?

    // ----------------------------
    // 房间逻辑接口
    // ----------------------------

    suspend fun requestRtcToken(channel: String, type: RtcType): Resource<String>

    fun init()

    /**
     * 释放资源
     */
    fun release()

    fun destroy()

    fun addRoomListener(listener: RoomEventListener)

    fun removeRoomListener(listener: RoomEventListener)

    /**
     * Takes a MicEventListener rather than a RoomEventListener, and only removeRoomStateListener
     * takes it back out.
     */
    fun addRoomStateListener(listener: MicEventListener)

    fun removeRoomStateListener(listener: MicEventListener)

    /**
     * The result has two layers: the outer Resource wraps an ApiResponse.
     */
    suspend fun operateMic(operate: MicOperate, mic: MicIndex, targetUid: Long): Resource<ApiResponse<Any?>>

    /**
     * Both handler methods are generic over RewardNotify subtypes, so each UriSubscriber is typed
     * to one kind of notification.
     */
    fun <T : RewardNotify> registerMessageHandler(handler: UriSubscriber<T>)

    fun <T : RewardNotify> unregisterMessageHandler(handler: UriSubscriber<T>)

    /**
     * Wrapping the flag in a Resource keeps a failed lookup apart from a plain false.
     */
    suspend fun isSuperMicOpen(): Resource<Boolean>

    // ----------------------------
    // 房间全局浮窗维护
    // ----------------------------

    fun createFloatView(item: SelectableItem): BaseFloatView?

    fun createMiniFloatView(item: SelectableItem): BaseFloatView?

    fun getRoomIdResult(): Resource<Long>
}
