/*
 * Shows a store as swipeable pages in a ViewPager2, with a TabLayout strip above it. The value of
 * type picks the page set: Love gives three pages (cars, frames, ring), Normal gives four (cars,
 * frames, themes, id), and any other value gives none. The adapter asks the fragment for the page
 * count, each page fragment and each title. onCreate passes the fragment to Router.inject, and
 * initViews later reads type and tabIndex to build the pager and choose its starting page.
 */
package com.lanlatix.alrivio.store

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.lanlatix.alrivio.ui.home.EmptyFragment
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreType
import app.viewbinding.StoreTabBinding as FragmentTypeStoreBinding
import app.viewbinding.StoreTabTitleBinding
import com.lanlatix.alrivio.store.id.IdStoreFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.view.ResourceUtils

class TypeStoreFragment : BaseFragment(R.layout.store_tab) {

    var tabIndex = 0

    var type = StoreType.Normal.type

    private val binding by viewBinding(FragmentTypeStoreBinding::bind)

    /**
     * This count has to match the index branches in getTabFragment and getTabName. An unknown type
     * yields 0 pages, even though those two methods would handle it through their Normal-style
     * else branch.
     */
    val storePageCount: Int
        get() = when (type) {
            StoreType.Love.type -> 3
            StoreType.Normal.type -> 4
            else -> 0
        }

    inner class StorePageAdapter : BaseFragmentPagerAdapter(this@TypeStoreFragment) {

        /**
         * Each call builds a new fragment from the current type, so changing type after the pager
         * is set up does not change pages that already exist.
         */
        override fun createFragment(position: Int): Fragment = getTabFragment(position)

        override fun getPageTitle(position: Int): String = getTabName(position)

        override fun getItemCount(): Int = storePageCount
    }

    private lateinit var storePageAdapter: StorePageAdapter

    /**
     * Indexes past the last page of a type fall back to EmptyFragment. For example, index 3 under
     * Love.
     */
    private fun getTabFragment(index: Int): BaseFragment {
        return when (type) {
            StoreType.Love.type -> {
                when (index) {
                    0 -> StoreFragment.newInstance(StoreGoodType.CAR, type)
                    1 -> StoreFragment.newInstance(StoreGoodType.FRAME, type)
                    2 -> StoreFragment.newInstance(StoreGoodType.RING, type)
                    else -> EmptyFragment()
                }
            }

            else -> {
                when (index) {
                    0 -> StoreFragment.newInstance(StoreGoodType.CAR, type)
                    1 -> StoreFragment.newInstance(StoreGoodType.FRAME, type)
                    2 -> StoreFragment.newInstance(StoreGoodType.THEME, type)
                    3 -> IdStoreFragment()
                    else -> EmptyFragment()
                }
            }
        }
    }

    private fun getTabName(index: Int): String {
        return when (type) {
            StoreType.Love.type -> when (index) {
                0 -> ResourceUtils.getString(R.string.store_cars)
                1 -> ResourceUtils.getString(R.string.store_frames)
                2 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_ring)
                else -> ""
            }
            else -> when (index) {
                0 -> ResourceUtils.getString(R.string.store_cars)
                1 -> ResourceUtils.getString(R.string.store_frames)
                2 -> ResourceUtils.getString(R.string.store_themes)
                3 -> ResourceUtils.getString(R.string.store_id)
                else -> ""
            }
        }
    }

    private fun initTabs() {
        val tabLayout = binding.tabLayout
        // attach runs this callback once for each tab. Only position 0 is styled as selected here
        // because the pager starts at item 0.
        TabLayoutMediator(tabLayout, binding.storeViewPage) { tab, position ->
            tab.setCustomView(R.layout.store_tab_title)
            val isSelected = position == 0
            updateTabView(tab, isSelected, storePageAdapter.getPageTitle(position))
        }.attach()

        // Passing no title leaves the existing text alone, so only the colour and background
        // change when the selection moves.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    private fun switchTab(index: Int) {
        binding.storeViewPage.setCurrentItem(index)
    }

    override fun initViews() {
        storePageAdapter = StorePageAdapter()
        binding.storeViewPage.adapter = storePageAdapter
        // Turning off state saving stops the pager from restoring its own position. The starting
        // page comes only from tabIndex.
        binding.storeViewPage.isSaveEnabled = false
        // The first child of a ViewPager2 is its internal RecyclerView
        (binding.storeViewPage.getChildAt(0) as? RecyclerView)?.disableOverScroll()

        initTabs()
        // This has to run after initTabs so that the selection listener is already registered and
        // restyles the tab. For example, tabIndex 2 unselects tab 0 and selects tab 2. With
        // tabIndex 0 nothing changes, and the styling from the mediator stays.
        switchTab(tabIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Only the Love store calls release, and it does so again on every resume.
        if (type == StoreType.Love.type) {
            CoupleModule.instance.release()
        }
    }

    /**
     * Binds to the tab's custom view again on every call. A tab without a custom view is skipped.
     */
    fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, title: String? = null) {
        tab?.customView?.let {
            val customViewBinding = StoreTabTitleBinding.bind(it)
            title?.let { customViewBinding.title.text = it }
            if (selected) {
                customViewBinding.title.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
                customViewBinding.title.setBackgroundResource(R.drawable.store_tab_selected_bg)
            } else {
                customViewBinding.title.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
                // Resource 0 removes the selected background drawable.
                customViewBinding.title.setBackgroundResource(0)
            }
        }
    }
}
