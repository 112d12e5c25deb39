package com.lanlatix.alrivio.moment.manager

import app.moment.MomentApi
import app.moment2.MomentPublishListener
import app.net.ApiResponse
import com.lanlatix.alrivio.App
import com.lanlatix.frame.base.Resource
import moment2.MomentListReq
import moment2.MomentPersonalListReq
import moment2.MomentTopicInfo
import moment2.PubTopicReq
import java.util.concurrent.CopyOnWriteArrayList

@get:JvmName("momentManagerValue")
private val momentManager by lazy { MomentManager() }

/**
 * The one moment manager of the process, made on first use.
 */
fun getMomentManager(): MomentManager = momentManager

/**
 * Publishes moments and tells the registered lists about it, and fetches the first page of the
 * square, a user's and the followed users' moments.
 */
class MomentManager {

    private val momentHttpService by lazy { App.getInstance().networkService.create(MomentApi::class.java) }

    private val publishListeners = CopyOnWriteArrayList<MomentPublishListener>()

    fun addMomentPublishListener(listener: MomentPublishListener) {
        publishListeners.addIfAbsent(listener)
    }

    fun removeMomentPublishListener(listener: MomentPublishListener) {
        publishListeners.remove(listener)
    }

    /**
     * Listeners hear of a publish only when the server took it, on the caller's thread.
     */
    suspend fun publishMoment(request: PubTopicReq): Resource<Any> {
        return when (val result = momentHttpService.addTopic(request)) {
            is Resource.Success -> {
                publishListeners.forEach { it.onMomentPublished() }
                Resource.Success(result.data)
            }
            is Resource.Failure -> result
        }
    }

    suspend fun getMomentFeed(): Resource<ApiResponse<MomentTopicInfo>> =
        momentHttpService.getSquareFeed(MomentListReq(after = false, score = null))

    suspend fun getUserMoments(uid: Long): Resource<ApiResponse<MomentTopicInfo>> =
        momentHttpService.getPersonalFeed(MomentPersonalListReq(after = false, score = null, targetUid = uid))

    suspend fun getFollowingMoments(): Resource<ApiResponse<MomentTopicInfo>> =
        momentHttpService.followFeed(MomentListReq(after = false, score = null))
}
