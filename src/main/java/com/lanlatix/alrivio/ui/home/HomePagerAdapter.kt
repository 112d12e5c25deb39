/*
 * Builds the home ViewPager2 pages from a TabList, keying each page by the hash of its tab type.
 * The fragment state adapter calls getItemId and containsItem to match pages to ids.
 * createFragment first reuses a fragment that the host's child fragment manager already holds
 * under the adapter's "f" plus id tag. Otherwise it builds the tab's fragment, wrapping the room
 * list tab in the second-floor wrapper when a config loads.
 */
package com.lanlatix.alrivio.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.ui.home.EmptyFragment
import com.lanlatix.alrivio.ui.tab.HomeTab
import com.lanlatix.alrivio.ui.tab.TabList
import com.lanlatix.alrivio.widget.secondfloorview.SecondFloorConfigLoader
import com.lanlatix.alrivio.widget.secondfloorview.SecondFloorWrapperFragment

class HomePagerAdapter(
    private val tabs: TabList,
    private val fragment: Fragment
) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return tabs.count
    }

    /**
     * A position with no tab maps to id 0; two tabs whose type hashes collide would share an id
     * and a fragment tag.
     */
    override fun getItemId(position: Int): Long {
        return tabs.getTab(position)?.type?.hashCode()?.toLong() ?: 0
    }

    /**
     * Must agree with getItemId, so the adapter only keeps state for ids whose tab type is still
     * in the list.
     */
    override fun containsItem(itemId: Long): Boolean {
        return tabs.tabs.any { it.type.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val f = findFragment(position)
        if (f != null) {
            // The old instance is removed at once so the adapter can add the same object again
            // under its tag without a duplicate.
            fragment.childFragmentManager.beginTransaction().remove(f).commitNowAllowingStateLoss()
            return f
        }
        val tab = tabs.getTab(position)
        // The wrapper is only used when both the config and the wrapper instance are non-null;
        // either null falls through to the plain tab fragment.
        if (tab != null && tab.type == HomeTab.ROOM_LIST) {
            val secondFloorConfig = SecondFloorConfigLoader.loadConfig()
            if (secondFloorConfig != null) {
                val wrapperFragment = SecondFloorWrapperFragment.newInstance(secondFloorConfig) {
                    tab.fragmentBuilder()
                }
                if (wrapperFragment != null) {
                    return wrapperFragment
                }
            }
        }
        // An out-of-range position yields an EmptyFragment rather than failing.
        return tab?.fragmentBuilder() ?: EmptyFragment()
    }

    private fun findFragment(position: Int): BaseFragment? {
        // Matches the "f" plus item id tag that FragmentStateAdapter gives the fragments it adds.
        return fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}") as BaseFragment?
    }
}
