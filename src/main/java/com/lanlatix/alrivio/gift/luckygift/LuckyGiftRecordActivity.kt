/*
 * Hosts the lucky gift records screen: a ViewPager2 with a sending tab and a ranking tab, linked
 * to a tab layout that takes its titles from the pager adapter. onInitViews picks the opening tab.
 * It uses selectedIndex when that is a valid tab index. Otherwise it uses the index saved by
 * onPause in GiftLocalService, clamped to the tab range.
 */
package com.lanlatix.alrivio.gift.luckygift

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.recycleview.adapter.BasePagerAdapter
import gift.binding.ActivityLuckyGiftRecordBinding
import com.lanlatix.alrivio.gift.datasource.local.GiftLocalService
import app.view.ResourceUtils.string
import statusbar.StatusBarUtil
import app.tabs.TabItem
import com.lanlatix.frame.commonui.pager.adapter.TabTitleProvider

class LuckyGiftRecordActivity : BaseActivity() {

    /**
     * onInitViews sets this as the content view, and onPause reads the pager from it.
     */
    val binding: ActivityLuckyGiftRecordBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLuckyGiftRecordBinding.inflate(layoutInflater)
    }

    inner class TabPagerAdapter(val tabs: List<TabItem>) : BasePagerAdapter(this@LuckyGiftRecordActivity) {

        override fun getPageTitle(position: Int): String {
            // A position with no tab gets an empty title rather than failing.
            return tabs.getOrNull(position)?.titleResId?.let { string(it) } ?: ""
        }

        override fun createFragment(position: Int): Fragment {
            // Each call runs the tab's factory, so each created page is a new fragment. A position
            // with no tab falls back to a sending-record fragment.
            return tabs.getOrNull(position)?.instance?.invoke() ?: LuckyGiftSendingRecordFragment()
        }

        override fun getItemCount(): Int = tabs.size
    }

    lateinit var pageAdapter: TabPagerAdapter

    /**
     * The default -1 is out of range, so unless it is set to a valid index the saved tab is used.
     */
    var selectedIndex = -1

    companion object {
        val TAB_SENDING = TabItem(R.string.common_sending) {
            LuckyGiftSendingRecordFragment()
        }
        val TAB_RANKING = TabItem(R.string.common_ranking) {
            LuckyGiftRankingRecordFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Router.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Saved on every pause so the next launch can reopen the same tab.
        GiftLocalService.luckyGiftRecordLastTabIndex = binding.viewPager.currentItem
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        val tabs = listOf(TAB_SENDING, TAB_RANKING)
        val size = tabs.size
        pageAdapter = TabPagerAdapter(tabs)
        binding.viewPager.apply {
            adapter = pageAdapter
            // With state saving off, the pager does not restore its own page, so the starting page
            // always comes from the index chosen below.
            isSaveEnabled = false
            // ViewPager2 hosts its pages in an inner RecyclerView
            (getChildAt(0) as? RecyclerView)?.disableOverScroll()
        }

        var index = selectedIndex
        // Example: selectedIndex -1 and a saved index of 5 give coerceIn(0, 1) = 1, the ranking
        // tab.
        if (index < 0 || index >= size) {
            // Fall back to the tab stored in onPause
            index = GiftLocalService.luckyGiftRecordLastTabIndex
            .coerceIn(0, tabs.size - 1)
        }
        // The tab layout is given the same starting index as the pager so the highlighted tab
        // matches the page.
        binding.tabLayout.attachPager(binding.viewPager, object : TabTitleProvider {
            override fun titleAt(position: Int) = pageAdapter.getPageTitle(position)
        }, index)
        // Passing false jumps straight to the page without a scroll animation.
        binding.viewPager.setCurrentItem(index, false)
    }

}
