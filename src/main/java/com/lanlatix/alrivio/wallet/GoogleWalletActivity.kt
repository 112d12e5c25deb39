/*
 * Shows the Google recharge product list. Pre-setup asks the view model to set up the Google pay
 * channel, and only a successful setup requests the recharge list, whose results reach the
 * rechargeList observer added in post-setup. Every outcome goes to one multi-type adapter: either
 * coin product rows or a single state row for empty, network error or Google payment unavailable.
 * A recharge click logs a stat event, resets attribution, shows a loading dialog and starts a
 * purchase, then dismisses the dialog and releases payManager when the purchase emits.
 */
package com.lanlatix.alrivio.wallet

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.wallet.binding.GoogleWalletBinding
import billing.ProductInfo
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.PayChannel
import com.lanlatix.alrivio.module.wallet.data.ProductType
import com.lanlatix.alrivio.wallet.data.RechargeListEmptyError
import com.lanlatix.alrivio.wallet.data.RechargeListErrorEmptyType
import com.lanlatix.alrivio.wallet.pay.payManager
import com.lanlatix.alrivio.wallet.stat.PayStatEvent
import com.lanlatix.alrivio.wallet.stat.toChannelStatType
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import diff.DiffCallback
import diff.ListItemFactory
import adapter3.RechargeListStateAdapter
import adapter3.RechargeProductAdapter
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil
import wallet2.RechargeListErrorEmptyData as RechargeListErrorEmptyItem
import wallet2.RechargeListItemData as RechargeProductItem

class GoogleWalletActivity : BaseActivity(), RechargeProductAdapter.RechargeListener {

    /**
     * Inflated without synchronization on first access, which is in onInitViews where its root
     * becomes the content view.
     */
    private val binding: GoogleWalletBinding by lazy(LazyThreadSafetyMode.NONE) { GoogleWalletBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<WalletViewModel>() { WalletViewModelFactory() }
    /**
     * Holds both product rows and state rows; each item class must be registered in onInitViews
     * before it can be submitted.
     */
    private val listAdapter by LazyFactory.create { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }

    override fun onPreSetup() {
        super.onPreSetup()
        setupPayChannel()
    }

    override fun onPostSetup() {
        super.onPostSetup()
        viewModel.rechargeList.observe(this) {
            when (it) {
                is Resource.Success -> {
                    val datas = mutableListOf<DiffCallback>()
                    for (item in it.data) {
                        // Only coin products are kept, so a list with three products of which one
                        // is a coin shows one row, and a list with no coins falls to the empty
                        // state.
                        if (item.type == ProductType.Coin.type) {
                            datas.add(RechargeProductItem(item))
                        }
                    }
                    if (datas.isEmpty()) {
                        showEmptyState()
                        // Leaves only the lambda; the empty state has already replaced the list.
                        return@observe
                    } else {
                        listAdapter.submitList(datas)
                    }
                }
                is Resource.Failure -> {
                    // A failure carrying RechargeListEmptyError counts as empty, so only other
                    // errors show the network error state.
                    if (it.error is RechargeListEmptyError) {
                        showEmptyState()
                    } else {
                        showNetErrorState()
                    }
                }
                else -> showNetErrorState()
            }
        }
    }

    private fun setupPayChannel() {
        // Channel setup gates the list request, so the rechargeList observer receives nothing
        // until setup succeeds; other emissions are ignored.
        viewModel.setupPayChannel(PayChannel.Google).observe(this) {
            when (it) {
                is Resource.Success -> viewModel.getRechargeList(PayChannel.Google)
                is Resource.Failure -> {
                    // 1002: Google payment is not available on this device
                    if (it.error.serverCode == 1002) {
                        showNotInstalledState()
                    } else {
                        showNetErrorState()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Each state helper replaces the whole list with one state item, removing any product rows
     * shown before.
     */
    private fun showEmptyState() = listAdapter.submitList(listOf(RechargeListErrorEmptyItem(RechargeListErrorEmptyType.RechargeListEmpty)))

    private fun showNetErrorState() = listAdapter.submitList(listOf(RechargeListErrorEmptyItem(RechargeListErrorEmptyType.NetError)))

    private fun showNotInstalledState() = listAdapter.submitList(listOf(RechargeListErrorEmptyItem(RechargeListErrorEmptyType.GoogleNoInstall)))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passed on so WalletModule can handle results of flows it started from this activity.
        WalletModule.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onRechargeClick(productInfo: ProductInfo) {
        // Each nested apply runs on the same event, so all four fields are set before send.
        PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            apply { btn.set(PayStatEvent.Btn.RECHARGE) }
            apply { type.set(productInfo.payChannel.toChannelStatType()) }
            apply { amount.set(productInfo.amount) }
            apply { currency.set(productInfo.currency) }
        }.send()
        // Attribution is reset before each purchase and again on every resume.
        AttributionModule.reset()
        showLoadingDialog()
        viewModel.buyProduct(this, productInfo).observe(this){
            // Runs on any emission of the purchase result, success or failure.
            dismissLoadingDialog()
            payManager.release()
        }
    }

    override fun onResume() {
        super.onResume()
        AttributionModule.reset()
    }

    override fun onInitViews() {
        StatusBarUtil.setTransparentStatusBar(this)
        setContentView(binding.root)
        // Registered before the adapter is attached so submitted items map to their view adapters.
        listAdapter.register(RechargeProductItem::class.java, RechargeProductAdapter(this))
        listAdapter.register(RechargeListErrorEmptyItem::class.java, RechargeListStateAdapter())
        binding.rechargeList.adapter = listAdapter
        binding.rechargeList.layoutManager = LinearLayoutManager(this)
    }
}
