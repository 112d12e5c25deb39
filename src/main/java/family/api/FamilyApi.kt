/*
 * Retrofit declaration of the family feature's HTTP endpoints. Every method is a suspend call
 * whose result is wrapped as Resource of ApiResponse, so callers handle transport state and the
 * server's response envelope separately. GET endpoints pass query parameters, and POST endpoints
 * pass JSON bodies or a path segment; several request and result types are imported under local
 * aliases.
 */
package family.api

import app.net.ApiResponse
import com.lanlatix.alrivio.module.room.data.GetRoomsInfoRes as RoomsInfoRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import familydata.FamilyReviewRequest as AdminReviewRequest
import friend.family.FamilyApplyResponse
import friend.family.FamilyCreateCost
import friend.family.FamilyInfo
import friend.family.FamilyMedalItem
import friend.family.FamilyMember
import friend.family.FriendFamilyInfo
import friend.family.RewardsSectionItem
import familydata.FamilyRankResult as SeasonRankBoard
import familydata.FamilyRankRequest as SeasonRankRequest
import friend.family.SeasonRewardsItem
import friend.family.SeasonScoreItem
import com.lanlatix.frame.base.Resource
import party.activity.PartyActivityListRes
import familyrequest.FamilyInfoRequest as FamilyCreateRequest
import familyrequest.FamilyJoinLeaveRequest as JoinLeaveRequest

interface FamilyApi {
    @POST("family/joinLeaveFamily")
    suspend fun joinLeaveFamily(@Body body: JoinLeaveRequest): Resource<ApiResponse<FamilyInfo>>

    /**
     * Uses the same path as getUserFamilyInfoWithAttrs, but this method queries by toUid instead
     * of by familyId and attrs.
     */
    @GET("family/getUserFamilyInfo")
    suspend fun getUserFamilyInfoByUid(@Query("toUid") toUid: Long): Resource<ApiResponse<FamilyInfo>>

    @GET("family/getFamilyStar")
    suspend fun getFamilyStar(@Query("familyId") familyId: Long): Resource<ApiResponse<List<FamilyMedalItem>>>

    /**
     * createFamily and updateFamily send the same request type to different paths.
     */
    @POST("family/createFamily")
    suspend fun createFamily(@Body familyRequest: FamilyCreateRequest): Resource<ApiResponse<FamilyInfo>>

    @POST("family/updateFamily")
    suspend fun updateFamily(@Body familyRequest: FamilyCreateRequest): Resource<ApiResponse<FamilyInfo>>

    @GET("family/getFamilyActivity")
    suspend fun getFamilyActivity(@Query("familyId") familyId: Long): Resource<ApiResponse<PartyActivityListRes>>

    @GET("family/getMonthConfig")
    suspend fun getMonthConfig(): Resource<ApiResponse<RewardsSectionItem>>

    @GET("family/getFamilyMembers")
    suspend fun getFamilyMembers(): Resource<ApiResponse<List<FamilyMember>>>

    @GET("family/getApplyJoinFamilyNum")
    suspend fun getApplyJoinFamilyNum(): Resource<ApiResponse<Int>>

    @POST("family/adminReview")
    suspend fun adminReview(@Body adminReviewRequest: AdminReviewRequest): Resource<ApiResponse<Any>>

    @GET("family/getFriendsFamily")
    suspend fun getFriendsFamily(): Resource<ApiResponse<List<FriendFamilyInfo>>>

    /**
     * The member uid travels in the URL path, and this method declares no request body.
     */
    @POST("family/removeMember/{memberUid}")
    suspend fun removeMember(@Path("memberUid") memberUid: Long): Resource<ApiResponse<Any>>

    @GET("family/getFamilyRule")
    suspend fun getFamilyRule(): Resource<ApiResponse<FamilyCreateCost>>

    /**
     * 获取家族排名列表
     * @param request 排名请求参数
     * @return 家族排名列表
     */
    @POST("family/getSeasonRankBoard")
    suspend fun getSeasonRankBoard(@Body request: SeasonRankRequest): Resource<ApiResponse<SeasonRankBoard>>

    @GET("family/getSeasonConfig")
    suspend fun getSeasonConfig(): Resource<ApiResponse<SeasonRewardsItem>>

    /**
     * Retrofit expands a List query value into one attrs parameter per element, so a list of 1 and
     * 2 sends attrs=1&attrs=2; a null list leaves the parameter out.
     */
    @GET("family/getUserFamilyInfo")
    suspend fun getUserFamilyInfoWithAttrs(
        @Query("familyId") familyId: Long,
        @Query("attrs") attrs: List<Int>?,
    ): Resource<ApiResponse<FamilyInfo>>

    @GET("family/getUserFamilyDailyPoints")
    suspend fun getUserFamilyDailyPoints(): Resource<ApiResponse<List<SeasonScoreItem>>>

    @GET("family/getFamilyRoom")
    suspend fun getFamilyRoom(
        @Query("familyId") familyId: Long,
    ): Resource<ApiResponse<RoomsInfoRes>>

    /**
     * Paged listing: a caller that passes only currentPage gets a pageSize of 20.
     */
    @GET("family/getApplyJoinFamilyRecords")
    suspend fun getApplyJoinFamilyRecords(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int = 20
    ): Resource<ApiResponse<FamilyApplyResponse>>
}
