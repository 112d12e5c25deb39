/*
 * Retrofit suspend endpoints for world cup game info and for a room's rank board info. Each
 * returns a Resource wrapping an ApiResponse.
 */
package app.worldcup.api

import app.net.ApiResponse
import app.worldcup.WorldCupGameInfo
import app.worldcup.WorldCupTalriLixInfo
import com.lanlatix.alrivio.App
import retrofit2.http.GET
import retrofit2.http.Query
import com.lanlatix.frame.base.Resource

interface WorldCupApi {

    /**
     * lang defaults to the app's current language code and type defaults to 1. Both defaults are
     * evaluated on each call.
     */
    @GET("worldcup/getGameInfo")
    suspend fun getWorldCupGameInfo(
        @Query("lang") lang: String = App.instance.languageManager.languageCode,
        @Query("type") type: Int = 1
    ): Resource<out ApiResponse<List<WorldCupGameInfo>>>

    @GET("rankboard/getRoomBoardRankInfo")
    suspend fun fetchRoomBoardRankInfo(
        @Query("activityCode") activityCode: Int,
        @Query("roomId") roomId: Long,
    ): Resource<out ApiResponse<WorldCupTalriLixInfo>>
}
