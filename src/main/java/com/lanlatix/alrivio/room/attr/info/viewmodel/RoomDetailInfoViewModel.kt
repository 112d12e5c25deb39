/*
 * Holds a dismiss signal for the room detail info view; dismiss emits Unit to it inside the view
 * model's scope.
 */
package com.lanlatix.alrivio.room.attr.info.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class RoomDetailInfoViewModel : BaseViewModel() {

    val dismissSignal = MutableLiveData<Unit>()

    fun dismiss() {
        scope.launch {
            dismissSignal.emitDefault(Unit)
        }
    }
}
