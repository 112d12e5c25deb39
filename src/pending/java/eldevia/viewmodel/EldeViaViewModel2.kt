package eldevia.viewmodel

import androidx.lifecycle.LiveData
import app.net.ApiResponse
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaMatchRes
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo
import com.lanlatix.frame.base.Resource

/**
 * Most state appears twice: as a LiveData to observe and as a plain property for a single read.
 * gameStatus and userGameInfoMap are non-null, but their LiveData values may be null.
 * applyGrabRequest accepts null ids.
 */
interface EldeViaViewModel2 {

    /**
     * 抢麦设置的LiveData
     */
    val grabEnabledLiveData: LiveData<Boolean>

    /**
     * 抢麦申请的结果LiveData
     */
    val matchResultLiveData: LiveData<Resource<ApiResponse<EldeViaMatchRes>>>

    /**
     * 退出抢麦的结果LiveData
     */
    val leaveResultLiveData: LiveData<Resource<ApiResponse<Any>>>

    /**
     * 获取当前麦位对局信息
     */
    val currentUserGameInfo: UserMicGameInfo?

    /**
     * 抢麦规则
     */
    val grabSettings: EldeViaRoundInfo?

    /**
     * 抢麦状态的LiveData
     */
    val gameStatusLiveData: LiveData<EldeViaGameStatus?>

    /**
     * 抢麦状态
     */
    val gameStatus: EldeViaGameStatus

    /**
     * 麦位对局信息的LiveData
     */
    val userGameInfoMapLiveData: LiveData<Map<Int, UserMicGameInfo>?>

    /**
     * 麦位对局信息
     */
    val userGameInfoMap: Map<Int, UserMicGameInfo>

    /**
     * 退出麦位的LiveData
     */
    val exitResultLiveData: LiveData<Resource<ApiResponse<Any>>>

    /**
     *  申请抢麦
     */
    fun applyGrabRequest(gameId: String?, micId: Int?)
}
