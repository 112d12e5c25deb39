/*
 * Exposes wallet state (coin, diamond, game-coin and merchant-coin balances, record lists, banners
 * and payment settings) as LiveData. Each public call launches a coroutine that asks
 * walletManager, WalletModule, GiftModule, ProfileModule or payManager for data and emits the
 * Resource into a field or into a fresh ResultLiveData returned to the caller. The view model
 * registers with walletManager in init and unregisters in onCleared, and onCurrencyChanged splits
 * each balance map into the per-currency fields. onChargeNotify and observeRankEntries share
 * WebLocalService's lastUpdateTime and needToShowLuckyDialog to decide when the lucky-coin dialog
 * is due. clearBalance subscribes to the lucky-coin region config, which onConfigLoaded turns into
 * a flag.
 */
package com.lanlatix.alrivio.wallet.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import listener.ChargeNotifyListener
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.commonui.ext.getSuccessValue
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.alrivio.config.GlobalConfigCallback
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.PayChannel
import com.lanlatix.alrivio.wallet.manager.walletManager
import com.lanlatix.alrivio.wallet.pay.payManager
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import com.google.gson.reflect.TypeToken
import billing.ChargeNotify
import billing.CoinConsumeRecord
import billing.CoinSellRecord
import billing.DiamondRecord
import billing.DiamondTransferRecord
import billing.DiamondTransferRecordItem
import billing.GameCoinsRecord
import billing.PayerMaxOrder
import billing.ProductInfo
import billing.RechargeRecord
import billing.WalletInfo
import wallet.BalanceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.AppHolder
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import country.CountryProvider
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * Fields are typed as read-only LiveData but built as MutableLiveData, so only this class writes
 * them, through emit2 or a cast as in updatePayChannel.
 */
class WalletViewModel : BaseViewModel(), ChargeNotifyListener, BalanceProvider, GlobalConfigCallback {
    val walletInfo: LiveData<Resource<WalletInfo>> = MutableLiveData()
    val coinCount: LiveData<Resource<Long>> = MutableLiveData()
    /**
     * Holds the integer diamond count plus the hundredths part, combined in onCurrencyChanged.
     */
    val diamondCount: LiveData<Resource<BigDecimal>> = MutableLiveData()
    val rechargeList: LiveData<Resource<List<ProductInfo>>> = MutableLiveData()
    val thirdPayOpen: LiveData<Resource<Boolean>> = MutableLiveData() // 第三方充值是否打开
    val coinExchangeResult: LiveData<Resource<Boolean>> = MutableLiveData() // 兑换结果
    val diamondTransferRecords: LiveData<Resource<List<DiamondTransferRecord>>> = MutableLiveData()
    /**
     * Each entry pairs a record with the related user's info and the gift icon URL, either of
     * which is null when its lookup found nothing.
     */
    val diamondRecords: LiveData<Resource<List<Triple<DiamondRecord, UserInfo?, String?>>>> = MutableLiveData()
    val rechargeRecords: LiveData<Resource<List<RechargeRecord>>> = MutableLiveData()
    val coinConsumeRecords: LiveData<Resource<List<CoinConsumeRecord>>> = MutableLiveData()
    /**
     * Only markNotifyShown writes this field, always with true.
     */
    val notifyShown: LiveData<Boolean> = MutableLiveData()

    /**
     * Also returned by observeBalanceAmount, so outside observers and onCurrencyChanged use the
     * same instance.
     */
    val gameCoinCount: LiveData<Resource<BigDecimal?>> = MutableLiveData()
    val luckyCoinsList:LiveData<Resource<List<DiamondTransferRecordItem>>> =
        MutableLiveData<Resource<List<DiamondTransferRecordItem>>>()

