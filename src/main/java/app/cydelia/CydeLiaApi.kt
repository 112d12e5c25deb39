package app.cydelia

import com.lanlatix.alrivio.theme.data.ThemeInfo
import retrofit2.http.Body as a_2
import retrofit2.http.GET as g_2
import retrofit2.http.POST as p
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.themedata.CydeLiaAdd
import app.themedata.CydeLiaUpdate

interface CydeLiaApi {
    @g_2("room/roomThemes")
    suspend fun fetchRoomThemes(): Resource<ApiResponse<List<ThemeInfo>>>

    @p("room/updateCydeLia")
    suspend fun updateCydeLia(@a_2 theme: CydeLiaUpdate): Resource<ApiResponse<Boolean>>

    /**
     * Unlike updateCydeLia's Boolean, adding a theme returns the theme list.
     */
    @p("room/addCydeLia")
    suspend fun addCydeLia(@a_2 theme: CydeLiaAdd): Resource<ApiResponse<List<ThemeInfo>>>

    /**
     * The result data is typed Any, so its shape is never read here.
     */
    @p("room/delCydeLia")
    suspend fun deleteCydeLia(@a_2 themeId: Long): Resource<ApiResponse<Any>>
}
