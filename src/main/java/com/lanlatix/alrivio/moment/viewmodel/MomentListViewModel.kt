/*
 * Loads moment feeds, feed messages, likes, replies and topic details, and publishes each outcome
 * as a Resource on LiveData streams that views observe. Each public method launches a coroutine on
 * scope and builds a request for the lazily created MomentApi service. Most methods turn a Success
 * into Resource.Success and pass a Failure through mapServerError. Streams are shared: momentPage
 * receives the square, follow and personal feeds, and operationResult receives both topic updates
 * and moderator actions, so observers must tell results apart by what they carry. Some successful
 * calls also post dot events so that badge state is reset.
 */
package com.lanlatix.alrivio.moment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import party.error.mapServerError
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.frame.dot.DotVisibilityEvent
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.error.CommonOperationLimitError
import com.lanlatix.alrivio.module.moment.dot.getMomentDot as dotCountBus
import com.lanlatix.alrivio.module.moment.dot.getFollowDot as dotVisibilityBus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.launch
import app.moment.MomentApi
import moment2.AdminPenalizeReq
import moment2.CommentDelReq
import moment2.CommentReq
import moment2.ContentReq
import moment2.DetailReplyListReq
import moment2.LikeListReq
import moment2.LikeReq
import moment2.LikeUserInfo
import moment2.MomentLikeOperation
import moment2.MomentListReq
import moment2.MomentMsgListReq
import moment2.MomentPageData
import moment2.MomentPersonalListReq
import moment2.MomentReplyItem
import moment2.MomentReportExtraParam
import moment2.MomentTopicInfo
import moment2.ReplyResult
import moment2.TopicCounter
import moment2.TopicDetailInfo
import moment2.UpdateCommentReq
import moment2.nullIfZero
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource

/**
 * Every stream is declared as read-only LiveData but backed by a MutableLiveData, and results
 * reach these streams only through emitDefault.
 */
class MomentListViewModel : BaseViewModel() {

    /**
     * Shared by fetchMomentList, fetchMomentFollowList and fetchPersonalMoment, so the request
     * that finishes last sets its value.
     */
    val momentPage: LiveData<Resource<MomentTopicInfo>> = MutableLiveData()
    val objectList: LiveData<Resource<List<Any>>> = MutableLiveData()
    val msgList: LiveData<Resource<MomentPageData>> = MutableLiveData()
    val likeList: LiveData<Resource<List<LikeUserInfo>>> = MutableLiveData()
    val likeStatus: LiveData<Resource<MomentLikeOperation>> = MutableLiveData()
    /**
     * A success here carries ids rather than counts: likeCount holds the topic id, and for
     * moderator actions replyCount holds the reply id.
     */
    val operationResult: LiveData<Resource<TopicCounter>> = MutableLiveData()
    val commentResult: LiveData<Resource<ReplyResult>> = MutableLiveData()
    /**
     * A success carries the request that was sent, so observers learn which reply was removed
     * without reading the response body.
     */
    val deleteReplyResult: LiveData<Resource<CommentDelReq>> = MutableLiveData()
    
    val topicDetail: LiveData<Resource<TopicDetailInfo?>> = MutableLiveData()
    val detailReplyList: LiveData<Resource<List<MomentReplyItem>>> = MutableLiveData()
    
    val genericState: LiveData<Resource<Any?>> = MutableLiveData()
    val followPage: LiveData<Resource<MomentTopicInfo>> = MutableLiveData()
    val userInfo: LiveData<Resource<UserInfo>> = MutableLiveData()
    
    /**
     * Carries the raw serverCode of a CommonOperationLimitError rather than a Resource, so
     * observers get a bare code with no success or failure wrapper.
     */
    val operationLimitState: LiveData<Int> = MutableLiveData<Int>()

    /**
     * The service is looked up on first use, so building the view model does not touch
     * App.instance.networkService.
     */
    private val momentHttpService: MomentApi by lazy { App.instance.networkService.getService(MomentApi::class.java) }

    fun fetchMomentList(isRefresh: Boolean, score: Long, offset: Long) {
        scope.launch {
            // A refresh sends after = false, which asks for the newest page, while a load-more
            // sends after = true from the given score and offset.
            val momentListReq = MomentListReq(after = !isRefresh, score = score.nullIfZero(), offset = offset)
            // When the call succeeds but its data is null, nothing is emitted, and observers keep
            // the previous value.
            when (val response = momentHttpService.getSquareFeed(momentListReq)) {
                is Resource.Success -> { val data = response.data.data; data?.let { emitDefault(momentPage, Resource.Success(it)) } }
                is Resource.Failure -> { emitDefault(momentPage, Resource.Failure(mapServerError(response.error))) }
            }
        }
    }

