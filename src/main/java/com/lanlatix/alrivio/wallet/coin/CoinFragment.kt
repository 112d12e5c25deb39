/*
 * Runs the wallet coin screen: the coin balances, a recharge product list or an embedded web pay
 * page, a rotating banner and the merchant-account entries. observeViewModel subscribes to
 * WalletViewModel LiveData, and each observer writes both the views and the fields it shares with
 * the others. coinCount and merchantCoinCount start at -1 for "not yet loaded", and a combined
 * total is shown only once both are known. showClassifyAccount is set by the merchant-entrance
 * result and decides which text view receives the personal balance. Purchases start in
 * onRechargeClick, which is called by the product row adapter and by the recharge-package banner.
 */
package com.lanlatix.alrivio.wallet.coin

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import adapter3.RechargeListStateAdapter
import adapter3.RechargeProductAdapter
import app.banner.BannerAdapter
import billing.CountryData
import billing.ProductInfo
import bridge.message.NativeMessage
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.youth.banner.indicator.CircleIndicator
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.anchor.AnchorModule
import anchor.track
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.operation.rechargepackage.data.EntranceType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.wallet.data.PayChannel
import com.lanlatix.alrivio.module.wallet.data.ProductType
import com.lanlatix.alrivio.wallet.data.RechargeListEmptyError
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.RechargeListErrorEmptyType
import com.lanlatix.alrivio.wallet.datasource.local.WalletLocalService
import com.lanlatix.alrivio.wallet.pay.payManager
import com.lanlatix.alrivio.wallet.stat.PayStatEvent
import com.lanlatix.alrivio.wallet.stat.toChannelStatType
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import com.lanlatix.alrivio.webview.WebViewFragment
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import databinding.FragmentCoinBinding
import app.helpers.DeepLinkRouter
import diff.DiffCallback
import diff.ListItemFactory
import unitconvert.UnitConverter as DimensionUtils
import wallet2.RechargeListErrorEmptyData as RechargeListErrorEmptyItem
import wallet2.RechargeListItemData as RechargeProductItem
import app.view.ResourceUtils
import app.toast2.Toaster
import unitconvert.UnitConverter
import app.webconfig.WebUrlConfig

/**
 * Is the RechargeListener for product rows, so a tapped row starts a purchase through
 * onRechargeClick.
 */
class CoinFragment : BaseFragment(R.layout.fragment_coin), RechargeProductAdapter.RechargeListener {

    private val binding by viewBinding(FragmentCoinBinding::bind)
    /**
     * Scoped to the activity, so other fragments of the same activity share this WalletViewModel
     * instance and its LiveData.
     */
    internal val walletViewModel by activityViewModels<WalletViewModel> { WalletViewModelFactory() }
    /**
     * Nullable result, so every use goes through ?.let or ?. and the recharge-package features do
     * nothing when it is null.
     */
    private val rechargePackageViewModel by fastLazy { OperationModule.getBannerViewModel(requireActivity()) }
    /**
     * One adapter holds both product rows and the single error or empty row; the row types are
     * bound in initViews.
     */
    private val listAdapter by fastLazy { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }
    private val countryViewModel by fastLazy { ProfileModule.getAvatarViewModel(requireActivity()) }
    private val bannerAdapter by fastLazy { BannerAdapter(emptyList()) }
    /**
     * Read once when the fragment is constructed, so myRegion and uid keep that snapshot for the
     * fragment's lifetime and are null when no user info is available.
     */
    private val userInfo = ProfileModule.getSelfUserInfo()
    private val myRegion = userInfo?.region
    private val uid = userInfo?.uid
    /**
     * -1 means no balance has arrived yet; updateTotalCoin will not show a total while either
     * count is still -1.
     */
    private var coinCount = -1L
    private var merchantCoinCount = -1L
    /**
     * Set only by the showMerchantEntrance observer; true switches the screen to the split layout,
     * with the personal balance under "entertainment" and the total in tvCoinCount.
     */
    private var showClassifyAccount = false
    /**
     * Set by updateCoinMerchantEntry from the region list; the merchant-entrance observer reads it
     * when its result is delivered.
     */
    private var supportClassifyMerchantAccount = false

