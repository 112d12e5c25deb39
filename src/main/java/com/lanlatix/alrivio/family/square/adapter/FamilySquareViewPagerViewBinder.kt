/*
 * Binder for the list row that holds the family square's tab strip and view pager. Each holder
 * registers its root view with l. It attaches a TabLayoutMediator that gives every tab a custom
 * view titled from the tab's string resource. It restyles tabs as the selection changes. Each
 * selection is also passed to the supplied OnTabSelectedListener together with that tab's item.
 * bind replaces the pager's tabs and moves to the page at index 1.
 */
package com.lanlatix.alrivio.family.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import family.binding.ItemFamilySquareViewPagerBinding
import family.binding.TabFamilyRankBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import friend.family.FamilyViewPagerTabs
import com.lanlatix.frame.base.fastLazy
import app.view.ResourceUtils
import app.tabs.TabFragmentAdapter
import app.ui.tab.OnTabSelectedListener

class FamilySquareViewPagerViewBinder(
    private val fragment: Fragment,
    private val tabSelectedListener: OnTabSelectedListener,
    private val l: RVNestedScrollingLayout.DivideHost
) : ItemViewBinder<FamilyViewPagerTabs, FamilySquareViewPagerViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: FamilyViewPagerTabs) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemFamilySquareViewPagerBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: ItemFamilySquareViewPagerBinding) : BindingViewHolder<ItemFamilySquareViewPagerBinding>(binding) {

        /**
         * Each holder gets its own TabFragmentAdapter, hosted by the outer fragment. It starts
         * with no tabs until bind supplies them.
         */
        private val adapter by fastLazy { TabFragmentAdapter(fragment, emptyList()) }

        /**
         * Returns early when the tab has no custom view. The text is replaced only when one is
         * passed, so a selection change restyles a tab but keeps the title the mediator set.
         */
        private fun updateTabView(tab: TabLayout.Tab, selected: Boolean, text: String? = null) {
            val view = tab.customView ?: return
            val bind = TabFamilyRankBinding.bind(view)
            text?.let { bind.text.text = it }
            if (selected) {
                bind.text.setTextColor(ResourceUtils.getColor(R.color.color_FFFFEEBA))
                bind.icon.setImageResource(com.lanlatix.alrivio.family.R.drawable.family_rank_tab_selected_ic)
            } else {
                bind.text.setTextColor(ResourceUtils.getColor(R.color.color_FF784E23))
                bind.icon.setImageResource(com.lanlatix.alrivio.family.R.drawable.family_rank_tab_normal_ic)
            }
        }

        init {
            // This happens once, when the holder is created, not on each bind.
            l.setDivideView(binding.root)

            binding.viewPager.adapter  = adapter
            TabLayoutMediator(binding.tabLayout, binding.viewPager ) { tab, position ->
                tab.customView = TabFamilyRankBinding.inflate(LayoutInflater.from(binding.root.context), null, false).root
                // Tab 0 starts out styled as selected. When the pager moves to another page, the
                // selected and unselected callbacks below restyle the affected tabs.
                updateTabView(tab, position == 0, ResourceUtils.getString(adapter.getTab(position).titleResId))
            }.attach()

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabView(tab, true)
                    // The mediator keeps the tab selection in step with the pager, so this also
                    // fires when the page changes from code, as with setCurrentItem in bind.
                    tabSelectedListener.onTabSelected(adapter.getTab(tab.position))

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabView(tab, false)
                }

                // Reselecting a tab changes no styling and is not passed to the listener.
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }

        fun bind(pageItem: FamilyViewPagerTabs) {
            adapter.setTabs(pageItem.tabs)
            // Every bind goes to index 1, so a recycled holder does not keep the page the user
            // last viewed.
            binding.viewPager.setCurrentItem(1)
        }

    }
}
