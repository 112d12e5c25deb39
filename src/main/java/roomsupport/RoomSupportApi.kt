package roomsupport

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.POST
import room.partner.RoomSupportAddPartnerReq

/**
 * The room-support service: adds a user (by uid) to the caller's room-support partners.
 */
interface RoomSupportApi {
    @POST("room/support/addPartner")
    suspend fun addPartner(@Body req: RoomSupportAddPartnerReq): Resource<ApiResponse<Any>>
}
