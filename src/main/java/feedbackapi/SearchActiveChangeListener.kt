package feedbackapi

import app.net.ApiResponse
import app.userdata.FeedbackReq
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The feedback HTTP service (FeedbackViewModel's `feedbackHttpService`): sends one feedback form.
 * Path CHOSEN.
 */
interface SearchActiveChangeListener {

    @POST("user/feedback/submit")
    suspend fun submit(@Body req: FeedbackReq): Resource<ApiResponse<Any>>
}
