/*
 * Shows one tab's reward items as a three-column grid. A caller builds it through newInstance,
 * which stores the list in the arguments bundle under the key rewardList. The fragment reads that
 * list back when it first needs it and hands it to a MultiTypeAdapter whose only registered type
 * is ItemRewardListData, drawn by RewardPreviewDelegate.
 */
package com.lanlatix.alrivio.level.adapter

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.ItemRewardListData
import app.level.binding.LevelRewardRecyclerBinding as FragmentFrameListBinding
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import com.lanlatix.frame.base.lazyValue

class FrameListFragment : BaseFragment(R.layout.fragment_frame_list) {
    private val binding by viewBinding(FragmentFrameListBinding::bind)
    private val listAdapter = MultiTypeAdapter()
    /**
     * Falls back to an empty list when the fragment has no arguments or the key is absent, so the
     * grid then shows nothing instead of failing.
     */
    private val rewardList: ArrayList<ItemRewardListData> by lazyValue {
        arguments?.getParcelableArrayList("rewardList") ?: arrayListOf()
    }

    override fun initViews() {
        super.initViews()
        binding.rvReward.apply {
            listAdapter.register(ItemRewardListData::class.java, RewardPreviewDelegate())
            layoutManager = GridLayoutManager(binding.root.context, 3)
            adapter = listAdapter
            addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dpToPx(17f), ScreenUtils.dpToPx(12f), true))
        }
        listAdapter.items = rewardList
        listAdapter.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(rewardList: List<ItemRewardListData>): FrameListFragment {
            return FrameListFragment().apply {
                val args = Bundle()
                // Copied into an ArrayList because the bundle call takes only that type; the key
                // must match the one read by rewardList.
                args.putParcelableArrayList("rewardList", ArrayList(rewardList))
                arguments = args
            }
        }
    }

}
