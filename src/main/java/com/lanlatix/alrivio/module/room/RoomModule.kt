/*
 * Exposes the room feature through one singleton that is both a BaseDynamicModule for IRoomService
 * and an IRoomService itself, so callers can use RoomModule wherever the interface is expected.
 * Every interface member on the object forwards its arguments unchanged to the inherited service
 * property and returns that result as is. createService supplies a fallback in which queries
 * answer null, false, an empty set or MIC_OFF, commands do nothing, and calls returning a Resource
 * answer Resource.Failure with AABModuleNotInitError. The forwarding keeps no state of its own, so
 * the answer depends only on what service resolves to at call time.
 */
package com.lanlatix.alrivio.module.room

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.media.createUninitialized
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RewardNotify
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import app.item.SelectableItem
import roomevent.MicEventListener
import roomevent.RoomEventListener
import kotlin.Pair
import app.net.ApiResponse
import app.contract.UserProfileSource
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import app.playcenter.PlayCenterView
import app.contract.RoomMembersSource
import app.contract.RoomStateProvider

/**
 * Passing IRoomService::class to the base ties the module to this interface, and implementing it
 * here lets the object stand in for the service directly.
 */
object RoomModule : BaseDynamicModule<IRoomService>(IRoomService::class), IRoomService {
    /** Callers that name the module's instance reach this object. */
    val instance: RoomModule get() = this


    /**
     * Fixed feature key reported to the base class; the getter returns the same literal on every
     * read.
     */
    override val featureName: String get() {
        return "room"
    }

    // Placeholder used while the room feature module is not initialised.
    override fun createService(): IRoomService {
        // Each call builds a new anonymous object that neither reads nor stores its arguments, so
        // whatever is handed to it is discarded.
        return object : IRoomService {

            /**
             * Answers null, so code that unwraps getService() on this fallback gets nothing to
             * call through.
             */
            override fun getService(): IRoomService? = null

            /**
             * Lifecycle calls are no-ops, so they may run in any order, or repeatedly, without
             * effect.
             */
            override fun init() = Unit
            override fun release() = Unit
            override fun reset() = Unit
            override fun destroy() = Unit
            /**
             * State queries never throw: for example, isRoomOwner() is false and getOwnerUid() is
             * null whatever the caller passes.
             */
            override fun getOwnerUid(): Long? = null
            override fun getSeatInfoByUid(uid: Long): JaldeVikInfo? = null
            override fun isMicEnabled(): Boolean = false
            override fun isMicMuted(): Boolean = false
            override fun isRoomOwner(): Boolean = false
            override fun isChannelJoined(): Boolean = false
            override fun isConnected(): Boolean = false
            override fun isSpeaking(): Boolean = false
            override fun getRoleName(role: Int): String? = null

            /**
             * Listeners are not kept, so events are never delivered to them, and a later remove
             * has nothing to remove.
             */
            override fun addRoomListener(listener: RoomEventListener) = Unit
            override fun removeRoomListener(listener: RoomEventListener) = Unit
            override fun addRoomStateListener(listener: MicEventListener) = Unit
            override fun removeRoomStateListener(listener: MicEventListener) = Unit

            override fun getRoomId(): Long? = null
            /**
             * Result-style calls fail with a fresh AABModuleNotInitError each time, so callers
             * handle the missing module through their normal Failure branch rather than a null
             * check.
             */
            override fun getRoomIdResult(): Resource<Long> =
                Resource.Failure(AABModuleNotInitError())

            override fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>? = null
            override fun isRoomLocked(): Boolean = false

            override fun setRoomPassword(text: String) = Unit

            override fun getJaldeVikInfo(index: MicIndex): JaldeVikInfo? = null
            /**
             * The return type is non-null, so the fallback answers MIC_OFF for every uid instead
             * of null.
             */
            override fun getMicIndexByUid(uid: Long): MicIndex = MicIndex.MIC_OFF
            /**
             * An empty set means loops over seated users run zero times.
             */
            override fun getMicUserIds(): Set<Long> = emptySet()

            /**
             * The getter calls createUninitialized() on every read rather than storing one value.
             */
            override val mediaSession: MediaSession get() {
                return createUninitialized()
            }

            /**
             * Every view-model getter answers null for any owner, so callers must handle a missing
             * view model.
             */
            override fun getMicViewModel(owner: ViewModelStoreOwner): RoomStateProvider? = null

            override fun getBannerViewModel(owner: ViewModelStoreOwner): RoomAttrViewModel? = null

            override fun getMicListViewModel(owner: ViewModelStoreOwner): RoomMembersSource? = null

            override fun getMicStateViewModel(owner: ViewModelStoreOwner): RoomListViewModel? = null

            override fun getMicStatusViewModel(owner: ViewModelStoreOwner): PlayCenterView? = null

            override fun getSeatViewModel(owner: ViewModelStoreOwner): UserProfileSource? = null

            override fun createFloatView(data: SelectableItem): BaseFloatView? = null

            override fun createMiniFloatView(data: SelectableItem): BaseFloatView? = null

            /**
             * These suspend functions return at once without suspending, since no call inside them
             * suspends.
             */
            override suspend fun joinChannel(reason: JoinChannelReason): Resource<Any> =
                Resource.Failure(AABModuleNotInitError())

            override suspend fun isSuperMicOpen(): Resource<Boolean> =
                Resource.Failure(AABModuleNotInitError())

            override suspend fun fetchRoomId(): Resource<Long> =
                Resource.Failure(AABModuleNotInitError())

            override fun setMicMuted(muted: Boolean, reason: MicMuteReason): Resource<Any> =
                Resource.Failure(AABModuleNotInitError())

            override suspend fun exitRoom(): Resource<Any> =
                Resource.Failure(AABModuleNotInitError())

            /**
             * Answers false for any set, including an empty one.
             */
            override fun isAllInMic(uidSet: Set<Long>): Boolean = false

            override suspend fun operateMic(
                operate: MicOperate,
                index: MicIndex,
                uid: Long
            ): Resource<ApiResponse<Any?>> =
                Resource.Failure(AABModuleNotInitError())

            /**
             * Unlike exitRoom, leaving the channel reports nothing back here; it simply returns.
             */
            override suspend fun leaveChannel(reason: LeaveChannelReason) = Unit

            /**
             * Subscribers for any RewardNotify subtype are ignored, so none of them receives
             * messages.
             */
            override fun <T : RewardNotify> registerMessageHandler(listener: UriSubscriber<T>) = Unit
            override fun <T : RewardNotify> unregisterMessageHandler(listener: UriSubscriber<T>) = Unit

            override suspend fun requestRtcToken(channelId: String, rtcType: RtcType): Resource<String> =
                Resource.Failure(AABModuleNotInitError())

        }
    }