    fun fetchMomentFollowList(isRefresh: Boolean, score: Long) {
        scope.launch {
            // Unlike the other feed calls, score is sent as given and is not passed through
            // nullIfZero.
            val momentListReq = MomentListReq(after = !isRefresh, score = score)
            when (val response = momentHttpService.followFeed(momentListReq)) {
                is Resource.Success -> {
                    val data = response.data.data
                    // Null data on success becomes a CommonDataNullError failure, so the view
                    // always gets an answer.
                    if (data == null) { emitDefault(momentPage, Resource.Failure(CommonDataNullError())) } 
                    else { emitDefault(momentPage, Resource.Success(data)); if (isRefresh) { dotVisibilityBus().post(DotVisibilityEvent(false)) } }
                }
                is Resource.Failure -> { emitDefault(momentPage, Resource.Failure(mapServerError(response.error))) }
            }
        }
    }

    fun fetchMsgList(after: Boolean, index: Int, score: Long) {
        scope.launch {
            // The page size is fixed at 50, and the index argument is not part of the request.
            val momentListReq = MomentMsgListReq(after = after, score = score.nullIfZero(), pageSize = 50)
            when (val response = momentHttpService.getFeedMessage(momentListReq)) {
                is Resource.Success -> {
                    val data = response.data.data
                    // The reply is turned into a MomentPageData whose cursor is the reply's score,
                    // for use in the next call. When after is false (the newest messages), the
                    // message badge count is reset to zero.
                    data?.let { msgInfo -> val momentPageData = MomentPageData(); momentPageData.items = msgInfo.buildInfoList(); momentPageData.cursor = msgInfo.score; emitDefault(msgList, Resource.Success(momentPageData)); if (!after) { dotCountBus().post(DotCount(count = 0)) } }
                }
                is Resource.Failure -> { emitDefault(msgList, Resource.Failure(mapServerError(response.error))) }
            }
        }
    }

    fun updateLike(topicIndex: Int, topicId: Long, isLike: Boolean) {
        scope.launch {
            val momentListReq = LikeReq(topicId = topicId, liked = isLike)
            // Before it is emitted, the returned operation is stamped with topicIndex and the
            // requested like state, so the observer can update the right row without searching.
            when (val response = momentHttpService.operateLike(momentListReq)) {
                is Resource.Success -> { response.data.data?.let { it.position = topicIndex; it.liked = isLike }; response.data.data?.let { emitDefault(likeStatus, Resource.Success(it)) } }
                is Resource.Failure -> { emitDefault(likeStatus, Resource.Failure(mapServerError(response.error))) }
            }
        }
    }

    fun fetchLikeList(page: Int, topicId: Long) {
        scope.launch {
            val squareActionReq = LikeListReq(pageNo = page, topicId = topicId)
            // Null data on success is reported as a DownloadError failure rather than being
            // dropped.
            when (val response = momentHttpService.getLikes(squareActionReq)) {
                is Resource.Success -> { response.data.data?.let { emitDefault(likeList, Resource.Success(it)) } ?: emitDefault(likeList, Resource.Failure(DownloadError())) }
                is Resource.Failure -> { emitDefault(likeList, Resource.Failure(mapServerError(response.error))) }
            }
        }
    }

    fun addComment(topicId: Long, replyUid: Long, content: String, replyId: Long?) {
        scope.launch {
            // The replyId passed in goes through nullIfZero, while replyUid is sent unchanged.
            val commentReq = CommentReq(content = ContentReq(content, null), topicId = topicId, replyId = replyId.nullIfZero(), replyUid = replyUid)
            when (val response = momentHttpService.addReply(commentReq)) {
                is Resource.Success -> { response.data.data?.let { emitDefault(commentResult, Resource.Success(it)) } }
                is Resource.Failure -> {
                    val err = response.error
                    // Limit errors go to operationLimitState as a bare server code, so only other
                    // errors show on commentResult. A success with null data emits nothing.
                    if (err is CommonOperationLimitError) { emitDefault(operationLimitState, err.serverCode) } 
                    else { emitDefault(commentResult, Resource.Failure(mapServerError(err))) }
                }
            }
        }
    }

    fun deleteMomentReply(replyId: Long, topicId: Long) {
        scope.launch {
            val commentDelReq = CommentDelReq(replyId = replyId, topicId = topicId)
            // The response body is ignored, and any success emits the original request.
            when (val response = momentHttpService.deleteReply(commentDelReq)) {
                is Resource.Success -> { emitDefault(deleteReplyResult, Resource.Success(commentDelReq)) }
                is Resource.Failure -> { emitDefault(deleteReplyResult, Resource.Failure(mapServerError(response.error))) }
            }
        }
    }

