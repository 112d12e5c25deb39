package com.lanlatix.alrivio.wallet.manager

import billing.ChargeNotify
import billing.CoinConsumeRecord
import billing.CoinSellRecord
import billing.DiamondRecord
import billing.DiamondTransferRecord
import billing.DiamondTransferRecordItem
import billing.GameCoinsRecord
import billing.PayerMaxOrder
import billing.RechargeRecord
import billing.WalletInfo
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.frame.base.Resource
import listener.ChargeNotifyListener
import app.net.ApiResponse

/**
 * Obtained through getWalletManager; its listener type is ChargeNotifyListener.
 */
interface WalletManager : FrameManager<ChargeNotifyListener> {
    /**
     * The only synchronous query; every other lookup suspends and reports its outcome through
     * Resource.
     */
    fun getBalance(currency: Currency): Long

    suspend fun checkPayPassword(
        type: Int,
        password: String
    ): Resource<Boolean>

    /**
     * Takes several order ids at once; the whole batch comes back as one Resource.
     */
    suspend fun fetchOrderStatus(
        xdIds: List<Int>,
        uid: Long
    ): Resource<out List<ChargeNotify>>

    suspend fun getBalances(currencies: Set<Currency>): Resource<out Map<Currency, Long>>

    suspend fun fetchBonusRecords(): Resource<out ApiResponse<List<DiamondTransferRecordItem>>>

    suspend fun getBannerList(): Resource<out List<BannerInfo>>

    suspend fun getMaxWithdrawable(currency: Currency): Resource<Long>

    fun reset()

    suspend fun fetchRechargeOptions(): Resource<out ApiResponse<List<RechargeRecord>>>

    suspend fun hasPendingOrder(xdId: Long): Resource<Boolean>

    suspend fun fetchWalletInfo(): Resource<WalletInfo>

    suspend fun fetchCoinRecords(type: Int): Resource<out ApiResponse<List<GameCoinsRecord>>>

    suspend fun fetchTransactionHistory(): Resource<out ApiResponse<List<DiamondRecord>>>

    /**
     * The only paged history query; the other record fetches take no page arguments.
     */
    suspend fun fetchGiftRecords(page: Int, count: Int): Resource<out ApiResponse<List<GameCoinsRecord>>>

    suspend fun fetchRechargeRecords(xuid: Long): Resource<out ApiResponse<List<DiamondTransferRecord>>>

    suspend fun fetchWithdrawRecords(xuid: Long): Resource<out ApiResponse<List<CoinSellRecord>>>

    suspend fun fetchConsumptionHistory(): Resource<out ApiResponse<List<CoinConsumeRecord>>>

    suspend fun fetchPayInfo(orderId: String): Resource<PayerMaxOrder>

    /**
     * Delete and cancel both take the order id and return an untyped ApiResponse.
     */
    suspend fun deleteOrder(id: Long): Resource<out ApiResponse<Any>>

    suspend fun cancelOrder(id: Long): Resource<out ApiResponse<Any>>

    fun setDefaultCurrency(currency: Currency)
}
