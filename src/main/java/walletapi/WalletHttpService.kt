package walletapi

import app.net.ApiResponse
import billing.ChargeNotify
import billing.CreateOrderReq
import billing.CreateOrderRes
import billing.CoinConsumeRecord
import billing.CoinSellRecord
import billing.DiamondRecord
import billing.DiamondTransferRecord
import billing.DiamondTransferRecordItem
import billing.GameCoinsRecord
import billing.PayerMaxOrder
import billing.RechargeListReq
import billing.RechargeListRes
import billing.RechargeRecord
import billing.VerifyOrderReq
import billing.WalletInfo
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The wallet's server calls (balances, order and record history, exchange options, third-party pay
 * channels, recharge orders). Every call returns an ApiResponse wrapped in Resource. Paths are this build's choice:
 * the tree does not give them.
 */
interface WalletHttpService {
    /** Balances of the signed-in user; currency is a comma-separated list of Currency.value codes. */
    @GET("wallet/currency")
    suspend fun getCurrency(@Query("currency") currency: String): Resource<ApiResponse<WalletInfo>>

    /** Coin-to-game-coin exchange options offered to this app version (AppInfo's version code). */
    @GET("wallet/gameCoinsExchangeConfig")
    suspend fun getRechargeRecords(@Query("versionCode") versionCode: Long): Resource<ApiResponse<List<DiamondTransferRecordItem>>>

    /** Recharge order history. */
    @GET("wallet/rechargeRecords")
    suspend fun getRechargeOptions(): Resource<ApiResponse<List<RechargeRecord>>>

    /** Coins sold to other users. */
    @GET("wallet/coinSellRecords")
    suspend fun getCoinSellRecords(): Resource<ApiResponse<List<CoinSellRecord>>>

    /** Diamond-to-coin exchange options offered to this app version (AppInfo's version code). */
    @GET("wallet/diamondExchangeConfig")
    suspend fun getWithdrawRecords(@Query("versionCode") versionCode: Long): Resource<ApiResponse<List<DiamondTransferRecord>>>

    /** Game coin and lucky coin history, page by page. */
    @GET("wallet/luckyCoinsRecords")
    suspend fun getGameCoinsRecords(
        @Query("type") page: Int,
        @Query("limit") pageSize: Int
    ): Resource<ApiResponse<List<GameCoinsRecord>>>

    /** Coins spent. */
    @GET("wallet/coinConsumeRecords")
    suspend fun getCoinConsumeRecords(): Resource<ApiResponse<List<CoinConsumeRecord>>>

    /** Diamond income. */
    @GET("wallet/diamondRecords")
    suspend fun getDiamondRecords(): Resource<ApiResponse<List<DiamondRecord>>>

    /** Game coin history of one currency type. */
    @GET("wallet/gameCoinsRecords")
    suspend fun getCoinRecords(@Query("currencyType") type: Int): Resource<ApiResponse<List<GameCoinsRecord>>>

    /** Third-party pay channels open for this app (type) in this country (extra). */
    @GET("wallet/thirdPayChannels")
    suspend fun getThirdPayChannels(
        @Query("appId") type: String,
        @Query("country") extra: String
    ): Resource<ApiResponse<List<String>>>

    @GET("payermax/queryOrder")
    suspend fun queryPayerMaxOrder(@Query("orderId") payInfo: String): Resource<ApiResponse<PayerMaxOrder>>

    /** Charges credited to the user in the given currencies (Currency.value codes). */
    @GET("wallet/chargeNotify")
    suspend fun getUserChargeNotify(
        @Query("uid") userId: Long,
        @Query("currencies") orderIds: List<Int>
    ): Resource<ApiResponse<List<ChargeNotify>>>

    /** Exchanges diamonds for coins with the option of this id. */
    @POST("wallet/diamondExchange")
    suspend fun cancelOrder(@Query("id") orderId: Long): Resource<ApiResponse<Any>>

    /** Exchanges coins for game coins with the option of this id. */
    @POST("wallet/gameCoinsExchange")
    suspend fun deleteOrder(@Query("id") orderId: Long): Resource<ApiResponse<Any>>

    /** Whether the coin merchant entrance shows for this user. */
    @GET("wallet/merchantEntrance")
    suspend fun showMerchantEntrance(@Query("uid") userId: Long): Resource<ApiResponse<Boolean>>

    /** Recharge products of the asked pay channels (PayManager). */
    @POST("pay/rechargeList")
    suspend fun queryRechargeList(@Body req: RechargeListReq): Resource<ApiResponse<RechargeListRes>>

    @POST("pay/createOrder")
    suspend fun createOrder(@Body req: CreateOrderReq): Resource<ApiResponse<CreateOrderRes>>

    @POST("pay/verifyOrder")
    suspend fun verifyOrder(@Body req: VerifyOrderReq): Resource<ApiResponse<Any?>>
}
