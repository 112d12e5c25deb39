/*
 * Declares a suspending GET call to user/getRoomUserInfo that sends a list of ids as the ids query
 * parameter and returns wrapped search result items.
 */
package module.search.api

import com.lanlatix.alrivio.module.profile.data.SearchResultItem
import app.http.RequestFlag
import retrofit2.http.GET
import retrofit2.http.Query
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

interface RoomUserInfoApi {
    @RequestFlag
    @GET("user/getRoomUserInfo")
    suspend fun getRoomUserInfo(@Query("ids") ids: List<String>): Resource<ApiResponse<List<SearchResultItem>>>
}
