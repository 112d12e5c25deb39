/*
 * Lists recharge records from WalletViewModel with pull-to-refresh. initViews registers the row
 * binders and ties the refresh gesture to getRechargeRecordList, loadData makes the first request,
 * and observeViewModel maps each rechargeRecords emission onto the adapter. A non-empty success
 * becomes one row per record, while a null, empty or failed result becomes one placeholder row
 * typed ListEmpty or NetError.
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
import com.lanlatix.alrivio.wallet.databinding.FragmentRechargeHistoryBinding
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import adapter3.OrderHistoryAdapter
import adapter3.PayRecordAdapter
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import decoration.SpacingItemDecoration2
import wallet2.OrderHistoryListErrorEmptyData as OrderHistoryListErrorEmptyItem
import wallet2.RechargeHistoryListItemData as RechargeRecordItem

class RechargeHistoryFragment : BaseFragment(R.layout.fragment_recharge_history) {

    private val binding: FragmentRechargeHistoryBinding by viewBinding { FragmentRechargeHistoryBinding.bind(it) }
    private val listAdapter by createLazy { MultiTypeAdapter() }

    /**
     * viewModels scopes the model to this fragment, and the factory constructs it.
     */
    private val walletViewModel by viewModels<WalletViewModel> {
        WalletViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        // Both item classes are registered here, before observeViewModel assigns items, so the
        // adapter has a binder for every row it receives.
        listAdapter.register(
            RechargeRecordItem::class.java, PayRecordAdapter()
        )
        listAdapter.register(
            OrderHistoryListErrorEmptyItem::class.java, OrderHistoryAdapter()
        )
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration2(
                ScreenUtils.dpToPx(8f),
                ScreenUtils.dpToPx(40f)
            )
        )
        // Paging is off: each refresh requests the full record list again, and the observer swaps
        // in the whole result.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            walletViewModel.getRechargeRecordList()
        }
    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getRechargeRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        walletViewModel.rechargeRecords.observe(viewLifecycleOwner) {
            // Called first on every emission, so the refresh indicator stops after errors as well
            // as after success.
            binding.refreshLayout.finishRefresh()
            // Any result that is not Resource.Success is shown as a network error.
            if (it is Resource.Success) {
                val data = it.data
                if (data.isNullOrEmpty()) {
                    showListEmptyView()
                } else {
                    // Wraps each record, so three records yield three RechargeRecordItem rows.
                    val list = mutableListOf<RechargeRecordItem>()
                    it.data.forEach {
                        list.add(RechargeRecordItem(it))
                    }
                    listAdapter.items = list
                    listAdapter.notifyDataSetChanged()
                }
            } else {
                showNetErrorView()
            }
        }
    }

    /**
     * Replaces the whole list with one row that OrderHistoryAdapter renders for the ListEmpty
     * type.
     */
    private fun showListEmptyView() {
        listAdapter.items = listOf(OrderHistoryListErrorEmptyItem(OrderHistoryListErrorEmptyType.ListEmpty))
        listAdapter.notifyDataSetChanged()
    }

    private fun showNetErrorView() {
        listAdapter.items = listOf(OrderHistoryListErrorEmptyItem(OrderHistoryListErrorEmptyType.NetError))
        listAdapter.notifyDataSetChanged()
    }
}
