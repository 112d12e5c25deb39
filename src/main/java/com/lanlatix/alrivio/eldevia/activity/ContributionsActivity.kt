/*
 * Shows a two-page screen under a tab strip: page 0 holds UploadMicFragment under the upload
 * title, and page 1 holds UploadRecordFragment under the record title. TabLayoutMediator links the
 * tabs to the ViewPager and gives each tab its own custom view. A selection listener then restyles
 * those views through updateTabView as the chosen tab changes. The custom view must be set before
 * updateTabView runs, because it returns early when a tab has none.
 */
package com.lanlatix.alrivio.eldevia.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BasePagerAdapter
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.fragment.UploadMicFragment
import com.lanlatix.alrivio.eldevia.fragment.UploadRecordFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.lyric.databinding.ActivityEldeviaContributionsBinding
import app.lyric.databinding.TabContributionsBinding
import kotlin.LazyThreadSafetyMode
import app.view.ResourceUtils
import statusbar.StatusBarUtil

class ContributionsActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race between threads;
     * onInitViews reads it to set the content view.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityEldeviaContributionsBinding.inflate(layoutInflater) }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.initStatusBar(this)
        setContentView(binding.root)
        binding.viewPager.adapter = ContributionsPagerAdapter()
        // Runs once per page when attached; each tab gets a fresh custom view and starts styled as
        // selected only for position 0, the pager's initial page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
            tab.customView = TabContributionsBinding.inflate(LayoutInflater.from(this), null, false).root
            updateTabView(tab, pos == 0, getString(if (pos == 0) R.string.eldevia_upload else R.string.eldevia_record))
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // No title is passed, so the text set by the mediator stays and only the color and
                // line change.
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, title: String? = null) {
        tab ?: return
        // Binding the existing custom view again reaches its title and line views without keeping
        // a binding per tab.
        val tabBinding = tab.customView?.let { TabContributionsBinding.bind(it) } ?: return
        title?.let { tabBinding.tabTitle.text = it }
        if (selected) {
            tabBinding.tabTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222))
            tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabBinding.vLine.setBackgroundResource(R.drawable.eldevia_tab_v_line)
            tabBinding.vLine.visibility = View.VISIBLE
        } else {
            tabBinding.tabTitle.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
            // Both branches use the bold typeface, so selection shows only through the text color
            // and the line.
            tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // Resource 0 clears the background; INVISIBLE keeps the line's space, so the tab does
            // not change size.
            tabBinding.vLine.setBackgroundResource(0)
            tabBinding.vLine.visibility = View.INVISIBLE
        }

    }

    inner class ContributionsPagerAdapter : BasePagerAdapter(this@ContributionsActivity) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> UploadMicFragment.newInstance()
                else -> UploadRecordFragment.newInstance()
            }
        }

        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Ids equal the position, which stays stable because the page count is fixed at two.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getPageTitle(position: Int): String = ""
    }
}
