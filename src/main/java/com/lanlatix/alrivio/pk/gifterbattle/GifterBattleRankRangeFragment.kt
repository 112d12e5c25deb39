/*
 * Shows a gifter-battle ranking as a pager of time-range tabs: daily and weekly, plus monthly only
 * when the rank type is 0. initViews reads the rank type from the arguments that newInstance sets,
 * then builds the tabs. Each page is a GifterBattleRankTimeFragment that gets its tab index and
 * the rank type. TabLayoutMediator links the tab strip to the pager and inflates a custom view for
 * each tab. The selection listener restyles that view: the selected tab gets bold text and a
 * visible line card, and the others get normal text with the card hidden.
 */
package com.lanlatix.alrivio.pk.gifterbattle

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.pk.R
import pk.jalnenor.GifterBattleRankBinding as FragmentGifterBattleRankTypeBinding
import pk.jalnenor.GifterBattleRankTimeTabBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.tabs.TabFragmentAdapter
import app.tabs.TabItem
import app.view.ResourceUtils

class GifterBattleRankRangeFragment : BaseFragment(R.layout.pk_gifter_battle_rank) {

    private val binding by viewBinding(FragmentGifterBattleRankTypeBinding::bind)
    private lateinit var pageAdapter: TabFragmentAdapter

    /**
     * Defaults to 2 when no argument is given. It must be set before getTabs runs, because it
     * decides how many tabs there are.
     */
    private var rankType: Int = 2

    private fun getTabs(): List<TabItem> {
        val tabList = mutableListOf<TabItem>()
        tabList += TabItem(com.lanlatix.alrivio.R.string.rank_daily) {
            GifterBattleRankTimeFragment.newInstance(0, rankType)
        }
        tabList += TabItem(com.lanlatix.alrivio.R.string.rank_weekly) {
            GifterBattleRankTimeFragment.newInstance(1, rankType)
        }
        // Only rank type 0 gets a third, monthly tab. For example, rank type 2 yields two pages
        // with indices 0 and 1.
        if (rankType == 0) {
            tabList += TabItem(com.lanlatix.alrivio.R.string.rank_monthly) {
                GifterBattleRankTimeFragment.newInstance(2, rankType)
            }
        }
        return tabList
    }

    private fun setUpTimeTabLayout() {
        pageAdapter = TabFragmentAdapter(this, getTabs())
        binding.timeRankPager.adapter = pageAdapter
        // Position 0 is styled as selected when its view is created, so the first page starts bold
        // with its line card shown. The title is set only here.
        TabLayoutMediator(binding.timeTabLayout, binding.timeRankPager) { tab, position ->
            tab.customView =
                GifterBattleRankTimeTabBinding.inflate(LayoutInflater.from(context), null, false).root
            updateTimeTabView(
                tab,
                position == 0,
                ResourceUtils.getString(pageAdapter.getTab(position).titleResId)
            )
        }.attach()
        // Later selection changes pass no title, so the text the mediator set stays in place.
        binding.timeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTimeTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTimeTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }

    private fun updateTimeTabView(
        tab: TabLayout.Tab, selected: Boolean, title: String? = null
    ) {
        // Tabs that have no custom view are left unstyled.
        val view = tab.customView ?: return
        val binding = GifterBattleRankTimeTabBinding.bind(view)
        if (title != null) {
            binding.tabText.text = title
        }
        if (selected) {
            binding.tabText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            show(binding.lineCard)
        } else {
            binding.tabText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            hide(binding.lineCard)
        }
    }

    override fun initViews() {
        super.initViews()
        arguments?.let {
            // This must happen before setUpTimeTabLayout, because getTabs reads rankType.
            rankType = it.getInt(KEY_RANGE_TYPE, 2)
        }
        setUpTimeTabLayout()
    }

    companion object {
        private const val KEY_RANGE_TYPE = "key_range_type"
        fun newInstance(rankType: Int) = GifterBattleRankRangeFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_RANGE_TYPE, rankType)
            }
        }
    }
}