    /**
     * Synthetic banner built from the recharge-package entrance; the banners observer appends it
     * after the server banners.
     */
    private var chargeBannerInfo: BannerInfo? = null
    /**
     * Created once and reused, so showing the web channel again re-shows the same WebViewFragment
     * instead of a new one.
     */
    private var webChannelView: WebViewFragment? = null

    // 充值活动相关

    private fun initBanner() {
        binding.banner.run {
            setLoopTime(3000L)
            // Ties banner auto-play to this fragment's lifecycle, so looping stops and restarts
            // with it.
            addBannerLifecycleObserver(this@CoinFragment)
            setBannerRound(DimensionUtils.dpToPx(12f).toFloat())
            setIndicator(CircleIndicator(context))
            setAdapter(bannerAdapter)
            indicator.indicatorConfig.run {
                normalWidth = DimensionUtils.dpToPx(5f)
                normalColor = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF)
                selectedWidth = DimensionUtils.dpToPx(5f)
                selectedColor = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white)
                setHeight(DimensionUtils.dpToPx(6f))
            }
            setOnBannerListener { item, _ ->
                val bannerInfo = item as? BannerInfo ?: return@setOnBannerListener
                val img = bannerInfo.icon
                if (img.isEmpty()) return@setOnBannerListener
                val url = bannerInfo.url
                // CHARGE_URL is not a link but the marker that chargeBannerInfo carries, so only
                // the synthetic recharge-package banner takes this branch.
                if (url == CHARGE_URL) {
                    OperationModule.showDialog(
                        childFragmentManager,
                        3
                    ) {
                        // After the dialog's callback, the recharge list is loaded again, and the
                        // first product whose type equals ProductType.Coin.type is bought; if no
                        // coin product is found, nothing happens.
                        walletViewModel.getRechargeList(PayChannel.Google)
                            .observe(viewLifecycleOwner, Observer {
                                when (it) {
                                    is Resource.Success -> {
                                        val productInfo =
                                            it.data.firstOrNull { product -> product.type == ProductType.Coin.type }
                                        if (productInfo != null) {
                                            onRechargeClick(productInfo)
                                        }
                                    }

                                    else -> {
                                        // Covers every non-success state, so the toast helper
                                        // decides whether a loading or failure state shows
                                        // anything.
                                        Toaster.toastIfFailed(it)
                                    }
                                }
                            })
                    }
                } else {
                    // Any other banner URL is handed to the deep-link router; this is skipped when
                    // the fragment is detached.
                    activity?.let { DeepLinkRouter.openLink(it, url) }
                }
            }
        }
    }

    /**
     * Switches between the native product list and the embedded web pay page; the thirdPayOpen
     * observer chooses the branch.
     */
    private fun showChannelView(isNative: Boolean) {
        if (isNative) {
            showNativeChannelView()
        } else {
            showWebChannelView()
        }
    }

    private fun showNativeChannelView() {
        binding.nativeChannelLayout.isVisible = true
        binding.webChannelLayout.isVisible = false

        // The channel must be set up before products are requested, so getRechargeList runs only
        // after a Success from setupPayChannel.
        walletViewModel.setupPayChannel(PayChannel.Google)
            .observe(viewLifecycleOwner, Observer {
                when (it) {
                    is Resource.Success -> {
                        walletViewModel.getRechargeList(PayChannel.Google)
                    }

                    is Resource.Failure -> {
                        // 1002: the Google channel is unavailable
                        if (it.error.serverCode == 1002) {
                            showRechargeUnSupportView()
                        } else {
                            showRechargeNetErrorView()
                        }
                    }

                    else -> {
                    }
                }
            })
    }

    /**
     * Each of these three helpers replaces the whole list with a single status row;
     * RechargeListStateAdapter renders the row for the given type.
     */
    private fun showRechargeListEmptyView() {
        listAdapter.submitList(listOf(RechargeListErrorEmptyItem(RechargeListErrorEmptyType.RechargeListEmpty)))
    }

    private fun showRechargeNetErrorView() {
        listAdapter.submitList(listOf(RechargeListErrorEmptyItem(RechargeListErrorEmptyType.NetError)))
    }

    private fun showRechargeUnSupportView() {
        listAdapter.submitList(listOf(RechargeListErrorEmptyItem(RechargeListErrorEmptyType.GoogleNoInstall)))
    }

    private fun showWebChannelView() {
        binding.nativeChannelLayout.isVisible = false
        binding.webChannelLayout.isVisible = true

        // Lazily creates the web fragment on first use; later calls reuse it, so pages already
        // loaded and bridge calls stay on one WebView.
        if (webChannelView == null) {
            webChannelView = WebViewFragment()
        }
        // Places the page into fl_web_channel with the wallet URL each time the web channel is
        // chosen.
        webChannelView?.replaceAndShow(childFragmentManager, R.id.fl_web_channel, WebUrlConfig.walletUrl)
    }

    /**
     * Enables the split merchant account when the user's region appears in the first value of the
     * GLOBAL_SUPPORT_MERCHANT config, read as a comma-separated list.
     */
    private fun updateCoinMerchantEntry() {
        // If the config is missing or empty, the flag keeps its previous value, which starts as
        // false.
        globalConfigManager.getCachedConfigs(GlobalConfigType.GLOBAL_SUPPORT_MERCHANT)?.firstOrNull()?.let {
            // Entries are trimmed before matching, e.g. "US, IN ,BR" becomes [US, IN, BR] and
            // region "IN" matches; a null region matches nothing.
            supportClassifyMerchantAccount = it.split(",").map { str -> str.trim() }
                .contains(myRegion)
        }
    }

    /**
     * In split mode the personal balance goes to entertainmentCoinCount, because tvCoinCount then
     * shows the total; otherwise tvCoinCount shows the personal balance itself.
     */
    private fun updateMyCoinCount(count: Long) {
        if (showClassifyAccount) {
            binding.entertainmentCoinCount.text = count.toString()
        } else {
            binding.tvCoinCount.text = count.toString()
        }
    }

    override fun initViews() {
        super.initViews()

        // Must run before banner data arrives, since the banners observer calls setDatas on the
        // adapter bound here.
        initBanner()

        binding.googleRechargeTitleLayout.background = DrawableBuilder().rectangle()
            .solid()
            .solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFE9E9E9))
            .cornerRadius(ScreenUtils.dpToPx(12f))
            .build()

        // Row classes must be registered before any submitList, or the adapter has no view
        // delegate for the items.
        listAdapter.run {
            register(RechargeProductItem::class.java, RechargeProductAdapter(this@CoinFragment))
            register(RechargeListErrorEmptyItem::class.java, RechargeListStateAdapter())
        }
        binding.rechargeList.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.faqClickArea.setOnClickListener {
            // Taps while the fragment is detached are ignored; the full-screen web route receives
            // the page through the "extra_url" extra.
            val activity = activity ?: return@setOnClickListener
            Router.navigate(activity, "/web/full_screen")
                .putExtra("extra_url", WebUrlConfig.walletFaq0Url)
                .start()
        }

        // The new and old merchant entries open the same page; the merchant-entrance observer
        // decides which of the two is visible.
        binding.coinMerchantEntry.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            Router.navigate(activity, "/web/full_screen")
                .putExtra("extra_url", WebUrlConfig.merchantUrl)
                .start()
        }

        binding.oldCoinMerchantEntry.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            Router.navigate(activity, "/web/full_screen")
                .putExtra("extra_url", WebUrlConfig.merchantUrl)
                .start()
        }
    }

    /**
     * Fills the split layout once both balances are known, e.g. 120 personal and 30 merchant show
     * 120 under entertainment and 150 as the total.
     */
    private fun updateTotalCoin(myCoinCount: Long, merchantCoinCount: Long) {
        if (myCoinCount != -1L && merchantCoinCount != -1L) {
            binding.entertainmentCoinCount.text = myCoinCount.toString()
            binding.tvCoinCount.text = (myCoinCount + merchantCoinCount).toString()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The personal balance is stored and shown at once; the total is recomputed only in split
        // mode and after the merchant count has arrived, so whichever of the two balances arrives
        // second fills in the total.
        walletViewModel.observeBalanceCount().observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Success -> {
                    updateMyCoinCount(it.data)
                    coinCount = it.data
                    if (showClassifyAccount && merchantCoinCount != -1L) {
                        updateTotalCoin(coinCount, merchantCoinCount)
                    }
                }

                is Resource.Failure -> {
                    // Failures with an empty message stay silent; only failures with text show a
                    // toast.
                    if (it.error.msg.isNotEmpty())
                        Toaster.toastResult(it)
                }

                else -> {
                }
            }
        })

        // Mirrors the balance observer: stores the merchant count and recomputes the total once
        // the personal balance is also known.
        walletViewModel.merchantCoinCount.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Success -> {
                    binding.merchantCoinCount.text = it.data.toString()
                    merchantCoinCount = it.data
                    if (showClassifyAccount && coinCount != -1L) {
                        updateTotalCoin(coinCount, merchantCoinCount)
                    }
                }

                is Resource.Failure -> {
                    if (it.error.msg.isNotEmpty())
                        Toaster.toastResult(it)
                }

                else -> {
                }
            }
        })

        walletViewModel.thirdPayOpen.observe(viewLifecycleOwner, Observer {
            // Only a Success carrying true selects the web channel; false, loading and failure
            // states all fall back to the native list.
            if (it is Resource.Success && it.data) {
                showChannelView(isNative = false)
            } else {
                showChannelView(isNative = true)
            }
        })

        // Rebuilds the native list on every update, so the previous rows or status row are always
        // replaced.
        walletViewModel.rechargeList.observe(viewLifecycleOwner, Observer {
            val items = mutableListOf<RechargeProductItem>()
            when (it) {
                is Resource.Success -> {
                    // Only coin products become rows, e.g. five products of which two are Coin
                    // type give two rows.
                    val coinProductList = it.data.filter { product ->
                        product.type == ProductType.Coin.type
                    }
                    coinProductList.forEach { data ->
                        items.add(RechargeProductItem(data))
                    }
                    // A successful response with no coin product shows the same empty row as an
                    // explicit empty error.
                    if (items.isEmpty()) {
                        showRechargeListEmptyView()
                    } else {
                        listAdapter.submitList(items)
                    }
                }

                is Resource.Failure -> {
                    // RechargeListEmptyError maps to the empty row; any other error maps to the
                    // network-error row.
                    when (it.error) {
                        is RechargeListEmptyError -> {
                            showRechargeListEmptyView()
                        }
                        else -> {
                            showRechargeNetErrorView()
                        }
                    }
                }

                else -> showRechargeNetErrorView() //默认异常
            }
        })

        //充值活动
        rechargePackageViewModel?.let {
            // Only the WALLET_COIN entrance feeds this screen; when the map or the entry is
            // missing, nothing is observed.
            val mutableLiveData = it.getEntranceLiveDataMap()?.get(EntranceType.WALLET_COIN)
            // A null item clears chargeBannerInfo, so removing the package also removes its banner
            // on the next banner update.
            mutableLiveData?.observe(viewLifecycleOwner, Observer { item ->
                chargeBannerInfo = item?.let { info ->
                    BannerInfo(0L, info.imageUrl, CHARGE_URL, 0L, 0L, null)
                }
                // The banners are requested again so the banners observer merges the updated
                // charge banner with the server banners.
                walletViewModel.getWalletBanner()
            })
        }


        // Asks the embedded page to reload its products; nothing happens if the web channel was
        // never created.
        walletViewModel.notifyShown.observe(viewLifecycleOwner, Observer {
            if (it) {
                webChannelView?.getWebView()?.notifyAllBridges(NativeMessage(NativeMessageType.MSG_REFRESH_PRODUCT.msgType, null))
            }
        })

        // Each location update is stored as the last pay-channel country and forwarded to the web
        // page as a country-select message.
        countryViewModel?.getLocationTextSource()?.observe(viewLifecycleOwner, Observer {
            WalletLocalService.lastPayChannelCountry = it
            webChannelView?.getWebView()?.notifyAllBridges(NativeMessage(NativeMessageType.MSG_COUNTRY_SELECT.msgType, CountryData(it)))
        })

        // The merchant entrance is requested only for a known uid; without one, the default layout
        // stays as it is.
        if (uid != null) {
            walletViewModel.showMerchantEntrance(uid).observe(viewLifecycleOwner, Observer {
                when (it) {
                    is Resource.Success -> {
                        // The server allows the entrance but the region list still gates the split
                        // layout; unsupported regions get the old single entry instead.
                        if (supportClassifyMerchantAccount) {
                            showClassifyAccount = true
                            binding.lightColourLayout.isVisible = true
                            binding.coinMerchantEntry.isVisible = true
                            binding.oldCoinMerchantEntry.isVisible = false
                            // Both views get a 40-unit bottom margin, scaled through
                            // UnitConverter, to make room for the split-account row below them.
                            binding.ivCoin.layoutParams =
                                (binding.ivCoin.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    bottomMargin = UnitConverter.scaleIntToInt(40)
                                }
                            binding.tvCoinCount.layoutParams =
                                (binding.tvCoinCount.layoutParams as ConstraintLayout.LayoutParams).apply {
                                    bottomMargin = UnitConverter.scaleIntToInt(40)
                                }
                            binding.entertainmentDesc.text =
                                ResourceUtils.getString(R.string.wallet_entertainment_desc)
                            binding.merchantDesc.text =
                                ResourceUtils.getString(R.string.wallet_merchant_desc)
                        } else {
                            // Balances that arrived earlier were written to tvCoinCount, which
                            // matches this non-split layout.
                            showClassifyAccount = false
                            binding.oldCoinMerchantEntry.isVisible = true
                            binding.lightColourLayout.isVisible = false
                        }
                    }

                    is Resource.Failure -> {
                        // On failure every merchant entry and the split layout are hidden.
                        showClassifyAccount = false
                        binding.coinMerchantEntry.isVisible = false
                        binding.lightColourLayout.isVisible = false
                        binding.oldCoinMerchantEntry.isVisible = false
                    }

                    else -> {}
                }
            })
        }
        // Server banners come first and the charge banner, if any, is appended last; an empty
        // result hides the banner view.
        walletViewModel.banners.observe(viewLifecycleOwner, Observer {
            val banners = mutableListOf<BannerInfo>()
            when (it) {
                is Resource.Success -> {
                    if (it.data.isNotEmpty()) {
                        banners.addAll(it.data)
                    }
                }
                else -> {}
            }
            chargeBannerInfo?.let { info ->
                banners.add(info)
            }
            if (banners.isNotEmpty()) {
                bannerAdapter.setDatas(banners)
                binding.banner.show()
            } else {
                binding.banner.hide()
            }
        })

    }

    /**
     * Sends a click statistic with the product's channel, amount and currency, then starts the
     * purchase and shows a loading state until the purchase LiveData emits.
     */
    override fun onRechargeClick(productInfo: ProductInfo) {
        val stat = PayStatEvent(CommonEventValue.Action.BTN_CLICK)
        stat.btn.set(PayStatEvent.Btn.RECHARGE)
        stat.type.set(productInfo.channel.toChannelStatType())
        stat.amount.set(productInfo.amount)
        stat.currency.set(productInfo.currency)
        stat.send()

        AttributionModule.reset()
        // Returns after the statistic is sent and attribution is reset when the fragment is
        // detached, so no purchase starts.
        val context = activity ?: return
        showLoading()
        // Every emission of the purchase result dismisses loading and releases payManager,
        // whatever the outcome.
        walletViewModel.buyProduct(context, productInfo).observe(viewLifecycleOwner, Observer {
            dismissLoading()
            payManager.release()
        })
    }

    /**
     * Runs on every resume: it reloads the wallet data, clears the recharge-package cache and
     * resets attribution.
     */
    override fun onResume() {
        super.onResume()
        walletViewModel.load()
        rechargePackageViewModel?.clearCache()
        AttributionModule.reset()
    }

    companion object {
         /**
          * Marker value matched in the banner click handler to recognise the synthetic
          * recharge-package banner.
          */
         const val CHARGE_URL = "coin_charge"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks the view model whether third-party pay is open; the thirdPayOpen observer then
        // picks the native or web channel.
        walletViewModel.checkThirdPayOpen()
        AnchorModule.track(AnchorActionType.OPEN_RECHARGE)
        // Computes the region flag that the merchant-entrance observer reads when its result is
        // delivered.
        updateCoinMerchantEntry()
        // Releases payManager when the view is created, as the purchase observer also does after
        // each result.
        payManager.release()
    }
}