    /**
     * Each forwarding member reads service at call time and caches nothing here, so if service
     * later resolves to another implementation, the next call reaches it.
     */
    override fun init() = service.init()

    override fun release() = service.release()

    override fun reset() = service.reset()

    override fun destroy() = service.destroy()

    /**
     * Null from the service passes straight through; no default owner is substituted.
     */
    override fun getOwnerUid(): Long? = service.getOwnerUid()

    /**
     * Fully qualified, but the same JaldeVikInfo type that is imported above.
     */
    override fun getSeatInfoByUid(
        uid: Long,
    ): com.lanlatix.alrivio.module.room.data.JaldeVikInfo? = service.getSeatInfoByUid(uid)

    override fun isMicEnabled(): Boolean = service.isMicEnabled()

    override fun isMicMuted(): Boolean = service.isMicMuted()

    override fun isRoomOwner(): Boolean = service.isRoomOwner()

    override fun isChannelJoined(): Boolean = service.isChannelJoined()

    override fun isConnected(): Boolean = service.isConnected()

    override fun isSpeaking(): Boolean = service.isSpeaking()

    override fun getRoleName(role: Int): String? = service.getRoleName(role)

    /**
     * Add and remove pass the same listener instance on, so a later removal targets the object the
     * caller registered.
     */
    override fun addRoomListener(listener: RoomEventListener) = service.addRoomListener(listener)

    override fun removeRoomListener(listener: RoomEventListener) =
        service.removeRoomListener(listener)

    override fun addRoomStateListener(listener: MicEventListener) =
        service.addRoomStateListener(listener)

    override fun removeRoomStateListener(listener: MicEventListener) =
        service.removeRoomStateListener(listener)

    override fun getRoomId(): Long? = service.getRoomId()

