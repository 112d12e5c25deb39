/*
 * Full-screen bottom dialog that shows the rule pages as two tabs over a ViewPager2. Each tab item
 * pairs a title resource with a page factory from OblanexRuleType. TabLayoutMediator builds the
 * custom tab views, and a selection listener restyles them when the selection changes. Swiping is
 * disabled, so pages change only through the tabs, and the close icon dismisses the dialog.
 */
package com.lanlatix.alrivio.oblanex.dialog.rule

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.tabs.TabFragmentAdapter
import app.tabs.TabItem
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.oblanex.R
import com.lanlatix.alrivio.oblanex.data.OblanexRuleType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import sound.setSoundClickListener
import databinding.DialogJackarooRuleBinding
import databinding.LayoutJackarooRuleTabItemBinding

class OblanexRuleDialog : BottomDialogFragment(R.layout.dialog_oblanex_rule) {

    private val binding by viewBinding(DialogJackarooRuleBinding::bind)

    /**
     * The getter builds a new list on every read; the order sets the tab positions, with
     * how-to-play at 0 and card type at 1.
     */
    private val tabs: List<TabItem>
        get() {
            val list = mutableListOf<TabItem>()
            list.add(
                TabItem(R.string.oblanex_rule_title_1) {
                    OblanexRuleType.HOW_TO_PLAY.init.invoke()
                }
            )
            list.add(
                TabItem(R.string.oblanex_rule_title_2) {
                    OblanexRuleType.CARD_TYPE.init.invoke()
                }
            )
            return list
        }

    /**
     * MATCH_PARENT makes the bottom dialog fill the screen height.
     */
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        super.initViews()
        binding.ivClose.setSoundClickListener {
            dismiss()
        }
        val adapter = TabFragmentAdapter(this, tabs)
        binding.viewPager.adapter = adapter
        binding.viewPager.isUserInputEnabled = false
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.setCustomView(R.layout.layout_oblanex_rule_tab_item)
            // Turning off clipping on the tab's own view lets the custom layout draw past its
            // bounds.
            tab.view.let { view ->
                view.clipToPadding = false
                view.clipChildren = false
            }
            // Only the first tab starts in the selected style, matching the pager's first page;
            // the listener below handles later changes.
            updateTabView(
                tab = tab,
                isSelected = position == 0,
                title = ResourceUtils.getString(adapter.getTab(position).titleResId)
            )
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * The title defaults to empty, so the listener's calls only recolor the tab and swap its icon
     * without changing the text; a null tab, or one without a custom view, is ignored.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, title: String? = "") {
        tab?.customView?.let {
            val tabBinding = LayoutJackarooRuleTabItemBinding.bind(it)
            if (!title.isNullOrEmpty()) {
                tabBinding.titleView.text = title
            }
            if (isSelected) {
                tabBinding.titleView.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                tabBinding.iconView.setImageResource(R.drawable.oblanex_rule_tab_selected_bg)
            } else {
                tabBinding.titleView.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFDFC0))
                // Resource id 0 clears the icon on unselected tabs.
                tabBinding.iconView.setImageResource(0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the full-screen theme
        // applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
    }
}
