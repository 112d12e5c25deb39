/*
 * Shows the diamond income records in a single-column list. loadData and each pull call
 * getDiamondRecordList, and the one diamondRecords observer turns every result into rows: an
 * income row per record on a non-empty success, otherwise a single state row from showStateRow.
 * The adapter's items are always replaced as a whole and never appended to.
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
import adapter3.DiamondRecordAdapter
import decoration.SpacingItemDecoration2
import wallet2.OrderHistoryListErrorEmptyData as OrderHistoryListErrorEmptyItem
import wallet2.IncomeHistoryListItemData

/**
 * Order history tab "diamonds": diamond income with the sender and gift icon of each entry. The list screen of RechargeHistoryFragment (same layout): the whole history in one load,
 * pull-to-refresh reloads it, an empty or failed load shows one state row.
 */
class IncomeHistoryFragment : BaseFragment(R.layout.fragment_recharge_history) {

    private val binding: FragmentRechargeHistoryBinding by viewBinding { FragmentRechargeHistoryBinding.bind(it) }
    private val listAdapter by createLazy { MultiTypeAdapter() }

    /**
     * The viewModels delegate scopes this model to the fragment itself, so its records are not
     * shared with the other history tabs.
     */
    private val walletViewModel by viewModels<WalletViewModel> {
        WalletViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(IncomeHistoryListItemData::class.java, DiamondRecordAdapter())
        // Both row types are on one adapter, so the list can switch between records and the single
        // state row without changing adapters.
        listAdapter.register(OrderHistoryListErrorEmptyItem::class.java, OrderHistoryAdapter())
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        // Both sizes are converted from dp to px, so the spacing scales with screen density.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration2(
                ScreenUtils.dpToPx(8f),
                ScreenUtils.dpToPx(40f)
            )
        )
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            walletViewModel.getDiamondRecordList()
        }
    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getDiamondRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binding
        // is not touched after that.
        walletViewModel.diamondRecords.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            // Any result that is not Resource.Success, whatever its kind, shows the network-error
            // row.
            if (it is Resource.Success) {
                val data = it.data
                if (data.isNullOrEmpty()) {
                    showStateRow(OrderHistoryListErrorEmptyType.ListEmpty)
                } else {
                    // Each element is split into its first three components. For example, two
                    // records give two income rows, and any earlier state row is dropped.
                    listAdapter.items = data.map { (record, sender, giftIcon) -> IncomeHistoryListItemData(record, sender, giftIcon) }
                    listAdapter.notifyDataSetChanged()
                }
            } else {
                showStateRow(OrderHistoryListErrorEmptyType.NetError)
            }
        }
    }

    private fun showStateRow(type: OrderHistoryListErrorEmptyType) {
        listAdapter.items = listOf(OrderHistoryListErrorEmptyItem(type))
        listAdapter.notifyDataSetChanged()
    }
}
