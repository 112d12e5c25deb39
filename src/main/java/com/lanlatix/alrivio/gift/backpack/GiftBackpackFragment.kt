/*
 * Shows the gift panel's backpack as one tab per category in a ViewPager2 linked to a TabLayout,
 * and each page is a GiftBackpackTypeFragment for that category id. onCreate injects backpackTab
 * from the arguments through Router. initViews builds the pages and tabs and opens the tab whose
 * id equals backpackTab. loadData asks the backpack view model for the backpack. The
 * activity-scoped GiftViewModel supplies selectBackpackInfo and is told on each resume that this
 * page is shown.
 */
package com.lanlatix.alrivio.gift.backpack

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.backpack.data.BackpackCategoryLabel
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.panel.BaseGiftPageFragment
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.module.backpack.BackPackScene
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import gift.binding.BackpackPagerBinding
import gift.binding.ItemBackpackTypeBinding
import com.lanlatix.frame.base.fastLazy
import app.view.ResourceUtils

/**
 * 礼物背包页
 */
class GiftBackpackFragment : BaseGiftPageFragment(R.layout.fragment_gift_backpack) {

    private val binding by viewBinding(BackpackPagerBinding::bind)

    /**
     * Holds the latest package info emitted by the shared GiftViewModel. It stays null until the
     * first emission.
     */
    var selectBackpackInfo: UserPackageInfo? = null

    /**
     * Obtained from BackpackModule for the host activity. It is nullable, so loadData calls it
     * through a safe call.
     */
    private val backpackViewModel by fastLazy {
        BackpackModule.getBackpackViewModel(requireActivity())
    }

    /**
     * Scoped to the activity, so every gift page in the same activity shares this instance.
     */
    private val giftViewModel by viewModels<GiftViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { GiftViewModelFactory() },
    )

    private val pageType: GiftPageType = GiftPageType.BACKPACK

    // Backpack category ids, in tab order
    private val backpackList = listOf(0, 2, 1, 13, 14, 7, 3, 8, 15, 16)

    /**
     * Category id to open first, set by Router injection. The default -1 matches no id in
     * backpackList.
     */
    var backpackTab = -1

    override fun initViews() {
        val pageAdapter = BackpackPageAdapter()
        binding.viewPager.adapter = pageAdapter
        // The mediator creates one tab per adapter page and gives each tab the custom item layout
        // plus its category title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.item_backpack_type)
            // Only position 0 starts styled as selected, and the listener restyles tabs from then
            // on.
            updateTabView(tab, position == 0, pageAdapter.getPageTitle(position))
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The listener passes no title, so the text set when the tab was created stays.
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // indexOf returns -1 for an unknown id, and ViewPager2 clamps that to page 0. For example,
        // backpackTab 13 opens index 3, the fourth tab.
        binding.viewPager.setCurrentItem(backpackList.indexOf(backpackTab), false)
    }

    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, title: String? = null) {
        // This returns early if the tab or its custom view is null.
        val binding = tab?.customView?.let {
            ItemBackpackTypeBinding.bind(it)
        } ?: return
        title?.let { binding.textView.text = it }
        if (selected) {
            binding.textView.background = ResourceUtils.getDrawable(R.drawable.gift_backpack_type_selected_bg)
            binding.textView.setTextColor(ResourceUtils.getColor(AppR.color.color_FF00B3B8))
        } else {
            binding.textView.background = ResourceUtils.getDrawable(R.drawable.gift_backpack_type_bg)
            binding.textView.setTextColor(ResourceUtils.getColor(AppR.color.color_66FFFFFF))
        }
    }

    override fun loadData() {
        super.loadData()
        backpackViewModel?.getMyBackpack(BackPackScene.GiftPanel)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is bound to the fragment's lifecycle, not the view's.
        giftViewModel.getUserPackageInfo().observe(this) { packageInfo ->
            selectBackpackInfo = packageInfo
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra_backpack_tab argument is copied into backpackTab here.
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // On every resume this page announces itself to the shared model and clears the selected
        // gift.
        giftViewModel.postGiftPageType(pageType)
        giftViewModel.selectGift(pageType, null)
    }

    inner class BackpackPageAdapter : BaseFragmentPagerAdapter(this@GiftBackpackFragment) {

        override fun getItemCount() = backpackList.size

        override fun createFragment(position: Int): Fragment {
            // An out-of-range position falls back to category 0.
            return GiftBackpackTypeFragment.newInstanceWithType(backpackList.getOrNull(position) ?: 0)
        }

        override fun getPageTitle(position: Int): String {
            return BackpackCategoryLabel.getCategoryName(backpackList.getOrNull(position) ?: 0)
        }
    }
}
