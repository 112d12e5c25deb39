/*
 * Hosts a pager of backpack goods categories, one tab per category type. index chooses the list: 0
 * uses the full backpackList, and any other value uses the shorter backpackUsingList. goodType
 * chooses the tab that opens first. Router injection in onCreate fills both fields from the
 * arguments. The adapter, the tab titles and the child pages all read index to pick the same list.
 * The tab mediator and a selection listener keep each tab's custom title view styled and
 * selectedTab up to date. The popup hides the tabs while it is open, then jumps to the chosen
 * category.
 */
package com.lanlatix.alrivio.backpack.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.backpack.data.BackpackCategoryLabel
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.backpack.R
import com.lanlatix.alrivio.backpack.databinding.FragmentTypeBackpackBinding
import backpack.view.TabTitleBinding
import com.lanlatix.alrivio.backpack.dialog.SelectGoodsTypePopup
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.view.ResourceUtils

class TypeBackpackFragment : BaseFragment(R.layout.fragment_type_backpack) {

    private val binding by viewBinding(FragmentTypeBackpackBinding::bind)

    /**
     * When 0, the pages are BackpackFragment over backpackList; any other value gives
     * BackpackUsingTabFragment pages over backpackUsingList.
     */
    var index: Int = 0

    /**
     * Category type whose tab is shown first; a type that is not in the active list falls back to
     * the first tab.
     */
    var goodType: Int = 0

    /**
     * Goods category types, in tab order.
     */
    val backpackList = listOf(
        0,
        2,
        1,
        13,
        14,
        7,

        3,
        4,
        5,
        6,
        9,
        12,
        10,
        11,
        8,
        15,
        16
    )

    /**
     * Category types for the using tabs, in tab order; every entry also appears in backpackList.
     */
    val backpackUsingList = listOf(
        0,
        2,
        1,
        3,
        4,
        5,
        6,
        9,
        12,
        10,
        11,
        16
    )

    private lateinit var storePageAdapter: TabPagerAdapter

    /**
     * Position of the current tab; passed to SelectGoodsTypePopup and updated by the tab listener
     * and by switchTab.
     */
    private var selectedTab = 0

    inner class TabPagerAdapter : BaseFragmentPagerAdapter(this@TypeBackpackFragment) {
        override fun createFragment(position: Int): Fragment {
            return getTabFragment(position)
        }

        override fun getPageTitle(position: Int): String {
            val label = if (index == 0) {
                backpackList.getOrNull(position)
            } else {
                backpackUsingList.getOrNull(position)
            }
            // A position outside the list gets the name of category 0.
            return BackpackCategoryLabel.getCategoryName(label ?: 0)
        }

        override fun getItemCount(): Int {
            return if (index == 0) {
                backpackList.size
            } else {
                backpackUsingList.size
            }
        }
    }

    /**
     * Uses the same list the adapter counts; a position outside the list falls back to type 0 for
     * the full list and type 1 for the using list.
     */
    private fun getTabFragment(position: Int): BaseFragment = if (index == 0) {
        BackpackFragment.newInstance(backpackList.getOrNull(position) ?: 0)
    } else {
        BackpackUsingTabFragment.newInstance(backpackUsingList.getOrNull(position) ?: 1)
    }

    companion object {
        /**
         * The keys must match those read by TypeBackpackFragment_IBinder.
         */
        fun newInstance(index: Int, type: Int): TypeBackpackFragment {
            return TypeBackpackFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_backpack_index", index)
                    putInt("extra_backpack_type", type)
                }
            }
        }
    }

    override fun initViews() {
        storePageAdapter = TabPagerAdapter()
        binding.viewPager.adapter = storePageAdapter
        // The pager keeps none of its own saved state, so after recreation the shown tab comes
        // again from switchTab.
        binding.viewPager.isSaveEnabled = false

        (binding.viewPager.getChildAt(0) as? RecyclerView)?.disableOverScroll()

        initTabs()

        // The mediator and listener are already attached, so this jump selects the matching tab
        // and restyles it through the listener.
        switchTab(goodType)

        binding.ivShowMore.click {
            // Flips the arrow icon and swaps the tabs for the category label while the popup is
            // open; the callback undoes both.
            binding.ivShowMore.scaleY = -1f
            binding.tabLayout.hide()
            binding.tvCategory.show()
            SelectGoodsTypePopup(
                requireContext(),
                selectedTab,
                index,
                backpackList,
                backpackUsingList
            ) {
                // The callback can run once the fragment is no longer active; returning then
                // leaves the views untouched.
                if (!isActive()) return@SelectGoodsTypePopup
                binding.ivShowMore.scaleY = 1f
                binding.tabLayout.show()
                binding.tvCategory.hide()
                switchTab(it)
            }.show(binding.ivShowMore)
        }
    }

    private fun initTabs() {
        // Tabs are refreshed when the adapter changes and are switched without smooth scrolling;
        // only tab 0 starts styled as selected.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            tab.setCustomView(R.layout.layout_backpack_tab)
            updateTabView(tab, position == 0, storePageAdapter.getPageTitle(position))
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectedTab = tab?.position ?: 0
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * A null title keeps the existing text; the method does nothing if the tab or its custom view
     * is missing.
     */
    fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, title: String? = null) {
        tab ?: return
        val customView = tab.customView ?: return
        customView.let {
            TabTitleBinding.bind(it)
        }.apply {
            title?.let {
                tabTitle.text = it
            }
            if (isSelected) {
                tabTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
                tabTitle.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_tab_selected_bg)
            } else {
                tabTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_777777))
                tabTitle.setBackgroundResource(0)
            }
        }
    }

    private fun switchTab(goodType: Int?) {
        goodType ?: return
        // For example, index 0 with goodType 13 gives position 3, and index 1 with goodType 13 is
        // not found, so it gives 0.
        val position = when (index) {
            0 -> {
                val p = backpackList.indexOf(goodType)
                if (p < 0) 0 else p
            }
            1 -> {
                val p = backpackUsingList.indexOf(goodType)
                if (p < 0) 0 else p
            }
            else -> 0
        }
        selectedTab = position
        binding.viewPager.setCurrentItem(position, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the extra_backpack_index and extra_backpack_type arguments into index and
        // goodType.
        Router.inject(this)
    }
}
