/*
 * Declares the suspend Retrofit calls for intimacy relations between users: proposals and replies,
 * invitations, wedding time and ring updates, dissolving or hanging a relation, mic-time reports,
 * and lookups of intimacy info and config. Most POSTs send a request object as the body and get an
 * untyped Any payload back, while the GETs pass their inputs as query parameters. CoupleInfo is
 * imported under the alias IntimacyInfo, which is the name the map results use.
 */
package couple.api

import app.backpack.CoupleBadge
import app.backpack.CpListResponse
import app.backpack.CpProposalArgs
import app.backpack.CpProposalImRequest
import app.backpack.CpReplyArgs
import app.backpack.CpUsingRingRequest
import app.backpack.CpWeddingTimeRequest
import app.backpack.GuardianListResponse
import app.backpack.GuardianRequest
import app.backpack.CoupleInfo as IntimacyInfo
import app.torlavel.DissolveIntimacyReq
import app.torlavel.HangingIntimacyReq
import app.torlavel.InviteIntimacyReq
import app.torlavel.ReportIntimacyOnMicTimeReq
import app.net.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query
import com.lanlatix.frame.base.Resource

/**
 * Suspend endpoints for intimacy relations. Each result wraps an ApiResponse in Resource, so
 * callers check both the request outcome and the server response.
 */
interface IntimacyApi {
    @HttpPost("user/cpProposalIm")
    suspend fun cpProposalIm(@HttpBody request: CpProposalImRequest): Resource<ApiResponse<Any>>

    @HttpPost("user/updateCpWeddingTime")
    suspend fun updateCpWeddingTime(@HttpBody request: CpWeddingTimeRequest): Resource<ApiResponse<Any>>

    /**
     * Unlike every other path here, this one sits under goods/.
     */
    @HttpPost("goods/updateCpUsingRing")
    suspend fun updateCpUsingRing(@HttpBody request: CpUsingRingRequest): Resource<ApiResponse<Any>>

    /**
     * This POST returns the guardian rank list rather than an untyped payload. It has the same
     * path and types as CpProtectApi.cpProtectRankBoard.
     */
    @HttpPost("user/cpProtectRankBoard")
    suspend fun cpProtectRankBoard(@HttpBody request: GuardianRequest): Resource<ApiResponse<GuardianListResponse>>

    @HttpPost("user/replyProposal")
    suspend fun replyProposal(@HttpBody request: CpReplyArgs): Resource<ApiResponse<Any>>

    @HttpPost("user/dissolveIntimacy")
    suspend fun dissolveIntimacy(@HttpBody request: DissolveIntimacyReq): Resource<ApiResponse<Any>>

    /**
     * The result maps Int keys to CoupleBadge entries, so a badge is looked up by that key.
     */
    @GET("config/getIntimacyConfigInfo")
    suspend fun getIntimacyConfigInfo(): Resource<ApiResponse<Map<Int, CoupleBadge>>>

    @HttpPost("user/hangingIntimacy")
    suspend fun hangingIntimacy(@HttpBody request: HangingIntimacyReq): Resource<ApiResponse<Any>>

    /**
     * Retrofit expands a List query into one uids parameter per element. For example, uids [7, 9]
     * with type 1 gives ?uids=7&uids=9&type=1, and the response maps each user id to its list of
     * intimacy entries.
     */
    @GET("user/getIntimacyInfoListByUid")
    suspend fun getIntimacyInfoListByUid(
        @Query("uids") uids: List<Long>,
        @Query("type") type: Int
    ): Resource<ApiResponse<Map<Long, List<IntimacyInfo>>>>

    @HttpPost("user/reportIntimacyOnMicTime")
    suspend fun reportIntimacyOnMicTime(@HttpBody request: ReportIntimacyOnMicTimeReq): Resource<ApiResponse<Any>>

    /**
     * This is the only POST here with neither a body nor any parameters.
     */
    @HttpPost("user/unlockedFriendPosition")
    suspend fun unlockedFriendPosition(): Resource<ApiResponse<Any>>

    /**
     * Retrofit drops a query parameter whose value is null, so type is optional while uid and
     * status are always sent. For example, uid 5, type null and status 1 gives ?uid=5&status=1.
     */
    @GET("user/getIntimacyInfo")
    suspend fun getIntimacyInfo(@Query("uid") targetUid: Long, @Query("type") type: Int?, @Query("status") status: Int): Resource<ApiResponse<CpListResponse>>

    @HttpPost("user/inviteProposal")
    suspend fun inviteProposal(@HttpBody args: CpProposalArgs): Resource<ApiResponse<Any>>

    @HttpPost("user/inviteIntimacy")
    suspend fun inviteIntimacy(@HttpBody request: InviteIntimacyReq): Resource<ApiResponse<Any>>
}
