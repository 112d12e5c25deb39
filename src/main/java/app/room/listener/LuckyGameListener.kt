/*
 * Callbacks a RoomView gets for a lucky game round: start, reward, lottery result, settlement,
 * reset, records, notices and end. Start, notify and end have empty defaults, so implementers must
 * write only the other five.
 */
package app.room.listener

import app.room.control.RoomView
import com.lanlatix.alrivio.module.room.data.LuckyGameBetUserList
import com.lanlatix.alrivio.module.room.data.LuckyGameInfo
import com.lanlatix.alrivio.module.room.data.LuckyGameSelectedNotify
import com.lanlatix.alrivio.module.room.data.RoomDashboardInfo
import com.lanlatix.alrivio.module.room.data.RoomLotteryResultInfo

interface LuckyGameListener : RoomView {

    fun onLuckyGameStart(gameInfo: LuckyGameInfo) {}

    fun onLuckyGameReward(betUserList: LuckyGameBetUserList)

    fun onLotteryResult(result: RoomLotteryResultInfo)

    fun onLuckyGameSettle(selectedNotify: LuckyGameSelectedNotify)

    fun onLuckyGameReset()

    fun onLuckyGameRecord(dashboard: RoomDashboardInfo)

    fun onLuckyGameNotify(notify: String) {}

    fun onLuckyGameEnd(gameInfo: LuckyGameInfo) {}
}
