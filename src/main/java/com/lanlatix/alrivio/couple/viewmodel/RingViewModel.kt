/*
 * Holds RingInfo in an observable holder exposed through RingInfoProvider, and postRingInfo emits
 * new values to that holder's observers.
 */
package com.lanlatix.alrivio.couple.viewmodel

import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.store.data.RingInfo
import ring.RingInfoProvider

class RingViewModel : BaseViewModel(), RingInfoProvider {

    private val ringLiveData: ObservableLiveData<RingInfo> = ObservableDataImpl<RingInfo>()

    override fun getRingInfoLiveData(): ObservableLiveData<RingInfo> = ringLiveData

    fun postRingInfo(ringInfo: RingInfo) {
        // Emits through the provider getter, which returns the same holder that observers read.
        getRingInfoLiveData().emitDefault(ringInfo)
    }

}