    val gameCoinsRecords: LiveData<Resource<List<GameCoinsRecord>>> = MutableLiveData()
    val giftEnabled: LiveData<Resource<Boolean>> = MutableLiveData()
    val merchantCoinCount: LiveData<Resource<Long>> = MutableLiveData()
    val coinSellRecords: LiveData<Resource<List<CoinSellRecord>>> = MutableLiveData() // 金币售卖记录
    val banners: LiveData<Resource<List<BannerInfo>>> = MutableLiveData() // 轮播图

    val gameCoinsTransferRecords: LiveData<Resource<List<GameCoinsRecord>>> = MutableLiveData()

    /**
     * Paired with removeListener in onCleared; without that removal walletManager would keep
     * calling into a cleared view model.
     */
    init {
        walletManager.addListener(this)
    }

    /**
     * 兑换金币
     */
    fun exchange(coins: Long) {
        // Hands the view model itself to the two-argument exchange function of the same name.
        scope.launch {
            exchange(coins, this@WalletViewModel)
        }
    }

    /**
     * Does not touch any balance field; it only subscribes to the lucky-coin region config, whose
     * value arrives in onConfigLoaded and whose subscription ends in onCleared.
     */
    override fun clearBalance() {
       globalConfigManager.addConfigCallback(GlobalConfigType.GLOBAL_CONFIG_LUCKY_COIN_REGION, this@WalletViewModel)
    }

    fun getCoinConsumeRecordList() {
       scope.launch {
           when (val result = walletManager.fetchBonusRecords()) {
               is Resource.Success -> {
                   // Any non-Success result below is replaced by a Failure with a fresh
                   // DownloadError, so observers get no detail from the original failure.
                   emit2(coinConsumeRecords, Resource.Success(result.value.data!!))
               }
               else -> {
                   emit2(coinConsumeRecords, Resource.Failure(DownloadError()))
               }
           }

       }
    }

    override fun onConfigLoaded(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_CONFIG_LUCKY_COIN_REGION) {
                // Only the first config entry is read, and it must itself be a JSON array of
                // region strings; an empty config list returns without changing the flag.
                val member = config.firstOrNull() ?: return
                // 解析失败时记录日志并按 null 处理
                val decodedSafely: List<String>? = try {
                    gson.fromJson<List<String>>(member, object : TypeToken<List<String>>() {}.type)
                } catch (e: Exception) {
                    AppHolder.log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                // Example: with entry ["A","B"] and a user region of "B" the flag becomes "true".
                // A parse failure, a missing self user or an absent region gives "false".
                val isRegion = decodedSafely?.contains(ProfileModule.getSelfUserInfo()?.region) ?: false
                // The flag is stored as the string "true" or "false", not as a Boolean.
                WebLocalService.instance.luckCoinRegionEnable = if (isRegion) "true" else "false"

        }

    }

    fun getCoinSellRecordList() {
        scope.launch {
            when (val result = walletManager.fetchTransactionHistory()) {
                is Resource.Success -> {
                    emit2(coinSellRecords, Resource.Success(result.value.data!!))
                }

                else -> {
                    emit2(coinSellRecords, Resource.Failure(DownloadError()))
                }
            }
        }
    }

