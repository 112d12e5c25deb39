package com.lanlatix.alrivio.network

import app.net.ApiResponse
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.socket.annotation.Uri
import retrofit2.http.Body

/** The socket ping NetworkManager sends while logged in: keeps the server's view of the user current. */
interface PingApi {
    @Uri("PING")
    suspend fun sendPing(@Body req: PingReq): Resource<ApiResponse<PingRsp>>
}

/**
 * CHOSEN JSON names. params: key 0 "1" in the foreground / "0" in the background, key 1 the
 * current room id ("" when none); rtcSupport: what the media layer reports it supports.
 */
data class PingReq(
    @SerializedName("params") val params: HashMap<Int, String>,
    @SerializedName("rtc_support") val rtcSupport: Any?,
)

/** The next ping period in ms, and the room the server holds the user in (0 or absent: none). */
data class PingRsp(
    @SerializedName("interval") val interval: Long? = null,
    @SerializedName("room_id") val roomId: Long? = null,
)
