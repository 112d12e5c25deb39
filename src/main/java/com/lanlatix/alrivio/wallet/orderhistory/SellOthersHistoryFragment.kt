/*
 * Lists the coin-sell records in a single column. loadData and each pull call
 * getCoinSellRecordList, and the one coinSellRecords observer maps every result to rows: one
 * SellOtherHistoryListItemData per record on a non-empty success, otherwise one state row from
 * showStateRow. Each update replaces the adapter's items as a whole.
 */
package com.lanlatix.alrivio.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.alrivio.wallet.databinding.FragmentRechargeHistoryBinding
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import adapter3.OrderHistoryAdapter
import adapter3.SellRecordAdapter
import decoration.SpacingItemDecoration2
import wallet2.OrderHistoryListErrorEmptyData as OrderHistoryListErrorEmptyItem
import wallet2.SellOtherHistoryListItemData

/**
 * Order history tab "sell to others": the coins the user sold to other users. The list screen of RechargeHistoryFragment (same layout): the whole history in one load,
 * pull-to-refresh reloads it, an empty or failed load shows one state row.
 */
class SellOthersHistoryFragment : BaseFragment(R.layout.fragment_recharge_history) {

    private val binding: FragmentRechargeHistoryBinding by viewBinding { FragmentRechargeHistoryBinding.bind(it) }
    private val listAdapter by createLazy { MultiTypeAdapter() }

    /**
     * The viewModels delegate makes the fragment the owner, so this tab keeps its own model
     * instance across configuration changes.
     */
    private val walletViewModel by viewModels<WalletViewModel> {
        WalletViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(SellOtherHistoryListItemData::class.java, SellRecordAdapter())
        listAdapter.register(OrderHistoryListErrorEmptyItem::class.java, OrderHistoryAdapter())
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration2(
                ScreenUtils.dpToPx(8f),
                ScreenUtils.dpToPx(40f)
            )
        )
        binding.refreshLayout.setEnableLoadMore(false)
        // A pull sends the same request as loadData, so its result comes back through the same
        // observer.
        binding.refreshLayout.setOnRefreshListener {
            walletViewModel.getCoinSellRecordList()
        }
    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getCoinSellRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        walletViewModel.coinSellRecords.observe(viewLifecycleOwner) {
            // This runs before the branch, so the pull indicator stops on success, empty and error
            // alike.
            binding.refreshLayout.finishRefresh()
            if (it is Resource.Success) {
                val data = it.data
                // A null data and an empty list both give the empty-list row.
                if (data.isNullOrEmpty()) {
                    showStateRow(OrderHistoryListErrorEmptyType.ListEmpty)
                } else {
                    listAdapter.items = data.map { record -> SellOtherHistoryListItemData(record) }
                    // The whole list was replaced, so every row is redrawn and no diffing takes
                    // place.
                    listAdapter.notifyDataSetChanged()
                }
            } else {
                showStateRow(OrderHistoryListErrorEmptyType.NetError)
            }
        }
    }

    private fun showStateRow(type: OrderHistoryListErrorEmptyType) {
        // The state row stands alone: it replaces every record row rather than being added to
        // them.
        listAdapter.items = listOf(OrderHistoryListErrorEmptyItem(type))
        listAdapter.notifyDataSetChanged()
    }
}
