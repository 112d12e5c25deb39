package com.lanlatix.alrivio.call.api

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import joincall.JoinCallReq
import joincall.JoinCallRes
import retrofit2.http.Body
import retrofit2.http.POST

/** The 1-to-1 call room on the server: joining gives the media token and rtc type. Paths CHOSEN. */
interface CallApi {
    @POST("call/join_call")
    suspend fun joinCall(@Body request: JoinCallReq): Resource<out ApiResponse<JoinCallRes>>

    /** Leaves the call room; the body is the room joined. */
    @POST("call/leave_call")
    suspend fun leaveCall(@Body request: JoinCallReq): Resource<out ApiResponse<Any>>
}
