package stat

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import event.WebSocketEvent
import retrofit2.http.Body
import retrofit2.http.POST

/** The stat server's endpoints (CHOSEN path: the tree names none). */
interface StatHttpService {
    /** One web socket event (connect, failure, timeout, rtt), with the reporter's uid, channel and network type. */
    @POST("stat/websocket_event")
    suspend fun report(@Body event: WebSocketEvent): Resource<ApiResponse<Any>>
}
