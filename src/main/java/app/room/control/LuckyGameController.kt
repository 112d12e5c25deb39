/*
 * Room observer for LuckyGameListener views that exposes game info, lottery result and game type,
 * each as a nullable value, and takes new game and mic-seat data through updateLuckyGame.
 */
package app.room.control

import app.room.listener.LuckyGameListener
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.room.data.LuckyGameInfo
import app.eldevia.data.MicSeatsInfo
import com.lanlatix.alrivio.module.room.data.RoomLotteryResultInfo

interface LuckyGameController<L : LuckyGameListener> : RoomStateObserver<L> {
    fun getLuckyGameInfo(): LuckyGameInfo?

    fun getLotteryResult(): RoomLotteryResultInfo?

    fun getLuckyGameType(): LuckyGameType?

    fun updateLuckyGame(p0: LuckyGameInfo?, p1: MicSeatsInfo?)
}
