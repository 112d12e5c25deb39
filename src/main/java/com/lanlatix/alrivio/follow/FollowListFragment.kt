/*
 * Shows the current user's follow list in a pull-to-refresh list. Loading starts once the view is
 * created and again on every pull, both through the same view-model call. Results come back
 * through the observed following list: a non-empty success becomes user rows, an empty success
 * becomes an empty-state row, and a failure becomes a network-error row. Each emission also ends
 * the refresh spinner, and every resume reports a show event for the follow page.
 */
package com.lanlatix.alrivio.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.follow.databinding.FragmentFollowListBinding
import com.lanlatix.alrivio.follow.stat.FansFollowListStatEvent
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModelFactory
import com.lanlatix.alrivio.module.follow.data.RelationEmptyErrorType
import diff.DiffCallback
import diff.ListItemFactory
import relation.FollowEmptyStateItem
import relation.FollowUserItem
import app.follow.ui.EmptyErrorBinder
import app.follow.ui.FansItemBinder

class FollowListFragment : BaseFragment(R.layout.fragment_follow_list) {

    private val binding by viewBinding { FragmentFollowListBinding.bind(it) }

    private val followViewModel: FollowViewModel by viewModels { FollowViewModelFactory() }

    private val listAdapter by fastLazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    /**
     * The only trigger for a load; the results arrive later through the list observed in
     * observeViewModel, not from this call.
     */
    private fun refreshData() {
        followViewModel.loadFollowList()
    }

    /**
     * Submitting a one-item list replaces any rows already shown, so earlier users disappear when
     * a reload comes back empty.
     */
    private fun showEmpty() {
        val dataList = mutableListOf<DiffCallback>(FollowEmptyStateItem(RelationEmptyErrorType.FollowEmpty))
        listAdapter.submitList(dataList)
    }

    /**
     * Uses the same empty-state row type as showEmpty, with a network-error type.
     */
    private fun showError() {
        val dataList = mutableListOf<DiffCallback>(FollowEmptyStateItem(RelationEmptyErrorType.NetError))
        listAdapter.submitList(dataList)
    }

    override fun initViews() {
        super.initViews()
        // Both binders are registered before the adapter is attached, so every item type the
        // observer submits already has a binder.
        listAdapter.register(FollowUserItem::class.java, FansItemBinder())
        listAdapter.register(FollowEmptyStateItem::class.java, EmptyErrorBinder())
        // The adapter and layout manager are attached only while the fragment has a host activity,
        // which the layout manager uses as its context.
        activity?.let {
            binding.recyclerView.adapter = listAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(it)
        }
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        // Load-more stays off because the follow list is always loaded in one request.
        binding.refreshLayout.setEnableLoadMore(false)
    }


    override fun observeViewModel() {
        super.observeViewModel()
        followViewModel.getFollowingList().observe(viewLifecycleOwner) {
            // Stops the spinner on any result, success or failure, so a pull never leaves it
            // running.
            binding.refreshLayout.finishRefresh()
            val dataList = mutableListOf<DiffCallback>()
            when (it) {
                is Resource.Success -> {
                    if (it.data.isEmpty()) {
                        showEmpty()
                    } else {
                        // Each followed-user record maps to exactly one row, in the order
                        // received.
                        it.data.forEach { data ->
                            val item = FollowUserItem(data)
                            dataList.add(item)
                        }
                        listAdapter.submitList(dataList)
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                }
                is Resource.Failure -> {
                    showError()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reports the show event again.
        FansFollowListStatEvent(CommonEventValue.Action.SHOW).apply {
            params().setPage(FansFollowListStatEvent.Page.FOLLOW)
        }.report()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the first load as soon as the view exists, so the list fills without a pull.
        refreshData()
    }
}
