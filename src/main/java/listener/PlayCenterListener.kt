package listener

import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData
import com.lanlatix.frame.frame.BaseView

/**
 * Listener of the room's play centre (PlayCenterManager): told each time the list of play-centre
 * entries changes, with the new list.
 */
interface PlayCenterListener : BaseView {
    fun onPlayCenterDataChanged(dataList: List<RoomPlayCenterData>)
}
