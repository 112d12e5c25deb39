/*
 * Relays lucky-game events from the room service's luckyGame component into observable streams for
 * the UI. The view model registers itself as a listener when created and unregisters when cleared,
 * so callbacks last only as long as it does. Start and end events both publish the game type and
 * info, and reset sets both to null. Round results, round and count are pushed on demand by
 * callers instead.
 */
package room.lucky

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.room.data.LuckyGameBetUserList
import com.lanlatix.alrivio.module.room.data.LuckyGameInfo
import com.lanlatix.alrivio.module.room.data.LuckyGameSelectedNotify
import com.lanlatix.alrivio.module.room.data.RoomDashboardInfo
import com.lanlatix.alrivio.module.room.data.RoomLotteryResultInfo
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import app.room.listener.LuckyGameListener

class LuckyGameViewModel : BaseViewModel(), LuckyGameListener {
    companion object

    /**
     * Exposed as read-only LiveData but backed by MutableLiveData. It holds null after
     * onLuckyGameReset.
     */
    val gameType: LiveData<LuckyGameType?> = MutableLiveData()

    val gameInfoData: ObservableLiveData<LuckyGameInfo?> = ObservableDataImpl()

    val notifyData: ObservableLiveData<LuckyGameSelectedNotify> = ObservableDataImpl()

    val dashboard: ObservableLiveData<RoomDashboardInfo> = ObservableDataImpl()

    val lotteryResult: ObservableLiveData<RoomLotteryResultInfo> = ObservableDataImpl()

    val roundLotteryResult: ObservableLiveData<RoomLotteryResultInfo?> = ObservableDataImpl()

    val notifyMessage: ObservableLiveData<String> = ObservableDataImpl()

    val betUserList: ObservableLiveData<LuckyGameBetUserList> = ObservableDataImpl()

    val luckyGameRound: ObservableLiveData<Int> = ObservableDataImpl()

    val luckyGameCount: ObservableLiveData<Int> = ObservableDataImpl()

    init {
        // Registration here is matched by removeListener in onCleared, so the service stops
        // calling back into this instance once it is cleared.
        getRoomService().luckyGame.addListener(this)
    }

    /**
     * Reads the service's current state directly, so it can differ from the last value emitted on
     * gameInfoData.
     */
    fun getCurrentGameInfo(): LuckyGameInfo? = getRoomService().luckyGame.getLuckyGameInfo()

    override fun onLuckyGameStart(gameInfo: LuckyGameInfo) {
        val gameType = LuckyGameType.fromType(gameInfo.luckyGameType)
        this.gameType.emit(gameType)
        gameInfoData.emit(gameInfo)
    }

    override fun onLuckyGameReward(luckyGameBetUserList: LuckyGameBetUserList) {
        betUserList.emit(luckyGameBetUserList)
    }

    override fun onLotteryResult(result: RoomLotteryResultInfo) {
        lotteryResult.emit(result)
    }

    /**
     * Publishes the service's result only if it belongs to the requested round. For example, round
     * 3 with a stored roundNum of 3 emits that result. A stored roundNum of 2, or no result at
     * all, emits null, so the previous round's result is never shown.
     */
    fun updateRoundLotteryResult(round: Int) {
        val result = getRoomService().luckyGame.getLotteryResult()
        if (result != null && result.roundNum == round) {
            roundLotteryResult.emit(result)
        } else {
            roundLotteryResult.emit(null)
        }
    }

    /**
     * This and setLuckyGameRound only publish caller-supplied values; neither is driven by service
     * events.
     */
    fun setLuckyGameCount(count: Int) {
        luckyGameCount.emit(count)
    }

    fun setLuckyGameRound(round: Int) {
        luckyGameRound.emit(round)
    }

    override fun onLuckyGameSettle(notify: LuckyGameSelectedNotify) {
        notifyData.emit(notify)
    }

    override fun onLuckyGameReset() {
        // Clears both streams together, so observers see the type and the info disappear at the
        // same time.
        gameType.emit(null)
        gameInfoData.emit(null)
    }

    override fun onCleared() {
        super.onCleared()
        getRoomService().luckyGame.removeListener(this)
    }

    override fun onLuckyGameRecord(dashboard: RoomDashboardInfo) {
        this.dashboard.emit(dashboard)
    }

    override fun onLuckyGameNotify(notify: String) {
        // Runs the listener's inherited handling before publishing the message.
        super.onLuckyGameNotify(notify)
        notifyMessage.emit(notify)
    }
    /**
     * Publishes through the same streams as onLuckyGameStart, so observers must tell start from
     * end by the contents of gameInfo.
     */
    override fun onLuckyGameEnd(gameInfo: LuckyGameInfo) {
        super.onLuckyGameEnd(gameInfo)
        val gameType = LuckyGameType.fromType(gameInfo.luckyGameType)
        this.gameType.emit(gameType)
        gameInfoData.emit(gameInfo)
    }


}