    override fun getRoomIdResult(): Resource<Long> = service.getRoomIdResult()

    /**
     * A null pair is passed through as is, and so is each of its two RoomMicMode values.
     */
    override fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>? = service.getMicModePair()

    override fun isRoomLocked(): Boolean = service.isRoomLocked()

    override fun setRoomPassword(text: String) = service.setRoomPassword(text)

    override fun getJaldeVikInfo(
        index: MicIndex,
    ): com.lanlatix.alrivio.module.room.data.JaldeVikInfo? = service.getJaldeVikInfo(index)

    /**
     * The service must supply a non-null MicIndex; the fallback uses MIC_OFF for this.
     */
    override fun getMicIndexByUid(uid: Long): MicIndex = service.getMicIndexByUid(uid)

    override fun getMicUserIds(): Set<Long> = service.getMicUserIds()

    /**
     * The getter reads service.mediaSession on every access, so holding the returned session keeps
     * whatever the service gave at that moment.
     */
    override val mediaSession: MediaSession get() = service.mediaSession

    /**
     * The owner goes to the service unchanged; scoping the result to that owner is left to the
     * service.
     */
    override fun getMicViewModel(owner: ViewModelStoreOwner): RoomStateProvider? = service.getMicViewModel(owner)

    override fun getBannerViewModel(owner: ViewModelStoreOwner): RoomAttrViewModel? = service.getBannerViewModel(owner)

    override fun getMicListViewModel(owner: ViewModelStoreOwner): RoomMembersSource? = service.getMicListViewModel(owner)

    /**
     * The declared result type is RoomListViewModel, and the two getters below return
     * PlayCenterView and UserProfileSource; callers should rely on these types, not the method
     * names.
     */
    override fun getMicStateViewModel(owner: ViewModelStoreOwner): RoomListViewModel? = service.getMicStateViewModel(owner)

    override fun getMicStatusViewModel(owner: ViewModelStoreOwner): PlayCenterView? = service.getMicStatusViewModel(owner)

    override fun getSeatViewModel(owner: ViewModelStoreOwner): UserProfileSource? =
        service.getSeatViewModel(owner)

    override fun createFloatView(data: SelectableItem): BaseFloatView? = service.createFloatView(data)

    override fun createMiniFloatView(data: SelectableItem): BaseFloatView? =
        service.createMiniFloatView(data)

    /**
     * The suspend call runs in the caller's coroutine; the result, success or Failure, is returned
     * unchanged.
     */
    override suspend fun joinChannel(reason: JoinChannelReason): Resource<Any> =
        service.joinChannel(reason)

    override suspend fun isSuperMicOpen(): Resource<Boolean> = service.isSuperMicOpen()

    override suspend fun fetchRoomId(): Resource<Long> = service.fetchRoomId()

    /**
     * Not a suspend function, so the service must answer mute changes synchronously with a
     * Resource.
     */
    override fun setMicMuted(muted: Boolean, reason: MicMuteReason): Resource<Any> =
        service.setMicMuted(muted, reason)

    override suspend fun exitRoom(): Resource<Any> = service.exitRoom()

    override fun isAllInMic(uidSet: Set<Long>): Boolean = service.isAllInMic(uidSet)

    /**
     * The operation, seat index and uid are forwarded in the same order the service declares them.
     */
    override suspend fun operateMic(
        operate: MicOperate,
        index: MicIndex,
        uid: Long,
    ): Resource<ApiResponse<Any?>> = service.operateMic(operate, index, uid)

    override suspend fun leaveChannel(reason: LeaveChannelReason) = service.leaveChannel(reason)

    /**
     * The type parameter is bounded by RewardNotify and passed through, so the service sees the
     * subscriber's exact message type.
     */
    override fun <T : RewardNotify> registerMessageHandler(listener: UriSubscriber<T>) =
        service.registerMessageHandler(listener)

    override fun <T : RewardNotify> unregisterMessageHandler(listener: UriSubscriber<T>) =
        service.unregisterMessageHandler(listener)

    /**
     * The channel id and RtcType go to the service unchanged, and its token Resource is returned
     * as is.
     */
    override suspend fun requestRtcToken(channelId: String, rtcType: RtcType): Resource<String> =
        service.requestRtcToken(channelId, rtcType)

}
