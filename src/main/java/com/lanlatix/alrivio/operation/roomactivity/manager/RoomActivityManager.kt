/*
 * Wraps the room-activity HTTP service and keeps the host-controlled activity info for the current
 * room. Start and stop calls forward to the service. On success, they update the cached activity
 * only when the ids match. Fetching info caches host-controlled activities. Cache and status
 * changes are posted through the frame's post queue and then dispatched to every
 * RoomActivityListener as activityInfoUpdated.
 */
package com.lanlatix.alrivio.operation.roomactivity.manager

import activity.error.mapServerError
import sessiondata.ActivityInfo
import activitylistener.RoomActivityListener
import activityparam.CpActivityStartParam
import activityparam.CpActivityStopParam
import activityservice.RoomActivityHttpService
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.operation.roomactivity.data.ActivityStartRule
import com.lanlatix.alrivio.module.operation.roomactivity.data.ActivityStatus
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.frame.base.Resource
import app.net.ApiResponse

internal class RoomActivityManager : BaseFrame<RoomActivityListener>(), CpActivityService {

    /**
     * Created on first use, so the network service is looked up only when a call is made.
     */
    private val roomActivityService by lazy {
        App.getInstance().networkService.getService(RoomActivityHttpService::class.java)
    }

    /**
     * 当前获取到的主持人控制的房间活动信息。
     */
    var currentActivityInfo: ActivityInfo? = null

    override suspend fun startCpActivity(param: CpActivityStartParam): Resource<ApiResponse<Any?>> {
        return when (val result = roomActivityService.startCpActivity(param)) {
            is Resource.Success -> {
                // Only the cached activity with the same id is touched. Without a cached match,
                // success still returns, but no status update is posted.
                currentActivityInfo?.takeIf { param.activityId == it.id }?.let {
                    it.remainingTime = 0
                    scheduleStatusUpdate(ActivityStatus.Running)
                }
                result
            }
            is Resource.Failure -> Resource.Failure(mapServerError(result.error))
        }
    }

    override suspend fun stopCpActivity(param: CpActivityStopParam): Resource<ApiResponse<Any?>> {
        return when (val result = roomActivityService.stopCpActivity(param)) {
            is Resource.Success -> {
                currentActivityInfo?.takeIf { param.activityId == it.id }?.let {
                    it.remainingTime = 0
                    scheduleStatusUpdate(ActivityStatus.Waiting)
                }
                result
            }
            is Resource.Failure -> Resource.Failure(mapServerError(result.error))
        }
    }

    override suspend fun getCpCommonActivityInfo(uid:Long, roomId: Long, forceRefresh: Boolean): Resource<ApiResponse<ActivityInfo?>> {
        // uid is not sent to the service. It is used only to check whether the caller is the room
        // owner.
        return when (val result = roomActivityService.getCpCommonActivityInfo(roomId, forceRefresh)) {
            is Resource.Success -> {
                // A successful response with no data is turned into a failure.
                val data = result.data.data ?: return Resource.Failure(CommonDataNullError())
                // Only activities started under host control are cached. Other start rules return
                // without touching currentActivityInfo.
                if (data.startRule == ActivityStartRule.ACTIVITY_START_PK_BY_HOST_CONTROL.rule) {
                    scheduleHostActivityUpdate(uid,data)
                }
                result
            }
            is Resource.Failure -> result
        }
    }

    fun scheduleHostActivityUpdate(uid: Long, activityInfo: ActivityInfo) {
        post({
            applyHostControlActivityInfo(uid, this, activityInfo)
        })
    }

    fun scheduleStatusUpdate(status: ActivityStatus) {
        post({
            applyHostControlStatusUpdate(this,status)
        })
    }

    /**
     * Nothing is cached unless the room owner uid is known and equals uid. The same ActivityInfo
     * object returned to the caller is stored and then changed here.
     */
    private fun applyHostControlActivityInfo(
        uid: Long,
        manager: RoomActivityManager,
        activityInfo: ActivityInfo
    ) {
        val ownerUid = RoomModule.getOwnerUid()
        if (ownerUid == null || uid != ownerUid) return
        manager.currentActivityInfo = activityInfo

        // remainingTime is set to the time elapsed since start. For example, with startTime 1000
        // and a current time of 4000 it becomes 3000. A start time of zero or one in the future
        // gives 0.
        if (activityInfo.startTime > 0 && System.currentTimeMillis() >= activityInfo.startTime) {
            activityInfo.remainingTime = System.currentTimeMillis() - activityInfo.startTime
        } else {
            activityInfo.remainingTime = 0
        }
        manager.dispatch {
            it.activityInfoUpdated(activityInfo)
        }
    }

    private fun applyHostControlStatusUpdate(
        manager: RoomActivityManager,
        status: ActivityStatus
    ) {
        // With no cached activity, the status is dropped and listeners are not notified.
        val activityInfo = manager.currentActivityInfo ?: return
        activityInfo.status = status.status
        manager.dispatch {
            it.activityInfoUpdated(activityInfo)
        }
    }
}
