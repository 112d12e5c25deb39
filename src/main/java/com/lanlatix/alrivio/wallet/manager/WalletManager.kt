/*
 * Fetches wallet balances, records and order data from the wallet HTTP service, and keeps a
 * per-currency balance cache for the signed-in user. Pushed wallet snapshots and every successful
 * currency query pass through cacheCurrencies, which fills the cache and dispatches
 * onCurrencyChanged to registered ChargeNotifyListeners. Charge notices for the own user are
 * dispatched as onChargeNotify. Merchant notices are queued and shown one at a time as float
 * views, and the next one starts only after the current view is gone. Regained connectivity
 * refetches wallet info, and a recharge-package config flag decides whether setDefaultCurrency
 * opens a recharge dialog or the wallet page.
 */
package com.lanlatix.alrivio.wallet.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import walletapi.WalletHttpService
import billing.ChargeNotify
import billing.CoinConsumeRecord
import billing.CoinSellRecord
import billing.DiamondRecord
import billing.DiamondTransferRecord
import billing.DiamondTransferRecordItem
import billing.GameCoinsRecord
import billing.MerchantNotify
import billing.PayerMaxOrder
import billing.RechargeRecord
import billing.WalletInfo
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.NetworkStateListener
import com.lanlatix.frame.util.registerNetworkListener
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.alrivio.config.GlobalConfigCallback
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.view.floatview.PurchaseCoinFloatView
import floatdata.PurchaseCoinFloatData
import floatview.FloatViewFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ChargeNotifyListener
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.AppError as ResourceError
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

/**
 * Creating an instance subscribes to the network monitor, the three push URIs and the
 * recharge-package config in init, so listeners start receiving as soon as it exists.
 */
