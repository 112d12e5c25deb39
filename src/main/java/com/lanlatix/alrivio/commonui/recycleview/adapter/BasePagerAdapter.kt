package com.lanlatix.alrivio.commonui.recycleview.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.commonui.pager.adapter.TabTitleProvider

/**
 * Pages of a ViewPager2 in an activity. [getPageTitle] names each page for the tab bar bound to
 * the pager.
 */
abstract class BasePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity), TabTitleProvider {

    /** The tab title of the page at [position]; empty unless the adapter names its pages. */
    open fun getPageTitle(position: Int): String = ""

    override fun titleAt(position: Int): String? = getPageTitle(position)
}
