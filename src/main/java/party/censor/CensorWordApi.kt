package party.censor

import app.net.ApiResponse
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.setting.data.SensitiveWordData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import com.lanlatix.frame.base.Resource

/**
 * The room owner's sensitive-word list ("/sensitiveWord"): read it, and save the whole list with whether it also
 * filters private messages.
 */
internal interface CensorWordApi {
    @GET("config/getCensorWords")
    suspend fun getCensorWords(): Resource<ApiResponse<CensorWordsRes?>>

    @POST("config/updateCensorWords")
    suspend fun updateCensorWords(@Body req: UpdateSensitiveWordDataReq): Resource<ApiResponse<Any?>>
}

internal data class CensorWordsRes(
    @SerializedName("censorwords") val words: List<SensitiveWordData>?,
    @SerializedName("impactOnPrivateMessage") val impactOnPrivateMessage: Boolean,
)
