/*
 * Retrofit service for couple room themes: a GET with no parameters lists the themes, and a POST
 * sends a CpCydeLiaRequest body with an untyped response payload.
 */
package couple.api

import app.backpack.CpCydeLiaRequest
import com.lanlatix.alrivio.module.couple.data.ThemeInfo
import app.net.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import com.lanlatix.frame.base.Resource

interface CpThemeApi {
    @GET("user/getCpRoomThemes")
    suspend fun getCpRoomThemes(): Resource<ApiResponse<List<ThemeInfo>>>

    @HttpPost("user/updateCpCydeLia")
    suspend fun updateCpCydeLia(@HttpBody request: CpCydeLiaRequest): Resource<ApiResponse<Any>>
}
