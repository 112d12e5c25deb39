/*
 * Retrofit service for a payment report flow. getNeedReportOrders fetches the orders the server
 * lists, updateOrderReportStatus posts with the order id in the query string rather than a body,
 * and reportAppId posts a ReportAppIdReq body. Each is a suspend call whose result comes wrapped
 * in Resource and ApiResponse.
 */
package payment.report

import com.lanlatix.frame.base.Resource
import app.net.ApiResponse
import billing.OrderInfo
import retrofit2.http.Body
import app.http.RequestFlag
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import report.install.ReportAppIdReq

interface PayermaxReportApi {
    /**
     * 更新订单上报状态
     * [orderId] 订单号
     */
    @POST("payermax/updateOrderReportStatus")
    suspend fun updateOrderReportStatus(
        @Query("orderId") orderId: String,
    ): Resource<ApiResponse<Any>>

    /**
     * 上报 AppId
     */
    @RequestFlag
    @POST("user/reportAppid")
    suspend fun reportAppId(
        @Body request: ReportAppIdReq
    ): Resource<ApiResponse<Any>>

    /**
     * 获取需上报订单列表
     */
    @GET("payermax/getNeedReportOrders")
    suspend fun getNeedReportOrders(): Resource<ApiResponse<List<OrderInfo>>>
}
