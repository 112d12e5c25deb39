/*
 * Binds a reward section whose body is a two-tab pager of honor medals, each tab a
 * MedalListFragment hosted by the binder's fragment. It keeps no custom holder. setupTabs attaches
 * a new MedalPageAdapter to the pager when the holder is created, and onBindViewHolder finds that
 * adapter again through the pager.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.level.LevelHonorMedalListItemData
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.HonorMedalListItem
import app.level.binding.LevelRewardMedalBinding

class LevelHonorMedalListViewBinder(
    val fragment: Fragment
) : ItemViewBinder<LevelHonorMedalListItemData, BindingViewHolder<LevelRewardMedalBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<LevelRewardMedalBinding>, item: LevelHonorMedalListItemData) {
        holder.binding.tvTitle.text = item.title
        // This cast relies on setupTabs having set a MedalPageAdapter in onCreateViewHolder; any
        // other adapter on the pager would make it throw.
        val medalPageAdapter = holder.binding.viewPager.adapter as MedalPageAdapter
        medalPageAdapter.rewardList = item.medalList
        // Raising the generation moves both page ids up by two. Ids from the earlier bind then
        // fall outside containsItem, and those pages are created again from the new list.
        medalPageAdapter.generation++
        medalPageAdapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LevelRewardMedalBinding> {
        val viewBinding = LevelRewardMedalBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(viewBinding)
        setupTabs(viewBinding)
        return holder
    }

    private fun setupTabs(binding: LevelRewardMedalBinding) {
        val medalPageAdapter = MedalPageAdapter()
        binding.viewPager.adapter = medalPageAdapter
        binding.tabLayout.apply {
            bindViewPager(binding.viewPager, medalPageAdapter, 0)
            setSelectedTabTextWeight(0)
        }
    }

    inner class MedalPageAdapter(
        var rewardList: List<HonorMedalListItem> = arrayListOf()
    ) : BaseFragmentPagerAdapter(fragment) {

        var generation = 0L

        override fun getItemId(position: Int): Long = generation * 2 + position

        override fun containsItem(itemId: Long): Boolean = itemId >= generation * 2 && itemId < generation * 2 + 2

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                // The split runs opposite to the avatar frames: a null extraInfo gives a null
                // tabType, which fails == 0, so such medals go to the second tab.
                MedalListFragment.newInstance(rewardList.filter { it.extraInfo?.tabType == 0 })
            } else {
                MedalListFragment.newInstance(rewardList.filter { it.extraInfo?.tabType != 0 })
            }
        }

        override fun getPageTitle(position: Int): String {
            return if (position == 0) ResourceUtils.getString(R.string.level_classic_version)
            else ResourceUtils.getString(R.string.level_new_version)
        }

    }

}
