/*
 * Shows a two-page moment feed, following and square, in a ViewPager2 under a tab strip, with a
 * message button and a publish button. initViews builds the pager adapter, links tabs to pages and
 * restyles tab titles as selection changes. observeViewModel binds badge dots and registers this
 * fragment as a publish listener, and onDestroyView removes it. A publish callback switches the
 * pager to the square page on the main dispatcher.
 */
package com.lanlatix.alrivio.moment.usermoment

import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.lanlatix.alrivio.module.moment.dot.getFollowDot
import com.lanlatix.alrivio.module.moment.dot.getMomentDot
import com.lanlatix.alrivio.moment.R
import app.moment.databinding.MomentListBinding
import app.moment.databinding.TabMomentListBinding
import com.lanlatix.alrivio.moment.manager.getMomentManager
import com.lanlatix.alrivio.moment.usermoment.publish.MomentPublishActivity
import com.lanlatix.alrivio.moment.usermoment.square.MomentListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.moment2.MomentPublishListener
import app.view.ResourceUtils
import kotlinx.coroutines.launch

class MomentFragment : BaseFragment(R.layout.fragment_moment), MomentPublishListener {

    /**
     * Page indices used by the tab mediator, the adapter and tab styling; the square index matches
     * the literal 1 passed to setCurrentItem below.
     */
    companion object {
        const val TAB_INDEX_FOLLOW = 0
        const val TAB_INDEX_SQUARE = 1
    }

    private val binding by viewBinding(MomentListBinding::bind)
    private lateinit var tabAdapter: MomentTabAdapter
    override fun isLazyInit(): Boolean = true
    override fun isLazyLoad(): Boolean = true

    /**
     * Time in ms of the previous tab reselect. Starting at 0 means the first reselect is never
     * treated as a double tap.
     */
    private var lastTabClickTime = 0L

    override fun initViews() {
        super.initViews()

        activity?.let {
            // Sizes the spacer to the status bar height so the content starts below it; assigning
            // layoutParams back makes the view apply the new height. Skipped when the fragment has
            // no activity.
            binding.spaceStatusBar.layoutParams.apply {
                height = ScreenUtils.getStatusBarHeight(it)
                binding.spaceStatusBar.layoutParams = this
            }
        }

        tabAdapter = MomentTabAdapter()
        binding.momentListViewPage.adapter = tabAdapter
        // Stops the pager from saving and restoring its own view state.
        binding.momentListViewPage.isSaveEnabled = false
        (binding.momentListViewPage.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        // Runs once per tab on attach: each tab gets the custom title layout, and only the
        // following tab gets the follow badge dot.
        TabLayoutMediator(binding.tabLayout, binding.momentListViewPage, true, true) { tab, position ->
            tab.setCustomView(R.layout.tab_moment_list)
            if (position == TAB_INDEX_FOLLOW) {
                tab.customView?.let {
                    val tabBinding = TabMomentListBinding.bind(it)
                    tabBinding.dotView.observe(this, getFollowDot())
                }
            }
            // Square starts in the selected style because the pager opens on it; from then on the
            // selected listener restyles tabs.
            val isRecommended = position == TAB_INDEX_SQUARE
            updateTabView(tab,  isRecommended, tabAdapter.getPageTitle(position))
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                updateTabView(tab, true, tabAdapter.getPageTitle(tab.position))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                updateTabView(tab, false, tabAdapter.getPageTitle(tab.position))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // 双击滚动到顶部
                val clickTime = System.currentTimeMillis()
                // Two reselects within 300 ms count as a double tap, e.g. 1000 then 1250 gives
                // 250, so the current list scrolls to top. Pages that are not MomentListFragment
                // are ignored.
                if (clickTime - lastTabClickTime <= 300) {
                    val fragment = tabAdapter.getFragmentAt(binding.momentListViewPage.currentItem)
                    if (fragment is MomentListFragment) {
                        fragment.scrollToTop()
                    }
                }
                // Updated on every reselect, so each tap is measured against the one before it.
                lastTabClickTime = clickTime
            }
        })

        // 默认选中广场
        binding.momentListViewPage.setCurrentItem(1, false)

        binding.ivMessage.setOnClickListener {
            activity?.let {
                // Opens the message screen by route, only while attached to an activity.
                Router.build(it, "/moment/moment_msg").start()
            }
        }

        binding.ivPubMoment.setOnClickListener {
            startActivity(Intent(context, MomentPublishActivity::class.java))
        }
    }

    override fun observeViewModel() {
        binding.messageDotView.observe(this, getMomentDot())
        getMomentManager().addMomentPublishListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addMomentPublishListener in observeViewModel. This stops callbacks from reaching a
        // binding whose view is gone.
        getMomentManager().removeMomentPublishListener(this)
    }

    override fun onMomentPublished() {
        // Moves to the main dispatcher before touching the pager, then jumps to the square page
        // without animation.
        lifecycleScope.launch(Dispatcher.main()) {
            binding.momentListViewPage.setCurrentItem(1, false)
        }
    }

    /**
     * Selected titles are 21sp bold and unselected ones 16sp normal. A null tab or a tab with no
     * custom view is left unchanged.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean, tabText: String) {
        tab?.customView?.let {
            val tabBinding = TabMomentListBinding.bind(it)
            tabBinding.tvTitle.text = tabText

            if (isSelect) {
                tabBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
                tabBinding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tabBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tabBinding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    private inner class MomentTabAdapter : BaseFragmentPagerAdapter(this@MomentFragment) {

        /**
         * Always two pages, matching the two tab constants.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == TAB_INDEX_SQUARE) {
                // Square gets 0x1; any other position, in practice the following tab, gets 0x2.
                MomentListFragment.newInstance(0x1)
            } else {
                MomentListFragment.newInstance(0x2)
            }
        }

        override fun getPageTitle(position: Int): String {
            return when (position) {
                TAB_INDEX_FOLLOW -> ResourceUtils.getString(R.string.moment_list_tab_following)
                TAB_INDEX_SQUARE -> ResourceUtils.getString(R.string.moment_list_tab_square)
                else -> ResourceUtils.getString(R.string.moment_list_tab_following)
            }
        }

        // ViewPager2 标记子 Fragment 的 tag 为 "f" + 位置
        fun getFragmentAt(position: Int): BaseFragment? {
            // Returns null while the page at that position has not been created yet.
            return childFragmentManager.findFragmentByTag("f$position") as BaseFragment?
        }
    }
}
