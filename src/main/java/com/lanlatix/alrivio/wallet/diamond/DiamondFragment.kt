/*
 * Shows the user's diamond balance and a list of exchange offers, and lets the user exchange
 * diamonds after a confirmation dialog. onResume asks the WalletViewModel for the balance and the
 * offer list. The LiveData observers write the balance to the header and turn the records into
 * list rows, or into one error or empty row. Tapping an offer opens a dialog. Confirming shows
 * loading and calls exchange. The exchange result hides loading, shows a toast and reloads both
 * balance and list.
 */
package com.lanlatix.alrivio.wallet.diamond

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.toast2.Toaster
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import billing.DiamondTransferRecord
import binder.AccountInputListener
import binder.ErrorEmptyBinder
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.ExchangeListErrorEmptyType
import com.lanlatix.alrivio.wallet.databinding.FragmentDiamondBinding
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import diff.ListItemFactory as DiffCallback
import java.math.BigDecimal
import wallet2.ExchangeListErrorEmptyData as ExchangeListErrorEmptyItem
import wallet2.ExchangeListItemData as ExchangeListItem

class DiamondFragment : BaseFragment(R.layout.fragment_diamond), AccountInputListener.ExchangeClickListener {

    private val binding by viewBinding(FragmentDiamondBinding::bind)

    /**
     * Scoped to this fragment, so a rotation keeps the same instance and its LiveData.
     */
    private val walletViewModel: WalletViewModel by viewModels { WalletViewModelFactory() }

    private val listAdapter by fastLazy { MultiTypeListAdapter(DiffCallback()) }

    private fun requestDiamondExchangeList() {
        // Called from onResume and after each exchange result to reload the offers.
        walletViewModel.getDiamondTransferGoldConfig(AppInfo.getVersionCode().toLong())
    }

    private fun showExchangeListDisableView() {
        listAdapter.submitList(listOf(ExchangeListErrorEmptyItem(ExchangeListErrorEmptyType.DisableExchange)))
    }

    private fun showExchangeListEmptyView() {
        listAdapter.submitList(listOf(ExchangeListErrorEmptyItem(ExchangeListErrorEmptyType.ExchangeListEmpty)))
    }

    private fun showExchangeNetErrorView() {
        listAdapter.submitList(listOf(ExchangeListErrorEmptyItem(ExchangeListErrorEmptyType.NetError)))
    }

    // Regions in which the diamond balance is shown with decimals
    private val decimalRegionCountry = setOf(
        Region.IN.region
    )

    /**
     * A 12.50 balance shows as "12.50" for region IN and as "12" elsewhere, because toLong drops
     * the fraction. A missing user info gives an empty region, which falls to the whole-number
     * branch.
     */
    private fun updateMyDiamondCount(decimal: BigDecimal) {
        val region = ProfileModule.instance.getSelfUserInfo()?.region.orEmpty()
        if (region in decimalRegionCountry) {
            binding.diamondCount.text = decimal.toString()
        } else {
            binding.diamondCount.text = decimal.toLong().toString()
        }
    }

    override fun initViews() {
        super.initViews()
        // Each row class needs a binder before lists are submitted. Offer rows get this fragment
        // as their click listener, so taps reach onExchangeClick.
        listAdapter.register(ExchangeListItem::class.java, AccountInputListener(this))
        listAdapter.register(ExchangeListErrorEmptyItem::class.java, ErrorEmptyBinder())
        // The layout manager needs a Context, so the list is wired up only while an activity is
        // attached.
        activity?.let {
            binding.diamondList.adapter = listAdapter
            binding.diamondList.layoutManager = LinearLayoutManager(it)
        }

        binding.faqClickArea.setOnClickListener {
            activity?.let {
                Router.route(it, "/web/full_screen")
                    .putExtra(
                        "extra_url",
                        WebUrlConfig.walletFaq2Url
                    )
                    .start()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        walletViewModel.diamondCount.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Failure -> {
                    // A failure with an empty message stays silent and leaves the old balance on
                    // screen.
                    if (it.error.msg.isNotEmpty()) {
                        Toaster.toastText(it.error.msg)
                    }
                }
                is Resource.Success -> {
                    updateMyDiamondCount(it.data)
                }
            }

        }
        walletViewModel.diamondTransferRecords.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // A null or empty record list shows one empty-state row instead of a blank
                    // list.
                    if (it.data.isNullOrEmpty()) {
                        showExchangeListEmptyView()
                    } else {
                        listAdapter.submitList(it.data.map { exchangeItem ->
                            ExchangeListItem(exchangeItem)
                        })
                    }
                }
                else -> {
                    // Any state other than Success, not only a failure, replaces the list with the
                    // network error row.
                    showExchangeNetErrorView()
                }
            }
        }
        walletViewModel.coinExchangeResult.observe(viewLifecycleOwner) {
            // Runs for every exchange result, success or not, and closes the loading opened in
            // onExchangeClick.
            dismissLoading()
            Toaster.toastResult(it)
            // 更新数据
            walletViewModel.getMyDiamondCount()
            requestDiamondExchangeList()
        }
    }

    override fun onExchangeClick(diamondConfigInfo: DiamondTransferRecord) {
        // Only confirming sends the exchange. Cancelling or dismissing the dialog sends nothing.
        val dialog = CommonDialog.CommonDialogBuilder()
            .message(ResourceUtils.getString(R.string.wallet_exchange_confirm_tip))
            .onConfirm {
                showLoading()
                walletViewModel.exchange(diamondConfigInfo.id)
            }.cancelable(true)
            .build()
        dialog.show(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, including return from the FAQ page, so the data is never
        // older than the last time the screen was shown.
        walletViewModel.getMyDiamondCount()
        requestDiamondExchangeList()
    }
}
