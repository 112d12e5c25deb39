/*
 * Shows medal rewards in a three-column grid inside a fragment. newInstance stores the list in the
 * fragment arguments. The list is read back when it is first used and handed to a MultiTypeAdapter
 * that has HonorMedalAdapter registered for HonorMedalListItem. On resume the RecyclerView is
 * measured again and laid out again.
 */
package com.lanlatix.alrivio.level.adapter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.HonorMedalListItem
import com.lanlatix.alrivio.level.data.ItemRewardListData
import app.level.binding.LevelRewardRecyclerBinding as FragmentFrameListBinding
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import com.lanlatix.frame.base.createLazy

/**
 * Inflates fragment_frame_list and binds it through the aliased binding class.
 */
class MedalListFragment: BaseFragment(R.layout.fragment_frame_list) {

    private val binding by ViewBindingDelegates.viewBinding(this, FragmentFrameListBinding::bind)

    private val listAdapter = MultiTypeAdapter()

    companion object {
        // The list is copied into an ArrayList because the Bundle stores parcelable lists only as
        // ArrayList.
        fun newInstance(rewardList: List<HonorMedalListItem>) = MedalListFragment().also {
            it.arguments = Bundle().apply {
                putParcelableArrayList("rewardList", ArrayList(rewardList))
            }
        }
    }

    /**
     * Computed by the block passed to createLazy. Missing arguments or a missing key give an empty
     * list, so the grid then shows nothing rather than failing.
     */
    private val rewardList: ArrayList<ItemRewardListData> by createLazy {
        arguments?.getParcelableArrayList("rewardList") ?: arrayListOf()
    }

    override fun initViews() {
        super.initViews()
        binding.rvReward.apply {
            listAdapter.apply {
                // Only HonorMedalListItem has a binder here, so every entry in the list must be of
                // that class.
                register(HonorMedalListItem::class.java, HonorMedalAdapter())
            }
            layoutManager = GridLayoutManager(binding.root.context, 3)
            adapter = listAdapter
            addItemDecoration(
                GridSpacingItemDecoration(3,
                    ScreenUtils.dp(17f),
                    ScreenUtils.dp(12f),
                    true)
            )
            listAdapter.items = rewardList
            // Assigning items does not notify the adapter by itself, so a full refresh follows.
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // 重新计算RecyclerView的实际尺寸
        binding.rvReward.measure(
            View.MeasureSpec.makeMeasureSpec(binding.rvReward.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Schedules a layout pass so the parent lays the list out again using the new measurement.
        binding.rvReward.requestLayout()
    }
}
