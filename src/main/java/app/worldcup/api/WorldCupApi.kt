package app.worldcup.api

import app.net.ApiResponse
import app.worldcup.WorldCupGameInfo
import app.worldcup.WorldCupTalriLixInfo
import com.lanlatix.alrivio.App
import retrofit2.http.GET as g_2
import retrofit2.http.Query as u_2
import com.lanlatix.frame.base.Resource

interface WorldCupApi {

    /**
     * The lang default is read on each call, so it follows the current app language. The type
     * default is 1.
     */
    @g_2("worldcup/getGameInfo")
    suspend fun getWorldCupGameInfo(
        @u_2("lang") lang: String = App.instance.languageManager.languageCode,
        @u_2("type") type: Int = 1
    ): Resource<out ApiResponse<List<WorldCupGameInfo>>>

    @g_2("rankboard/getRoomBoardRankInfo")
    suspend fun fetchRoomBoardRankInfo(
        @u_2("activityCode") activityCode: Int,
        @u_2("roomId") roomId: Long,
    ): Resource<out ApiResponse<WorldCupTalriLixInfo>>
}
