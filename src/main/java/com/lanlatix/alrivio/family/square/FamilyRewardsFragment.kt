/*
 * Shows a two-column grid of family rewards that are passed in through the fragment's arguments.
 * newInstance stores the list as a parcelable array list under KEY_REWARDS. initViews registers
 * the reward binder and sets up the grid layout and spacing. loadData reads the list back, gives
 * it to the adapter and decides whether the scroll-down hint shows.
 */
package com.lanlatix.alrivio.family.square

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.family.R
import family.binding.ScrollRewardsBinding as FragmentFamilyRewardsBinding
import com.lanlatix.alrivio.family.square.adapter.FamilyRewardItemBinder
import com.lanlatix.alrivio.module.family.data.FamilyRewardInfo
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import unitconvert.UnitConverter

class FamilyRewardsFragment : BaseFragment(R.layout.fragment_family_rewards) {

    companion object {
        private const val KEY_REWARDS = "key_rewards"

        /**
         * The list goes into the arguments bundle, which Android keeps when it re-creates the
         * fragment, so the rewards survive that re-creation.
         */
        fun newInstance(rewards: ArrayList<FamilyRewardInfo>): FamilyRewardsFragment {
            val fragment = FamilyRewardsFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_REWARDS, rewards)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by viewBinding(FragmentFamilyRewardsBinding::bind)
    private var adapter = MultiTypeListAdapter<DiffCallback>(ListItemFactory())

    override fun initViews() {
        super.initViews()
        adapter.register(FamilyRewardInfo::class.java, FamilyRewardItemBinder())
        binding.rewardsList.adapter = adapter
        // The span count of 2 must match the first argument of the spacing decoration below, or
        // the spacing will not line up with the columns.
        binding.rewardsList.layoutManager = GridLayoutManager(binding.root.context, 2, RecyclerView.VERTICAL, false)
        binding.rewardsList.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                UnitConverter.scaleX(12),
                UnitConverter.scaleX(8),
                false
            )
        )
    }

    override fun loadData() {
        super.loadData()
        // If the arguments or the key are missing, this falls back to an empty list, so the grid
        // is empty and the hint is hidden.
        val rewards = arguments?.getParcelableArrayList<FamilyRewardInfo>(KEY_REWARDS) ?: arrayListOf()
        adapter.updateItems(rewards)
        // The hint shows only beyond two full rows: 5 rewards fill 3 rows and show it, while 4
        // rewards fill 2 rows and hide it.
        binding.iconScrollDown.isVisible = rewards.size > 4
    }
}
