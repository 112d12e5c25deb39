/*
 * Builds one started HandlerThread and six presenters that share its handler, and hands each
 * presenter out under its RoomSdkService role. The same object is each presenter's
 * RoomServiceProvider, so a presenter reaches the others through it. The presenters are
 * initialised in the constructor, and clear leaves the room before it releases them.
 */
package com.lanlatix.alrivio.room.sdk.service

import android.os.Handler
import android.os.HandlerThread
import app.room.control.BaseRoomPresenter
import app.room.control.JaldeVikController
import app.room.control.LuckyGameController
import app.room.control.MicMuteController
import app.room.control.RoomInfoApi
import app.room.control.RoomMemberController
import app.room.control.RoomSession
import app.room.control.RoomStateObserver
import app.room.listener.LuckyGameListener
import app.room.listener.MemberRoleListener
import app.room.listener.MicListener
import app.room.listener.OnMicListener
import app.room.listener.RoomStateListener
import app.room.listener.SwitchListener
import com.lanlatix.alrivio.room.sdk.controller.impl.WPAttrController
import com.lanlatix.alrivio.room.sdk.controller.impl.WPJoinController
import com.lanlatix.alrivio.room.sdk.controller.impl.WPLuckyGameController
import com.lanlatix.alrivio.room.sdk.controller.impl.WPMemberController
import com.lanlatix.alrivio.room.sdk.controller.impl.WPMicMuteController
import com.lanlatix.alrivio.room.sdk.controller.impl.WPSeatController
import com.lanlatix.frame.media.MediaService2
import com.lanlatix.frame.room.data.LeaveRoomReason
import kotlinx.coroutines.launch
import report.QualityStatReporter
import room.service.access.RoomServiceProvider

/**
 * The room SDK of the app: the six presenters of the room, all on one serial thread, each the context
 * (RoomServiceProvider) of the others. The join presenter's room and channel changes reach every
 * presenter through [stateObservers].
 */
class RoomSdkServiceImpl(
    override val mediaService: MediaService2,
    override val statReporter: QualityStatReporter,
) : RoomSdkService, RoomServiceProvider {

    /**
     * The thread has to be started before its looper is read, or there would be no looper to build
     * the handler on.
     */
    private val handler = Handler(HandlerThread("room_sdk").apply { start() }.looper)

    /**
     * Every presenter gets this object and the same handler.
     */
    private val join = WPJoinController(this, handler)
    private val seats = WPSeatController(this, handler)
    private val attr = WPAttrController(this, handler)
    private val members = WPMemberController(this, handler)
    private val mic = WPMicMuteController(this, handler)
    private val lucky = WPLuckyGameController(this, handler)

    /**
     * The order of this list is the order in which onInit and onRelease reach the presenters, and
     * the order in which stateObservers lists them.
     */
    private val presenters: List<BaseRoomPresenter<*>> = listOf(join, seats, attr, members, mic, lucky)

    /**
     * The presenters reach the other presenters through this, for example
     * ctx.roomSdkService.roomSession in the member presenter.
     */
    override val roomSdkService: RoomSdkService get() = this

    /**
     * stateObservers is the presenters list itself, so every presenter observes the join
     * presenter's room and channel changes.
     */
    override val stateObservers: List<RoomStateObserver<*>> get() = presenters

    /**
     * Each getter returns the same instance built above on every call.
     */
    override val roomSession: RoomSession<RoomStateListener> get() = join

    override val micController: JaldeVikController<MicListener> get() = seats

    override val roomInfoApi: RoomInfoApi<OnMicListener> get() = attr

    override val memberController: RoomMemberController<MemberRoleListener> get() = members

    override val deviceController: MicMuteController<SwitchListener> get() = mic

    override val luckyGame: LuckyGameController<LuckyGameListener> get() = lucky

    init {
        // onInit runs only after all six presenters exist and the list is set.
        presenters.forEach { it.onInit() }
    }

    /** On logout: leaves the joined room and lets every presenter drop what it holds. */
    override fun clear() {
        // Both steps run in one coroutine on the join presenter, so the presenters are released
        // only after tryLeaveRoom has returned.
        join.launch {
            join.tryLeaveRoom(LeaveRoomReason.LOGOUT)
            presenters.forEach { it.onRelease() }
        }
    }
}
