/*
 * Shows a ranking screen with weekly, monthly and overall tabs. Each tab page is an inner rank
 * list fragment built by a factory lambda and fed to a ViewPager through TabFragmentAdapter.
 * TabLayoutMediator links the pager to the tab strip. Each tab has a custom view whose background
 * depends on its position and selection state: updateTabView styles it first from the mediator
 * callback, then again on each selection change. initViews also wires the back and help icons and
 * shows a tips popup under the help icon that closes itself after five seconds.
 */
package com.lanlatix.alrivio.okey101.fragment

import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.okey101.R
import com.lanlatix.alrivio.okey101.data.Okey101RankType
import app.okey101.binding.TabPagerBinding as FragmentOkey101RankBinding
import app.okey101.binding.RankTipsItemBinding
import app.okey101.binding.TabItemBinding
import com.lanlatix.alrivio.okey101.dialog.rule.Okey101RuleDialog
import com.lanlatix.alrivio.okey101.viewmodel.Okey101ConfigPageViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sound.setSoundClickListener
import app.tabs.TabFragmentAdapter
import app.tabs.TabItem
import app.view.ResourceUtils

class Okey101RankFragment : BaseOkey101Fragment<Okey101ConfigPageViewModel>(R.layout.fragment_okey101_rank) {

    companion object {
        fun newInstance(): Okey101RankFragment {
            return Okey101RankFragment()
        }
    }

    /**
     * Scoped to the hosting activity, so this fragment shares the view model instance with other
     * fragments of that activity.
     */
    override val okey101ViewModel: Okey101ConfigPageViewModel by activityViewModels()

    private val binding by viewBinding(FragmentOkey101RankBinding::bind)

    /**
     * The order fixes the tab positions: 0 is weekly, 1 is monthly and 2 is overall. updateTabView
     * picks drawables by position, so reordering the list changes which background each tab gets.
     */
    private fun getTabs(): List<TabItem> {
        return mutableListOf<TabItem>().apply {
            add(TabItem(R.string.okey101_weekly_rank, instance = { Okey101InnerRankListFragment.newInstance(Okey101RankType.WEEK) }))
            add(TabItem(R.string.okey101_monthly_rank, instance = { Okey101InnerRankListFragment.newInstance(Okey101RankType.MONTH) }))
            add(TabItem(R.string.okey101_overall_rank, instance = { Okey101InnerRankListFragment.newInstance(Okey101RankType.OVERALL) }))
        }
    }

    private fun showTipsPopupWindow(anchor: View) {
        val binding = RankTipsItemBinding.inflate(LayoutInflater.from(anchor.context))
        // The last argument makes the popup focusable.
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END)
        // 5s后dismiss
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                delay(5000)
            } finally {
                popupWindow.dismiss()
            }
        }
    }

    /**
     * Only the mediator passes index and title. From the selection listener, index falls back to
     * tab.position and the empty default title leaves the text unchanged. For example, selecting
     * position 1 sets okey101_rank_tab_select_bg_2, and any position other than 0 or 1 gets the _3
     * drawables.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, index: Int? = null, title: String? = "") {
        // A tab without a custom view is skipped with no change.
        tab?.customView?.let { tabView ->
            val tabIndex = index ?: tab.position
            val binding = TabItemBinding.bind(tabView)
            if (!title.isNullOrEmpty()) {
                binding.tabContent.text = title
            }
            if (isSelected) {
                // The text colour is the same in both states; only the background drawable marks
                // selection.
                binding.tabContent.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                when (tabIndex) {
                    0 -> binding.tabBg.setImageResource(R.drawable.okey101_rank_tab_select_bg_1)
                    1 -> binding.tabBg.setImageResource(R.drawable.okey101_rank_tab_select_bg_2)
                    else -> binding.tabBg.setImageResource(R.drawable.okey101_rank_tab_select_bg_3)
                }
            } else {
                binding.tabContent.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                when (tabIndex) {
                    0 -> binding.tabBg.setImageResource(R.drawable.okey101_rank_tab_unselect_bg_1)
                    1 -> binding.tabBg.setImageResource(R.drawable.okey101_rank_tab_unselect_bg_2)
                    else -> binding.tabBg.setImageResource(R.drawable.okey101_rank_tab_unselect_bg_3)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // tab部分
        val adapter = TabFragmentAdapter(this, getTabs())
        binding.viewPager.adapter = adapter
        // Called for each tab as the mediator builds it. index == 0 styles the first tab as
        // selected to match the pager's starting page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, index ->
            tab.setCustomView(R.layout.layout_okey101_rank_tab_item)
            updateTabView(tab, index == 0, index, ResourceUtils.getString(adapter.getTab(index).titleResId))
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            // A reselected tab is already styled as selected, so nothing is done.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        binding.backIcon.setSoundClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.helpIcon.setSoundClickListener {
            // Created by reflection through its no-argument constructor and shown in the child
            // fragment manager, which ties the dialog to this fragment.
            val fragment = Okey101RuleDialog::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(childFragmentManager)
        }

        // 展示提示tips popupWindow
        showTipsPopupWindow(binding.helpIcon)
    }

    /**
     * Reports every key as not handled by this fragment.
     */
    override fun onOkey101KeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
