package guessapi

import androidx.lifecycle.LiveData
import app.guessgame.result.GuessAnswerGrabRes
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswerGameOverData
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.base.Resource

/**
 * The guess game as the room pages see it (GuessGameModule hands it out, scoped to a view model
 * store owner): the players and seats, the stage, the game info of each step, the answering state,
 * and the seat, grab and exit actions, each answering with a live data of its result. Its members
 * are those that guessgame.viewmodel.GuessGameViewModel implements.
 */
interface GuessGameViewModel2 {
    /** The uids of the players; empty once the game has started. */
    fun getPlayerUids(): Set<Long>

    fun isPlayerUid(uid: Long): Boolean

    fun getReadyUids(): ObservableLiveData<Set<Long>>

    fun getCurrentUid(): ObservableLiveData<Long>

    fun getReadyState(): ObservableLiveData<Boolean>

    fun getStage(): ObservableLiveData<GuessGameStage>

    fun getInfoData(): ObservableLiveData<GuessGameInfo>

    fun getRoundInfoData(): ObservableLiveData<GuessGameInfo>

    fun getGameInfoData(): ObservableLiveData<GuessGameInfo>

    fun getTimeData(): ObservableLiveData<Long>

    fun getPlayerInfoData(): ObservableLiveData<GuessGameInfo>

    fun getSettlementData(): ObservableLiveData<GuessGameInfo>

    fun getSettlementRoundData(): ObservableLiveData<GuessGameInfo>

    fun getGameOverData(): ObservableLiveData<GuessAnswerGameOverData>

    fun getAnswering(): ObservableLiveData<Boolean>

    fun getRecognizeStarted(): ObservableLiveData<Boolean>

    fun exitGame(): LiveData<Resource<Any>>

    fun joinGameSeat(index: Int): LiveData<Resource<Any>>

    fun exitGameSeat(index: Int): LiveData<Resource<Any>>

    fun grabAnswer(): LiveData<Resource<GuessAnswerGrabRes>>

    fun tryJoinSeat(index: Int): LiveData<Resource<Any>>

    fun isGameRunning(): Boolean

    /** The players while the game runs, else empty. */
    fun getPlayers(): List<GamePlayerInfo>

    fun hasOtherPlayers(): Boolean

    /** Whether the own user won the answer rush and is the one answering now. */
    fun isSelfAnswering(): Boolean

    /** The game's mic mute: true at each new stage of the game (the manager's stage pushes). */
    fun getMicMute(): ObservableLiveData<Boolean>

    /** Set when the game puts the user out of its room: the system's force-exit-seat push. */
    fun getExitRoomEvent(): ObservableLiveData<Boolean>

    /** The room's seats, as the room page's seat view model hands them on. */
    fun onMicSeats(map: Map<Int, JaldeVikInfo>)

    /** The local mic's recorded frames, as the room page's seat view model hands them on. */
    fun onAudioData(audioData: ByteArray)
}
