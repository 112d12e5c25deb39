/*
 * Shows the jackpot ranking reward records in a list: each record becomes a RankingRecordItem row,
 * and a single empty-state row is shown instead when the result is empty or the load fails.
 * initViews registers one binder per row class and attaches the adapter. loadData then observes
 * the view model's result against the view lifecycle and replaces the whole list on each success
 * or failure.
 */
package com.lanlatix.alrivio.gift.luckygift

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.databinding.FragmentLuckyGiftRankingRecordBinding
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.frame.base.Resource

class LuckyGiftRankingRecordFragment : BaseFragment(R.layout.fragment_lucky_gift_ranking_record) {

    private val binding: FragmentLuckyGiftRankingRecordBinding by viewBinding(FragmentLuckyGiftRankingRecordBinding::bind)

    private val giftViewModel: GiftViewModel by viewModels { GiftViewModelFactory() }

    /**
     * Created on first use without synchronization; it is only touched from initViews and the
     * observer callback.
     */
    private val listAdapter: MultiTypeListAdapter<RecordItem> by lazy(LazyThreadSafetyMode.NONE) { MultiTypeListAdapter() }

    override fun initViews() {
        super.initViews()
        // These are the only two row classes loadData ever submits, so each gets its binder here
        // before any list arrives.
        listAdapter.register(RankingRecordItem::class.java, RankingRecordBinder())
        listAdapter.register(EmptyStateItem::class.java, EmptyStateBinder())
        binding.recordRv.adapter = listAdapter
        binding.recordRv.layoutManager = LinearLayoutManager(context)
    }

    private fun showEmptyView() {
        // The list is replaced by one shared empty-state instance, dropping any rows shown before.
        listAdapter.submitList(listOf(EmptyStateItem.instance))
    }

    override fun loadData() {
        super.loadData()
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        giftViewModel.getJackpotRankingRewardRecord().observe(viewLifecycleOwner) {
            // States other than Success and Failure leave the current list untouched.
            when (it) {
                is Resource.Success -> {
                    if (it.data.isEmpty()) {
                        showEmptyView()
                    } else {
                        val items = it.data.map { info ->
                            RankingRecordItem(info)
                        }
                        listAdapter.submitList(items)
                    }
                }
                is Resource.Failure -> {
                    // A failed load shows the same empty row as an empty result.
                    showEmptyView()
                }
                else -> {
                }
            }
        }
    }

}
