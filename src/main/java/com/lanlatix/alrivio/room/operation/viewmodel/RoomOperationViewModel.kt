package com.lanlatix.alrivio.room.operation.viewmodel

import androidx.lifecycle.ViewModel
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData

/**
 * The room's operation state, held by the room activity: the emotion pages report a sent emotion
 * here, and the room emotion panel closes on it.
 */
class RoomOperationViewModel : ViewModel() {

    private val emotionSent = ObservableDataImpl<Long>()

    /** The time of each emotion sent; observe it as an event. */
    fun emotionSentEvent(): ObservableLiveData<Long> = emotionSent

    fun onEmotionSent() {
        emotionSent.emit(System.currentTimeMillis())
    }
}
