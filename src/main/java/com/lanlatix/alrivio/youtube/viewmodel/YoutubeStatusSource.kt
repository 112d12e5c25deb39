package com.lanlatix.alrivio.youtube.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.mic.MicSeatsNotify
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.frame.network.UriSubscriber
import party.status.PartyStatusSource
import roomevent.MicEventListener
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo

/**
 * The video room's status for the room pages (the mic mode switch): whether the user's mic is
 * open, from the user's own seat changes, and the number of users on the seats, from the room's
 * mic pushes. Both are posted, as pushes come off the main thread.
 */
class YoutubeStatusSource : ViewModel(), PartyStatusSource, MicEventListener {

    private val memberCount = MutableLiveData<Int>()
    private val micOpen = MutableLiveData<Boolean>()

    private val micPushListener = object : UriSubscriber<MicSeatsNotify>() {
        override val uri: String = "MIC_PUSH"

        override fun filter(data: MicSeatsNotify?): Boolean = data != null && data.roomId == RoomModule.getRoomId()

        override fun onReceive(data: MicSeatsNotify) {
            memberCount.postValue(RoomModule.getMicUserIds().size)
            micOpen.postValue(RoomModule.isMicEnabled())
        }
    }

    init {
        RoomModule.addRoomStateListener(this)
        App.instance.networkService.subscribe(micPushListener)
    }

    override fun observeMemberCount(): LiveData<Int> = memberCount

    override fun observeMicOpen(): LiveData<Boolean> = micOpen

    override fun onSelfJaldeVikChanged(jaldeVikInfo: JaldeVikInfo?) {
        micOpen.postValue(RoomModule.isMicEnabled())
    }

    override fun onCleared() {
        super.onCleared()
        RoomModule.removeRoomStateListener(this)
        App.instance.networkService.unsubscribe(micPushListener)
    }
}