class WalletManager : BaseFrame<ChargeNotifyListener>(), IWalletManager, NetworkStateListener,
    GlobalConfigCallback {

    /**
     * Resolved lazily, so the service is looked up only on the first HTTP call.
     */
    private val walletHttpService: WalletHttpService by lazy {
        App.instance.networkService.getService(WalletHttpService::class.java)
    }

    /**
     * Concurrent map because it is written by push callbacks and by coroutine results; a currency
     * never fetched has no entry, which getBalance reports as 0.
     */
    private val currencyCache = ConcurrentHashMap<Currency, Long>()
    /**
     * Merchant notices waiting to be shown; together with purchaseNoticeShowing it keeps at most
     * one purchase float view up at a time.
     */
    private var purchaseCoinQueue = LinkedList<MerchantNotify>()
    private var purchaseNoticeShowing = false
    /**
     * Set only by onConfigLoaded; it is true when the recharge-package config list is non-empty.
     */
    private var rechargePackageEnabled = false
    private val floatViewFactory by lazy { FloatViewFactory() }

    private val currencyListener = object : UriSubscriber<WalletInfo>() {
        override fun filter(data: WalletInfo?): Boolean {
            // Null payloads are dropped here, so onReceive always gets a WalletInfo.
            return data != null
        }

        override fun onReceive(data: WalletInfo) {
            cacheCurrencies(data)
        }

        override val uri: String = "CURRENCY_NOTIFY"
    }

    private val merchantListener = object : UriSubscriber<MerchantNotify>() {
        override fun filter(data: MerchantNotify?): Boolean {
            return data != null
        }

        override fun onReceive(data: MerchantNotify) {
            handlePurchaseCoinNotify(data)
        }

        override val uri: String = "MERCHANT_IM"
    }

    private val userChargeNotify = object : UriSubscriber<ChargeNotify>() {
        override fun filter(data: ChargeNotify?): Boolean {
            // Only charge notices addressed to the signed-in user reach the listeners; notices for
            // other user ids are discarded.
            return data != null && data.userId == ProfileModule.selfUserId
        }

        override fun onReceive(data: ChargeNotify) {
            dispatch {
                it.onChargeNotify(data)
            }
        }

        override val uri: String = "URI_COIN_CHARGE_NOTIFY"
    }

    /**
     * Any cached config is applied first, so the flag is correct before the first callback; the
     * callback registration then covers later loads.
     */
    init {
        registerNetworkListener(this)
        App.instance.networkService.subscribe(currencyListener)
        App.instance.networkService.subscribe(merchantListener)
        App.instance.networkService.subscribe(userChargeNotify)
        globalConfigManager.getCachedConfigs(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE)?.let {
            onConfigLoaded(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, it)
        }
        globalConfigManager.addConfigCallback(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, this)
    }

    override fun onConfigLoaded(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_RECHARGE_PACKAGE) {
            // An empty list disables the recharge package; any list with at least one entry
            // enables it.
            rechargePackageEnabled = config.isNotEmpty()
        }
    }

    override fun reset() {
        // The returned Resource is discarded; the refetch matters only for its side effect of
        // updating the cache and notifying listeners.
        launch { fetchWalletInfo() }
    }

    override suspend fun fetchRechargeRecords(userId: Long): Resource<ApiResponse<List<DiamondTransferRecordItem>>> {
        return walletHttpService.getRechargeRecords(userId)
    }

    override suspend fun fetchRechargeOptions(): Resource<ApiResponse<List<RechargeRecord>>> {
        return walletHttpService.getRechargeOptions()
    }

    override suspend fun fetchTransactionHistory(): Resource<ApiResponse<List<CoinSellRecord>>> {
        return walletHttpService.getCoinSellRecords()
    }

    override suspend fun fetchWithdrawRecords(userId: Long): Resource<ApiResponse<List<DiamondTransferRecord>>> {
        return walletHttpService.getWithdrawRecords(userId)
    }

    override suspend fun fetchGiftRecords(
        page: Int,
        pageSize: Int
    ): Resource<ApiResponse<List<GameCoinsRecord>>> {
        return walletHttpService.getGameCoinsRecords(page, pageSize)
    }

    override suspend fun fetchBonusRecords(): Resource<ApiResponse<List<CoinConsumeRecord>>> {
        return walletHttpService.getCoinConsumeRecords()
    }

    override suspend fun fetchConsumptionHistory(): Resource<ApiResponse<List<DiamondRecord>>> {
        return walletHttpService.getDiamondRecords()
    }

    override suspend fun fetchCoinRecords(type: Int): Resource<ApiResponse<List<GameCoinsRecord>>> {
        return walletHttpService.getCoinRecords(type)
    }

    override suspend fun getBannerList(): Resource<List<BannerInfo>> {
        // Only PAY_BANNER is requested and its entry is unwrapped from the map; a missing key
        // yields an empty list, and a failure is passed through unchanged.
        return when (val rlt = OperationModule.fetchBannersByType(listOf(BannerType.PAY_BANNER))) {
            is Resource.Success -> Resource.Success(rlt.data[BannerType.PAY_BANNER] ?: emptyList())
            is Resource.Failure -> rlt
        }
    }

    override suspend fun checkPayPassword(
        type: String,
        extra: String
    ): Resource<Boolean> {
        // The answer comes from the third-party pay channel lookup: true when it returns at least
        // one channel, false for a null or empty list.
        val rlt = walletHttpService.getThirdPayChannels(type, extra)
        if (rlt is Resource.Success) {
            return Resource.Success(!rlt.data.data.isNullOrEmpty())
        }
        // Any failure is replaced by a fresh ResourceError, so the service's original error does
        // not reach the caller.
        return Resource.Failure(ResourceError())
    }

    override suspend fun fetchPayInfo(payInfo: String): Resource<PayerMaxOrder> {
        val rlt = walletHttpService.queryPayerMaxOrder(payInfo)
        if (rlt is Resource.Success) {
            // On success the payload is taken as non-null; a failure is replaced by a fresh
            // ResourceError, as in checkPayPassword.
            return Resource.Success(rlt.data.data!!)
        }
        return Resource.Failure(ResourceError())
    }

    override suspend fun fetchOrderStatus(orderIds: List<Int>, userId: Long): Resource<List<ChargeNotify>> {
        return when (val rlt = walletHttpService.getUserChargeNotify(userId, orderIds)) {
            is Resource.Success -> {
                val data = rlt.data.data
                // A successful response without a payload becomes a CommonDataNullError failure
                // rather than an empty list.
                if (data != null) {
                    Resource.Success(data)
                } else {
                    Resource.Failure(CommonDataNullError())
                }
            }
            is Resource.Failure -> rlt
        }
    }

    override suspend fun cancelOrder(orderId: Long): Resource<ApiResponse<Any>> {
        return walletHttpService.cancelOrder(orderId)
    }

    override suspend fun deleteOrder(orderId: Long): Resource<ApiResponse<Any>> {
        return walletHttpService.deleteOrder(orderId)
    }

    override suspend fun hasPendingOrder(userId: Long): Resource<Boolean> {
        // The boolean returned by the merchant-entrance query is passed on as the pending-order
        // answer.
        return when (val rlt = walletHttpService.showMerchantEntrance(userId)) {
            is Resource.Success -> Resource.Success(rlt.data.data!!)
            is Resource.Failure -> rlt
        }
    }

    override suspend fun fetchWalletInfo(): Resource<WalletInfo> {
        // Requests the four wallet currencies in one call by joining their codes, each converted
        // with toInt, separated by commas; codes a, b, c, d give "a,b,c,d".
        return getCurrency(
            "${Currency.Coin.value.toInt()}," +
                    "${Currency.Diamond.value.toInt()}," +
                    "${Currency.DecimalPartsDiamond.value.toInt()}," +
                    "${Currency.GameCoins.value.toInt()}"
        )
    }

    override suspend fun queryBalance(currency: Currency): Resource<Long> {
        // Queries one currency and takes the first returned balance, or 0 when the response holds
        // none; the cache is updated on the way through getCurrency.
        return when (val rlt = getCurrency(currency = "${currency.value}")) {
            is Resource.Success -> {
                val balances = rlt.data.balances
                Resource.Success(if (balances.isNotEmpty()) balances[0].balance else 0L)
            }
            is Resource.Failure -> rlt
        }
    }

    /**
     * Shared by every balance query, so each successful response goes through cacheCurrencies,
     * which keeps it only when it belongs to the signed-in user.
     */
    private suspend fun getCurrency(
        currency: String
    ): Resource<WalletInfo> {
        return when (val rlt = walletHttpService.getCurrency(currency)) {
            is Resource.Success -> {
                val info = rlt.data.data!!
                cacheCurrencies(info)
                Resource.Success(info)
            }
            is Resource.Failure -> rlt
        }
    }

    override suspend fun getBalances(currencies: Set<Currency>): Resource<Map<Currency, Long>> {
        // An empty set produces an empty parameter string.
        val param = currencies.joinToString(",") { it.value.toString() }
        return when (val rlt = getCurrency(param)) {
            is Resource.Success -> {
                val code2Balance = HashMap<Currency, Long>()
                // Codes unknown to Currency.fromValue are skipped; recognised ones are written to
                // the cache here even when cacheCurrencies ignored the response for a different
                // user id.
                rlt.data.balances.forEach {
                    val currency = Currency.fromValue(it.code)
                    if (currency != null) {
                        currencyCache[currency] = it.balance
                        code2Balance[currency] = it.balance
                    }
                }
                Resource.Success(code2Balance)
            }
            is Resource.Failure -> rlt
        }
    }

    /**
     * Reads only the cache, with no network call; the result is 0 until a query or push has filled
     * the entry, and again after clear.
     */
    override fun getBalance(currency: Currency): Long {
        return currencyCache[currency] ?: 0
    }

    override fun setDefaultCurrency(currency: Currency) {
        // Runs on the main dispatcher because it reads the top activity and shows fragments or
        // navigates.
        launch(Dispatcher.main()) {
            // Wallet tab to open for the requested currency
            val index = when (currency) {
                Currency.GameCoins -> 1
                Currency.Diamond -> 2
                else -> 0
            }
            // With no top activity, or one that is not a FragmentActivity, nothing is shown.
            val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return@launch
            // Coin with the recharge package enabled opens the recharge dialog instead of the
            // wallet page; if the router returns no fragment, nothing is shown and there is no
            // fallback to the wallet.
            if (currency == Currency.Coin && rechargePackageEnabled) {
                val fragment = Router.createFragment("/operation/recharge_package") as BaseDialogFragment?
                if (fragment != null) {
                    fragment.arguments = Bundle().apply {
                        putInt("extra_source", 5)
                    }
                    fragment.show(activity.supportFragmentManager)
                }
            } else {
                // Every other case opens the wallet page on the tab chosen above, so Coin lands on
                // tab 0.
                Router.build(activity, "/wallet")
                    .withInt("extra_tab", index)
                    .navigate()
            }
        }
    }

    override fun clear() {
        // Only the balance cache is emptied; the notice queue and the showing flag keep their
        // state.
        currencyCache.clear()
    }

    private fun cacheCurrencies(info: WalletInfo) {
        // Snapshots for any other user id are ignored entirely: nothing is cached and no listener
        // is notified.
        if (info.userId != ProfileModule.selfUserId) return
        val code2Balance = HashMap<Currency, Long>()
        info.balances.forEach {
            val currency = Currency.fromValue(it.code)
            if (currency != null) {
                currencyCache[currency] = it.balance
                code2Balance[currency] = it.balance
            }
        }
        // Listeners hear about a change only when at least one balance had a recognised currency
        // code.
        if (code2Balance.isNotEmpty()) {
            notifyCurrencyChanged(code2Balance)
        }
    }

    private fun notifyCurrencyChanged(code2Balance: Map<Currency, Long>) {
        dispatch { it.onCurrencyChanged(code2Balance) }
    }

    private fun handlePurchaseCoinNotify(notify: MerchantNotify) {
        // Enqueueing and the attempt to show run in a coroutine on this manager's scope rather
        // than directly in the push callback.
        launch {
            purchaseCoinQueue.add(notify)
            showNextPurchaseCoinNotice()
        }
    }

    private suspend fun showNextPurchaseCoinNotice() = withContext(coroutineContext) {
        // While a notice is up, a new one just waits in the queue; an empty queue returns without
        // touching the flag.
        if (purchaseNoticeShowing) return@withContext
        val next = purchaseCoinQueue.poll() ?: return@withContext
        // The flag is set before the view is built, so a notice arriving in the meantime is queued
        // instead of shown alongside.
        purchaseNoticeShowing = true
        showPurchaseCoinNotice(next)
    }

    private fun showPurchaseCoinNotice(notify: MerchantNotify) {
        launch(Dispatcher.main()) {
            val floatView = floatViewFactory.createFloatView(
                PurchaseCoinFloatData(
                    2,
                    notify
                )
            )
            // When the shown view removes itself, the flag is cleared and the next queued notice
            // is tried, which drains the queue one view at a time.
            floatView?.setOnSelfRemovedCallback {
                this@WalletManager.launch {
                    purchaseNoticeShowing = false
                    showNextPurchaseCoinNotice()
                }
            }
            (floatView as? PurchaseCoinFloatView)?.let { WindowManagerProxy.windowManager.addView(it) }
            // If the factory produced no PurchaseCoinFloatView, nothing was attached and no
            // removal would follow, so the flag is cleared right away and the queue advances
            // instead of stalling.
            if (floatView !is PurchaseCoinFloatView) {
                this@WalletManager.launch {
                    purchaseNoticeShowing = false
                    showNextPurchaseCoinNotice()
                }
            }
        }
    }

    override fun onNetworkStateChanged(available: Boolean) {
        // Only regained connectivity triggers a refetch; losing the network does nothing.
        if (available) {
            reset()
        }
    }
}

