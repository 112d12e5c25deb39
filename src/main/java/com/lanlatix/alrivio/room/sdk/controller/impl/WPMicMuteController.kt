/*
 * Three volatile flags hold the state: whether the own microphone is open, whether the seat is
 * locked and whether all remote audio is muted. muteMic and setMicLocked both change the
 * microphone through setMicOn, which drives the media's local mute and the listeners. Leaving the
 * room clears all three flags and the media's manual mute state.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import android.os.Handler
import app.log.Logger
import app.room.control.BaseRoomPresenter
import app.room.control.MicMuteController
import app.room.listener.SwitchListener
import com.lanlatix.frame.base.CommonError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.room.data.RoomJaldeVikMuteError
import room.service.access.RoomServiceProvider

/**
 * The own microphone and speaker in the room, over the media service. A seat muted by the room (locked)
 * keeps the microphone off until it is unlocked; listeners hear mute and allow changes.
 */
class WPMicMuteController(ctx: RoomServiceProvider, serialHandler: Handler) :
    BaseRoomPresenter<SwitchListener>(ctx, serialHandler), MicMuteController<SwitchListener> {

    private val media = ctx.mediaService

    @Volatile
    private var micOn = false

    @Volatile
    private var micLocked = false

    @Volatile
    private var allMuted = false

    override fun muteMic(p0: Boolean, p1: MicMuteReason): Resource<Any> {
        Logger.i(TAG, "muteMic, mute:$p0, reason:$p1, locked:$micLocked")
        // A locked seat cannot open its microphone.
        if (!p0 && micLocked) return Resource.Failure(RoomJaldeVikMuteError())
        // Example: muteMic(false, reason) on an unlocked seat opens the microphone, and
        // muteMic(true, reason) always succeeds.
        setMicOn(!p0)
        return Resource.Success(Any())
    }

    override fun isMicOn(): Boolean = micOn

    override fun setMicOn(p0: Boolean) {
        // Returning on an unchanged value keeps a repeated call from muting the media again and
        // from telling the listeners twice.
        if (micOn == p0) return
        micOn = p0
        media.muteLocalAudioStream(!p0)
        // Listeners are told the mute state, which is the inverse of micOn.
        getListeners().forEach { it.onMuteChanged(!p0) }
    }

    override fun setMicLocked(p0: Boolean) {
        if (micLocked == p0) return
        micLocked = p0
        // A lock turns the microphone off before the listeners hear that speaking is no longer
        // allowed; an unlock leaves it off until muteMic opens it.
        if (p0) setMicOn(false)
        getListeners().forEach { it.onAllowChanged(!p0) }
    }

    override fun isAllMuted(): Boolean = allMuted

    override fun setMuteAll(p0: Boolean) {
        allMuted = p0
        media.muteAllRemoteAudioStreams(p0)
    }

    override fun isUserMute(p0: Long): Boolean = media.isRemoteAudioMuted(p0)

    override fun muteUser(p0: Long, p1: Boolean) {
        media.muteRemoteAudioStreams(p0, p1)
    }

    override fun resetMicState() {
        micOn = false
        micLocked = false
        allMuted = false
        media.clearManualMuteState()
    }

    override fun restartCapture() {
        media.enableLocalAudio(false)
        // The capture restarts by turning local audio off and then on again, in that order.
        media.enableLocalAudio(true)
    }

    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        super.onRoomLeft(flowStateInfo)
        resetMicState()
    }

    companion object {
        private const val TAG = "tag_room_mic_mute"
    }
}
