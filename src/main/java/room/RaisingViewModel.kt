/*
 * Passes "FLAG_RAISING" room messages into one observable live data for the whole life of the view
 * model. The subscriber is registered with RoomModule when the view model is built and
 * unregistered in onCleared.
 */
package room

import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.FlagRaisingNotify
import app.room.data.RoomDataSource

class RaisingViewModel : BaseViewModel(), RoomDataSource {

    private val dataLiveData: ObservableLiveData<FlagRaisingNotify> = ObservableDataImpl()

    private val raisingListener = object : UriSubscriber<FlagRaisingNotify>() {
        private val flagRaisingUri = "FLAG_RAISING"

        // Null payloads are dropped here, so onReceive only ever gets a non-null notification.
        override fun filter(data: FlagRaisingNotify?): Boolean {
            return data != null
        }

        override fun onReceive(data: FlagRaisingNotify) {
            // Every accepted notification goes out through the same live data that
            // getRoomDataLiveData hands to observers.
            getRoomDataLiveData().send(data, false)
        }

        override val uri: String get() {
            return flagRaisingUri
        }

    }

    /**
     * Registration happens at construction, so messages are only received between creation and
     * onCleared.
     */
    init {
        RoomModule.registerMessageHandler(raisingListener)
    }

    /**
     * Unregistering here stops RoomModule from keeping a cleared view model alive through the
     * listener.
     */
    override fun onCleared() {
        super.onCleared()
        RoomModule.unregisterMessageHandler(raisingListener)
    }

    override fun getRoomDataLiveData(): ObservableLiveData<FlagRaisingNotify> {
        return dataLiveData
    }
}
