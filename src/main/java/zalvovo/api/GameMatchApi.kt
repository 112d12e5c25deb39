/*
 * Declares the suspend Retrofit calls for matchmaking and game-room handling, plus a rank-board
 * lookup and Okey 101 history. Each call is an HTTP POST whose result is an ApiResponse wrapped in
 * Resource, so a caller checks the Resource state before reading the payload. Request classes are
 * imported under alias names, and GameConfigRequest serves both single matching and team setup.
 */
package zalvovo.api

import app.zalvovo.CreateGameRes
import app.zalvovo.ExitGameReq as ExitGameRequest
import app.zalvovo.GameConfigReq as GameConfigRequest
import app.zalvovo.JoinCodeReq
import app.zalvovo.RestartGameReq as RestartGameRequest
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import app.http.RequestFlag
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import com.lanlatix.alrivio.okey101.data.Okey101HistoryData
import rank.RankBoardRequest
import rank.RankListRes

/**
 * RequestFlag marks the calls that add, leave, restart, init or join a match, team or player; the
 * rank board and history reads carry no such flag.
 */
interface GameMatchApi {

    /**
     * The RankBoardRequest goes in the request body, and the ranking comes back as RankListRes
     * inside ApiResponse.
     */
    @HttpPost("rankboard/get")
    suspend fun getRankBoard(@HttpBody data: RankBoardRequest): Resource<ApiResponse<RankListRes>>

    //添加匹配
    @RequestFlag
    @HttpPost("gamePlatform/match/single/add")
    suspend fun addMatch(@HttpBody reqData: GameConfigRequest):
            Resource<ApiResponse<GameConfigInfo>>


    //退出匹配
    @RequestFlag
    @HttpPost("gamePlatform/match/single/exit")
    suspend fun exitMatch():
            Resource<ApiResponse<String>>

    //Desc 重玩
    @RequestFlag
    @HttpPost("gamePlatform/common/restart")
    suspend fun restartGame(@HttpBody reqData: RestartGameRequest):
            Resource<ApiResponse<Any>>

    //玩家退出
    @RequestFlag
    @HttpPost("gamePlatform/common/player/exit")
    suspend fun exitPlayer(@HttpBody reqData: ExitGameRequest): Resource<ApiResponse<Any>>

    //初始化队伍
    @RequestFlag
    @HttpPost("gamePlatform/team/init")
    suspend fun initTeam(@HttpBody reqData: GameConfigRequest): Resource<ApiResponse<CreateGameRes>>

    //加入玩家
    @RequestFlag
    @HttpPost("gamePlatform/player/join")
    suspend fun joinPlayer(@HttpBody reqData: JoinCodeReq): Resource<ApiResponse<PlayerChangedNotify>>

    //获取101历史记录
    @HttpPost("gamePlatform/okey101/history")
    suspend fun getOkeyHistory(): Resource<ApiResponse<List<Okey101HistoryData>>>

}
