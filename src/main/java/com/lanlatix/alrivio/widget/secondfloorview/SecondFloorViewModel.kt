/*
 * Shares second-floor events between components scoped to the same wrapper fragment as four
 * boolean streams, each set through its own setter with emitDefault. In the proxy component,
 * openState and dropTrigger drive the refresh layout. dragReady is written from the scroll
 * boundary decider and pauseState from the lifecycle callbacks.
 */
package com.lanlatix.alrivio.widget.secondfloorview

import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class SecondFloorViewModel : BaseViewModel() {

    val openState: ObservableLiveData<Boolean> = ObservableDataImpl()
    val dropTrigger: ObservableLiveData<Boolean> = ObservableDataImpl()
    val pauseState: ObservableLiveData<Boolean> = ObservableDataImpl()
    val dragReady: ObservableLiveData<Boolean> = ObservableDataImpl()

    fun setDropTrigger(pull: Boolean) {
        dropTrigger.emitDefault(pull)
    }

    fun setDragReady(ready: Boolean) {
        dragReady.emitDefault(ready)
    }

    fun setPauseState(pause: Boolean) {
        pauseState.emitDefault(pause)
    }

    fun setOpenState(isOpening: Boolean) {
        openState.emitDefault(isOpening)
    }
}
