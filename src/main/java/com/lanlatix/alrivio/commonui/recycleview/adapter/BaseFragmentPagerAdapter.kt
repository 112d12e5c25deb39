package com.lanlatix.alrivio.commonui.recycleview.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2 inside a fragment (child fragments). [getPageTitle] names each page for
 * the tab bar bound to the pager.
 */
abstract class BaseFragmentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /** The tab title of the page at [position]; empty unless the adapter names its pages. */
    open fun getPageTitle(position: Int): String = ""
}
