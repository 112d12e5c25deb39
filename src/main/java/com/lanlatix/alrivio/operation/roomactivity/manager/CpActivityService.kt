/*
 * Declares the CP room-activity operations: start, stop and fetch activity info. Implementers also
 * act as a frame that notifies RoomActivityListener observers.
 */
package com.lanlatix.alrivio.operation.roomactivity.manager

import sessiondata.ActivityInfo
import activitylistener.RoomActivityListener
import activityparam.CpActivityStartParam
import activityparam.CpActivityStopParam
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.frame.base.Resource
import app.net.ApiResponse

interface CpActivityService : FrameManager<RoomActivityListener> {

    suspend fun startCpActivity(param: CpActivityStartParam): Resource<ApiResponse<Any?>>

    suspend fun stopCpActivity(param: CpActivityStopParam): Resource<ApiResponse<Any?>>

    /**
     * forceRefresh defaults to false, so callers normally get whatever the service layer decides
     * to return.
     */
    suspend fun getCpCommonActivityInfo(uid:Long, roomId: Long, forceRefresh: Boolean = false): Resource<ApiResponse<ActivityInfo?>>
}
