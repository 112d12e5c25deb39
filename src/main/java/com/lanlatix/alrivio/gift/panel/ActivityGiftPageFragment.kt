/*
 * Shows one tab per entry that ActivityGiftViewModel emits on tabItemsLiveData. The tabs field is
 * the only copy the pager and tab titles read. loadData starts the request, and observeViewModel
 * swaps in each new list and refreshes the adapter. initViews wires the pager to the tab layout
 * through TabLayoutMediator.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.databinding.FragmentActivityGiftPageBinding
import com.lanlatix.alrivio.gift.viewmodel.ActivityGiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.ActivityTabItemData
import com.lanlatix.frame.mvvm.view.viewBinding

/**
 * The gift panel's activity page: one tab per running gift activity (ActivityGiftViewModel), each
 * showing that activity's banner and gifts in an [ActivityGiftContentFragment]. The gift picked on
 * a tab is this page's selection.
 */
class ActivityGiftPageFragment : BaseGiftPageFragment(R.layout.fragment_activity_gift_page) {

    companion object {
        fun newInstance(): ActivityGiftPageFragment = ActivityGiftPageFragment()
    }

    private val binding by viewBinding(FragmentActivityGiftPageBinding::bind)

    private val activityGiftViewModel by viewModels<ActivityGiftViewModel>()

    private var tabs: List<ActivityTabItemData> = emptyList()

    /**
     * This fragment is the adapter's host, so pages are child fragments tied to its lifecycle.
     */
    private val pageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            /**
             * Each page is built from the view model's item at position, not from the local tabs
             * copy.
             */
            override fun createFragment(position: Int): Fragment =
                ActivityGiftContentFragment.newInstance(activityGiftViewModel.tabItemAt(position))
        }
    }

    override fun initViews() {
        binding.viewPager.adapter = pageAdapter
        // A position past the copy, or missing data, leaves the tab with no text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabs.getOrNull(position)?.data?.localizedName(App.instance.languageManager.languageCode)
        }.attach()
    }

    override fun loadData() {
        // Passes null; the result arrives only through tabItemsLiveData.
        activityGiftViewModel.getActivityInfoBy(null)
    }

    override fun observeViewModel() {
        activityGiftViewModel.tabItemsLiveData.observe(viewLifecycleOwner) {
            // A copy, so the page count changes only on the next emission; the mediator rebuilds
            // its tabs when the adapter reports the change.
            tabs = it.toList()
            pageAdapter.notifyDataSetChanged()
        }
    }
}
