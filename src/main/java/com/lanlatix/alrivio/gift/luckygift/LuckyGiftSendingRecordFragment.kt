/*
 * Shows lucky-gift reward records from GiftViewModel as a vertical list. initViews registers one
 * binder per row type and attaches the adapter. loadData observes the records for the view's
 * lifecycle and turns each record into a SendingRecordItem row, or into a single EmptyStateItem
 * row when there is nothing to show. Both binders must be registered before a list holding those
 * item types is bound.
 */
package com.lanlatix.alrivio.gift.luckygift

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import gift.binding.RecordPanelBinding

class LuckyGiftSendingRecordFragment : BaseFragment(R.layout.fragment_lucky_gift_sending_record) {

    private val binding: RecordPanelBinding by viewBinding(RecordPanelBinding::bind)
    /**
     * The adapter is typed on RecordItem so record rows and the empty row can share one list.
     */
    private val listAdapter by createLazy {
        MultiTypeListAdapter<RecordItem>()
    }
    private val giftViewModel: GiftViewModel by viewModels { GiftViewModelFactory() }

    override fun initViews() {
        super.initViews()
        // MultiType cannot bind an item class that has no registered binder, so each row type
        // submitted below needs its own registration here.
        listAdapter.register(SendingRecordItem::class.java, SendingRecordBinder())
        listAdapter.register(EmptyStateItem::class.java, EmptyStateBinder())
        binding.recordRv.adapter = listAdapter
        binding.recordRv.layoutManager = LinearLayoutManager(context)
    }

    override fun loadData() {
        super.loadData()
        // Success with no data and Failure both show the same single empty-state row; other
        // Resource states change nothing.
        giftViewModel.getLuckyGiftRewardRecord().observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    val data = it.data
                    if (data.isEmpty()) {
                        showEmptyView()
                    } else {
                        // Capacity matches data.size, and order is kept: three records become
                        // three SendingRecordItem rows in the same sequence.
                        val result = ArrayList<RecordItem>(data.size)
                        data.forEach { apiData ->
                            result.add(SendingRecordItem(apiData))
                        }
                        listAdapter.submitList(result)
                    }
                }
                is Resource.Failure -> showEmptyView()
            }
        }
    }

    private fun showEmptyView() {
        listAdapter.submitList(listOf(EmptyStateItem.instance))
    }
}
