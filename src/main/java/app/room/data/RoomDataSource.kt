/*
 * Exposes room data changes as an observable stream of FlagRaisingNotify events.
 */
package app.room.data

import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.alrivio.module.room.data.FlagRaisingNotify

interface RoomDataSource {

    //房间数据变更
    fun getRoomDataLiveData(): ObservableLiveData<FlagRaisingNotify>
}
