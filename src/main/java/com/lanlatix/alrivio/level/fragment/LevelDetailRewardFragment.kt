/*
 * Shows a list of level reward items under a row of tabs, one per medal label, and keeps the two
 * in step. Both inputs come from the activity-scoped view model: one observer fills
 * itemToTitlePosition and rebuilds the tabs, the other submits items to the multi-type adapter.
 * Picking a tab jumps the list to that tab's first item, and scrolling the list selects the tab
 * mapped to the first visible item. Tab highlighting is done by hand on each tab's custom view,
 * which also centers the chosen tab in the strip.
 */
package com.lanlatix.alrivio.level.fragment

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.level.LevelGiftPackListItem
import app.level.getLevelMedalLabels
import app.level.TitleData
import app.level.binding.LevelTabRecyclerBinding as FragmentLevelHonorBinding
import app.level.binding.LevelRewardTabItemBinding
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.level.adapter.LevelGiftAdapter2
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel
import com.lanlatix.alrivio.level.viewmodel.LevelViewModelFactory
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.android.material.tabs.TabLayout
import diff.ListItemFactory
import diff.DiffCallback as ListItem
import decoration.SpacingItemDecoration2
import com.lanlatix.frame.base.LazyFactory
import unitconvert.UnitConverter

class LevelDetailRewardFragment : BaseFragment(com.lanlatix.alrivio.level.R.layout.fragment_level_honor) {

    private val binding: FragmentLevelHonorBinding by ViewBindingDelegates.viewBinding(this, FragmentLevelHonorBinding::bind)
    private val levelViewModel by activityViewModels<LevelViewModel> { LevelViewModelFactory() }
    private val listAdapter by LazyFactory.create { MultiTypeListAdapter<ListItem>(ListItemFactory()) }
    /**
     * Indexed by adapter position; each value is the tab index for that item, and -1 or an index
     * past the end leaves the current tab as it is.
     */
    private val itemToTitlePosition = mutableListOf<Int>()
    /**
     * Read once when the fragment is built, defaulting to 0; tab userLevel / 10 starts selected,
     * so level 27 picks tab 2.
     */
    private val userLevel = ProfileModule.instance.getSelfUserInfo()?.level ?: 0
    /**
     * Set just before a tab click scrolls the list, so the scroll callback that follows is ignored
     * and cannot pick a different tab than the one clicked.
     */
    private var isScrollFromTabClick = false

    override fun initViews() {
        super.initViews()
        val layoutManager = LinearLayoutManager(activity)
        binding.rvContent.layoutManager = layoutManager
        binding.rvContent.adapter = listAdapter
        binding.rvContent.addItemDecoration(SpacingItemDecoration2(UnitConverter.scaleIntToInt(14)))
        listAdapter.register(LevelGiftPackListItem::class.java, LevelGiftAdapter2())
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                val tag = tab.tag as? TitleData ?: return
                // A position of -1 means the label has no items, so the tab is highlighted but the
                // list stays where it is.
                if (tag.position >= 0) {
                    isScrollFromTabClick = true
                    layoutManager.scrollToPositionWithOffset(tag.position, 0)
                }
                updateTitleTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isScrollFromTabClick) {
                    isScrollFromTabClick = false
                    return
                }
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                // Once the last item is fully shown, the last mapped tab wins, since the final
                // section may never reach the top.
                val selectTabPosition = if (layoutManager.findLastCompletelyVisibleItemPosition() >= itemToTitlePosition.size - 1) {
                    // With 12 items, a last fully visible position of 11 selects the tab stored at
                    // index 11.
                    itemToTitlePosition.lastOrNull()
                } else {
                    itemToTitlePosition.getOrNull(firstVisiblePosition)
                }
                if (selectTabPosition != null && selectTabPosition != -1) {
                    // Moves the tab indicator without dispatching onTabSelected, so the list is
                    // not sent back to the tab's first item.
                    binding.tabLayout.setScrollPosition(selectTabPosition, 0f, true)
                    updateTitleTab(selectTabPosition)
                }
            }
        })
    }

    override fun observeViewModel() {
        levelViewModel.getRewardTabIndexList().observe(this) { bunoList ->
            itemToTitlePosition.clear()
            // A null list empties the mapping, so scrolling selects no tab until a new list
            // arrives.
            itemToTitlePosition.addAll(bunoList.orEmpty())
            val tabList = mutableListOf<TitleData>()
            // Each label's scroll position is its index in the received list (-1 if absent)
            getLevelMedalLabels().forEachIndexed { index, s ->
                tabList.add(TitleData(s, bunoList?.indexOf(index) ?: index))
            }
            addTitleTab(tabList)
        }
        levelViewModel.getRewardItemList().observe(this) { itemList ->
            listAdapter.submitList(itemList!!, true)
        }
    }

    private fun addTitleTab(list: List<TitleData>) {
        // Tabs are rebuilt from scratch on every emission, and an empty label list hides the strip
        // instead.
        binding.tabLayout.removeAllTabs()
        if (list.isEmpty()) {
            binding.tabLayout.gone()
            return
        }
        list.forEachIndexed { index, s ->
            val tab = binding.tabLayout.newTab()
            val levelRewardTabItemBinding = LevelRewardTabItemBinding.inflate(LayoutInflater.from(activity), tab.view, false)
            tab.customView = levelRewardTabItemBinding.root
            levelRewardTabItemBinding.tvTitle.text = s.title
            tab.tag = s
            // Styled before it is added because addTab with true selects the tab, which runs
            // onTabSelected and scrolls the list to the user's tab.
            updateTitleTab(tab, index == userLevel / 10)
            binding.tabLayout.addTab(tab, index == userLevel / 10)
        }
    }

    private fun scrollToTab(layout: TabLayout, tab: TabLayout.Tab) {
        val childAt = layout.getChildAt(0)
        val tabAt = tab.view ?: return
        // Posted so the tab has been laid out; with left 600, width 200 and a strip width of 1000,
        // it scrolls to 600 - 400 = 200, centering the tab.
        childAt?.post {
            layout.scrollTo(tabAt.left - (layout.width - tabAt.width) / 2, 0)
        }
    }

    /**
     * Exactly one tab is styled as selected and every other tab is cleared, even when position
     * matches no tab.
     */
    private fun updateTitleTab(position: Int) {
        for (i in 0 until binding.tabLayout.tabCount) {
            updateTitleTab(binding.tabLayout.getTabAt(i), i == position)
        }
    }

    private fun updateTitleTab(tab: TabLayout.Tab?, select: Boolean) {
        tab ?: return
        val customView = tab.customView ?: return
        // Binds to the already inflated custom view rather than inflating a new one.
        val levelRewardTabItemBinding = LevelRewardTabItemBinding.bind(customView)
        if (select) {
            scrollToTab(binding.tabLayout, tab)
            levelRewardTabItemBinding.vIndicator.visible()
            levelRewardTabItemBinding.tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF))
        } else {
            levelRewardTabItemBinding.vIndicator.invisible()
            levelRewardTabItemBinding.tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_AAAAAA))
        }
    }
}
