/*
 * Shows a centered dialog listing rocket reward records, with pull-to-refresh and paged load-more
 * from RocketViewModel. A refresh replaces the shared dataList and a load-more appends to it; both
 * then push the list to listAdapter and stop the matching indicator. loadData starts the first
 * refresh once initViews has registered the row binder and listeners.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.game.R
import app.game.binding.RecordDialogBinding as DialogRocketRecordBinding
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.simpleLazy
import app.rocket.ui.RocketRecordAdapter
import rocket.RocketRewardRecord

class RocketRecordDialog : BaseDialogFragment(R.layout.dialog_rocket_record) {

    private val binding: DialogRocketRecordBinding by viewBinding(DialogRocketRecordBinding::bind)

    private val listAdapter by simpleLazy { MultiTypeListAdapter<RocketRewardRecord>() }

    private val rocketViewModel by viewModels<RocketViewModel>(factoryProducer = { GameViewModelFactory() })

    /**
     * Holds every page loaded since the last refresh, and the same list instance is passed to
     * submitList each time.
     */
    private var dataList: ArrayList<RocketRewardRecord> = arrayListOf()

    private fun loadMoreData() {
        val data = rocketViewModel.loadMoreRocketRewardRecord()
        // finishLoadMore runs before the result type is checked, so the footer stops spinning on
        // failure as well as on success.
        data.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishLoadMore()
            if (result is Resource.Success) {
                // New items go after the rows already shown, so two full pages give 40 rows.
                dataList.addAll(result.data)
                listAdapter.submitList(dataList)
                // A page shorter than 20 items is the last one
                if (result.data.size < 20) {
                    // Marks the footer as finished so the layout stops asking for further pages.
                    binding.refreshLayout.setNoMoreData(true)
                }
            } else {
                if (result is Resource.Failure) {
                }
            }
        }
    }

    private fun refreshData() {
        val data = rocketViewModel.refreshRocketRewardRecord()
        data.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            if (result is Resource.Success) {
                // Clearing first makes a refresh replace the rows: 40 loaded rows become however
                // many the first page returns.
                dataList.clear()
                dataList.addAll(result.data)
                listAdapter.submitList(dataList)
            } else {
                if (result is Resource.Failure) {
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // The binder is registered before any list is submitted, so RocketRewardRecord items can
        // be bound to rows.
        listAdapter.register(RocketRewardRecord::class.java, RocketRecordAdapter())
        val recordRv = binding.recordRv
        recordRv.adapter = listAdapter
        recordRv.layoutManager = LinearLayoutManager(recordRv.context)
        // Pulling down reloads from the first page, and reaching the bottom requests the next
        // page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

        })
    }

    override fun loadData() {
        super.loadData()
        // Fetches the first page as soon as the dialog opens, without waiting for a pull-down.
        refreshData()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed 310 by 354 dp size, converted to pixels for the current screen density.
        window.setLayout(
            ScreenUtils.dpToPx(310f),
            ScreenUtils.dpToPx(354f)
        )
        // The transparent window background lets the layout's own background show, and dimAmount
        // 0.7 darkens the screen behind the centered dialog.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }
}