    fun getDiamondRecordList() {
        scope.launch {
            // Gift and user details are looked up in batches after the record list arrives, then
            // joined back onto each record.
            when (val recordResult = walletManager.fetchConsumptionHistory()) {
                is Resource.Success -> {
                    val giftIds = mutableSetOf<Long>()
                    val userIds = mutableSetOf<Long>()
                    val recordList = recordResult.value.data
                    recordList?.forEach { record ->
                        if (record.giftId > 0) giftIds.add(record.giftId)
                        if (record.userId > 0) userIds.add(record.userId)
                    }

                    val giftMap = HashMap<Long, GiftInfo>()
                    var userMap = HashMap<Long, UserInfo>()

                    // 依次获取礼物与用户信息
                    if (giftIds.isNotEmpty()) {
                        val giftResult = GiftModule.fetchGiftsByIds(giftIds)
                        if (giftResult is Resource.Success) {
                            giftResult.value.forEach { giftMap[it.id] = it }
                        }
                    }

                    if (userIds.isNotEmpty()) {
                        val userResult =
                            ProfileModule.fetchUserInfos(userIds, true, setOf(UserAttr.Basic))
                        if (userResult is Resource.Success) {
                            // The fetched map replaces the empty one rather than being merged into
                            // it.
                            userMap = userResult.value as HashMap<Long, UserInfo>
                        }
                    }

                    val resultList = mutableListOf<Triple<DiamondRecord, UserInfo?, String?>>()
                    // A null record list yields an empty Success list. Example: a record with
                    // giftId 5 and userId 0 becomes Triple(record, null, icon of gift 5).
                    recordList?.forEach { record ->
                        val gift = giftMap[record.giftId]
                        val user = userMap[record.userId]
                        val giftIconUrl = gift?.iconUrl
                        resultList.add(Triple(record, user, giftIconUrl))
                    }

                    emit2(diamondRecords, Resource.Success(resultList))
                }

                else -> {
                    emit2(diamondRecords, Resource.Failure(DownloadError()))
                }
            }
        }
    }

    /**
     * 获取金币余额
     */
    override fun observeBalanceCount(): LiveData<Resource<Long>> {
        // Returns the same coinCount field that onCurrencyChanged and load update.
        return coinCount
    }

    /**
     * 获取游戏币余额
     */
    override fun observeBalanceAmount(): LiveData<Resource<BigDecimal?>> {
        return gameCoinCount
    }

    /**
     * 加载幸运币列表
     */
    fun getLuckyCoinsList(page:Int,pageSize:Int) {
        // 获取幸运币列表
        scope.launch {
            loadLuckyCoinsList(page,pageSize)
        }
    }


    /**
     * Both registrations made by init and clearBalance are undone here.
     */
    override fun onCleared() {
        super.onCleared()
        walletManager.removeListener(this)
        globalConfigManager.removeConfigCallback(GlobalConfigType.GLOBAL_CONFIG_LUCKY_COIN_REGION, this@WalletViewModel)
    }

    fun getWalletBanner() {
        scope.launch {
            // Unlike the record lists, the banner result is emitted as returned, failures
            // included.
            emit2(banners, walletManager.getBannerList())
        }
    }

    /**
     * 幸运币余额变化监听
     */
    override fun onChargeNotify(data: ChargeNotify) {

        // Only lucky-coin notifications are handled; other currencies are ignored.
        if (data.currencyType == Currency.LuckyCoins.value) {
            // 过滤金额为0的提醒
            if (data.amount <= 0) return
            // 防止重复弹窗
            if (data.updateTime > WebLocalService.instance.lastUpdateTime) {
                WebLocalService.instance.lastUpdateTime = data.updateTime
                WebLocalService.instance.needToShowLuckyDialog = "true"
            }
        }
    }

    /**
     * 显示弹窗
     */
    fun markNotifyShown() {
        // Nothing in this class resets this value to false.
        emit2(notifyShown, true)
    }