    fun updateUserMoment(topicId: Long, status: Int, see: Int) {
        scope.launch {
            val expireMomentReq = UpdateCommentReq(topicId, status, see)
            // The result carries the topic id in likeCount, which lets operationResult observers
            // find the changed topic.
            when (val response = momentHttpService.updateTopic(expireMomentReq)) {
                is Resource.Success -> { val topicCounter = TopicCounter(); topicCounter.likeCount = topicId; emitDefault(operationResult, Resource.Success(topicCounter)) }
                is Resource.Failure -> { emitDefault(operationResult, Resource.Failure(mapServerError(response.error))) }
            }
        }
    }

    fun moderatorDeleteReply(operation: Int, reportedTopicId: Long, reportedReplyId: Long, momentType: Int, reportUid: Long, topicInfo: TopicDetailInfo, detailReplyInfo: MomentReplyItem? = null) {
        scope.launch {
            // Prefer the reply found in the topic; fall back to the reply passed in
            val responseCommentInfo = topicInfo.replyInfos?.find { it.replyId == reportedReplyId } ?: detailReplyInfo
            // The operation is wrapped in a one-element list. extraParams holds the serialized
            // MomentReportExtraParam, and an empty string is sent when toJson2 returns null.
            val adminOperateReq = AdminPenalizeReq(operations = arrayListOf(operation), reportedTopicId = reportedTopicId, reportedReplyId = reportedReplyId, momentType = momentType, reportUid = reportUid, extraParams = MomentReportExtraParam(reportedTopicId, topicInfo.content.content, reportedReplyId, responseCommentInfo?.content).toJson2() ?: "")
            when (val response = momentHttpService.penalizeUser(adminOperateReq)) {
                is Resource.Success -> { val topicCounter = TopicCounter(); topicCounter.likeCount = reportedTopicId; topicCounter.replyCount = reportedReplyId; emitDefault(operationResult, Resource.Success(topicCounter)) }
                is Resource.Failure -> { emitDefault(operationResult, Resource.Failure(mapServerError(response.error))) }
            }
        }
    }

    fun fetchPersonalMoment(isRefresh: Boolean, score: Long, offset: Int, targetUid: Long) {
        scope.launch {
            val momentPersonalListReq = MomentPersonalListReq(after = !isRefresh, score = score.nullIfZero(), offset = offset, targetUid = targetUid)
            when (val response = momentHttpService.getPersonalFeed(momentPersonalListReq)) {
                is Resource.Success -> { response.data.data?.let { emitDefault(momentPage, Resource.Success(it)) } ?: emitDefault(momentPage, Resource.Failure(DownloadError(response.data.message.toString()))) }
                is Resource.Failure -> { emitDefault(momentPage, Resource.Failure(mapServerError(response.error))) }
            }
        }
    }

    fun fetchPersonInfo(uid: Long) {
        scope.launch {
            // Goes through ProfileModule instead of the moment service, asking for a single uid
            // with false and null as the other two arguments.
            when (val response = ProfileModule.instance.fetchUserInfos(setOf(uid), false, null)) {
                is Resource.Success -> { response.data[uid]?.let { emitDefault(userInfo, Resource.Success(it)) } }
                is Resource.Failure -> { }
            }
        }
    }

    fun getDetailReplyList(topicId: Long, pageNo: Int, isRefresh: Boolean) {
        scope.launch {
            // The topic detail is fetched only on refresh, and the detail call finishes before the
            // replies are requested, because both run in order in one coroutine.
            if (isRefresh) {
                when (val response = momentHttpService.getTopic(topicId)) {
                    is Resource.Success -> { emitDefault(topicDetail, Resource.Success(response.data.data?.topicDetailInfo)) }
                    is Resource.Failure -> { emitDefault(topicDetail, Resource.Failure(mapServerError(response.error))) }
                }
            }
            val request = DetailReplyListReq(pageNo, topicId)
            // A null or empty reply list is sent as a DownloadError failure that holds the server
            // message and code, so an empty page looks like a failure to observers.
            when (val response = momentHttpService.getReplies(request)) {
                is Resource.Success -> { response.data.data?.takeIf { it.isNotEmpty() }?.let { emitDefault(detailReplyList, Resource.Success(it)) } ?: emitDefault(detailReplyList, Resource.Failure(DownloadError(response.data.message.toString(), response.data.code))) }
                is Resource.Failure -> { emitDefault(detailReplyList, Resource.Failure(mapServerError(response.error))) }
            }
        }
    }
}
