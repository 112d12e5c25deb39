/*
 * Bridges the room service's device controller to the UI. The view model registers itself as the
 * controller's switch listener when built and unregisters when cleared, turning mute callbacks
 * into LiveData values, while its query and setter methods pass straight through to the
 * controller.
 */
package com.lanlatix.alrivio.room.device.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import app.room.control.MicMuteController
import com.lanlatix.frame.base.Resource
import app.room.listener.SwitchListener

class RoomDeviceViewModel : BaseViewModel(), SwitchListener {
    val micMuteLiveData: LiveData<Boolean> = MutableLiveData()

    val cameraMuteLiveData: LiveData<Boolean> = MutableLiveData()

    val userMuteLiveData: LiveData<Pair<Long, Boolean>> = MutableLiveData()

    /** Whether the room's sound is off for this user (the speaker button), after each switch. */
    val speakerMuteLiveData: LiveData<Boolean> = MutableLiveData()

    /**
     * Although lazy, the controller is fetched during construction because init registers the
     * listener on it, so getRoomService() must be usable before this view model is created.
     */
    val deviceController: MicMuteController<SwitchListener> by lazy {
        getRoomService().deviceController
    }

    init {
        deviceController.addListener(this)
    }

    fun isMicMuted(): Boolean {
        return !deviceController.isMicOn()
    }

    fun isSpeakerMuted(): Boolean {
        return deviceController.isAllMuted()
    }

    fun isUserMuted(uid: Long): Boolean {
        return deviceController.isUserMute(uid)
    }

    fun setUserMuted(uid: Long, muted: Boolean) {
        deviceController.muteUser(uid, muted)
    }

    /**
     * Unlike the other setters, this returns the controller's Resource result to the caller.
     */
    fun setMicMuteWithReason(muted: Boolean, reason: MicMuteReason): Resource<Any> {
        return deviceController.muteMic(muted, reason)
    }

    fun toggleMic() {
        deviceController.setMicLocked(!isMicMuted())
    }

    fun toggleSpeakerMuted() {
        deviceController.setMuteAll(!isSpeakerMuted())
        // Reads the state back from the controller after switching, so observers get what the
        // controller reports rather than the value that was requested.
        speakerMuteLiveData.emitDefault(isSpeakerMuted())
    }

    override fun onAllowChanged(allowed: Boolean) {
        super.onAllowChanged(allowed)
        cameraMuteLiveData.emitDefault(allowed)
    }

    override fun onMuteChanged(muted: Boolean) {
        micMuteLiveData.emitDefault(muted)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters so the controller keeps no reference to a cleared view model.
        deviceController.removeListener(this)
    }
}
