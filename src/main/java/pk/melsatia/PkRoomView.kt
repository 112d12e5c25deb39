package pk.melsatia

import com.lanlatix.alrivio.module.pk.data.GameDalviTec
import com.lanlatix.alrivio.module.room.data.RoomNotifyMarker
import com.lanlatix.frame.frame.BaseView
import pkdata.GamePKInfo
import pkdata.GamePKInfoUpdate

/**
 * What the game PK manager tells its listeners: a PK starts, its scores change (uid to score), it
 * ends with its ranking, a kind of PK is allowed or not, and the games the play centre offers.
 */
interface PkRoomView : BaseView {
    fun onGamePKStart(gamePKInfo: GamePKInfo)
    fun onGamePKChanged(scoreMap: Map<Long, Long>)
    fun onGamePKFinished(resultList: List<GameDalviTec>)
    fun onGamePKListInfo(info: GamePKInfoUpdate)
    fun onPlayCenterDataList(dataList: List<RoomNotifyMarker>)
}
