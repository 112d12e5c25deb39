/*
 * Shows a pull-to-refresh list of lucky coins history records. Both loadData and every
 * pull-to-refresh call getLuckyCoinsList, which asks walletViewMode for records using the lucky
 * coins currency value and limit. Results come back through the observed gameCoinsTransferRecords.
 * A non-empty success replaces the adapter's items with wrapped record rows, and anything else
 * replaces them with a single error or empty row. initViews registers both row types on the one
 * shared adapter before any items are set.
 */
package com.lanlatix.alrivio.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.alrivio.wallet.databinding.FragmentLuckyCoinsHistoryBinding
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import decoration.SpacingItemDecoration2
import wallet2.LuckyCoinsHistoryListData as LuckyCoinsHistoryItem
import wallet2.OrderHistoryListErrorEmptyData as OrderHistoryListErrorEmptyItem
import com.lanlatix.frame.util.dp
import adapter3.LuckyCoinsRecordAdapter
import adapter3.OrderHistoryAdapter

class LuckyCoinsFragment :BaseFragment(R.layout.fragment_lucky_coins_history) {
    private val binding by viewBinding(FragmentLuckyCoinsHistoryBinding::bind)
    /**
     * One adapter instance is shared by the registrations in initViews and every later list
     * replacement.
     */
    private val listAdapter by createLazy { MultiTypeAdapter() }
    private val walletViewMode:WalletViewModel by viewModels { WalletViewModelFactory() }
    /**
     * Sent unchanged with every request, since nothing reassigns it and load-more is turned off.
     */
    private var limit = 100

    override fun initViews() {
        super.initViews()
        // The list only ever holds one of these two classes, and items of an unregistered class
        // can't be bound.
        listAdapter.register(LuckyCoinsHistoryItem::class.java, LuckyCoinsRecordAdapter())
        listAdapter.register(OrderHistoryListErrorEmptyItem::class.java, OrderHistoryAdapter())
        val manager = LinearLayoutManager(context)
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = manager
            addItemDecoration(
                SpacingItemDecoration2(
                    8.dp,
                    40.dp
                )
            )
        }
        // Only pull-to-refresh reloads the list, so there is no paging past the first request.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            getLuckyCoinsList()
        }
    }


    private fun getLuckyCoinsList(){
        walletViewMode.getLuckyCoinsList(Currency.LuckyCoins.value.toInt(),limit)

    }

    override fun loadData() {
        super.loadData()
        getLuckyCoinsList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Scoped to the view lifecycle so updates stop once the view is gone. The refresh
        // indicator is finished first, for success and failure alike.
        walletViewMode.gameCoinsTransferRecords.observe(viewLifecycleOwner) { result->
            binding.refreshLayout.finishRefresh()
            when (result) {
                is Resource.Success -> {
                    result.data.let {
                        // A null list and an empty list both end in the ListEmpty row.
                        if (it.isNullOrEmpty()) {
                            showErrorEmptyView(OrderHistoryListErrorEmptyType.ListEmpty)
                        } else {
                            // The whole list is replaced, so a full notifyDataSetChanged follows.
                            listAdapter.items = it.map { LuckyCoinsHistoryItem(it) }
                            listAdapter.notifyDataSetChanged()
                        }
                    }
                }

                else -> {
                    // Any result other than Success shows the NetError row.
                    showErrorEmptyView(OrderHistoryListErrorEmptyType.NetError)
                }
            }
        }
    }

    /**
     * Swaps the entire list for one placeholder row. The default is ListEmpty, but both callers
     * pass the type explicitly.
     */
    private fun showErrorEmptyView(type: OrderHistoryListErrorEmptyType = OrderHistoryListErrorEmptyType.ListEmpty){
        listAdapter.items = listOf(OrderHistoryListErrorEmptyItem(type))
        listAdapter.notifyDataSetChanged()
    }
}
