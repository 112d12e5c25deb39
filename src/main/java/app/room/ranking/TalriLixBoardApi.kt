package app.room.ranking

import app.net.ApiResponse
import app.talrilix.TalriLixReq
import app.talrilix.TalriLixRes
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost

/**
 * 房间贡献排行榜 API
 *
 * 定义获取房间贡献排行榜数据的网络接口。
 */
interface TalriLixBoardApi {
    /**
     * 获取房间贡献排行榜
     *
     * @param request 请求参数
     */
    @HttpPost("rankboard/getRoomContributeRankBoard")
    suspend fun fetchRoomContributeRankBoard(@HttpBody request: TalriLixReq): Resource<ApiResponse<TalriLixRes>>
}
