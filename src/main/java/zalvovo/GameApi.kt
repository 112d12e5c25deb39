package zalvovo

import app.zalvovo.CreateGameRes
import app.zalvovo.ExitGameReq as ExitGameRequest
import app.zalvovo.GameConfigReq as GameConfigRequest
import app.zalvovo.JoinCodeReq
import app.zalvovo.KickPlayerReq
import app.zalvovo.GameInviteReq
import app.zalvovo.GameDashboardReq
import app.zalvovo.GameDashboardRes
import app.zalvovo.RestartGameReq as RestartGameRequest
import app.zalvovo.StartFriendsGameReq
import app.zalvovo.SingleRoomMatchReq
import app.redpacket2.GameBetCoinsReq
import app.redpacket2.GameBetCoinsRes
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import ludodata.TeamMatchRequest
import app.net.ApiResponse
import app.weldadex.NewUserInviteConfig
import app.weldadex.WeldaDexConfig
import app.weldadex.WeldaDexData
import app.weldadex.WeldaDexItemVersionData
import retrofit2.http.Body as HttpBody
import app.http.RequestFlag as HttpPost
import retrofit2.http.POST
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify

/**
 * Game platform endpoints. Each is a suspending POST, so it must be called from a coroutine.
 * Results come as Resource wrapping ApiResponse. The games' CommonGameHttpService, LudoHttpService and
 * CarromHttpService are this API; the team match, friends game, bet coins and playing game paths are CHOSEN.
 */
interface GameApi {
    @HttpPost
    @POST("gamePlatform/match/single/add")
    suspend fun addSingleMatch(@HttpBody gameConfig: GameConfigRequest): Resource<ApiResponse<GameConfigInfo>>

    /**
     * Sends no request body, unlike the other endpoints here.
     */
    @HttpPost
    @POST("gamePlatform/match/single/exit")
    suspend fun exitSingleMatch(): Resource<ApiResponse<String>>

    /** A single match into a game room (the guess game's match; path CHOSEN). */
    @HttpPost
    @POST("gamePlatform/match/singleRoom/add")
    suspend fun startSingleMatch(@HttpBody req: SingleRoomMatchReq): Resource<ApiResponse<Any>>

    @HttpPost
    @POST("gamePlatform/team/init")
    suspend fun initTeam(@HttpBody gameConfig: GameConfigRequest): Resource<ApiResponse<CreateGameRes>>

    /**
     * Response data is typed Any, so nothing here relies on its shape.
     */
    @HttpPost
    @POST("gamePlatform/common/restart")
    suspend fun restartGame(@HttpBody req: RestartGameRequest): Resource<ApiResponse<Any>>

    @HttpPost
    @POST("gamePlatform/common/player/exit")
    suspend fun exitPlayer(@HttpBody gameExit: ExitGameRequest): Resource<ApiResponse<Any>>

    @HttpPost
    @POST("gamePlatform/player/join")
    suspend fun joinPlayer(@HttpBody joinCodeReq: JoinCodeReq): Resource<ApiResponse<PlayerChangedNotify>>

    @HttpPost
    @POST("gamePlatform/match/team/add")
    suspend fun startTeamMatch(@HttpBody req: TeamMatchRequest): Resource<ApiResponse<Any>>

    @HttpPost
    @POST("gamePlatform/match/team/exit")
    suspend fun cancelTeamMatch(@HttpBody req: TeamMatchRequest): Resource<ApiResponse<Any>>

    @HttpPost
    @POST("gamePlatform/team/start")
    suspend fun startFriendsGame(@HttpBody req: StartFriendsGameReq): Resource<ApiResponse<Any>>

    /** Removes a player from the team (path CHOSEN, as the team calls above). */
    @HttpPost
    @POST("gamePlatform/team/kick")
    suspend fun kickPlayer(@HttpBody req: KickPlayerReq): Resource<ApiResponse<Any>>

    /** Invites friends into the team (path CHOSEN). */
    @HttpPost
    @POST("gamePlatform/team/invite")
    suspend fun inviteFriends(@HttpBody req: GameInviteReq): Resource<ApiResponse<Any>>

    /** The bet coins of a game per room type (and the rank rewards). */
    @HttpPost
    @POST("gamePlatform/common/betCoins")
    suspend fun getGameBetCoins(@HttpBody req: GameBetCoinsReq): Resource<ApiResponse<GameBetCoinsRes>>

    /** The game the user is still in, if any (data null when none). */
    @HttpPost
    @POST("gamePlatform/common/playing")
    suspend fun getPlayingGameInfo(): Resource<ApiResponse<PlayerGameInfo>>

    /** The games of the game tab, each with its sort key (path CHOSEN). */
    @HttpPost
    @POST("gamePlatform/hub/tabs")
    suspend fun getWeldaDexData(): Resource<ApiResponse<WeldaDexData>>

    /** The package of a game of the game tab: its version and the url of its zip (path CHOSEN). */
    @HttpPost
    @POST("gamePlatform/hub/version")
    suspend fun getWeldaDexItemVersion(@HttpBody req: WeldaDexConfig): Resource<ApiResponse<WeldaDexItemVersionData>>

    /** Whether a new user is invited to a first game, and which (path CHOSEN). */
    @HttpPost
    @POST("gamePlatform/hub/newUserInvite")
    suspend fun getNewUserInviteConfig(): Resource<ApiResponse<NewUserInviteConfig>>

    /** The user's record in one game (plays, wins, win rate, coins won: Okey101's league panel; path CHOSEN). */
    @HttpPost
    @POST("gamePlatform/common/dashboard")
    suspend fun getGameDashboard(@HttpBody req: GameDashboardReq): Resource<ApiResponse<GameDashboardRes>>
}
