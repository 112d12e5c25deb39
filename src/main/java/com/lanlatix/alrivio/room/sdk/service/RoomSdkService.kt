package com.lanlatix.alrivio.room.sdk.service

import app.room.control.JaldeVikController
import app.room.control.LuckyGameController
import app.room.control.MicMuteController
import app.room.control.RoomInfoApi
import app.room.control.RoomMemberController
import app.room.control.RoomSession
import app.room.listener.LuckyGameListener
import app.room.listener.MemberRoleListener
import app.room.listener.MicListener
import app.room.listener.OnMicListener
import app.room.listener.RoomStateListener
import app.room.listener.SwitchListener
import com.lanlatix.alrivio.App
import com.lanlatix.frame.media.MediaService2

/**
 * The room SDK: the presenters of the one room the user is in (join/leave, seats, room details, members, the
 * own microphone, the lucky game) and the media engine they drive. The app makes its own at the first ask, and
 * the room module installs that one when it starts; every room screen, view model and presenter reaches it
 * through roomService().
 */
interface RoomSdkService {
    /** Joining and leaving the room and its voice channel; room notifies. */
    val roomSession: RoomSession<RoomStateListener>

    /** The seats: who sits where, seat operations, mic modes and layouts. */
    val micController: JaldeVikController<MicListener>

    /** The room's details, settings and configs. */
    val roomInfoApi: RoomInfoApi<OnMicListener>

    /** Members and their roles (owner, admin, member). */
    val memberController: RoomMemberController<MemberRoleListener>

    /** The own microphone and speaker. */
    val deviceController: MicMuteController<SwitchListener>

    /** The room's lucky game. */
    val luckyGame: LuckyGameController<LuckyGameListener>

    val mediaService: MediaService2

    /** Leaves the room and drops the presenters' state (logout). */
    fun clear()

    companion object {
        @Volatile
        private var installed: RoomSdkService? = null

        /** Called by the room module when it starts. */
        fun install(service: RoomSdkService) {
            installed = service
        }

        /** Before the room module has started (statistics events at the app's start ask), the app's own. */
        fun get(): RoomSdkService = installed ?: App.instance.roomSdkService
    }
}

fun roomService(): RoomSdkService = RoomSdkService.get()

fun wpRoomService(): RoomSdkService = RoomSdkService.get()

fun getRoomService(): RoomSdkService = RoomSdkService.get()

fun getRoomSdkService(): RoomSdkService = RoomSdkService.get()

fun roomSdkService(): RoomSdkService = RoomSdkService.get()
