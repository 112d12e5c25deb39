/*
 * Hosts the order history screen, a fragment pager with a tab layout attached. Router.inject is
 * called in onPreCreate. onInitViews builds the tab list, where extraTabEnabled and a stored flag
 * decide whether two optional tabs are included. TabPagerAdapter then turns that list into both
 * the pages and their titles.
 */
package com.lanlatix.alrivio.wallet.orderhistory

import com.lanlatix.frame.commonui.pager.adapter.TabTitleProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.recycleview.adapter.BasePagerAdapter
import com.lanlatix.alrivio.ui.home.EmptyFragment
import app.wallet.binding.OrderHistoryBinding
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import app.view.ResourceUtils.string
import statusbar.StatusBarUtil
import app.tabs.TabItem

class OrderHistoryActivity : BaseActivity() {

    /**
     * NONE means no synchronization, so first access must happen on a single thread.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        OrderHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only in onInitViews, and reading it earlier throws.
     */
    lateinit var historyPageAdapter: TabPagerAdapter
        private set

    /**
     * Only an exact true adds the extra tab, while null and false both leave it out.
     */
    var extraTabEnabled: Boolean? = null

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.applyStatusBar(this)
        setContentView(viewBinding.root)

        // Insertion order is page order. For example, with extraTabEnabled null and the flag
        // "true" the pages are recharge, consumption, income, game coins and lucky coins, five in
        // total.
        val tabItems = mutableListOf<TabItem>().also {
            it.add(TAB_RECHARGE)
            if (extraTabEnabled == true) {
                it.add(TAB_SELL_OTHERS)
            }
            it.add(TAB_CONSUMPTION)
            it.add(TAB_INCOME)
            it.add(TAB_GAME_COINS)
            // 开关打开 才展示
            val gameLuckCoinEnable =
                WebLocalService.instance.luckCoinRegionEnable
            // The flag is compared as a string, so only exactly "true" enables the tab.
            if (gameLuckCoinEnable == "true") {
                it.add(TAB_LUCKY_COINS)
            }
        }
        historyPageAdapter = TabPagerAdapter(tabItems)
        viewBinding.historyPager.apply {
            adapter = historyPageAdapter
            // The pager's own view state is neither saved nor restored.
            isSaveEnabled = false
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child; the type
            // check guards the cast.
            getChildAt(0).also {
                if (it is RecyclerView) {
                    it.disableOverScroll()
                }
            }
        }

        viewBinding.tabLayout.attachPager(viewBinding.historyPager, object : TabTitleProvider {
            override fun titleAt(position: Int) = historyPageAdapter.getPageTitle(position)
        }, 0)
    }

    inner class TabPagerAdapter(private val tabList: List<TabItem>) : BasePagerAdapter(this@OrderHistoryActivity) {
        override fun getItemCount(): Int = tabList.size
        /**
         * An out-of-range position or a missing titleResId gives an empty title.
         */
        override fun getPageTitle(position: Int): String = tabList.getOrNull(position)?.titleResId?.let { string(it) }.orEmpty()
        /**
         * The factory is invoked on each call, and the fallback is EmptyFragment.
         */
        override fun createFragment(position: Int): Fragment = tabList.getOrNull(position)?.instance?.invoke() ?: EmptyFragment()
    }
}