    /**
     * 加载商人进入口状态
     */
    fun showMerchantEntrance(uid: Long): LiveData<Resource<Boolean>> {
        // Each call creates its own ResultLiveData and request, so the caller must observe the
        // returned instance.
        val result = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            emit2(result, walletManager.hasPendingOrder(uid))
        }
        return result
    }

    /**
     * 获取钻石余额
     */
    fun getMyDiamondCount() {
        scope.launch {
            loadMyDiamondCount()
        }
    }


    /**
     * 加载充值列表
     */
    fun getRechargeList(channel: PayChannel): LiveData<Resource<List<ProductInfo>>> {
        val result = ResultLiveData<Resource<List<ProductInfo>>>()
        scope.launch { loadRechargeList(channel, result) }
        return result
    }


    /**
     * 直接拉取充值订单状态
     */
    override fun observeRankEntries(): LiveData<Resource<List<ChargeNotify>>> {
        val result = ResultLiveData<Resource<List<ChargeNotify>>>()
        scope.launch {
            // A missing self user is treated as uid 0, which fails the login check below.
            val uid = ProfileModule.getSelfUserInfo()?.uid ?: 0L
            if (uid <= 0) {
                // 通知未登录
                emit2(result, Resource.Failure(DownloadError("User not logged in")))
                return@launch
            }
            val userCoinsResource2 = WalletModule.queryBalance(Currency.LuckyCoins)
            // 幸运弹窗判断
            if (userCoinsResource2.isSuccess() && (userCoinsResource2 as Resource.Success<Long>).value <= 0) {
                // A zero or negative lucky-coin balance clears the dialog flag and reports an
                // empty list without fetching order status.
                WebLocalService.instance.needToShowLuckyDialog = "false"
                emit2(result, Resource.Success(emptyList()))
                return@launch
            }
            val currencies = listOf(Currency.LuckyCoins.value.toInt())
            val response = walletManager.fetchOrderStatus(currencies, uid)
            if (response.isSuccess()) {
                // Each returned notification passes through onChargeNotify, so the lastUpdateTime
                // check decides whether the dialog flag is set.
                response.getSuccessValue()?.forEach { onChargeNotify(it) }
            }
            // The response is emitted whether or not it succeeded.
            emit2(result, response)
        }
        return result
    }

    /**
     * 加载充值记录
     */
    fun getRechargeRecordList() {
        scope.launch {
            when (val result = walletManager.fetchRechargeOptions()) {
                is Resource.Success -> {
                    emit2(rechargeRecords, Resource.Success(result.value.data!!))
                }

                else -> {
                    emit2(rechargeRecords, Resource.Failure(DownloadError()))
                }
            }
        }
    }

    /**
     * 查询第三方支付的订单状态
     */
    fun queryPayerMaxOrder(orderId: String): LiveData<Resource<PayerMaxOrder>> {
        val result = ResultLiveData<Resource<PayerMaxOrder>>()
        scope.launch {
            val response = walletManager.fetchPayInfo(orderId)
            emit2(result, response)
        }
        return result
    }

    override fun onCurrencyChanged(changed: Map<Currency, Long>) {
        // Coin and MerchantCoin are emitted per entry inside the loop; Diamond, GameCoins and
        // DecimalPartsDiamond are collected first and combined after it, so map order does not
        // matter.
        var decimalDiamond: BigDecimal =
            BigDecimal("0") // 钻石(主界面小数部分count)
        var intDiamond: Long =
            0 // (主界面钻石部分count)
        var gameCoin: Long =
            0 // 游戏币
        changed.forEach { (currency, amount) ->
            when (currency) {
                Currency.Coin -> emit2(coinCount, Resource.Success(amount))
                Currency.Diamond -> {
                    intDiamond  = amount
                }

                Currency.GameCoins -> {
                    gameCoin = amount
                }

                Currency.DecimalPartsDiamond -> {
                    // The decimal part arrives as hundredths: an amount of 37 becomes 0.37.
                    decimalDiamond = BigDecimal(amount).multiply(BigDecimal("0.01"))
                }

                Currency.MerchantCoin -> {
                    emit2(merchantCoinCount, Resource.Success(amount))
                }

                else -> Unit
            }
        }
        // Diamonds are emitted only when the map contains Diamond. Example: Diamond 12 with
        // DecimalPartsDiamond 37 gives 12.37, and a map with only DecimalPartsDiamond emits
        // nothing.
        if (changed.containsKey(Currency.Diamond)){
            if ((decimalDiamond > BigDecimal(0))) {
                emit2(
                    diamondCount,
                    Resource.Success(BigDecimal(intDiamond).add(decimalDiamond))
                )
            } else {
                emit2(diamondCount, Resource.Success(BigDecimal(intDiamond)))
            }
        }

        // The same hundredths value is added to the game-coin total as well: GameCoins 5 in that
        // map gives 5.37.
        if (changed.containsKey(Currency.GameCoins)){
            if ((decimalDiamond > BigDecimal(0))) {
                emit2(
                    observeBalanceAmount(),
                    Resource.Success(BigDecimal(gameCoin).add(decimalDiamond))
                )
            } else {
                emit2(observeBalanceAmount(), Resource.Success(BigDecimal(gameCoin)))
            }
        }


    }

    /**
     * 购买商品
     */
    fun buyProduct(activity: Activity, productInfo: ProductInfo): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        // Holding the Activity weakly keeps the purchase coroutine from keeping the Activity
        // alive.
        val activityRef = WeakReference(activity)
        // A new scope on the IO dispatcher has its own Job, so cancelling this view model's scope
        // does not cancel the purchase.
        CoroutineScope(Dispatcher.ioDispatcher()).launch {
            buyProduct(activityRef, productInfo, this@WalletViewModel, result)
        }
        return result
    }

    /** The channel of the last successful purchase (BuyProduct sets it from the product's channel). */
    val payChannel: LiveData<PayChannel> = MutableLiveData()

    /**
     * postValue can be called from any thread; LiveData delivers the value on the main thread, and
     * posts made in quick succession may collapse to the last one.
     */
    fun updatePayChannel(channel: PayChannel) {
        (payChannel as MutableLiveData).postValue(channel)
    }

    /**
     * 设置支付渠道
     */
    fun setupPayChannel(channel: PayChannel): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            // The when has only an else branch, so every initChannel result is emitted unchanged.
            when (val r = payManager.initChannel(channel)) {
                else -> emit2(result, r)
            }
        }
        return result
    }


    /**
     * 检测第三方充值是否开启逻辑
     *
     */
    fun checkThirdPayOpen() {
        scope.launch {
            // The profile country is used first, and CountryProvider only when it is null or
            // empty.
            var countryCode = ProfileModule.getSelfUserInfo()?.country
            // 国家判断下
            if (countryCode.isNullOrEmpty()) {
                countryCode = CountryProvider.getCountry()
            }
            // The check result goes straight into thirdPayOpen, failures included.
            emit2(
                thirdPayOpen,
                walletManager.checkPayPassword(AppInfo.getAppId(), countryCode)
            )
        }
    }

    /**
     * 金币兑换
     */
    fun coinExchange(coinCount: Long) {
        // The parameter coinCount shadows the coinCount field, so this passes the Long argument,
        // not the LiveData.
        scope.launch {
            coinExchange(coinCount,this@WalletViewModel)
        }
    }

    /**
     * 钻石赠送金币
     */
    fun getDiamondTransferGoldConfig(versionCode: Long) {
        scope.launch {
            getDiamondTransferGoldConfig(versionCode,this@WalletViewModel)
        }
    }

    /**
     * load refreshes only the coin balance; the game-coin balance is refreshed by refresh.
     */
    override fun load() {
        scope.launch {
            loadMyCoinCount()
        }
    }

    //region 游戏币
    /**
     * 刷新游戏币余额
     */
    override fun refresh() {
        scope.launch {
            loadMyGameCoinsCount()
        }
    }

    /**
     * 获取我的游戏币记录
     */
    fun getGameCoinsRecordList(page: Int) {
        scope.launch {
            // The page number is passed through unchanged to the two-argument function along with
            // this view model.
            getGameCoinsRecordList(page,this@WalletViewModel)
        }
    }
    //endregion

    /**
     * 查询金币转游戏币的配置
     */
    fun getGoldTransferGameCoinsConfig(versionCode: Long) {
        scope.launch {
            // Hands the version code and this view model to the two-argument function of the same
            // name.
            getGoldTransferGameCoinsConfig(versionCode,this@WalletViewModel)
        }
    }
}
