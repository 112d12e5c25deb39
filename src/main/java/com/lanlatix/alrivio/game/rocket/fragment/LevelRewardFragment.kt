/*
 * Shows the rewards of the current rocket level in a horizontal list, using the RocketViewModel
 * scoped to the parent fragment. Two observers feed refreshData, so the list follows whichever
 * changes last: the level-to-rewards map or the current count. When the map has no entry, a map
 * update clears the list, but a count update leaves the previous list in place.
 */
package com.lanlatix.alrivio.game.rocket.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBindings
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.game.R
import app.game.binding.FragmentLevelRewardBinding
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import decoration.SpacingItemDecoration
import com.lanlatix.frame.base.lazyFactory
import app.rocket.ui.RocketRewardAdapter

class LevelRewardFragment: BaseFragment(R.layout.fragment_level_reward) {

    private val binding by viewBindings(FragmentLevelRewardBinding::bind)

    /**
     * Reused buffer: refreshData clears it and refills it, and the adapter is given this same
     * instance each time.
     */
    var rewardList: ArrayList<RewardInfo> = arrayListOf()

    private fun refreshData(list: List<RewardInfo>) {
        rewardList.clear()
        rewardList.addAll(list)
        listAdapter.updateItems(rewardList)
    }

    private val listAdapter by lazyFactory { MultiTypeListAdapter<RewardInfo>() }

    /**
     * requireParentFragment throws if this fragment is not nested in another fragment, so it must
     * be hosted as a child.
     */
    private val rocketViewModel: RocketViewModel by viewModels<RocketViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { GameViewModelFactory() }
    )

    override fun initViews() {
        super.initViews()
        // The RewardInfo binder is registered before the adapter is attached, so the first bind
        // finds its item type.
        listAdapter.register(RewardInfo::class.java, RocketRewardAdapter())
        binding.rvReward.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvReward.addItemDecoration(SpacingItemDecoration(5.5f, 0f, 0f))
        binding.rvReward.adapter = listAdapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Looks up the rewards for the current count; a missing level gives an empty list.
        rocketViewModel.getRewardsByLevel().observe(viewLifecycleOwner) { rewards ->
            refreshData(rewards[rocketViewModel.getCurrentCountValue()] ?: emptyList())
        }
        // Uses the map's current value; a null map or a missing level skips the refresh.
        rocketViewModel.getCurrentCount().observe(viewLifecycleOwner) { currentCount ->
            rocketViewModel.getRewardsByLevel().value?.get(currentCount)?.apply {
                refreshData(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