/**
 * Callers using this interface pass named arguments by the parameter names declared here, which
 * differ in several methods from those in WalletManager.
 */
interface IWalletManager : FrameManager<ChargeNotifyListener> {
    fun getBalance(currency: Currency): Long

    suspend fun checkPayPassword(
        type: String,
        password: String
    ): Resource<Boolean>

    suspend fun fetchOrderStatus(
        xdIds: List<Int>,
        uid: Long
    ): Resource<out List<ChargeNotify>>

    suspend fun getBalances(currencies: Set<Currency>): Resource<out Map<Currency, Long>>

    suspend fun fetchBonusRecords(): Resource<out ApiResponse<List<CoinConsumeRecord>>>

    suspend fun getBannerList(): Resource<out List<BannerInfo>>

    suspend fun queryBalance(currency: Currency): Resource<Long>

    /**
     * In WalletManager this refetches all wallet currencies in the background, and it also runs
     * whenever the network becomes available.
     */
    fun reset()

    suspend fun fetchRechargeOptions(): Resource<out ApiResponse<List<RechargeRecord>>>

    suspend fun hasPendingOrder(xdId: Long): Resource<Boolean>

    suspend fun fetchWalletInfo(): Resource<WalletInfo>

    suspend fun fetchCoinRecords(type: Int): Resource<out ApiResponse<List<GameCoinsRecord>>>

    suspend fun fetchTransactionHistory(): Resource<out ApiResponse<List<CoinSellRecord>>>

    suspend fun fetchGiftRecords(page: Int, count: Int): Resource<out ApiResponse<List<GameCoinsRecord>>>

    suspend fun fetchRechargeRecords(xuid: Long): Resource<out ApiResponse<List<DiamondTransferRecordItem>>>

    suspend fun fetchWithdrawRecords(xuid: Long): Resource<out ApiResponse<List<DiamondTransferRecord>>>

    suspend fun fetchConsumptionHistory(): Resource<out ApiResponse<List<DiamondRecord>>>

    suspend fun fetchPayInfo(orderId: String): Resource<PayerMaxOrder>

    suspend fun deleteOrder(id: Long): Resource<out ApiResponse<Any>>

    suspend fun cancelOrder(id: Long): Resource<out ApiResponse<Any>>

    /**
     * Stores nothing; in WalletManager it opens either the recharge-package dialog or the wallet
     * page on the tab for the given currency.
     */
    fun setDefaultCurrency(currency: Currency)
}
