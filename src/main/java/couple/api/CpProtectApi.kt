/*
 * Retrofit service with two suspend POST calls for couple protection: one fetches the guardian
 * rank board and one submits a protect request, each taking its argument as the body.
 */
package couple.api

import app.backpack.CpProtectRequest
import app.backpack.CpProtectResponse
import app.backpack.GuardianListResponse
import app.backpack.GuardianRequest
import app.net.ApiResponse
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import com.lanlatix.frame.base.Resource

interface CpProtectApi {
    /**
     * The same path and types are also declared as IntimacyApi.cpProtectRankBoard.
     */
    @HttpPost("user/cpProtectRankBoard")
    suspend fun cpProtectRankBoard(@HttpBody request: GuardianRequest): Resource<ApiResponse<GuardianListResponse>>

    @HttpPost("user/cpProtect")
    suspend fun cpProtect(@HttpBody request: CpProtectRequest): Resource<ApiResponse<CpProtectResponse>>
}
