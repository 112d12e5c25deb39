/*
 * Shows the user's coin consumption records in a pull-to-refresh list backed by WalletViewModel.
 * The first data load and every pull-to-refresh both call getCoinConsumeRecordList. Results come
 * back only through the coinConsumeRecords observer, which ends the refresh animation and replaces
 * the adapter's items. The MultiTypeAdapter holds either record rows or a single placeholder row
 * for an empty list or a network error, so the list itself also serves as the empty and error
 * screen.
 */
package com.lanlatix.alrivio.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import databinding.FragmentConsumptionHistoryBinding
import decoration.SpacingItemDecoration2
import wallet2.ConsumptionHistoryListItemData as ConsumeRecordItem
import wallet2.OrderHistoryListErrorEmptyData as OrderHistoryListErrorEmptyItem
import adapter3.OrderHistoryAdapter
import adapter3.RecordItemViewBinder

class ConsumptionHistoryFragment : BaseFragment(R.layout.fragment_consumption_history) {

    private val binding: FragmentConsumptionHistoryBinding by viewBinding(FragmentConsumptionHistoryBinding::bind)
    private val listAdapter: MultiTypeAdapter by fastLazy { MultiTypeAdapter() }
    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    override fun initViews() {
        super.initViews()
        // Both item classes need a binder registered before items of that class are set, or the
        // adapter cannot render them.
        listAdapter.register(ConsumeRecordItem::class.java, RecordItemViewBinder())
        listAdapter.register(OrderHistoryListErrorEmptyItem::class.java, OrderHistoryAdapter())

        with(binding.rechargeList) {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration2(ScreenUtils.dp(8f), ScreenUtils.dp(40f)))
        }

        with(binding.refreshLayout) {
            // Only pull-to-refresh is used, and the request takes no page argument.
            setEnableLoadMore(false)
            setOnRefreshListener {
                walletViewModel.getCoinConsumeRecordList()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getCoinConsumeRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        walletViewModel.coinConsumeRecords.observe(viewLifecycleOwner) {
            // Stops the refresh indicator on every emission, success or not, so a failed refresh
            // does not leave it spinning.
            binding.refreshLayout.finishRefresh()
            when(it) {
                is Resource.Success -> {
                    // A null list and an empty list both show the empty placeholder.
                    if (it.data.isNullOrEmpty()) {
                        showListEmptyView()
                    } else {
                        listAdapter.items = it.data.mapTo(ArrayList()) { ConsumeRecordItem(it) }
                        listAdapter.notifyDataSetChanged()
                    }
                } else -> {
                    // Any state other than Success replaces the whole list with the network-error
                    // placeholder.
                    showNetErrorView()
                }
            }
        }
    }

    private fun showListEmptyView() {
        listAdapter.items = listOf(OrderHistoryListErrorEmptyItem(OrderHistoryListErrorEmptyType.ListEmpty))
        listAdapter.notifyDataSetChanged()
    }

    private fun showNetErrorView() {
        listAdapter.items = listOf(OrderHistoryListErrorEmptyItem(OrderHistoryListErrorEmptyType.NetError))
        listAdapter.notifyDataSetChanged()
    }
}
