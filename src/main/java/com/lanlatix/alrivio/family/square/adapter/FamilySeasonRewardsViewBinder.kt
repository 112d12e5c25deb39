package com.lanlatix.alrivio.family.square.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanlatix.frame.util.formatDate
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import family.binding.ItemFamilySeasonRewardsBinding
import family.binding.TabCustomBinding
import com.lanlatix.alrivio.family.square.FamilyRewardsFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import friend.family.SeasonRewardsItem
import com.lanlatix.frame.base.fastLazy
import app.view.ResourceUtils
import app.tabs.TabFragmentAdapter
import app.tabs.TabItem
import unitconvert.UnitConverter

/**
 * One list item per season, with a tab per rank range and each tab's page a FamilyRewardsFragment
 * hosted by the given fragment.
 */
class FamilySeasonRewardsViewBinder(val fragment: Fragment) : ItemViewBinder<SeasonRewardsItem, FamilySeasonRewardsViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: SeasonRewardsItem) {
        holder.update(item)
    }
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemFamilySeasonRewardsBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: ItemFamilySeasonRewardsBinding) : BindingViewHolder<ItemFamilySeasonRewardsBinding>(binding) {

        /**
         * Starts with no tabs; they are supplied by the first update.
         */
        private val adapter by fastLazy { TabFragmentAdapter(fragment, emptyList()) }

        init {
            binding.viewPager.adapter = adapter
            // Each tab gets a fresh custom view. Position 0 starts in the selected style, and
            // later style changes come from the listener below.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.customView = TabCustomBinding.inflate(LayoutInflater.from(binding.root.context), null, false).root
                updateTabView(tab, position == 0, adapter.getTab(position).titleText)
            }.attach()
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // No text is passed here, so only the style changes and the title set by the
                    // mediator is kept.
                    updateTabView(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabView(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }

        private fun updateTabView(tab: TabLayout.Tab, selected: Boolean, text: String? = null) {
            // A tab without a custom view is left untouched.
            val view = tab.customView ?: return
            val bind = TabCustomBinding.bind(view)
            text?.let { bind.text.text = it }
            if (selected) {
                // Selected tabs use 14 scaled units and unselected tabs 12, so the active rank
                // stands out.
                bind.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, UnitConverter.scaleXFloat(14))
                bind.text.setTextColor(ResourceUtils.getColor(R.color.color_FFFFEEBA))
                bind.icon.setImageResource(com.lanlatix.alrivio.family.R.drawable.family_top_family_tab_selected_ic)
            } else {
                bind.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, UnitConverter.scaleXFloat(12))
                bind.text.setTextColor(ResourceUtils.getColor(R.color.color_80FFEEBA))
                // Resource id 0 clears the icon, so only the selected tab shows one.
                bind.icon.setImageResource(0)
            }
        }

        /**
         * Tabs of the season bound last; cleared and rebuilt on every bind.
         */
        private val items = arrayListOf<TabItem>()

        fun update(item: SeasonRewardsItem) {
            // Tabs are rebuilt on every bind, then refreshed and reset to the first page
            if (items.isNotEmpty()) {
                items.clear()
            }
            // The date is set on every bind, so a recycled holder shows the current season's
            // dates.
            binding.tvDate.text = "${item.startTime.formatDate()} - ${item.endTime.formatDate()}"
            // A single rank shows one number, e.g. 3..3 gives "3", while 4..10 gives "4-10".
            // A tab's id (the pager's page key) follows its rank range and rewards, so a new season
            // gets new reward pages instead of the pages kept under the old ids.
            item.seasons.forEach {
                items.add(TabItem(it.hashCode(), ResourceUtils.getString(com.lanlatix.alrivio.family.R.string.family_top_family, if (it.rankStart == it.rankEnd) it.rankStart else "${it.rankStart}-${it.rankEnd}")) {
                    FamilyRewardsFragment.newInstance(it.rewards)
                })
            }
            adapter.setTabs(items)
            adapter.notifyDataSetChanged()
            binding.viewPager.setCurrentItem(0)
        }
    }
}
