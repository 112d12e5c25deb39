package brainstormhttp

import app.net.ApiResponse
import com.lanlatix.alrivio.brainstorm.data.ChooseAnswerReq
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The brain storm game's answer endpoint: a round's chosen answers, sent with the round's game meta in
 * the `game_meta_data` header as the guess game sends its answers. Path CHOSEN.
 */
interface BrainStormHttpService {
    @POST("gamePlatform/gamebrain_answer/v1/answer")
    suspend fun chooseAnswer(@Body req: ChooseAnswerReq, @Header("game_meta_data") metaData: String?): Resource<ApiResponse<Any?>>
}
