/*
 * Retrofit suspend endpoints for listing, updating, adding and deleting room themes, each wrapped
 * in Resource around ApiResponse.
 */
package app.cydelia

import com.lanlatix.alrivio.theme.data.ThemeInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.themedata.CydeLiaAdd
import app.themedata.CydeLiaUpdate

interface CydeLiaApi {
    @GET("room/roomThemes")
    suspend fun fetchRoomThemes(): Resource<ApiResponse<List<ThemeInfo>>>

    @POST("room/updateCydeLia")
    suspend fun updateCydeLia(@Body theme: CydeLiaUpdate): Resource<ApiResponse<Boolean>>

    /**
     * Unlike updateCydeLia's Boolean, adding a theme returns the theme list.
     */
    @POST("room/addCydeLia")
    suspend fun addCydeLia(@Body theme: CydeLiaAdd): Resource<ApiResponse<List<ThemeInfo>>>

    /**
     * The theme id is sent as the raw request body, not as a field of an object.
     */
    @POST("room/delCydeLia")
    suspend fun deleteCydeLia(@Body themeId: Long): Resource<ApiResponse<Any>>
}
