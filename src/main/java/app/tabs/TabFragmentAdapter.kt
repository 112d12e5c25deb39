/*
 * Supplies ViewPager2 with fragments built from a list of TabItem and keeps each created fragment
 * in a position-keyed cache for findFragment. Item ids are the tabs' title resource ids, so after
 * setTabs replaces the list, FragmentStateAdapter matches old and new pages by id. setTabs also
 * empties the cache, which refills only as pages are created again.
 */
package app.tabs

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabFragmentAdapter : FragmentStateAdapter {
    private var tabs: List<TabItem> = mutableListOf()
    private val fragments: SparseArray<Fragment> = SparseArray()

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragment: Fragment, tabs: List<TabItem>) : super(fragment) {
        this.tabs = tabs
    }

    constructor(fragmentActivity: FragmentActivity, tabs: List<TabItem>) : super(fragmentActivity) {
        this.tabs = tabs
    }

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val fragment = tabs[position].instance()
        fragments.put(position, fragment)
        return fragment
    }

    override fun getItemId(position: Int): Long {
        return if (position in tabs.indices) tabs[position].titleResId.toLong() else RecyclerView.NO_ID
    }

    override fun containsItem(itemId: Long): Boolean {
        return tabs.any { it.titleResId.toLong() == itemId }
    }

    fun <T : Fragment> findFragment(position: Int, clazz: Class<T>): T? {
        // Returns null when the page at this position has not been created since the last setTabs,
        // or when it holds a different fragment type.
        val fragment = fragments[position]
        return if (clazz.isInstance(fragment)) clazz.cast(fragment) else null
    }

    fun setTabs(tabs: List<TabItem>) {
        this.tabs = tabs
        fragments.clear()
        notifyDataSetChanged()
    }

    fun getTab(position: Int): TabItem = tabs[position]
}
