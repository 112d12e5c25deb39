/*
 * Keeps the current user's family record and the count of unhandled join applications in memory,
 * reading and changing family data through the family HTTP API and reporting each change to
 * registered observers. Each API call returns a Resource; most failures pass through the family
 * error mapper, while leaveFamily, review and the application-count request return the raw
 * failure. Calls that concern the user's own family refresh the cached FamilyInfo through private
 * suspend helpers, which set the field and dispatch observer callbacks inside
 * withContext(coroutineContext). A room message subscriber registered at construction forwards
 * top-room notifications to observers.
 */
package com.lanlatix.alrivio.family.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.family.constant.FamilyJoinNeedReviewError
import com.lanlatix.alrivio.family.constant.NotExistFamilyError
import com.lanlatix.alrivio.family.constant.NotFamilyOwnerError
import com.lanlatix.alrivio.family.data.FamilyJoinOrLeaveType
import com.lanlatix.alrivio.module.family.data.FamilyJoinMode
import com.lanlatix.alrivio.module.family.data.FamilyReviewOp
import com.lanlatix.alrivio.module.message.dot.messageDotBus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.TopFamilyRoomNotify
import family.mapError as mapFamilyError
import family.api.FamilyApi
import app.log.Logger
import friend.family.FamilyInfo
import familydata.FamilyReviewRequest
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success
import familyrequest.FamilyInfoRequest
import familyrequest.FamilyJoinLeaveRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FamilyManager : BaseFrame<FamilyManagerObserver>(), FamilyManagerService {

    /**
     * Lazy, so the API service is looked up on first use rather than when the manager is
     * constructed.
     */
    private val familyHttpService by lazy {
        App.instance.networkService.getService(FamilyApi::class.java)
    }

    private inner class TopFamilyRoomListener : UriSubscriber<TopFamilyRoomNotify>() {
        override val uri: String = "FAMILY_TOP_ROOM"

        /**
         * Null notifications are dropped here, which lets onReceive take a non-null value.
         */
        override fun filter(data: TopFamilyRoomNotify?): Boolean {
            return data != null
        }

        override fun onReceive(data: TopFamilyRoomNotify) {
            handleTopFamilyRoomNotify(data)
        }
    }

    private val topRoomListener = TopFamilyRoomListener()

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this registration
     * relies on topRoomListener being declared above it; moving the block higher would register
     * null.
     */
    init {
        RoomModule.registerMessageHandler(topRoomListener)
    }

    /**
     * Cached family of the signed-in user; null means no family is known, for example after
     * leaving or after the server reports the family no longer exists.
     */
    private var myFamilyInfo: FamilyInfo? = null
    /**
     * Null while the user is not known to be an owner or the last fetch failed; clear() sets it to
     * 0 instead.
     */
    private var applyJoinUnHandleNum: Int? = null

    override suspend fun updateFamily(
        coverUrl: String?,
        name: String?,
        announcement: String?,
        joinMode: FamilyJoinMode?,
        requirementLevel: Int?
    ): Resource<FamilyInfo> {
        // The request takes name first, then coverUrl, unlike this method's parameter order; tag
        // is always null on update, and a null joinMode sends a null mode.
        val result = familyHttpService.updateFamily(FamilyInfoRequest(
            name,
            coverUrl,
            announcement,
            null,
            joinMode?.mode,
            requirementLevel
        ))
        Logger.i("tag_family_create", "updateFamily, coverUrl:$coverUrl, " +
                "name:$name, announcement:$announcement, joinMode:$joinMode, " +
                "requirementLevel:$requirementLevel", result)
        val response = when (result) {
            is Success -> result.value
            is Failure -> {
                val mapError = mapFamilyError(result.error)
                return Failure(mapError)
            }
        }
        // A successful response without data becomes CommonDataNullError and leaves the cache
        // untouched.
        val data = response.data ?: return Failure(CommonDataNullError())
        updateMyFamilyInfo(data)
        return Success(data)
    }

    override suspend fun leaveFamily(familyId: Long): Resource<Any> {
        // A failed leave is returned without error mapping; on success the cache is cleared and a
        // placeholder Object is returned.
        val leaveResult = familyHttpService.joinLeaveFamily(FamilyJoinLeaveRequest(familyId, FamilyJoinOrLeaveType.LEAVE.type))
        if (leaveResult is Failure) {
            return leaveResult
        }
        updateMyFamilyInfo(null)
        return Success(Object())
    }

    override suspend fun createFamily(
        coverUrl: String,
        name: String,
        tag: String,
        announcement: String,
        joinMode: FamilyJoinMode,
        requirementLevel: Int
    ): Resource<FamilyInfo> {
        val result = familyHttpService.createFamily(FamilyInfoRequest(
            name,
            coverUrl,
            announcement,
            tag,
            joinMode.mode,
            requirementLevel
        ))
        Logger.i("tag_family_create", "createFamily, coverUrl:$coverUrl, " +
                "name:$name, tag:$tag, announcement:$announcement, joinMode:$joinMode," +
                " requirementLevel:$requirementLevel", result)
        val response = when (result) {
            is Success -> result.value
            is Failure -> {
                val mapError = mapFamilyError(result.error)
                return Failure(mapError)
            }
        }
        val data = response.data ?: return Failure(CommonDataNullError())
        updateMyFamilyInfo(data)
        return Success(data)
    }

    override suspend fun review(requestId: Int, reviewOp: FamilyReviewOp): Resource<Any> {
        // On success the pending count drops by one only if it is above zero, so 3 becomes 2 and
        // observers are told, while 0 or null stays as it is.
        val result = familyHttpService.adminReview(FamilyReviewRequest(requestId, reviewOp.op))
        if (result is Success) {
            // 更新未处理数
            withContext(coroutineContext) {
                applyJoinUnHandleNum?.takeIf { it > 0 }?.let { count ->
                    updateApplyJoinFamilyUnHandleNumChanged(count - 1)
                }
            }
        }
        return result
    }

    override suspend fun getApplyJoinFamilyUnHandleNum(): Resource<Int> {
        // Fast path: a cached non-owner fails without any network call; with no cache, or a cached
        // owner, the user's family is fetched again below.
        myFamilyInfo?.let {familyInfo ->
            if (!familyInfo.isOwner) {
                updateApplyJoinFamilyUnHandleNumChanged(null)
                return Failure(NotFamilyOwnerError())
            }
        }
        // This lookup also refreshes the cached FamilyInfo, so ownership is checked against
        // current server data.
        when (val detailResult = getUserFamilyInfo(ProfileModule.instance.getSelfUserId())) {
            is Success -> {
                val familyInfo = detailResult.value
                if (familyInfo.isOwner) {
                    when (val result = familyHttpService.getApplyJoinFamilyNum()) {
                        is Success -> {
                            // A missing count in a successful response is treated as 0, which
                            // still posts a dot count of 0.
                            val num = result.value.data ?: 0
                            updateApplyJoinFamilyUnHandleNumChanged(num)
                            return Success(num)
                        }
                        is Failure -> {
                            // Every failure path resets the count to null so observers stop
                            // showing a stale number.
                            updateApplyJoinFamilyUnHandleNumChanged(null)
                            return result
                        }
                    }
                } else {
                    updateApplyJoinFamilyUnHandleNumChanged(null)
                    return Failure(NotFamilyOwnerError())
                }
            }
            is Failure -> {
                updateApplyJoinFamilyUnHandleNumChanged(null)
                return detailResult
            }
        }
    }

    override suspend fun getUserFamilyInfo(userId: Long): Resource<FamilyInfo> {
        val result = familyHttpService.getUserFamilyInfoByUid(userId)
        val response = when (result) {
            is Success -> result.value
            is Failure -> {
                val mapError = mapFamilyError(result.error)
                // The cache is touched only for the signed-in user: a missing family clears it and
                // a successful lookup replaces it.
                if (mapError is NotExistFamilyError && userId == ProfileModule.instance.getSelfUserId()) {
                    updateMyFamilyInfo(null)
                }
                return Failure(mapError)
            }
        }
        val familyInfo = response.data ?: return Failure(CommonDataNullError())
        if (userId == ProfileModule.instance.getSelfUserId()) {
            updateMyFamilyInfo(familyInfo)
        }
        return Success(familyInfo)
    }

    override fun clear() {
        // Runs asynchronously, so the fields may still hold old values right after clear()
        // returns; no observers are notified.
        launch {
            myFamilyInfo = null
            applyJoinUnHandleNum = 0
        }
    }

    override suspend fun joinFamily(familyId: Long): Resource<FamilyInfo> {
        val joinResult = familyHttpService.joinLeaveFamily(FamilyJoinLeaveRequest(
            familyId,
            FamilyJoinOrLeaveType.JOIN.type
        ))
        // A successful join with no data means the request is waiting for review.
        val familyInfo = when (joinResult) {
            is Success -> joinResult.value.data
            is Failure -> return Failure(mapFamilyError(joinResult.error))
        }
        // Called even when familyInfo is null, so a pending join clears any cached family before
        // FamilyJoinNeedReviewError is returned.
        updateMyFamilyInfo(familyInfo)
        return if (familyInfo != null) Success(familyInfo) else Failure(FamilyJoinNeedReviewError())
    }

    private fun handleTopFamilyRoomNotify(notify: TopFamilyRoomNotify) {
        dispatch {
            it.onFamilyNotify(notify)
        }
    }

    /**
     * Passing null still dispatches onFamilyLevelChanged(null) but posts no dot count.
     */
    private suspend fun updateApplyJoinFamilyUnHandleNumChanged(num: Int?) {
        withContext(coroutineContext) {
            applyJoinUnHandleNum = num
            num?.let {
                messageDotBus().post(DotCount(num))
            }
            dispatch {
                it.onFamilyLevelChanged(num)
            }
        }
    }

    private suspend fun updateMyFamilyInfo(familyInfo: FamilyInfo?) {
        withContext(coroutineContext) {
            myFamilyInfo = familyInfo
            dispatch {
                it.onFamilyInfoChanged(familyInfo)
            }
        }
    }

    override suspend fun getFamilyInfo(familyId: Long, uids: List<Int>?): Resource<FamilyInfo> {
        val result = familyHttpService.getUserFamilyInfoWithAttrs(familyId, uids)
        val response = when (result) {
            is Success -> result.value
            is Failure -> {
                // The mapped error is returned whether or not the cache was cleared.
                val mapError = mapFamilyError(result.error)
                // 如果家族不存在了要删除当前缓存中的家族ID
                if (mapError is NotExistFamilyError) {
                    // The cache is cleared only when the missing family is the cached one.
                    if (myFamilyInfo?.familyId == familyId) {
                        updateMyFamilyInfo(null)
                    }
                }
                return Failure(mapError)
            }
        }
        val familyInfo = response.data ?: return Failure(CommonDataNullError())
        // 更新家族信息
        if (!familyInfo.isMember && myFamilyInfo?.familyId != familyId) {
            return Success(familyInfo)
        }
        updateMyFamilyInfo(familyInfo)
        return Success(familyInfo)
    }

    override fun isFamilyMember(familyId: Long): Boolean {
        // Both checks read the cache only, so a null cache or a different familyId gives false
        // without a network call.
        return myFamilyInfo?.familyId == familyId && myFamilyInfo?.isMember == true
    }

    override fun isFamilyOwner(familyId: Long): Boolean {
        return myFamilyInfo?.familyId == familyId && myFamilyInfo?.isOwner == true
    }
}
