package api

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import request.PenalizeUserReq
import retrofit2.http.Body
import retrofit2.http.POST

/** The super admin's server calls. */
internal interface SuperAdminHttpService {
    /** Penalizes a user (CHOSEN path: the admin penalty call the moment admin also sends reportedUid/operations/reason to). */
    @POST("user/adminPenalizeUser")
    suspend fun penalizeUser(@Body request: PenalizeUserReq): Resource<ApiResponse<Any>>
}
