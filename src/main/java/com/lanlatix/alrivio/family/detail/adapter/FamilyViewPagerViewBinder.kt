/*
 * Puts a tab bar and a ViewPager into one row of the outer list, with the pages supplied by a
 * TabFragmentAdapter tied to the given fragment. In init, the holder passes its root view to the
 * nested scrolling host as the divide view, sets the pager adapter, and links tabs to pages with
 * TabLayoutMediator. Tab titles are looked up from each tab's titleResId. bind only replaces the
 * adapter's tab list.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.google.android.material.tabs.TabLayoutMediator
import family.binding.FamilyViewPagerBinding
import friend.family.FamilyViewPagerTabs
import com.lanlatix.frame.base.createLazy
import app.view.ResourceUtils
import app.tabs.TabFragmentAdapter

/**
 * viewPager
 */
class FamilyViewPagerViewBinder(
    private val fragment: Fragment,
    private val scrollingLayout: RVNestedScrollingLayout.DivideHost
) : ItemViewBinder<FamilyViewPagerTabs, FamilyViewPagerViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: FamilyViewPagerTabs) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            FamilyViewPagerBinding.inflate(inflater, parent, false)
        )
    }

    inner class ViewHolder(binding: FamilyViewPagerBinding) :
        BindingViewHolder<FamilyViewPagerBinding>(binding) {

        var item: FamilyViewPagerTabs? = null

        private val adapter by createLazy {
            // Starts with no tabs; the real tabs arrive with the first bind.
            TabFragmentAdapter(fragment, emptyList())
        }

        init {
            scrollingLayout.setDivideView(binding.root)

            binding.viewPager.adapter = adapter
            // attach must follow setting the pager adapter, since TabLayoutMediator needs the
            // ViewPager2 adapter to exist when it attaches; each title is read from the adapter's
            // tab at that position.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = ResourceUtils.getString(adapter.getTab(position).titleResId)
            }.attach()
        }

        fun bind(item: FamilyViewPagerTabs) {
            this.item = item

            val tabs = item.tabs
            adapter.setTabs(tabs)
        }
    }
}
