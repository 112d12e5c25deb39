package ring

import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.alrivio.module.store.data.RingInfo

/**
 * Hands out the ring the couple module last picked, so screens outside the module can follow it.
 */
interface RingInfoProvider {
    fun getRingInfoLiveData(): ObservableLiveData<RingInfo>
}
