/*
 * Binds a reward section whose body is a two-tab pager of avatar frames. onCreateViewHolder builds
 * each holder and wires that holder's own FramePageAdapter to the pager and tab layout.
 * onBindViewHolder then swaps in the item's reward list and bumps the adapter's generation so the
 * pages are rebuilt. Each page is a FrameListFragment hosted by the fragment passed to the binder.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.level.AvatarFrameRewardListItem
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.ItemRewardListData
import app.level.binding.LevelRewardFrameBinding
import com.lanlatix.frame.base.lazyValue

class LevelAvatarFrameListViewBinder(
    val fragment: Fragment
) : ItemViewBinder<AvatarFrameRewardListItem, LevelAvatarFrameListViewBinder.FrameViewHolder>() {

    override fun onBindViewHolder(holder: FrameViewHolder, item: AvatarFrameRewardListItem) {
        holder.binding.tvTitle.text = item.title
        holder.framePageAdapter.rewardList = item.rewardList
        // Must change before the notify call: it shifts every page id, so pages made for the
        // previously bound item no longer pass containsItem.
        holder.framePageAdapter.generation++
        holder.framePageAdapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FrameViewHolder {
        val viewBinding = LevelRewardFrameBinding.inflate(inflater, parent, false)
        val holder = FrameViewHolder(viewBinding)
        // Done once per holder here, so later binds only replace data and do not re-attach the
        // adapter.
        holder.setupTabs(viewBinding)
        return holder
    }

    inner class FrameViewHolder(
        binding: LevelRewardFrameBinding
    ) : BindingViewHolder<LevelRewardFrameBinding>(binding) {

        /**
         * One pager adapter per holder. Each bind replaces its list with the bound item's rewards.
         */
        val framePageAdapter: FramePageAdapter by lazyValue { FramePageAdapter() }

        fun setupTabs(binding: LevelRewardFrameBinding) {
            binding.frameViewPager.adapter = framePageAdapter
            binding.frameTabLayout.apply {
                bindViewPager(binding.frameViewPager, framePageAdapter, 0)
                setSelectedTabTextWeight(0)
            }
        }
    }

    inner class FramePageAdapter(
        var rewardList: List<ItemRewardListData> = arrayListOf()
    ) : BaseFragmentPagerAdapter(fragment) {

        var generation = 0L

        /**
         * Ids are unique per generation: at generation 3 the pages get ids 6 and 7, and at
         * generation 4 they get 8 and 9, so containsItem rejects 6 and 7.
         */
        override fun getItemId(position: Int): Long = generation * 2 + position

        override fun containsItem(itemId: Long): Boolean = itemId >= generation * 2 && itemId < generation * 2 + 2

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                // Rewards with no extraInfo have a null avatarType, which is not 0, so they land
                // on this first tab; the second tab takes only rewards whose avatarType is exactly
                // 0.
                FrameListFragment.newInstance(rewardList.filter { it.extraInfo?.avatarType != 0 })
            } else {
                FrameListFragment.newInstance(rewardList.filter { it.extraInfo?.avatarType == 0 })
            }
        }

        override fun getPageTitle(position: Int): String {
            return if (position == 0) ResourceUtils.getString(R.string.level_classic_version)
            else ResourceUtils.getString(R.string.level_new_version)
        }

    }

}
