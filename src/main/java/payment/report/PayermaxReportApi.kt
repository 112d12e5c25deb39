package payment.report

import com.lanlatix.frame.base.Resource
import app.net.ApiResponse
import billing.OrderInfo
import retrofit2.http.Body as a_2
import app.http.RequestFlag as b_2
import retrofit2.http.GET as g_2
import retrofit2.http.POST as p
import retrofit2.http.Query as u_2
import report.install.ReportAppIdReq

/**
 * These are the payermax order report calls plus the AppId report. Every call returns an
 * ApiResponse wrapped in Resource.
 */
interface PayermaxReportApi {
    /**
     * 更新订单上报状态
     * [orderId] 订单号
     */
    @p("payermax/updateOrderReportStatus")
    suspend fun updateOrderReportStatus(
        @u_2("orderId") orderId: String,
    ): Resource<ApiResponse<Any>>

    /**
     * 上报 AppId
     */
    @b_2
    @p("user/reportAppid")
    suspend fun reportAppId(
        @a_2 request: ReportAppIdReq
    ): Resource<ApiResponse<Any>>

    /**
     * 获取需上报订单列表
     */
    @g_2("payermax/getNeedReportOrders")
    suspend fun getNeedReportOrders(): Resource<ApiResponse<List<OrderInfo>>>
}
