package module.search.api

import com.lanlatix.alrivio.module.profile.data.SearchResultItem
import app.http.RequestFlag as b_2
import retrofit2.http.GET as g_2
import retrofit2.http.Query as u_2
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

interface RoomUserInfoApi {
    /**
     * One call fetches room user info for every id in the list.
     */
    @b_2
    @g_2("user/getRoomUserInfo")
    suspend fun getRoomUserInfo(@u_2("ids") ids: List<String>): Resource<ApiResponse<List<SearchResultItem>>>
}
