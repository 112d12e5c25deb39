package eldevia.viewmodel

import androidx.lifecycle.LiveData
import app.net.ApiResponse
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaMatchRes
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo
import com.lanlatix.frame.base.Resource

/**
 * Most state appears twice: as a LiveData to observe and as a plain getter for a single read.
 * gameStatus and userGameInfoMap are non-null, but their LiveData values may be null.
 * applyGrabRequest accepts null ids. Each request function sends its request when called and
 * answers on the LiveData it returns.
 */
interface EldeViaViewModel2 {

    /**
     * 是否签约歌手 (the mic grab song anchor flag)
     */
    fun isSignedSinger(): LiveData<Boolean>

    /**
     * 抢麦匹配的结果
     */
    fun getMatchRoomInfo(): LiveData<Resource<ApiResponse<EldeViaMatchRes>>>

    /**
     * 唱完歌的结果
     */
    fun singFinish(): LiveData<Resource<ApiResponse<Any?>>>

    /**
     * 抢麦的结果
     */
    fun grabMic(): LiveData<Resource<ApiResponse<Any?>>>

    /**
     * 获取当前麦位对局信息
     */
    fun getCurrentUserGameInfo(): UserMicGameInfo?

    /**
     * 抢麦规则
     */
    fun getGrabSettings(): EldeViaRoundInfo?

    /**
     * 抢麦状态的LiveData
     */
    fun getGameStatusLiveData(): LiveData<EldeViaGameStatus?>

    /**
     * 抢麦状态
     */
    fun getGameStatus(): EldeViaGameStatus

    /**
     * 麦位对局信息的LiveData
     */
    fun getUserGameInfoMapLiveData(): LiveData<Map<Int, UserMicGameInfo>?>

    /**
     * 麦位对局信息
     */
    fun getUserGameInfoMap(): Map<Int, UserMicGameInfo>

    /**
     *  申请抢麦: follow the game of [gameId] (the game info JSON) with [micId] seconds to get ready
     */
    fun applyGrabRequest(gameId: String?, micId: Int?)
}
