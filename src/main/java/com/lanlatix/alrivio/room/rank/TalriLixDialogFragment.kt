/*
 * Shows a bottom dialog with two ranking pages, daily and weekly, in a ViewPager linked to a
 * TabLayout. initViews attaches the lazily built adapter. It then lets TabLayoutMediator give each
 * tab a custom view carrying its title, styled as selected only at position 0. A tab-selection
 * listener restyles tabs as the selection changes. updateTabView holds the styling shared by both
 * paths.
 */
package com.lanlatix.alrivio.room.rank

import android.view.LayoutInflater
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentTalriLixPageBinding
import app.room.binding.TabTalriLixBinding
import com.lanlatix.alrivio.room.rank.data.TalriLixType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import resource.rValue
import resource.resString
import app.tabs.TabFragmentAdapter
import app.tabs.TabItem
import com.lanlatix.frame.base.createLazy

class TalriLixDialogFragment : BottomDialogFragment(R.layout.fragment_room_rank_page) {

    private val binding: FragmentTalriLixPageBinding by viewBinding(this, FragmentTalriLixPageBinding::bind)

    /**
     * Built on first access in initViews from getTabs, so page position follows list order: 0 is
     * daily, 1 is weekly.
     */
    private val adapter by createLazy {
        TabFragmentAdapter(this, getTabs())
    }

    companion object {
        private fun getTabs() = mutableListOf<TabItem>().apply {
            add(TabItem(R.string.room_rank_daily_list) {
                TalriLixFragment.newInstance(TalriLixType.TODAY)
            })
            add(TabItem(R.string.room_rank_weekly_list) {
                TalriLixFragment.newInstance(TalriLixType.THIS_WEEK)
            })
        }
    }

    /**
     * Returns early when the tab has no custom view. A null text leaves the title as it is, which
     * is why the listener calls only swap colour and background.
     */
    private fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean, text: String? = null) {
        val view = tab.customView ?: return
        val itemBinding = TabTalriLixBinding.bind(view)
        if (text != null) {
            itemBinding.tabTv.text = text
        }
        if (isSelected) {
            itemBinding.tabTv.setTextColor(com.lanlatix.alrivio.R.color.color_FF8A1FFB.rValue)
            itemBinding.tabTv.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_white_radius_18_bg)
        } else {
            itemBinding.tabTv.setTextColor(com.lanlatix.alrivio.R.color.color_8CFFFFFF.rValue)
            itemBinding.tabTv.setBackgroundResource(com.lanlatix.alrivio.R.color.transparent)
        }
    }

    override fun initViews() {
        super.initViews()

        binding.viewPager.adapter = adapter
        // The configure callback runs once per position when attach is called; it inflates the
        // custom view before styling it, since updateTabView needs it present.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = TabTalriLixBinding.inflate(LayoutInflater.from(context), null, false).root
            updateTabView(tab, position == 0, adapter.getTab(position).titleResId.resString())
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Left empty because a reselected tab already has its selected style.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
            }
        })
    }
}
