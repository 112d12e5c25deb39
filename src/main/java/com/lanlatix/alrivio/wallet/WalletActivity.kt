/*
 * Hosts the wallet's three pager tabs (coin, game coins, diamond) and, when started with an
 * "orderId" extra, follows up on that payment. startQueryOrderStatus runs on pre-setup and on each
 * new intent: it shows a loading dialog and queries the order through the view model. Each
 * non-success result posts queryRunnable again after 5 s. retryQueryPayOrder keeps polling until a
 * success, five retries, or the loading dialog is gone. On success a pay statistic event is sent
 * and a result dialog is shown. A separate merchant check sets the flag passed to order history.
 */
package com.lanlatix.alrivio.wallet

import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import billing.PayerMaxOrder
import app.wallet.binding.WalletBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.CommonEventValue.Result
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks as removeCallback
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.recycleview.adapter.BasePagerAdapter
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.stat.manager.getServeReportManager
import com.lanlatix.alrivio.wallet.coin.CoinFragment
import com.lanlatix.alrivio.wallet.diamond.DiamondFragment
import com.lanlatix.alrivio.wallet.gamecoins.GameCoinsFragment
import com.lanlatix.alrivio.wallet.stat.PayStatEvent
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import dialog.CommonDialog2
import kotlin.LazyThreadSafetyMode
import kotlin.math.max
import com.lanlatix.frame.base.Resource
import wallet2.extractPid
import wallet2.toPayType
import statusbar.StatusBarUtil
import app.view.ResourceUtils

class WalletActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WalletBinding.inflate(layoutInflater)
    }

    private val walletViewModel: WalletViewModel by viewModels { WalletViewModelFactory() }
    /**
     * Read once when the activity is constructed; a null uid means the merchant check in
     * onPostSetup never runs and isRechargeable stays false.
     */
    private val userInfo: UserInfo? = ProfileModule.getSelfUserInfo()
    private val uid = userInfo?.uid
    private lateinit var walletPageAdapter: WalletPageAdapter
    /**
     * Holds a tab id rather than a position; it is mapped through tabs in onInitViews, so null or
     * unknown ids land on the first page.
     */
    var tabIndex: Int? = 0

    private var orderId: String? = null
    /**
     * Counts retries for the current orderId only; startQueryOrderStatus and the give-up branch
     * reset it.
     */
    private var retryCount = 0
    private var isRechargeable = false

    /**
     * One shared instance, so removeCallback can cancel exactly the query that scheduleQueryRetry
     * posted.
     */
    private val queryRunnable = Runnable { retryQueryPayOrder() }

    override fun onPreSetup() {
        super.onPreSetup()
        startQueryOrderStatus()
        getServeReportManager().onEnterWallet()
    }

    override fun onPostSetup() {
        super.onPostSetup()
        uid?.let {
            // A Success marks the user rechargeable and a Failure clears it; the value only
            // matters when the history icon is tapped.
            walletViewModel.showMerchantEntrance(it).observe(this) { result ->
                isRechargeable = when (result) {
                    is Resource.Success -> true
                    is Resource.Failure -> false
                }
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    private fun cancelPolling() {
        removeCallback(queryRunnable)
    }

    private fun getTabPosition(tab: Int?): Int {
        // indexOf yields -1 for null or ids outside tabs; with tabs 0, 1, 2 the position equals
        // the id.
        return tabs.indexOf(tab)
    }

    private fun retryQueryPayOrder() {
        val orderId = orderId ?: return
        // Closing the loading dialog ends polling early; otherwise up to five retries follow the
        // initial query, six queries in all.
        if (retryCount < 5 && isLoadingShowing()) {
            retryCount++
            walletViewModel.queryPayerMaxOrder(orderId).observe(this) { result ->
                if (result is Resource.Success) {
                    dismissLoadingDialog()
                    cancelPolling()
                    showPayResult(result.data)
                } else {
                    scheduleQueryRetry()
                }
            }
        } else {
            retryCount = 0
            dismissLoadingDialog()
            cancelPolling()
        }
    }

    private fun scheduleQueryRetry() {
        postDelayed(queryRunnable, 5_000L)
    }

    private fun showPayResult(payerMaxOrder: PayerMaxOrder) {
        // The status is compared as text: "0" pending, "1" success, "2" failure with an optional
        // reason, anything else generic failure.
        val status = payerMaxOrder.status.toString()
        payerMaxOrder.productId.extractPid()
        PayStatEvent(Action.BTN_CLICK).apply {
            btn[PayStatEvent.Btn.RECHARGE]
            type[payerMaxOrder.payMethod.toPayType()]
            amount[payerMaxOrder.amount]
            currency[payerMaxOrder.currency]
            // Pending and unknown statuses report a null result, so only "1" and "2" carry an
            // outcome in the event.
            result[
                when (status) {
                    "1" -> Result.SUCCESS
                    "2" -> Result.FAILED
                    else -> null
                }
            ]
        }.send()
        val successOrFailureMsg = when (status) {
            "0" -> ResourceUtils.getString(R.string.wallet_buy_pending)
            "1" -> ResourceUtils.getString(R.string.wallet_buy_success)
            "2" -> {
                val message = payerMaxOrder.failReason
                if (message.isNullOrEmpty()) {
                    ResourceUtils.getString(R.string.wallet_buy_fail)
                } else {
                    ResourceUtils.getString(R.string.wallet_buy_fail_with_reason, message)
                }
            }
            else -> ResourceUtils.getString(R.string.wallet_buy_fail)
        }
        val dialog = CommonDialog2.Builder(this).setType(0).setMessage(successOrFailureMsg).build()
        dialog.show()
        // 停留2s
        binding.root.postDelayed({ dialog.dismiss() }, 2000)
    }

    private fun startQueryOrderStatus() {
        // onHandleIntent merges new extras first, so the most recent orderId is the one queried.
        orderId = intent.getStringExtra("orderId")
        retryCount = 0
        // Drops any retry still pending from a previous order before starting over with a new id.
        cancelPolling()
        val id = orderId ?: return
        showLoadingDialog()
        walletViewModel.queryPayerMaxOrder(id).observe(this) { result ->
            if (result is Resource.Success) {
                dismissLoadingDialog()
                cancelPolling()
                // Called only when the first query succeeds, not when a retry does.
                walletViewModel.markNotifyShown()
                showPayResult(result.data)
            } else {
                scheduleQueryRetry()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WalletModule.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a queued retry so no query runs after the activity is gone.
        cancelPolling()
    }

    override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
        intent?.extras?.let {
            // New extras are merged over the old ones; keys absent from the new intent keep their
            // earlier values.
            this.intent.putExtras(it)
        }
        startQueryOrderStatus()
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        walletPageAdapter = WalletPageAdapter()
        binding.walletPager.adapter = walletPageAdapter
        binding.walletPager.setSaveEnabled(false)   // 不保存tab的重建

        // The pager's first child, when it is a RecyclerView, is where the over-scroll glow is
        // turned off.
        val child = binding.walletPager.getChildAt(0)
        if (child is RecyclerView) {
            child.disableOverScroll()
        }
        binding.tabLayout.attachPager(binding.walletPager, walletPageAdapter, 0)

        binding.backClickArea.setOnClickListener { finish() }
        binding.historyIcon.setOnClickListener {
            // isRechargeable is read at tap time, so it is false until the merchant result has
            // arrived.
            Router.build(this, "/order_history")
                .withBoolean("/extra_order_merchant", isRechargeable)
                .start()
        }
        // For example, tabIndex 2 opens position 2, while tabIndex 7 or null gives -1, which max
        // turns into 0.
        binding.walletPager.setCurrentItem(max(getTabPosition(tabIndex), 0), false) // 未知的tab回落到第一个
    }

    /**
     * Positions 0 and 1 map to coin and game coins, and every other position maps to diamond.
     * Titles and fragments must keep the same order as tabs.
     */
    private inner class WalletPageAdapter : BasePagerAdapter(this@WalletActivity) {
        override fun getItemCount() = tabs.size

        override fun getPageTitle(position: Int): String =
                when (position) {
                    0 -> ResourceUtils.getString(R.string.wallet_coin)
                    1 -> ResourceUtils.getString(R.string.wallet_game_coins)
                    else -> ResourceUtils.getString(R.string.wallet_diamond)
                }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> CoinFragment()
                1 -> GameCoinsFragment()
                else -> DiamondFragment()
            }
        }
    }

    companion object {
        /**
         * Tab ids in page order; their count is also the adapter's item count.
         */
        val tabs = listOf(0, 1, 2)
    }
}
