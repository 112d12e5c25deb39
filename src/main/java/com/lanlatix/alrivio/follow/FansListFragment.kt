/*
 * Shows the users following this account, loaded through a fragment-scoped FollowViewModel.
 * onViewCreated starts the first load and each pull starts another. Both send their results
 * through the single getFansList LiveData that observeViewModel watches. A non-empty success
 * becomes FollowItem rows; an empty success shows a FansEmpty state item and a failure shows a
 * NetError one. Every result replaces the whole list through a diffing adapter.
 */
package com.lanlatix.alrivio.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.follow.ui.EmptyErrorBinder
import app.follow.ui.FollowItemBinder
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.follow.databinding.FragmentFansListBinding
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModelFactory
import com.lanlatix.alrivio.module.follow.data.RelationEmptyErrorType
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import diff.DiffCallback
import diff.ListItemFactory
import relation.FollowEmptyStateItem
import relation.FollowItem

/**
 * The fans page of RelationshipActivity: the users who follow this account, with a single
 * placeholder row when the list is empty or loading fails.
 */
class FansListFragment : BaseFragment(R.layout.fragment_fans_list) {

    private val binding by viewBinding { FragmentFansListBinding.bind(it) }

    private val followViewModel: FollowViewModel by viewModels { FollowViewModelFactory() }

    /**
     * The adapter diffs submitted lists, so every row must be a DiffCallback, including the state
     * item.
     */
    private val listAdapter by fastLazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    /**
     * Replaces every row with the single state item.
     */
    private fun showState(type: RelationEmptyErrorType) {
        listAdapter.submitList(mutableListOf<DiffCallback>(FollowEmptyStateItem(type)))
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(FollowItem::class.java, FollowItemBinder())
        listAdapter.register(FollowEmptyStateItem::class.java, EmptyErrorBinder())
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // No result is handled here; the reply arrives through the getFansList observer.
        binding.refreshLayout.setOnRefreshListener {
            followViewModel.loadFansList()
        }
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // One observer serves both the first load and every pull, and finishRefresh stops the
        // spinner for each.
        followViewModel.getFansList().observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            // A Resource state other than Success or Failure only stops the refresh spinner.
            when (it) {
                is Resource.Success -> if (it.data.isEmpty()) {
                    showState(RelationEmptyErrorType.FansEmpty)
                } else {
                    // Each fan becomes one FollowItem, in the order the reply gives.
                    listAdapter.submitList(it.data.map { fan -> FollowItem(fan) })
                }

                is Resource.Failure -> showState(RelationEmptyErrorType.NetError)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the first load; later loads come only from pull-to-refresh.
        followViewModel.loadFansList()
    }
}
